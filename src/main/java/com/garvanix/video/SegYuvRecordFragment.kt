package com.garvanix.video

import android.view.View
import com.garvanix.R
import com.garvanix.databinding.ActivitySegyuvrecordBinding
import com.garvanix.databinding.LayoutSegBottomBinding

/**
 * Records a video in segments: each shutter press adds one, and the last can be deleted again.
 */
class SegYuvRecordFragment : RecordFragment() {

    override fun getContentLayoutResourceId(): Int {
        return R.layout.activity_segyuvrecord
    }

    override fun onContentViewCreated(view: View) {
        ActivitySegyuvrecordBinding.bind(view)
        val bottom = LayoutSegBottomBinding.bind(view.findViewById(R.id.record_bottom_layout))
        // Passes the delete button so finished segments can be dropped one by one; this screen has
        // no time label.
        bindControls(bottom.shutterBtn, bottom.videoSave, bottom.svideoProgress, bottom.videoDelete, null)
    }
}
