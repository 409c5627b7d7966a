// Stand-in for the camera and the video encoder (a device: android.hardware.Camera feeding
// MediaCodec and MediaMuxer), written for this project: no camera or encoder exists on this machine.
package com.garvanix.video.device;

import android.os.SystemClock;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Records in segments the way the recording screens drive the camera: each start/stop pair is one
 * segment, timed by the clock. {@link #finish()} writes a small file on this machine in place of
 * the encoded video: an ISO-BMFF "ftyp" box followed by a "free" box that lists the segments'
 * lengths, so the file starts the way an MP4 does but holds no frames.
 */
public class CameraRecorder {
    private final File output;
    private final List<Long> segments = new ArrayList<>();
    private long startedAt = -1;

    public CameraRecorder(File output) {
        this.output = output;
    }

    public void start() {
        if (startedAt < 0) startedAt = SystemClock.uptimeMillis();
    }

    public void stop() {
        if (startedAt < 0) return;
        segments.add(SystemClock.uptimeMillis() - startedAt);
        startedAt = -1;
    }

    public boolean isRecording() {
        return startedAt >= 0;
    }

    /** The finished segments' lengths in milliseconds, oldest first. */
    public List<Long> getSegments() {
        return new ArrayList<>(segments);
    }

    /** The whole length recorded so far, the running segment included. */
    public long getDuration() {
        long total = 0;
        for (long s : segments) total += s;
        return isRecording() ? total + SystemClock.uptimeMillis() - startedAt : total;
    }

    public void deleteLastSegment() {
        if (!segments.isEmpty()) segments.remove(segments.size() - 1);
    }

    /** Stops a running segment and writes the file; answers it. */
    public File finish() throws IOException {
        stop();
        File dir = output.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("无法创建 " + dir);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(output))) {
            out.writeInt(20);
            out.writeBytes("ftyp");
            out.writeBytes("isom");
            out.writeInt(0x200);
            out.writeBytes("mp41");
            out.writeInt(8 + 8 * segments.size());
            out.writeBytes("free");
            for (long s : segments) out.writeLong(s);
        }
        return output;
    }
}
