package com.library.base.softkeyinput.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.Arrays;

import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.github.rockerhieu.emojicon.emoji.People;

/**
 * 表情分页适配器: 每页是一个表情网格, 每页第一行末尾是删除键(见{@link EmojiAdapter})
 * <p>
 * There are no pages until {@link #setSpanAndRow(int, int)} gives the grid size, which the panel
 * knows only after its first layout.
 * </p>
 */
class PagerEmojiAdapter extends PagerAdapter {

    private final Context mContext;
    private final boolean mUseSystemDefault;
    private final EmojiInputListener mListener;
    private final Emojicon[] mEmojis = People.DATA;
    private int mColumnCount;
    private int mPageSize;

    PagerEmojiAdapter(Context context, boolean useSystemDefault, EmojiInputListener listener) {
        mContext = context;
        mUseSystemDefault = useSystemDefault;
        mListener = listener;
    }

    /**
     * One cell of each page goes to the delete key, so a page holds columns * rows - 1 emojis.
     */
    void setSpanAndRow(int columnCount, int rowCount) {
        mColumnCount = Math.max(columnCount, 1);
        // E.g. 7 columns and 3 rows give 20 emojis a page; the max calls keep a 1x1 grid at one
        // emoji rather than zero.
        mPageSize = Math.max(mColumnCount * Math.max(rowCount, 1) - 1, 1);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero only before setSpanAndRow; otherwise a ceiling division: 45 emojis at 20 a page
        // make 3 pages, the last holding 5.
        return mPageSize == 0 ? 0 : (mEmojis.length + mPageSize - 1) / mPageSize;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int from = position * mPageSize;
        // The last page is cut at the end of the array, so it may be short.
        Emojicon[] page = Arrays.copyOfRange(mEmojis, from, Math.min(from + mPageSize, mEmojis.length));
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, mColumnCount));
        recyclerView.setAdapter(new EmojiAdapter(mContext, page, mUseSystemDefault, mColumnCount, mListener));
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object is the page's view itself, as instantiateItem returns the RecyclerView it
        // added.
        return view == object;
    }

    /**
     * Pages are rebuilt after a size change, since their grids depend on the column count.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
