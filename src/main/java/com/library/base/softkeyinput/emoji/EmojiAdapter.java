/*
 * Shows an array of emojis in a grid and inserts one backspace cell among them. The backspace sits
 * at the last column of the first row, or right after the final emoji when there are fewer emojis
 * than columns, so the list has one more item than the data. getItemViewType picks where that cell
 * goes, and onBindViewHolder shifts later positions back by one to find their emoji. Taps on
 * either cell type go to the EmojiInputListener given to the constructor.
 */
package com.library.base.softkeyinput.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.base.R;

import io.github.rockerhieu.emojicon.EmojiconHandler;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

/**
 * 表情适配器，第一行末尾（或数据不足一行时的末尾）放置删除键
 */
class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Emojicon[] mData;

    private static final int TYPE_BACK = 1;
    private static final int TYPE_DATA = 2;

    private final Context mContext;

    private EmojiInputListener mEmojiListener;

    /**
     * Column count, used both to place the backspace cell and to map positions back to emoji
     * indexes.
     */
    private int mColumnCount;

    /**
     * When true, emojis are shown as plain text; otherwise EmojiconHandler spans draw them, sized
     * from the cell's text size.
     */
    private boolean mUseSystemDefault = false;

    public EmojiAdapter(Context context, Emojicon[] data, boolean useSystemDefault, int column, EmojiInputListener listener) {
        mContext = context;
        mData = data;
        mUseSystemDefault = useSystemDefault;
        mColumnCount = column;
        mEmojiListener = listener;

    }

    //创建viewholder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BACK:
                return new BackHolder(LayoutInflater.from(mContext).inflate(R.layout.item_base_emojicon_back, parent, false));
            default:
                return new DataHolder(LayoutInflater.from(mContext).inflate(R.layout.item_base_emojicon, parent, false));

        }
    }

    //填数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_BACK) {
            BackHolder viewHolder = (BackHolder) holder;
            viewHolder.mIcon.setImageResource(R.drawable.ic_emoji_backspace);
            viewHolder.mIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mEmojiListener) {
                        mEmojiListener.onBackClick();
                    }
                }
            });
        } else {
            // Positions after the backspace are shifted down by one: with 7 columns and 20 emojis
            // there are 21 items, the backspace at 6, and position 7 shows mData[6]; with fewer
            // emojis than columns no position reaches the column count.
            final Emojicon emojicon = mData[position >= mColumnCount ? position - 1 : position];//这里实际在处理拿到的item数据源的显示
            DataHolder viewHolder = (DataHolder) holder;
            TextView mEmojiconIcon = viewHolder.mEmojiconIcon;
            final int size = (int) mEmojiconIcon.getTextSize();
            CharSequence emojiSpan;
            if (mUseSystemDefault) {
                emojiSpan = emojicon.getEmoji();
            } else {
                SpannableString luckMoneySpanData = new SpannableString(emojicon.getEmoji());
                EmojiconHandler.addEmojis(mContext, luckMoneySpanData, size, 1, size);
                emojiSpan = luckMoneySpanData;
            }

            mEmojiconIcon.setText(emojiSpan);
            //item添加表情的符号tag
            mEmojiconIcon.setTag(emojicon);
            //item设置点击监听
            mEmojiconIcon.setOnClickListener(this);
        }
    }

    //返回所有数据的总数
    @Override
    public int getItemCount() {
        // A null array gives no items, so getItemViewType, which reads mData.length, is not
        // reached; otherwise one extra slot holds the backspace.
        return mData == null ? 0 : mData.length + 1;
    }

    //根据需要，返回指定位置item的类型
    @Override
    public int getItemViewType(int position) {
        // With 7 columns, 3 emojis put the backspace at position 3, 10 emojis put it at 6, and
        // exactly 6 emojis satisfy both tests at 6.
        if (position == mColumnCount - 1
                || mData.length < mColumnCount && position == mData.length) {
            return TYPE_BACK;
        } else {
            return TYPE_DATA;
        }
    }

    /**
     * Shared by all data cells; reads back the Emojicon stored as the tag during binding.
     */
    @Override
    public void onClick(View v) {
        if (null != mEmojiListener) {
            mEmojiListener.onEmojiClick((Emojicon) v.getTag());
        }
    }

    private static class BackHolder extends RecyclerView.ViewHolder {
        ImageView mIcon;

        public BackHolder(View root) {
            super(root);
            mIcon = root.findViewById(R.id.emojicon_back);
        }
    }

    private static class DataHolder extends RecyclerView.ViewHolder {
        TextView mEmojiconIcon;

        public DataHolder(View root) {
            super(root);
            mEmojiconIcon = root.findViewById(R.id.emojicon_icon);
        }
    }
}
