// Stand-in for DanmakuFlameMaster (not served by any registry here): only the members this project calls.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * The layer of comments over a video. The stand-in keeps every comment added and, instead of
 * animating them across, draws the latest ones as lines from the top while shown.
 */
public class DanmakuView extends View {

    private final List<BaseDanmaku> mDanmakus = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    /** Adds a comment to the layer. */
    public void addDanmaku(BaseDanmaku danmaku) {
        mDanmakus.add(danmaku);
        invalidate();
    }

    /** Every comment added so far, oldest first. */
    public List<BaseDanmaku> getDanmakus() {
        return Collections.unmodifiableList(mDanmakus);
    }

    /** Shows the comments. */
    public void show() {
        setVisibility(VISIBLE);
    }

    /** Hides the comments; they are kept and come back with {@link #show()}. */
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float lineHeight = mPaint.getFontSpacing();
        int lines = lineHeight > 0 ? (int) (getHeight() / lineHeight) : 0;
        int first = Math.max(0, mDanmakus.size() - lines);
        float y = -mPaint.ascent();
        for (int i = first; i < mDanmakus.size(); i++) {
            CharSequence text = mDanmakus.get(i).text;
            if (text != null) {
                canvas.drawText(text, 0, text.length(), getPaddingLeft(), y, mPaint);
            }
            y += lineHeight;
        }
    }
}
