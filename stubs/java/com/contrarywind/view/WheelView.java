// Stand-in for Android-PickerView (com.contrarywind / com.bigkoo.pickerview, not served by any registry here): only the members this project calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel of items: the current one sits between two divider lines, dragging turns the
 * wheel and a tap above or below the middle moves that many items. The listener hears of turns made
 * by the user, not of {@link #setCurrentItem}. Swapping the adapter keeps the current index, as the
 * real wheel does, so it may point past the end of a shorter list.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint();
    private final int mTouchSlop;
    private float mItemHeight;
    private WheelAdapter<?> mAdapter;
    private OnItemSelectedListener mListener;
    private int mCurrentItem;
    private boolean mCyclic = true;
    private float mDownY;
    private float mLastY;
    private float mScrollOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setColor(Color.DKGRAY);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(0xFFD5D5D5);
        mTouchSlop = (int) (8 * getResources().getDisplayMetrics().density);
        setTextSize(16);
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(px);
        mCenterTextPaint.setTextSize(px);
        mItemHeight = px * 2.2f;
        requestLayout();
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
        invalidate();
    }

    /** Whether turning past either end wraps round to the other. */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        mScrollOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float half = mItemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mDividerPaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mDividerPaint);
        int count = count();
        if (count == 0) {
            return;
        }
        int center = Math.max(0, Math.min(mCurrentItem, count - 1));
        int shift = Math.round(mScrollOffset / mItemHeight);
        float rest = mScrollOffset - shift * mItemHeight;
        int range = VISIBLE_ITEMS / 2 + 1;
        for (int i = -range; i <= range; i++) {
            int index = center + shift + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            Paint paint = i == 0 ? mCenterTextPaint : mTextPaint;
            float baseline = centerY + i * mItemHeight - rest - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(String.valueOf(mAdapter.getItem(index)), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += mLastY - event.getY();
                mLastY = event.getY();
                invalidate();
                return true;
            // On release the wheel jumps straight to its final item: to the nearest item after a
            // drag, or to the tapped row after a tap. The library's wheel differs here, since it
            // keeps turning with the speed of a fling and scrolls smoothly onto the item.
            case MotionEvent.ACTION_UP:
                float moved = Math.abs(event.getY() - mDownY) < mTouchSlop
                        ? event.getY() - getHeight() / 2f : mScrollOffset;
                settle(Math.round(moved / mItemHeight));
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle(Math.round(mScrollOffset / mItemHeight));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves by {@code steps} items, wrapping or stopping at the ends, and tells the listener. */
    private void settle(int steps) {
        mScrollOffset = 0;
        int count = count();
        if (count == 0) {
            invalidate();
            return;
        }
        int from = Math.max(0, Math.min(mCurrentItem, count - 1));
        int to = mCyclic ? ((from + steps) % count + count) % count : Math.max(0, Math.min(from + steps, count - 1));
        boolean changed = to != mCurrentItem;
        mCurrentItem = to;
        invalidate();
        if (changed && mListener != null) {
            mListener.onItemSelected(to);
        }
    }
}
