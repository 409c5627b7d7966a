package com.garvanix.video

import android.view.View
import com.garvanix.R
import com.garvanix.databinding.ActivityYuvrecordBinding
import com.garvanix.databinding.LayoutBottomBinding

/**
 * Records one video for a post (PublishFragment's "拍摄"), its bottom bar below the camera view.
 */
class YuvRecordFragment : RecordFragment() {

    override fun getContentLayoutResourceId(): Int {
        return R.layout.activity_yuvrecord
    }

    override fun onContentViewCreated(view: View) {
        val bind = ActivityYuvrecordBinding.bind(view)
        val bottom = LayoutBottomBinding.bind(view.findViewById(R.id.record_bottom_layout))
        // Going back leaves the activity result unset, RESULT_CANCELED by default, so the caller
        // gets no "file" extra.
        bind.cancel.setOnClickListener { mActivity.onBackPressed() }
        // Among these screens, only this one shows the elapsed time as mm:ss.
        bindControls(bottom.shutterBtn, bottom.videoSave, bottom.svideoProgress, null, bind.duration)
    }
}
