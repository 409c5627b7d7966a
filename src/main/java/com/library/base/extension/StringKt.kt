/*
 * The same set of validators as the CharSequence extensions, for String receivers. The string goes
 * straight to ValidationUtils without toString() or trimming. Calls made on a String resolve here
 * rather than to the CharSequence versions, so the two sets must stay consistent.
 */
package com.library.base.extension

import com.library.base.utils.ValidationUtils

fun String.isNumber() = ValidationUtils.isNumber(this)
fun String.isDouble() = ValidationUtils.isDouble(this)
fun String.isDoublePositive() = ValidationUtils.isDOUBLE_POSITIVE(this)
fun String.isDoubleNegtive() = ValidationUtils.isDOUBLE_NEGATIVE(this)
fun String.isInteger() = ValidationUtils.isInteger(this)
fun String.isIntegerPositive() = ValidationUtils.isINTEGER_POSITIVE(this)
fun String.isIntegerNegtive() = ValidationUtils.isINTEGER_NEGATIVE(this)

fun String.isPhone() = ValidationUtils.isPhone(this)
fun String.isMobile() = ValidationUtils.isMobile(this)
fun String.isEmail() = ValidationUtils.isEmail(this)
fun String.isUrl() = ValidationUtils.isUrl(this)
fun String.isIdCard() = ValidationUtils.isIdCard(this)
fun String.isCode() = ValidationUtils.isCode(this)
fun String.isEnglish() = ValidationUtils.isEnglish(this)
