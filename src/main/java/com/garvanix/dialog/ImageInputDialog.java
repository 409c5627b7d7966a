/*
 * Works like the emoji input dialog, except that its panel is a grid of stickers. The sticker list
 * lives in the static mData and is refilled from the Hawk key "stickerData" on each show. Tapping
 * a sticker inserts an <img> markup string at the cursor. parseEmoJi then overlays that markup
 * with an image span loaded from a file under the app's sticker directory, named by the MD5 of the
 * src value. The edit text therefore holds the markup itself, and that markup is what send passes
 * to the listener after trimming.
 */
package com.garvanix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bjcscn.garvanix.R;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.listview.CommonAdapter;
import com.library.base.listview.ViewHolder;
import com.library.base.security.MD5Util;
import com.library.base.softkeyinput.emoji.EmotionInputDialogDetector;
import com.library.base.widget.VerticalImageSpan;
import com.orhanobut.hawk.Hawk;
import com.garvanix.bean.Sticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageInputDialog extends Dialog {
    /**
     * Static, so every ImageInputDialog shares one list; the grid adapter is built over this same
     * list object, and show refills it in place rather than replacing it.
     */
    private static final List<Sticker> mData = new ArrayList<>();
    private EmotionInputDialogDetector dialogDetector;
    private ISendClickLister mListener;
    @BindView(R.id.emoji_switch)
    ImageView emojiSwitch;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(com.library.base.R.id.content)
    View content;
    @BindView(com.garvanix.R.id.input_bar)
    View mInputBar;
    @BindView(R.id.gridview)
    GridView gridview;
    private String contentText = null;

    public ImageInputDialog(Context context) {
        super(context, com.garvanix.R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(com.garvanix.R.layout.dialog_image_input, null);
        view.setFitsSystemWindows(true);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this, this);
        setTransparentForWindow();
        commentEdit.setText(contentText);
        // Here the sticker grid plays the role of the emotion view, so the detector switches
        // between the keyboard and the grid.
        dialogDetector =
                EmotionInputDialogDetector.with(this).bindSendButton(send).bindToEditText(commentEdit).bindInputBar(mInputBar)
                        .setEmotionView(gridview).bindToContent(content).bindToEmotionButton(emojiSwitch).build();
        gridview.setAdapter(new CommonAdapter<Sticker>(getContext(), com.garvanix.R.layout.item_emoji, mData) {
            @Override
            protected void convert(ViewHolder viewHolder, Sticker sticker, int position) {
                // Each cell loads the sticker's icon value with Glide, scaled to fit inside the
                // cell without cropping.
                Glide.with(ImageInputDialog.this.getContext()).load(sticker.getIcon()).apply(RequestOptions.centerInsideTransform()).into((ImageView) viewHolder.getView(com.library.base.R.id.image));
            }
        });
        // position indexes mData directly, which lines up with the adapter because both use the
        // same list.
        gridview.setOnItemClickListener((parent, view1, position, id) -> {
            onEmojiClick(mData.get(position));
        });
    }

    /**
     * show() creates the views on the first call. Stickers are then loaded, and when the key is
     * absent the previous list contents stay. Type 0 opens the keyboard and 1 the sticker grid,
     * each after 200 ms.
     */
    public void show(Activity activity, int type) {
        show();
        List<Sticker> stickers = Hawk.get("stickerData", null);
        if (stickers != null) {
            mData.clear();
            mData.addAll(stickers);
        }
        switch (type) {
            case 0:
                commentEdit.postDelayed(() -> dialogDetector.showSoftInputPan(), 200);
                break;
            case 1:
                commentEdit.postDelayed(() -> dialogDetector.showEmotionLayout(), 200);
                break;
        }
        setOnDismissListener((dialog) -> {
            KeyboardUtils.hideSoftInput(content);
        });
    }

    @OnClick({com.garvanix.R.id.touch_view, R.id.send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send:
                KeyboardUtils.hideSoftInput(commentEdit);
                dismiss();
                // The reported text includes any sticker markup: a sticker arrives as its whole
                // <img .../> string, not as an image.
                if (mListener != null) {
                    mListener.onSend(commentEdit.getText().toString().trim());
                }
                break;
            case com.garvanix.R.id.touch_view:
                KeyboardUtils.hideSoftInput(emojiSwitch);
                dismiss();
                break;
        }
    }

    public void setContent(String content) {
        this.contentText = content;
        if (commentEdit != null)
            commentEdit.setText(content);
    }


    public void setListener(ISendClickLister mListener) {
        this.mListener = mListener;
    }

    public interface ISendClickLister {
        void onSend(String content);
    }

    /**
     * Returns quietly before onCreate, while commentEdit is not yet bound.
     */
    public void onEmojiClick(Sticker sticker) {
        if (commentEdit == null) return;
        // min and max normalise a backward selection. For example, selection start 5 and end 2
        // give index 2 and end 5, so those three characters are replaced and the cursor lands at 2
        // plus the markup length.
        int index = Math.min(commentEdit.getSelectionStart(), commentEdit.getSelectionEnd());
        int end = Math.max(commentEdit.getSelectionStart(), commentEdit.getSelectionEnd());
        String icon = sticker.getIcon();
        // The width attribute is written into the markup but parseEmoJi does not read it; the
        // drawn size comes from dp2px(20).
        String text = "<img src=\"" + icon + "\" width=\"" + 20 + "px\"/>";
        SpannableString spannableString = parseEmoJi(getContext(), text);
        // A negative index means the field has no selection, so the sticker is appended at the
        // end.
        if (index < 0) {
            commentEdit.append(spannableString);
        } else {
            commentEdit.getText().delete(index, end);
            commentEdit.getText().insert(index, spannableString);
            commentEdit.setSelection(index + spannableString.length());
        }
    }


    /**
     * 根据 emoji的集合text转成带表情的 spannableString
     */
    public static SpannableString parseEmoJi(Context context, String text) {
        // Spans are laid over the original characters, so the string keeps the full tag text and
        // only its rendering changes; tags without a readable sticker file stay as plain text.
        SpannableString spannableString = new SpannableString(text);
        int size = SizeUtils.dp2px(20);
        // Matches img or IMG tags closed by />, ></img> or a bare >; the lazy middle group makes
        // two tags in a row give two separate matches.
        String regexImg = "<(img|IMG)(.*?)(/>|></img>|>)";
        Matcher matcherImg;
        Pattern patternImg = Pattern.compile(regexImg);
        matcherImg = patternImg.matcher(text);
        while (matcherImg.find()) {
            //整个img标签文字
            String temp = matcherImg.group();
            int start = matcherImg.start();
            int end = matcherImg.end();
            //获取src路径
            String text_src;
            // Captures the src value up to the next quote, > or whitespace, with the opening quote
            // optional; for <img src="a.png" width="20px"/>, group 1 is a.png.
            String regexSrc = "src\\s*=\\s*\"?(.*?)(\"|>|\\s+)";
            Matcher matcherSrc;
            Pattern patternSrc = Pattern.compile(regexSrc);
            matcherSrc = patternSrc.matcher(temp);
            if (matcherSrc.find()) {
                text_src = matcherSrc.group(1);
                if (null != text_src) {
                    // Sticker images are looked up as filesDir/sticker/<MD5 of src>; if no file
                    // has been saved or it cannot be decoded, continue skips this tag.
                    File file = new File(context.getFilesDir(), "sticker" + File.separator + MD5Util.getMD5(text_src));
                    if (!file.exists()) {
                        continue;
                    }
                    Drawable drawable = BitmapDrawable.createFromPath(file.getAbsolutePath());
                    if (drawable == null) {
                        continue;
                    }
                    // size is 20 dp converted to pixels, so every sticker is drawn as the same
                    // square whatever its bitmap dimensions.
                    drawable.setBounds(0, 0, size, size);//这里设置图片的大小
                    VerticalImageSpan imageSpan = new VerticalImageSpan(drawable, text, DynamicDrawableSpan.ALIGN_BASELINE);
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed directly before or after the tag
                    // out of the span.
                    spannableString.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }

    /**
     * 使window透明
     */
    private void setTransparentForWindow() {
        // Same window setup as in EmojiInputDialog: a full-size, undimmed panel, with a
        // transparent status bar on Lollipop and later.
        getWindow().setLayout(-1, -1);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().setDimAmount(0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
