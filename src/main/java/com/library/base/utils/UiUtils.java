package com.library.base.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;

/**
 * 界面工具类: 标题栏右侧按钮, 输入框清除按钮和密码显示切换
 */
public class UiUtils {

    /**
     * Marks the view these helpers put on the right of a toolbar, so a second call replaces it
     * instead of stacking a new one beside it.
     */
    private static final String TOOLBAR_RIGHT_TAG = "UiUtils.toolbar_right";

    /**
     * 在标题栏右侧放一个图标按钮, 返回它以便设置点击事件
     */
    public static ImageView setToolbarRightImageView(Context context, Toolbar toolbar, @DrawableRes int drawableResId) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(drawableResId);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addToolbarRightView(context, toolbar, imageView);
        return imageView;
    }

    /**
     * 在标题栏右侧放一个文字按钮, 返回它以便设置点击事件
     */
    public static TextView setToolbarRightTextView(Context context, Toolbar toolbar, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        // The toolbar draws white icons on the primary colour, so the text matches them.
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        addToolbarRightView(context, toolbar, textView);
        return textView;
    }

    private static void addToolbarRightView(Context context, Toolbar toolbar, View view) {
        View old = toolbar.findViewWithTag(TOOLBAR_RIGHT_TAG);
        if (old != null) {
            toolbar.removeView(old);
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        view.setTag(TOOLBAR_RIGHT_TAG);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL);
        toolbar.addView(view, params);
    }

    /**
     * 切换密码的显示和隐藏; 显示时切换按钮处于选中状态, 它的图标可用选择器区分两种状态
     */
    public static void showOrHide(EditText editText, View switchView) {
        boolean hidden = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        editText.setTransformationMethod(hidden
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        switchView.setSelected(hidden);
        // Changing the transformation puts the cursor at the start; it goes back to the end.
        editText.setSelection(editText.getText().length());
    }

    /**
     * 输入框有内容时显示清除按钮, 点击清除按钮清空输入框
     */
    public static void renderEditText(EditText editText, View deleteView) {
        deleteView.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(v -> editText.setText(""));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                deleteView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
