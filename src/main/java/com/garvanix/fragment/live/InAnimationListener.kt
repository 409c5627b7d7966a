package com.garvanix.fragment.live

import android.view.animation.Animation
import com.orhanobut.dialogplus.SimpleAnimationListener

/**
 * Leaves a gift's banner on screen for a few seconds after it slid in, then slides it out.
 */
internal class InAnimationListener(private val fragment: LiveDetailFragment) : SimpleAnimationListener() {
    override fun onAnimationEnd(animation: Animation?) {
        super.onAnimationEnd(animation)
        // If the view is gone nothing is posted. isAdded stops the slide-out once the fragment
        // left within the 3 s.
        fragment.view?.postDelayed({
            if (fragment.isAdded) fragment.outAnimation()
        }, 3000)
    }
}
