/*
 * A RelativeLayout that draws a RoundDrawable behind its children. The drawable's shape, corner
 * radii, fill and border come from XML, and the fill and border can shift color with pressed,
 * focused, selected or disabled state. The one- and two-argument constructors delegate to the
 * three-argument one, and that constructor runs initView once. initView reads the
 * RoundRelativeLayout styleable and turns each color group into a ColorStateList via
 * RoundDrawable. It then assigns the drawable as the background and recycles the TypedArray.
 */
package com.library.base.widget.round;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.library.base.R;

public class RoundRelativeLayout extends RelativeLayout {
    /**
     * The value of round_ShapeTpe is used as an index here, so it must lie between 0 and 3.
     */
    private int[] shapeTypes = {GradientDrawable.RECTANGLE, GradientDrawable.OVAL, GradientDrawable.LINE, GradientDrawable.RING};

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 means no default style attribute is consulted.
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        RoundDrawable drawable = new RoundDrawable();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout);
        // The default index is shapeTypes[0], that is RECTANGLE (0).
        int shapeType = typedArray.getInt(R.styleable.RoundRelativeLayout_round_ShapeTpe, shapeTypes[0]);
        drawable.setShape(shapeTypes[shapeType]);
        // Only rectangles get corner radii. A nonzero uniform radius replaces the per-corner
        // attributes, and each corner value is written twice, as its x and y radius.
        if (shapeTypes[shapeType] == GradientDrawable.RECTANGLE) {
            float radius = typedArray.getLayoutDimension(R.styleable.RoundRelativeLayout_round_Radius,0);
            float radiusTopLeft = typedArray.getLayoutDimension(R.styleable.RoundRelativeLayout_round_RadiusTopLeft, 0);
            float radiusTopRight = typedArray.getLayoutDimension(R.styleable.RoundRelativeLayout_round_RadiusTopRight, 0);
            float radiusBottomRight = typedArray.getLayoutDimension(R.styleable.RoundRelativeLayout_round_RadiusBottomRight, 0);
            float radiusBottomLeft = typedArray.getLayoutDimension(R.styleable.RoundRelativeLayout_round_RadiusBottomLeft, 0);
            if (radius != 0){
                drawable.setCornerRadius(radius);
            }else {
                drawable.setCornerRadii(new float[]{
                        radiusTopLeft, radiusTopLeft,
                        radiusTopRight, radiusTopRight,
                        radiusBottomRight, radiusBottomRight,
                        radiusBottomLeft, radiusBottomLeft});
            }
        }
        // May be a plain color or a selector; a selector is used directly and skips the per-state
        // fill attributes.
        ColorStateList solidColorNormal = typedArray.getColorStateList(R.styleable.RoundRelativeLayout_round_SolidColor);

        Integer solidColorNormalInt;
        if (solidColorNormal != null) {
            solidColorNormalInt = solidColorNormal.getDefaultColor();
        } else {
            solidColorNormalInt = null;
        }

        // When the fill is not a selector, a list is built from it and the per-state attributes.
        // For example, SolidColor=A with only SolidColorDisabled=C gives C when disabled and A
        // when enabled.
        if (solidColorNormal == null || !solidColorNormal.isStateful()) {
            Integer solidColorSelected = RoundDrawable.getColor(typedArray, R.styleable.RoundRelativeLayout_round_SolidColorSelected);
            Integer solidColorPressed = RoundDrawable.getColor(typedArray, R.styleable.RoundRelativeLayout_round_SolidColorPressed);
            Integer solidColorFocused = RoundDrawable.getColor(typedArray, R.styleable.RoundRelativeLayout_round_SolidColorFocused);
            Integer solidColorDisabled = RoundDrawable.getColor(typedArray, R.styleable.RoundRelativeLayout_round_SolidColorDisabled);
            solidColorNormal = RoundDrawable.getColorStateList(
                    solidColorNormalInt,
                    solidColorSelected,
                    solidColorPressed,
                    solidColorFocused,
                    solidColorDisabled
            );
        }
        // A null list means no state-specific fill was given, so the fill stays fixed; if even the
        // normal color is missing, no fill is set.
        if (solidColorNormal != null) {
            drawable.setSolidColors(solidColorNormal);
        } else if (solidColorNormalInt != null) {
            drawable.setColor(solidColorNormalInt);
        }
        ColorStateList strokeColor = typedArray.getColorStateList(R.styleable.RoundRelativeLayout_round_StrokeColor);
        Integer strokeColorInt = null;
        if (strokeColor != null) {
            strokeColorInt = strokeColor.getDefaultColor();
        }
        // No focused stroke attribute is read for this layout, so the focused slot is null and
        // focus leaves the border color alone.
        if (strokeColor == null || !strokeColor.isStateful()) {
            Integer strokeColorSelected = RoundDrawable.getColor(typedArray, R.styleable.RoundRelativeLayout_round_StrokeColorSelected);
            Integer strokeColorPressed = RoundDrawable.getColor(typedArray, R.styleable.RoundRelativeLayout_round_StrokeColorPressed);
            Integer strokeColorDisabled = RoundDrawable.getColor(typedArray, R.styleable.RoundRelativeLayout_round_StrokeColorDisabled);
            strokeColor = RoundDrawable.getColorStateList(
                    strokeColorInt,
                    strokeColorSelected,
                    strokeColorPressed,
                    null,
                    strokeColorDisabled
            );
        }
        // Stroke sizes default to 0 pixels; with a dash width of 0 the border is drawn solid.
        int strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundRelativeLayout_round_StrokeWidth, 0);
        int strokeDashWidth = typedArray.getDimensionPixelSize(R.styleable.RoundRelativeLayout_round_StrokeWidthDash, 0);
        int strokeGapWidth = typedArray.getDimensionPixelSize(R.styleable.RoundRelativeLayout_round_StrokeGapDash, 0);
        // The list form keeps the stroke sizes in the drawable so onStateChange can redraw the
        // border in the new color.
        if (strokeColor != null) {
            drawable.setStrokeColor(strokeWidth, strokeColor, strokeDashWidth, strokeGapWidth);
        } else if (strokeColorInt != null) {
            drawable.setStroke(strokeWidth, strokeColorInt, strokeDashWidth, strokeGapWidth);
        }
        // Once set as the background, the drawable gets the layout's state and swaps colors when
        // that state changes.
        setBackground(drawable);
        setEnabled(isEnabled());
        // Called last, after every attribute has been read, because a recycled TypedArray must not
        // be read again.
        typedArray.recycle();
    }
}
