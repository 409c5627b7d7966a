package com.library.base.extension

import androidx.fragment.app.Fragment

/**
 * Forms that take the fragment as an argument, for call sites such as a lambda passed to a Java
 * API where the fragment is easier to name than to use as the receiver. They live apart from
 * ToastyKt.kt because on the JVM they have the same signatures as the Fragment extensions there.
 */
fun infoToast(fragment: Fragment, message: String?) = fragment.infoToast(message)

/**
 * These only forward to the extensions, so a null message behaves exactly as it does there.
 */
fun errorToast(fragment: Fragment, message: String?) = fragment.errorToast(message)
