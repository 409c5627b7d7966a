/*
 * Reads a TextView's current text and converts or validates it. Most helpers first trim leading
 * and trailing whitespace, unlike the String and CharSequence extensions.
 */
package com.library.base.extension

import android.widget.TextView
import com.library.base.utils.ValidationUtils

val TextView.value: String get() = this.text.toString().trim().trim()
/**
 * Falls back to 0 when the trimmed text fails isInteger. For example, " 42 " gives 42 and "abc"
 * gives 0, so a result of 0 does not tell invalid input apart from a real zero.
 */
val TextView.valueInt: Int get() = this.text.toString().trim().trim().let { if (ValidationUtils.isInteger(it)) it.toInt() else 0 }
/**
 * Same fallback rule as valueInt, returning 0.0 for text that fails isDouble.
 */
val TextView.valueDouble: Double get() = this.text.toString().trim().trim().let { if (ValidationUtils.isDouble(it)) it.toDouble() else 0.0 }
val TextView.length: Int get() = this.text.toString().trim().trim().length
/**
 * The text is untrimmed here, so " ab " has a length of 4 while length gives 2.
 */
val TextView.lengthWithWhitespace: Int get() = this.text.toString().length
/**
 * Works on the raw text. "  " is blank but not empty, and "" is both.
 */
fun TextView.isBlank(): Boolean = this.text.toString().isBlank()
fun TextView.isEmpty(): Boolean = this.text.toString().isEmpty()

/**
 * Every validator below checks the trimmed text, so a field holding " 12 " passes numeric checks.
 */
fun TextView.isNumber() = this.text.toString().trim().trim().let { ValidationUtils.isNumber(it) }
fun TextView.isDouble() = this.text.toString().trim().trim().let { ValidationUtils.isDouble(it) }
fun TextView.isDoublePositive() = this.text.toString().trim().trim().let { ValidationUtils.isDOUBLE_POSITIVE(it) }
fun TextView.isDoubleNegtive() = this.text.toString().trim().trim().let { ValidationUtils.isDOUBLE_NEGATIVE(it) }
fun TextView.isInteger() = this.text.toString().trim().trim().let { ValidationUtils.isInteger(it) }
fun TextView.isIntegerPositive() = this.text.toString().trim().trim().let { ValidationUtils.isINTEGER_POSITIVE(it) }
fun TextView.isIntegerNegtive() = this.text.toString().trim().trim().let { ValidationUtils.isINTEGER_NEGATIVE(it) }
fun TextView.isPhone() = this.text.toString().trim().trim().let { ValidationUtils.isPhone(it) }
fun TextView.isMobile() = this.text.toString().trim().trim().let { ValidationUtils.isMobile(it) }
fun TextView.isEmail() = this.text.toString().trim().trim().let { ValidationUtils.isEmail(it) }
fun TextView.isUrl() = this.text.toString().trim().trim().let { ValidationUtils.isUrl(it) }
fun TextView.isIdCard() = this.text.toString().trim().trim().let { ValidationUtils.isIdCard(it) }
fun TextView.isCode() = this.text.toString().trim().trim().let { ValidationUtils.isCode(it) }
fun TextView.isEnglish() = this.text.toString().trim().trim().let { ValidationUtils.isEnglish(it) }
fun TextView.isMac() = this.text.toString().trim().trim().let { ValidationUtils.isMac(it) }
