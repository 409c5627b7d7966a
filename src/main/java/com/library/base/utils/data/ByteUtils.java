package com.library.base.utils.data;

/**
 * 整数与字节数组的转换
 * <p>
 * Big means the high-order byte comes first, Little the low-order byte. The 2-byte forms keep the
 * low 16 bits and the single-byte forms the low 8 bits; higher bits are dropped.
 * </p>
 */
public class ByteUtils {

    /**
     * A single byte has no order, so this and {@link #intToByteLittle(int)} give the same byte.
     */
    public static byte intToByteBig(int value) {
        return (byte) (value & 0xFF);
    }

    public static byte intToByteLittle(int value) {
        return (byte) (value & 0xFF);
    }

    public static byte[] intToByteArrayBig(int value) {
        return new byte[]{
                (byte) ((value >> 24) & 0xFF),
                (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 8) & 0xFF),
                (byte) (value & 0xFF)};
    }

    public static byte[] intToByteArrayLittle(int value) {
        return new byte[]{
                (byte) (value & 0xFF),
                (byte) ((value >> 8) & 0xFF),
                (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 24) & 0xFF)};
    }

    public static byte[] intToByteArrayBig2(int value) {
        return new byte[]{(byte) ((value >> 8) & 0xFF), (byte) (value & 0xFF)};
    }

    public static byte[] intToByteArrayLittle2(int value) {
        return new byte[]{(byte) (value & 0xFF), (byte) ((value >> 8) & 0xFF)};
    }

    /**
     * 字节数组转小写十六进制字符串, 每个字节两位, 无分隔符, 如{0x0A, (byte) 0xFF}为"0aff"
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            int i = b & 0xFF;
            if (i < 0x10) {
                builder.append('0');
            }
            builder.append(Integer.toHexString(i));
        }
        return builder.toString();
    }
}
