/*
 * A GradientDrawable that can take ColorStateLists for its fill and its border, and re-applies the
 * matching color whenever its drawable state changes. setSolidColors and setStrokeColor store the
 * lists and paint their default colors. The overridden setColor and setStroke record the color
 * last applied, so onStateChange repaints only when the resolved color differs. The static helpers
 * turn styled attributes into a ColorStateList for the Round views.
 */
package com.library.base.widget.round;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class RoundDrawable extends GradientDrawable {

    /**
     * Null unless setSolidColors was called; while null, the fill never changes with state.
     */
    private ColorStateList mSolidColors;
    private ColorStateList mStrokeColors;
    /**
     * The fill and border colors last passed to setColor and setStroke, which onStateChange
     * compares against to skip an unchanged color.
     */
    private int mFillColor;
    private int mBorderColor;
    /**
     * Stroke geometry is kept so that a state change can re-apply the stroke with only its color
     * changed.
     */
    private int strokeWidth;
    private float strokeDashWidth;
    private float strokeDashGap;

    public void setSolidColors(ColorStateList colors) {
        this.mSolidColors = colors;
        setColor(mSolidColors.getDefaultColor());
    }

    public void setStrokeColor(int width, ColorStateList colors, float dashWidth, float dashGap) {
        mStrokeColors = colors;
        strokeWidth = width;
        strokeDashWidth = dashWidth;
        strokeDashGap = dashGap;
        setStroke(width, colors.getDefaultColor(), dashWidth, dashGap);
    }

    public void setColor(int solidColor) {
        mFillColor = solidColor;
        super.setColor(solidColor);
    }

    public void setStroke(int width, int color, float dashWidth, float dashGap) {
        mBorderColor = color;
        super.setStroke(width, color, dashWidth, dashGap);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // Becomes true when either color changed, which tells the framework the drawable needs
        // redrawing.
        boolean invalidateSelf = false;

        if (mStrokeColors != null) {
            // A state the list does not match resolves to 0, which is transparent.
            int strokeStateColor = mStrokeColors.getColorForState(stateSet, 0);
            if (mBorderColor != strokeStateColor) {
                //noinspection SuspiciousNameCombination
                setStroke(strokeWidth, strokeStateColor, strokeDashWidth, strokeDashGap);
                invalidateSelf = true;
            }
        }
        if (mSolidColors != null) {
            int solidStateColor = mSolidColors.getColorForState(stateSet, 0);
            if (mFillColor != solidStateColor) {
                setColor(solidStateColor);
                invalidateSelf = true;
            }
        }

        return invalidateSelf;
    }

    @Override
    public boolean isStateful() {
        // Reports stateful when either list varies by state, so the host view forwards its state
        // changes to onStateChange.
        return (mSolidColors != null && mSolidColors.isStateful())
                || (mStrokeColors != null && mStrokeColors.isStateful())
                || super.isStateful();
    }

    @Nullable
    public static Integer getColor(TypedArray colors, int index) {
        // Returns null rather than 0 for an absent attribute, so callers can tell "unset" from an
        // explicit transparent color.
        if (colors.hasValue(index)) {
            return colors.getColor(index, 0);
        }
        return null;
    }

    @Nullable
    public static ColorStateList getColorStateList(@Nullable Integer normal, @Nullable Integer selected, @Nullable Integer pressed, @Nullable Integer focused, @Nullable Integer disabled) {
        // With no state-specific color, no list is built and callers fall back to a plain color.
        if (pressed == null && selected == null && focused == null && disabled == null) {
            return null;
        }
        if (disabled == null) {
            disabled = normal;
        }

        // Entries run pressed, focused, selected, then normal, then disabled. ColorStateList picks
        // the first spec that matches, so a view that is both pressed and selected shows the
        // pressed color. For example, normal=A and pressed=B with the rest null gives colors [B,
        // A, A].
        ArrayList<Integer> colors = new ArrayList<>();
        for (Integer color : new Integer[]{pressed, focused, selected}) {
            if (color != null) {
                colors.add(color);
            }
        }

        // A missing normal color becomes 0; disabled was already defaulted to normal above.
        colors.add(normal == null ? 0 : normal);
        colors.add(disabled == null ? 0 : disabled);

        int[] intColors = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            intColors[i] = colors.get(i);
        }

        // Specs are filled in the same order as the colors, so index i in both arrays describes
        // one entry; in the example above they are [{enabled,pressed}, {enabled}, {}].
        int[][] states = new int[colors.size()][];
        int i = 0;
        if (pressed != null) {
            states[i] = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
            i++;
        }
        if (focused != null) {
            states[i] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
            i++;
        }
        if (selected != null) {
            states[i] = new int[]{android.R.attr.state_enabled, android.R.attr.state_selected};
            i++;
        }
        states[i] = new int[]{android.R.attr.state_enabled};
        i++;
        // An empty spec matches any state, so it catches a view without state_enabled, which is
        // the disabled case.
        states[i] = new int[]{};
        return new ColorStateList(states, intColors);
    }
}
