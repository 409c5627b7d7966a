package com.library.base.extension

import android.widget.TextView

/**
 * Function forms of [value]: the trimmed text. The property already compiles to a static
 * getValue(TextView) in TextViewKt, so these live in their own file, and the non-extension form
 * takes another JVM name to stay apart from the extension one here.
 */
fun TextView.getValue(): String = this.value

/**
 * Java calls this as TextViewValueKt.valueOf(textView), since getValue(TextView) is already the
 * extension above.
 */
@JvmName("valueOf")
fun getValue(textView: TextView): String = textView.value
