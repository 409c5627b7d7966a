package com.garvanix.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.garvanix.video.device.CameraRecorder
import com.garvanix.video.ui.SegProgressBar
import com.library.base.activitys.CommonActivity
import com.library.base.extension.errorToast
import com.library.base.extension.infoToast
import com.library.base.fragments.BaseFragment
import java.io.File
import java.io.IOException

/**
 * What the recording screens share: the shutter starts and stops a segment on the camera, the bar
 * shows the length recorded, and save writes the video and hands its path back in the "file" extra,
 * the way PublishFragment reads it.
 */
abstract class RecordFragment : BaseFragment() {

    /**
     * Both limits are in milliseconds, like recorder.duration and the segment lengths.
     */
    companion object {
        /** The longest video a post takes; recording stops by itself there. */
        const val MAX_DURATION = 15_000L

        /** A shorter take is refused on save. */
        const val MIN_DURATION = 1_000L
    }

    private lateinit var recorder: CameraRecorder

    private lateinit var progress: SegProgressBar

    private var duration: TextView? = null

    /** Redraws the bar while a segment runs and stops it at MAX_DURATION. */
    private val tick = object : Runnable {
        override fun run() {
            // The limit is checked only on each tick, so a segment can run up to about one tick
            // interval past MAX_DURATION.
            if (recorder.isRecording && recorder.duration >= MAX_DURATION) {
                recorder.stop()
            }
            showProgress()
            if (recorder.isRecording) {
                // Reposts only while recording, so the loop ends by itself after a stop, once it
                // has drawn the final state.
                progress.postDelayed(this, 100)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The millisecond stamp in the name gives each screen its own output file under the
        // cache's video folder.
        recorder = CameraRecorder(File(mActivity.cacheDir, "video/record_${System.currentTimeMillis()}.mp4"))
    }

    override fun initTopBar(activity: CommonActivity) {
        // The camera fills the screen; the screen's own cancel button replaces the tool bar.
        activity.toolBarContainer.visibility = View.GONE
        activity.setTopBarOverlay(true, false)
    }

    /** Wires the bottom bar; delete is only on the segmented screen, duration only on some. */
    protected fun bindControls(
        shutter: View,
        save: View,
        progress: SegProgressBar,
        delete: View?,
        duration: TextView?
    ) {
        // This must run before any tick, showProgress or onDestroyView, since they all use
        // progress.
        this.progress = progress
        this.duration = duration
        shutter.setOnClickListener {
            if (recorder.isRecording) {
                recorder.stop()
                showProgress()
            } else if (recorder.duration < MAX_DURATION) {
                recorder.start()
                // Draws at once and then every 100 ms until the segment stops.
                tick.run()
            }
        }
        // A running segment is stopped by the shutter first, so delete only drops finished ones.
        delete?.setOnClickListener {
            if (!recorder.isRecording) {
                recorder.deleteLastSegment()
                showProgress()
            }
        }
        save.setOnClickListener { save() }
        showProgress()
    }

    private fun save() {
        // A running segment is stopped first, so it counts toward MIN_DURATION and is part of the
        // file finish writes.
        if (recorder.isRecording) {
            recorder.stop()
            showProgress()
        }
        if (recorder.duration < MIN_DURATION) {
            infoToast("录制时间太短")
            return
        }
        val file = try {
            // On failure the screen stays open with the segments kept, so save can be tried again.
            recorder.finish()
        } catch (e: IOException) {
            errorToast(e.message)
            return
        }
        mActivity.setResult(Activity.RESULT_OK, Intent().putExtra("file", file.absolutePath))
        mActivity.finish()
    }

    private fun showProgress() {
        // The running part is the total less the finished segments. For example, segments of 3000
        // and 2000 with a duration of 6500 leave 1500.
        val running = if (recorder.isRecording) recorder.duration - recorder.segments.sum() else 0
        progress.setProgress(recorder.segments, running, MAX_DURATION)
        // Integer division drops the rest: 1999 ms shows "00:01", and 15000 ms shows "00:15".
        val seconds = recorder.duration / 1000
        duration?.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    override fun onDestroyView() {
        // A pending tick would touch the bar after the view is gone.
        progress.removeCallbacks(tick)
        recorder.stop()
        super.onDestroyView()
    }
}
