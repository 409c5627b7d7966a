package com.garvanix.fragment.community

import android.view.View
import com.orhanobut.dialogplus.DialogPlus

/** The cancel footer of the follow dialog: closes it without acting. */
class DoFollowFooterClickListener(private val dialogPlus: DialogPlus) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only dismisses; the follow state is left as it was.
        dialogPlus.dismiss()
    }
}
