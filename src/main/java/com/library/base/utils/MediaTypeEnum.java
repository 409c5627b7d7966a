/*
 * Media kinds each carry a fixed integer code; getMediaType maps a code back to a kind, and any
 * code other than 1 or 2 yields UNKNOWN.
 */
package com.library.base.utils;

public enum MediaTypeEnum {

    /**
     * 未知
     */
    UNKNOWN(0),
    /**
     * 视频
     */
    VIDEO(1),
    /**
     * 图片
     */
    IMAGE(2),
    /**
     * 音频
     */
    AUDIO(3);

    private int val;

    MediaTypeEnum(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static MediaTypeEnum getMediaType(int val) {
        if (val == 1) {
            return MediaTypeEnum.VIDEO;
        } else if (val == 2) {
            return MediaTypeEnum.IMAGE;
        } else {
            return MediaTypeEnum.UNKNOWN;
        }
    }
}
