package com.library.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.library.base.R;

/**
 * RelativeLayout whose height follows its width: height = width x ratio. The ratio is 1 (a square)
 * unless the layout sets square_Ratio or code calls setRatio, e.g. 0.5625 for a 16:9 video.
 */
public class SquareRelativeLayout extends RelativeLayout {
    private float mRatio = 1f;

    public SquareRelativeLayout(Context context) {
        this(context, null);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareRelativeLayout);
        // Without the attribute, or with no attrs at all, the ratio stays 1.
        mRatio = typedArray.getFloat(R.styleable.SquareRelativeLayout_square_Ratio, 1f);
        typedArray.recycle();
    }

    /**
     * Takes effect on the next layout pass, which this requests.
     */
    public void setRatio(float ratio) {
        // An unchanged ratio skips the relayout.
        if (mRatio != ratio) {
            mRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only the size of the width spec is read, whatever its mode. Width 1080 at ratio 0.5625
        // gives 607.5, rounded to 608. The height spec passed in is ignored.
        int height = Math.round(width * mRatio);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
