// Stand-in for the phone maker's media framework extractor (AVFoundation), handing on to android.media.MediaExtractor.
package com.hihonor.mcs.media.avfoundation.extractor;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.util.Log;

/**
 * Hands each call on to an android.media.MediaExtractor and a MediaMetadataRetriever given the
 * same source. Failures in setting the source or in releasing are only logged. A track whose
 * format cannot be read counts as an empty format, so its mime and language read as empty strings
 * and its width and height as 0. The duration is the longest track duration, converted from
 * microseconds to milliseconds.
 */
public class AVFoundationExtractor {
    private static final String TAG = "AVFoundationExtractor";
    private final MediaExtractor mExtractor = new MediaExtractor();
    private final MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();

    private MediaFormat format(int index) {
        try {
            return mExtractor.getTrackFormat(index);
        } catch (RuntimeException e) {
            return new MediaFormat();
        }
    }

    private int intOf(int index, String key) {
        MediaFormat format = format(index);
        return format.containsKey(key) ? format.getInteger(key) : 0;
    }

    public void setDataSource(String path) {
        try {
            mExtractor.setDataSource(path);
            mRetriever.setDataSource(path);
        } catch (Exception e) {
            Log.e(TAG, "setDataSource: " + e);
        }
    }

    public void setDataSource(int fd, long offset) {
        try (ParcelFileDescriptor pfd = ParcelFileDescriptor.fromFd(fd)) {
            mExtractor.setDataSource(pfd.getFileDescriptor(), offset, Long.MAX_VALUE);
            mRetriever.setDataSource(pfd.getFileDescriptor(), offset, Long.MAX_VALUE);
        } catch (Exception e) {
            Log.e(TAG, "setDataSource fd: " + e);
        }
    }

    public int getTrackCount() { return mExtractor.getTrackCount(); }

    public String getTrackMime(int index) {
        String mime = format(index).getString(MediaFormat.KEY_MIME);
        return mime == null ? "" : mime;
    }

    // track types: 0 video, 1 audio
    public int getTrackType(int index) {
        String mime = getTrackMime(index);
        return mime.startsWith("video/") ? 0 : mime.startsWith("audio/") ? 1 : -1;
    }

    public String getLanguage(int index) {
        String language = format(index).getString(MediaFormat.KEY_LANGUAGE);
        return language == null ? "" : language;
    }

    public int getWidth(int index) { return intOf(index, MediaFormat.KEY_WIDTH); }

    public int getHeight(int index) { return intOf(index, MediaFormat.KEY_HEIGHT); }

    public long getDuration() {
        long duration = 0;
        for (int i = 0; i < getTrackCount(); i++) {
            MediaFormat format = format(i);
            if (format.containsKey(MediaFormat.KEY_DURATION)) duration = Math.max(duration, format.getLong(MediaFormat.KEY_DURATION) / 1000);
        }
        return duration;
    }

    public float getRotation() {
        String rotation = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        return rotation == null ? 0f : Float.parseFloat(rotation);
    }

    public Bitmap getThumbnail(int width, int height) {
        return mRetriever.getScaledFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height);
    }

    public void release() {
        mExtractor.release();
        try {
            mRetriever.release();
        } catch (Exception e) {
            Log.e(TAG, "release: " + e);
        }
    }
}
