package com.hihonor.mcs.media.common;

/**
 * One track of a media source: index, type (0 video, 1 audio), mime and language.
 */
public class AVTrackInfo {
    public final int index;
    public final int trackType;
    public final String mime;
    public final String language;

    public AVTrackInfo(int index, int trackType, String mime, String language) {
        this.index = index;
        this.trackType = trackType;
        this.mime = mime;
        this.language = language;
    }
}
