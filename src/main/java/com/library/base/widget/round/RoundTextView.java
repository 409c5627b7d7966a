/*
 * Builds the view's background from its round_* attributes when it is inflated, and sets its text
 * colours the same way. initView reads the TypedArray once, in a fixed order: text colours, shape
 * and corners, fill, then stroke. Each group feeds one RoundDrawable, which is installed as the
 * background before the array is recycled. For each colour group, a stateful ColorStateList from
 * XML is used as it is. Otherwise its default colour is combined with the separate pressed,
 * selected, focused and disabled attributes through RoundDrawable.getColorStateList.
 */
package com.library.base.widget.round;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.library.base.R;

/**
 * TextView drawn on a RoundDrawable built from the round_* attributes, like RoundEditText: shape,
 * corner radii, fill and stroke colours with pressed/selected/focused/disabled variants, and text
 * colours with the same variants, so buttons and tags need no drawable resources of their own.
 */
public class RoundTextView extends AppCompatTextView {
    /**
     * Maps round_ShapeTpe by position: 0 is rectangle, 1 oval, 2 line and 3 ring, so a value of 1
     * gives GradientDrawable.OVAL.
     */
    private int[] shapeTypes = {GradientDrawable.RECTANGLE, GradientDrawable.OVAL, GradientDrawable.LINE, GradientDrawable.RING};
    /**
     * Both inflation constructors run initView with the XML attributes after the superclass has
     * applied its own.
     */
    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        RoundDrawable drawable = new RoundDrawable();
        // No defStyleAttr is passed here, so a style supplied through that argument is not applied
        // to these round_* attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        Integer textColorNormal;

        // textColorNormal stays null when round_TextColor is absent.
        ColorStateList textColors = typedArray.getColorStateList(R.styleable.RoundTextView_round_TextColor);
        if (textColors != null) {
            textColorNormal = textColors.getDefaultColor();
        } else {
            textColorNormal = null;
        }

        // A selector from XML already carries its states, so the four separate state attributes
        // are read only for a plain colour or for no colour at all.
        if (textColors == null || !textColors.isStateful()) {
            Integer textColorPressed = RoundDrawable.getColor(typedArray, R.styleable.RoundTextView_round_TextColorPressed);
            Integer textColorSelected = RoundDrawable.getColor(typedArray, R.styleable.RoundTextView_round_TextColorSelected);
            Integer textColorFocused = RoundDrawable.getColor(typedArray, R.styleable.RoundTextView_round_TextColorFocused);
            Integer textColorDisabled = RoundDrawable.getColor(typedArray, R.styleable.RoundTextView_round_TextColorDisabled);

            textColors = RoundDrawable.getColorStateList(
                    textColorNormal,
                    textColorSelected,
                    textColorPressed,
                    textColorFocused,
                    textColorDisabled
            );
        }
        // When no list results, the plain colour is applied. With neither, the colour that the
        // super constructor took from android:textColor is left in place.
        if (textColors != null) {
            setTextColor(textColors);
        } else if (textColorNormal != null) {
            setTextColor(textColorNormal);
        }
        // The default, shapeTypes[0], equals 0, which is the rectangle's own index, so an unset
        // shape is a rectangle.
        int shapeType = typedArray.getInt(R.styleable.RoundTextView_round_ShapeTpe, shapeTypes[0]);
        drawable.setShape(shapeTypes[shapeType]);
        // Corner radii apply only to rectangles; other shapes skip the radius attributes.
        if (shapeTypes[shapeType] == GradientDrawable.RECTANGLE) {
            // getLayoutDimension returns pixels, so dp values arrive already converted.
            float radius = typedArray.getLayoutDimension(R.styleable.RoundTextView_round_Radius,0);
            float radiusTopLeft = typedArray.getLayoutDimension(R.styleable.RoundTextView_round_RadiusTopLeft, 0);
            float radiusTopRight = typedArray.getLayoutDimension(R.styleable.RoundTextView_round_RadiusTopRight, 0);
            float radiusBottomRight = typedArray.getLayoutDimension(R.styleable.RoundTextView_round_RadiusBottomRight, 0);
            float radiusBottomLeft = typedArray.getLayoutDimension(R.styleable.RoundTextView_round_RadiusBottomLeft, 0);
            // A non-zero round_Radius rounds all four corners alike, and the per-corner attributes
            // are then ignored.
            if (radius != 0){
                drawable.setCornerRadius(radius);
            }else {
                // Eight values, an x and a y radius per corner, going clockwise from the top-left.
                // For example, round_RadiusTopLeft of 8px alone gives {8,8,0,0,0,0,0,0}.
                drawable.setCornerRadii(new float[]{
                        radiusTopLeft, radiusTopLeft,
                        radiusTopRight, radiusTopRight,
                        radiusBottomRight, radiusBottomRight,
                        radiusBottomLeft, radiusBottomLeft});
            }
        }
        ColorStateList solidColorNormal = typedArray.getColorStateList(R.styleable.RoundTextView_round_SolidColor);

