package com.hihonor.mcs.media.player;

import androidx.annotation.IntDef;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Player info code class
 *
 * <p>Player info code class, it definite player info code
 */
public class PlayerInfoCode {

    /**
     * Player info codes.
     */
    @IntDef({
            // SOURCE retention means this set is checked only by lint, and any int still compiles.
            // Values are sparse, so a new code must be added both here and as a constant.
            // HnExoPlayer sends AV_EVENT_VIDEO_RENDERING_START when the first frame is rendered.
            AV_INFO_UNKNOWN,
            AV_EVENT_VIDEO_RENDERING_START,
            AV_INFO_VIDEO_DECODER_TYPE,
            AV_INFO_VIDEO_TRACK_LAGGING,
            AV_INFO_NOT_SEEKABLE,
            AV_INFO_AUDIO_NOT_PLAYING,
            AV_INFO_VIDEO_NOT_PLAYING,
            AV_INFO_SUBTITLE_NOT_RENDERING,
    })
    @Retention(RetentionPolicy.SOURCE)
    @Documented
    public @interface InfoCode {
    }

    /**
     * 播放多媒体数据时未知信息.
     *
     * @noinspection unused
     * @hide
     */
    public static final int AV_INFO_UNKNOWN = 1;

    /**
     * The player just pushed the first video frame for rendering.
     *
     * @noinspection unused
     */
    public static final int AV_EVENT_VIDEO_RENDERING_START = 3;

    /**
     * video Type info.
     */
    public static final int AV_INFO_VIDEO_DECODER_TYPE = 4;
    /**
     * The video is too complex for the decoder: it can\'t decode frames fast
     * enough. Possibly only the audio plays fine at this stage.
     *
     * @hide
     */
    public static final int AV_INFO_VIDEO_TRACK_LAGGING = 600;

    /**
     * Media is not seekable.
     *
     * @hide
     */
    public static final int AV_INFO_NOT_SEEKABLE = 700;

    /**
     * The audio is not playing when it should.
     *
     * @hide
     */
    public static final int AV_INFO_AUDIO_NOT_PLAYING = 801;

    /**
     * The video is not playing when it should.
     *
     * @hide
     */
    public static final int AV_INFO_VIDEO_NOT_PLAYING = 802;

    /**
     * The subtitle is not rendering when it should.
     *
     * @hide
     */
    public static final int AV_INFO_SUBTITLE_NOT_RENDERING = 901;
}
