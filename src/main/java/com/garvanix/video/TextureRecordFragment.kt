package com.garvanix.video

import android.view.View
import com.garvanix.R
import com.garvanix.databinding.ActivityTextureRecordBinding
import com.garvanix.databinding.LayoutBottomBinding

/**
 * Records one video drawn through a texture (the filter screen), with the one-take bottom bar.
 */
class TextureRecordFragment : RecordFragment() {

    override fun getContentLayoutResourceId(): Int {
        return R.layout.activity_texture_record
    }

    override fun onContentViewCreated(view: View) {
        ActivityTextureRecordBinding.bind(view)
        val bottom = LayoutBottomBinding.bind(view.findViewById(R.id.record_bottom_layout))
        // This screen has neither a delete button nor a time label; only the shutter, save and the
        // bar are wired.
        bindControls(bottom.shutterBtn, bottom.videoSave, bottom.svideoProgress, null, null)
    }
}
