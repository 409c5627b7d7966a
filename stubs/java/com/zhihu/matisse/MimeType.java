// Stand-in for Matisse (not served by any registry here): only the members this project calls.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * The kinds of media a picker may offer.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    MP4("video/mp4");

    private final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    /** Every image kind. */
    public static Set<MimeType> ofImage() {
        // Matisse's own set also has BMP and WEBP.
        return EnumSet.of(JPEG, PNG, GIF);
    }

    /** Every video kind. */
    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MP4);
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