        Integer solidColorNormalInt;
        if (solidColorNormal != null) {
            solidColorNormalInt = solidColorNormal.getDefaultColor();
        } else {
            solidColorNormalInt = null;
        }

        // Same rule as for text colours: a stateful fill is kept, and otherwise the state variants
        // are merged with the default colour.
        if (solidColorNormal == null || !solidColorNormal.isStateful()) {
            Integer solidColorSelected = RoundDrawable.getColor(typedArray, R.styleable.RoundTextView_round_SolidColorSelected);
            Integer solidColorPressed = RoundDrawable.getColor(typedArray, R.styleable.RoundTextView_round_SolidColorPressed);
            Integer solidColorFocused = RoundDrawable.getColor(typedArray, R.styleable.RoundTextView_round_SolidColorFocused);
            Integer solidColorDisabled = RoundDrawable.getColor(typedArray, R.styleable.RoundTextView_round_SolidColorDisabled);
            solidColorNormal = RoundDrawable.getColorStateList(
                    solidColorNormalInt,
                    solidColorSelected,
                    solidColorPressed,
                    solidColorFocused,
                    solidColorDisabled
            );
        }
        // Without any fill attribute, neither branch runs and the drawable keeps the fill it was
        // created with.
        if (solidColorNormal != null) {
            drawable.setSolidColors(solidColorNormal);
        } else if (solidColorNormalInt != null) {
            drawable.setColor(solidColorNormalInt);
        }
        ColorStateList strokeColor = typedArray.getColorStateList(R.styleable.RoundTextView_round_StrokeColor);
        Integer strokeColorInt = null;
        if (strokeColor != null) {
            strokeColorInt = strokeColor.getDefaultColor();
        }
        if (strokeColor == null || !strokeColor.isStateful()) {
            Integer strokeColorSelected = RoundDrawable.getColor(typedArray, R.styleable.RoundTextView_round_StrokeColorSelected);
            Integer strokeColorPressed = RoundDrawable.getColor(typedArray, R.styleable.RoundTextView_round_StrokeColorPressed);
            Integer strokeColorFocused = RoundDrawable.getColor(typedArray, R.styleable.RoundTextView_round_StrokeColorFocused);
            Integer strokeColorDisabled = RoundDrawable.getColor(typedArray, R.styleable.RoundTextView_round_StrokeColorDisabled);
            strokeColor = RoundDrawable.getColorStateList(
                    strokeColorInt,
                    strokeColorSelected,
                    strokeColorPressed,
                    strokeColorFocused,
                    strokeColorDisabled
            );
        }
        // Width, dash and gap are pixel sizes defaulting to 0, so a stroke colour without
        // round_StrokeWidth is applied at width 0.
        int strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_round_StrokeWidth, 0);
        int strokeDashWidth = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_round_StrokeWidthDash, 0);
        int strokeGapWidth = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_round_StrokeGapDash, 0);
        if (strokeColor != null) {
            drawable.setStrokeColor(strokeWidth, strokeColor, strokeDashWidth, strokeGapWidth);
        } else if (strokeColorInt != null) {
            drawable.setStroke(strokeWidth, strokeColorInt, strokeDashWidth, strokeGapWidth);
        }
        // Replaces any android:background given in XML.
        setBackground(drawable);
        setEnabled(isEnabled());
        // Recycled only after every attribute above has been read.
        typedArray.recycle();
    }
}
