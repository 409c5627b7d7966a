/*
 * Extension functions that let any CharSequence be checked by ValidationUtils. Each one turns the
 * receiver into a String with toString() and passes it on unchanged, so surrounding whitespace is
 * not trimmed. The result is whatever ValidationUtils returns for that text.
 */
package com.library.base.extension

import com.library.base.utils.ValidationUtils

fun CharSequence.isNumber() = ValidationUtils.isNumber(this.toString())
fun CharSequence.isDouble() = ValidationUtils.isDouble(this.toString())
fun CharSequence.isDoublePositive() = ValidationUtils.isDOUBLE_POSITIVE(this.toString())
fun CharSequence.isDoubleNegtive() = ValidationUtils.isDOUBLE_NEGATIVE(this.toString())
fun CharSequence.isInteger() = ValidationUtils.isInteger(this.toString())
fun CharSequence.isIntegerPositive() = ValidationUtils.isINTEGER_POSITIVE(this.toString())
fun CharSequence.isIntegerNegtive() = ValidationUtils.isINTEGER_NEGATIVE(this.toString())

/**
 * For a receiver typed as String, Kotlin picks the String extensions in the same package over
 * these, because String is the more specific receiver type.
 */
fun CharSequence.isPhone() = ValidationUtils.isPhone(this.toString())
fun CharSequence.isMobile() = ValidationUtils.isMobile(this.toString())
fun CharSequence.isEmail() = ValidationUtils.isEmail(this.toString())
fun CharSequence.isUrl() = ValidationUtils.isUrl(this.toString())
fun CharSequence.isIdCard() = ValidationUtils.isIdCard(this.toString())
fun CharSequence.isCode() = ValidationUtils.isCode(this.toString())
fun CharSequence.isEnglish() = ValidationUtils.isEnglish(this.toString())
