// Stand-in for ENViews (moe.codeest.enviews, not served by any registry here): only the members this project calls.
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round play button that fades from the play triangle to pause bars on {@link #play()} and back
 * on {@link #pause()}, over the time set by {@link #setDuration}.
 */
public class ENPlayView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mDuration = 1200;
    /** 0 shows the play triangle, 1 the pause bars. */
    private float mFraction;
    private ValueAnimator mAnimator;

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void play() {
        animateTo(1f);
    }

    public void pause() {
        animateTo(0f);
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mFraction, target);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(animation -> {
            mFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - mPaint.getStrokeWidth();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAlpha(255);
        canvas.drawCircle(cx, cy, r, mPaint);
        float s = r / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAlpha((int) (255 * (1 - mFraction)));
        mPath.reset();
        mPath.moveTo(cx - s * 0.7f, cy - s);
        mPath.lineTo(cx + s, cy);
        mPath.lineTo(cx - s * 0.7f, cy + s);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        mPaint.setAlpha((int) (255 * mFraction));
        canvas.drawRect(cx - s * 0.7f, cy - s, cx - s * 0.2f, cy + s, mPaint);
        canvas.drawRect(cx + s * 0.2f, cy - s, cx + s * 0.7f, cy + s, mPaint);
    }
}
