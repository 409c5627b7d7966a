package com.garvanix.fragment.community

import android.view.View
import es.dmoral.toasty.Toasty

/** The sign-in button once signed in today: a tap only says so, since one sign-in a day counts. */
class CheckInClickListener : View.OnClickListener {
    /**
     * Only shows a toast and sends no request, so repeated taps change nothing.
     */
    override fun onClick(v: View) {
        Toasty.info(v.context, "今天已签到").show()
    }
}
