package com.garvanix.bean

import java.io.File
import java.io.Serializable

/**
 * One image: either a local file picked for upload, or an image the server sent (imgUrl with its
 * caption imgText). Two entries are equal when they name the same file and URL, so a picked file
 * is not added twice.
 */
class ImageData : Serializable {
    var file: File? = null
    var imgUrl: String? = null
    var imgText: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageData) return false
        // imgText is left out, so two entries that differ only in caption count as equal.
        return file == other.file && imgUrl == other.imgUrl
    }

    /**
     * Built from the same two fields as equals, so equal entries always share a hash.
     */
    override fun hashCode(): Int = 31 * (file?.hashCode() ?: 0) + (imgUrl?.hashCode() ?: 0)
}
