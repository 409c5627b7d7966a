package com.garvanix.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.garvanix.R
import java.util.Random

/**
 * The layer over a detail screen where a like sends hearts up: each addHeart starts one heart at
 * the bottom centre that drifts up to a random side and fades, and is removed when it is gone, so
 * hearts never pile up however often the user taps.
 */
class FlutteringLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val random = Random()

    fun addHeart() {
        val heart = ImageView(context).apply {
            setImageResource(R.drawable.fluttering_heart)
        }
        // Added last, so each new heart draws above the hearts still in flight.
        addView(heart, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_BOTTOM)
            addRule(CENTER_HORIZONTAL)
        })
        // A layer not laid out yet (height 0) still lets the heart rise a little.
        val rise = -maxOf(height, 200).toFloat() * (0.6f + random.nextFloat() * 0.4f)
        // For example, a width of 1080 gives a drift between -270 and +270 px; a height of 1000
        // gives a rise of 600 to 1000 px.
        val drift = (random.nextFloat() - 0.5f) * maxOf(width, 200) / 2
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(heart, TRANSLATION_Y, 0f, rise),
                ObjectAnimator.ofFloat(heart, TRANSLATION_X, 0f, drift),
                ObjectAnimator.ofFloat(heart, ALPHA, 1f, 0f)
            )
            // From 1500 to 2499 ms, so hearts tapped together separate as they rise.
            duration = 1500L + random.nextInt(1000)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Removing the heart at the end keeps the child count down to the hearts still
                    // animating.
                    removeView(heart)
                }
            })
            start()
        }
    }
}
