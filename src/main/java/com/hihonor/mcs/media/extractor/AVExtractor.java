/*
 * Exposes the metadata and thumbnail of a single media source by forwarding each call to one
 * AVFoundationExtractor created along with this object. Every method checks the delegate first.
 * After release has cleared it, calls log an error and return a fallback (0, 0.0f, an empty string
 * or null) instead of throwing. getTrackInfo builds per-track records by calling the per-index
 * queries for each track in turn.
 */
package com.hihonor.mcs.media.extractor;

import android.graphics.Bitmap;
import android.util.Log;

import com.hihonor.mcs.media.avfoundation.extractor.AVFoundationExtractor;
import com.hihonor.mcs.media.common.AVTrackInfo;

import java.util.ArrayList;

public class AVExtractor {
    private static final String TAG = "AVExtractor";
    /**
     * Created eagerly and set to null only by release, so null is the one "released" state that
     * every method below checks for.
     */
    private AVFoundationExtractor mFoundationExtractor = new AVFoundationExtractor();

    public long getDuration() {
        // The field is read once into a local, so the null check and the forwarded call use the
        // same reference.
        AVFoundationExtractor aVFoundationExtractor = this.mFoundationExtractor;
        if (aVFoundationExtractor != null) {
            return aVFoundationExtractor.getDuration();
        }
        Log.e(TAG, "getDuration: no extractor");
        return 0;
    }

    public int getHeight(int index) {
        AVFoundationExtractor aVFoundationExtractor = this.mFoundationExtractor;
        if (aVFoundationExtractor != null) {
            return aVFoundationExtractor.getHeight(index);
        }
        Log.e(TAG, "getHeight: no extractor");
        return 0;
    }

    public String getLanguage(int index) {
        AVFoundationExtractor aVFoundationExtractor = this.mFoundationExtractor;
        if (aVFoundationExtractor != null) {
            return aVFoundationExtractor.getLanguage(index);
        }
        Log.e(TAG, "getLanguage: no extractor");
        return "";
    }

    public float getRotation() {
        AVFoundationExtractor aVFoundationExtractor = this.mFoundationExtractor;
        if (aVFoundationExtractor != null) {
            return aVFoundationExtractor.getRotation();
        }
        Log.e(TAG, "getRotation: no extractor");
        return 0.0f;
    }

    public Bitmap getThumbnail(int width, int height) {
        AVFoundationExtractor aVFoundationExtractor = this.mFoundationExtractor;
        if (aVFoundationExtractor != null) {
            return aVFoundationExtractor.getThumbnail(width, height);
        }
        Log.e(TAG, "getThumbnail: no extractor");
        return null;
    }

    public int getTrackCount() {
        AVFoundationExtractor aVFoundationExtractor = this.mFoundationExtractor;
        if (aVFoundationExtractor != null) {
            return aVFoundationExtractor.getTrackCount();
        }
        Log.e(TAG, "getTrackCount: no extractor");
        return 0;
    }

    /**
     * With no extractor the track count is 0, so the result is an empty array rather than null.
     */
    public AVTrackInfo[] getTrackInfo() {
        Log.i(TAG, "getTrackInfo: enter");
        ArrayList arrayList = new ArrayList();
        // getTrackCount is called again on every loop test, so each iteration queries the delegate
        // anew. With a count of 3, records for indices 0, 1 and 2 are added in order, so each
        // record's index equals its position in the array.
        for (int i = 0; i < getTrackCount(); i++) {
            int trackType = getTrackType(i);
            String trackMime = getTrackMime(i);
            String language = getLanguage(i);
            arrayList.add(new AVTrackInfo(i, trackType, trackMime, language));
        }
        return (AVTrackInfo[]) arrayList.toArray(new AVTrackInfo[0]);
    }

    public String getTrackMime(int index) {
        AVFoundationExtractor aVFoundationExtractor = this.mFoundationExtractor;
        if (aVFoundationExtractor != null) {
            return aVFoundationExtractor.getTrackMime(index);
        }
        Log.e(TAG, "getTrackMime: no extractor");
        return "";
    }

    public int getTrackType(int index) {
        AVFoundationExtractor aVFoundationExtractor = this.mFoundationExtractor;
        if (aVFoundationExtractor != null) {
            return aVFoundationExtractor.getTrackType(index);
        }
        Log.e(TAG, "getTrackType: no extractor");
        return 0;
    }

    public int getWidth(int index) {
        AVFoundationExtractor aVFoundationExtractor = this.mFoundationExtractor;
        if (aVFoundationExtractor != null) {
            return aVFoundationExtractor.getWidth(index);
        }
        Log.e(TAG, "getWidth: no extractor");
        return 0;
    }

    /**
     * A second call finds the field already null, logs and returns, so releasing twice is harmless
     * apart from the log line.
     */
    public void release() {
        AVFoundationExtractor aVFoundationExtractor = this.mFoundationExtractor;
        if (aVFoundationExtractor == null) {
            Log.e(TAG, "release: no extractor");
            return;
        }
        aVFoundationExtractor.release();
        // Clearing the field sends every later call down the no-extractor fallback instead of
        // reaching a delegate that has already been released.
        this.mFoundationExtractor = null;
    }

    /**
     * After release this only logs, so a released instance cannot be pointed at a new source; a
     * fresh AVExtractor is needed.
     */
    public void setDataSource(int fd, long offset) {
        AVFoundationExtractor aVFoundationExtractor = this.mFoundationExtractor;
        if (aVFoundationExtractor == null) {
            Log.e(TAG, "setDataSource fd: no extractor");
        } else {
            aVFoundationExtractor.setDataSource(fd, offset);
        }
    }

    public void setDataSource(String path) {
        AVFoundationExtractor aVFoundationExtractor = this.mFoundationExtractor;
        if (aVFoundationExtractor == null) {
            Log.e(TAG, "setDataSource: no extractor");
        } else {
            aVFoundationExtractor.setDataSource(path);
        }
    }
}
