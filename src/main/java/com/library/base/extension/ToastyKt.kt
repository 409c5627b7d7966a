/*
 * Shows Toasty toasts from an Activity or a Fragment, always through the application context. A
 * null message is shown as an empty string. The Fragment versions first need a non-null context,
 * so when it is null they show nothing and throw nothing.
 */
package com.library.base.extension

import android.app.Activity
import androidx.fragment.app.Fragment
import es.dmoral.toasty.Toasty

fun Activity.infoToast(message: String?) {
    this.applicationContext?.let {
        Toasty.info(it, message.orEmpty()).show()
    }
}

/**
 * Behaves exactly like infoToast, since both call Toasty.info.
 */
fun Activity.messageToast(message: String?) {
    this.applicationContext?.let {
        Toasty.info(it, message.orEmpty()).show()
    }
}

fun Activity.errorToast(message: String?) {
    this.applicationContext?.let {
        Toasty.error(it, message.orEmpty()).show()
    }
}

fun Activity.warningToast(message: String?) {
    this.applicationContext?.let {
        Toasty.warning(it, message.orEmpty()).show()
    }
}

/**
 * Fragment.context is null when the fragment is not attached to a host, and then the call does
 * nothing. The inner it shadows the outer one and refers to the application context.
 */
fun Fragment.infoToast(message: String?) {
    this.context?.let {
        it.applicationContext?.let {
            Toasty.info(it, message.orEmpty()).show()
        }
    }

}

/**
 * Behaves exactly like the Fragment infoToast.
 */
fun Fragment.messageToast(message: String?) {
    this.context?.let {
        it.applicationContext?.let {
            Toasty.info(it, message.orEmpty()).show()
        }
    }
}

fun Fragment.errorToast(message: String?) {
    this.context?.let {
        it.applicationContext?.let {
            Toasty.error(it, message.orEmpty()).show()
        }
    }

}

fun Fragment.warningToast(message: String?) {
    this.context?.let {
        it.applicationContext?.let {
            Toasty.warning(it, message.orEmpty()).show()
        }
    }
}
