// Stand-in for ENViews (moe.codeest.enviews, not served by any registry here): only the members this project calls.
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A loading ring: idle (state 0) it shows a faint circle; after {@link #start()} an arc turns round
 * it until {@link #reset()} brings it back to idle.
 */
public class ENDownloadView extends View {

    private static final int STATE_PRE = 0;
    private static final int STATE_DOWNLOADING = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrentState = STATE_PRE;
    private float mAngle;
    private ValueAnimator mAnimator;

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void start() {
        stopAnimator();
        mCurrentState = STATE_DOWNLOADING;
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void reset() {
        stopAnimator();
        mCurrentState = STATE_PRE;
        mAngle = 0;
        invalidate();
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCurrentState == STATE_DOWNLOADING && mAnimator == null) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The spin repeats forever, so it must not outlive the view.
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mPaint.getStrokeWidth();
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setAlpha(80);
        canvas.drawCircle(cx, cy, r, mPaint);
        if (mCurrentState == STATE_DOWNLOADING) {
            mPaint.setAlpha(255);
            canvas.drawArc(cx - r, cy - r, cx + r, cy + r, mAngle - 90, 90, false, mPaint);
        }
    }
}
