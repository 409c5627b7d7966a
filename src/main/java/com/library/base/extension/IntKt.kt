/*
 * Int-to-byte conversions that hand the receiver to ByteUtils, plus hex-string and unsigned-byte
 * helpers.
 */
package com.library.base.extension

import com.library.base.utils.data.ByteUtils

val Int.toByteBig get() = ByteUtils.intToByteBig(this)
val Int.toByteLittle get() = ByteUtils.intToByteLittle(this)
val Int.toByteArrayBig: ByteArray get() = ByteUtils.intToByteArrayBig(this)
val Int.toByteArrayLittle: ByteArray get() = ByteUtils.intToByteArrayLittle(this)
val Int.toByteArrayBig2: ByteArray get() = ByteUtils.intToByteArrayBig2(this)
val Int.toByteArrayLittle2: ByteArray get() = ByteUtils.intToByteArrayLittle2(this)

val ByteArray.toHexString: String get() = ByteUtils.toHexString(this)
/**
 * Masking removes sign extension. For example, byte 0xFF gives -1 from toInt(), and -1 and 0xff
 * gives 255, so the result is always in 0..255.
 */
val Byte.toUnsignedInt get() = this.toInt() and 0xff
