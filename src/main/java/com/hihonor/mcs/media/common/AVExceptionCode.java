package com.hihonor.mcs.media.common;

import androidx.annotation.IntDef;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * error code in AVExceptionCode.
 */
public class AVExceptionCode {

    /**
     * success code.
     */
    public static final int OK = 0;

    /**
     * success code.
     */
    public static final int NO_ERROR = 0;

    /**
     * error code.
     */
    public static final int UNEXPECTED_NULL = -2147483640;

    /**
     * error code.
     */
    public static final int UNKNOWN_ERROR = -2147483648;

    /**
     * error code.
     */
    public static final int BAD_TYPE = -2147483647;

    /**
     * error code.
     */
    public static final int NAME_NOT_FOUND = -2;

    /**
     * error code.
     */
    public static final int NO_INIT = -19;

    /**
     * error code.
     */
    public static final int ALREADY_EXISTS = -17;

    /**
     * error code.
     */
    public static final int BAD_VALUE = -22;

    /**
     * error code.
     */
    public static final int INVALID_OPERATION = -38;

    /**
     * error code.
     */
    public static final int AV_ERROR_REMOTE_ERROR = -1001;

    /**
     * error code.
     */
    public static final int AV_ERROR_TIMEOUT = -1002;

    /**
     * error code.
     */
    public static final int AV_ERROR_DECODE_EXCEEDS_CAPABILITIES = -5001;

    /**
     * error code.
     */
    public static final int AV_ERROR_DECODE_INIT_FAILED = -5002;

    /**
     * error code.
     */
    public static final int AV_ERROR_DECODE_QUERY_FAILED = -5003;

    /**
     * error code.
     */
    public static final int AV_ERROR_DECODE_FAILED = -5004;

    /**
     * error code.
     */
    public static final int AV_ERROR_DECODE_AUDIO_AND_INSUFFICIENT_MACRO_BLOCKS = -5007;

    /**
     * error code.
     */
    public static final int AV_ERROR_DECODE_AUDIO_AND_INSUFFICIENT_TOTAL_MACRO_BLOCKS = -5006;

    /**
     * error code.
     */
    public static final int AV_ERROR_DECODE_INSUFFICIENT_TOTAL_MACRO_BLOCKS = -5008;

    /**
     * error code.
     */
    public static final int AV_ERROR_DECODE_NOT_ENOUGH_MACRO_BLOCKS_REMAINING = -5009;

    /**
     * error code.
     */
    public static final int AV_ERROR_IO_BASE = -2000;

    /**
     * error code.
     */
    public static final int AV_ERROR_IO_FILE_NOT_FOUND = -2001;

    /**
     * error code.
     */
    public static final int AV_ERROR_IO_NO_PERMISSION = -2002;

    /**
     * error code.
     */
    public static final int AV_ERROR_IO_READ_POSITION_OUT_OF_RANGE = -2003;

    /**
     * error code.
     */
    public static final int AV_ERROR_PARSING_BASE = -3000;

    /**
     * error code.
     */
    public static final int AV_ERROR_PARSING_CONTAINER_MALFORMED = -3001;

    /**
     * error code.
     */
    public static final int AV_ERROR_PARSING_MANIFEST_MALFORMED = -3002;

    /**
     * error code.
     */
    public static final int AV_ERROR_PARSING_CONTAINER = -3003;

    /**
     * error code.
     */
    public static final int AV_ERROR_PARSING_VIDEO_LOSS = -3004;

    /**
     * error code.
     */
    public static final int AV_ERROR_PARSING_AUDIO_LOSS = -3005;

    /**
     * error code.
     */
    public static final int AV_ERROR_PARSING_AV_LOSS = -3006;

    /**
     * error code.
     */
    public static final int AV_ERROR_DRM_UNKNOWN = -6000;

    /**
     * error code.
     */
    public static final int AV_ERROR_DRM_SCHEME_UNSUPPORTED = -6001;

    /**
     * error code.
     */
    public static final int AV_ERROR_DRM_PROVISIONING_FAILED = -6002;

    /**
     * error code.
     */
    public static final int AV_ERROR_DRM_CONTENT_ERROR = -6003;

    /**
     * error code.
     */
    public static final int AV_ERROR_DRM_LICENSE_ACQUISITION_FAILED = -6004;

    /**
     * error code.
     */
    public static final int AV_ERROR_DRM_DISALLOWED_OPERATION = -6005;

    /**
     * error code.
     */
    public static final int AV_ERROR_DRM_SYSTEM_ERROR = -6006;

    /**
     * error code.
     */
    public static final int AV_ERROR_DRM_DEVICE_REVOKED = -6007;

    /**
     * error code.
     */
    public static final int AV_ERROR_DRM_LICENSE_EXPIRED = -6008;

    /**
     * error code.
     */
    public static final int AV_ERROR_UNSUPPORTED_BASE = -4000;

    /**
     * error code.
     */
    public static final int AV_ERROR_UNSUPPORTED_CONTAINER = -4001;

    /**
     * error code.
     */
    public static final int AV_ERROR_UNSUPPORTED_MANIFEST = -4002;

    /**
     * error code.
     */
    public static final int AV_ERROR_UNSUPPORTED_VIDEO_CODEC = -4003;

    /**
     * error code.
     */
    public static final int AV_ERROR_UNSUPPORTED_AUDIO_CODEC = -4004;

    /**
     * error code.
     */
    public static final int AV_ERROR_UNSUPPORTED_SUBTITLE = -4005;

    /**
     * error code.
     */
    public static final int AV_ERROR_UNSUPPORTED_AV_CODEC = -4006;

    /**
     * error code.
     */
    @IntDef({OK,
            NO_ERROR,
            UNEXPECTED_NULL,
            UNKNOWN_ERROR,
            BAD_TYPE,
            BAD_VALUE,
            NAME_NOT_FOUND,
            INVALID_OPERATION,
            NO_INIT,
            ALREADY_EXISTS,
            AV_ERROR_REMOTE_ERROR,
            AV_ERROR_TIMEOUT,
            AV_ERROR_DECODE_EXCEEDS_CAPABILITIES,
            AV_ERROR_DECODE_INIT_FAILED,
            AV_ERROR_DECODE_QUERY_FAILED,
            AV_ERROR_DECODE_FAILED,
            AV_ERROR_DECODE_AUDIO_AND_INSUFFICIENT_TOTAL_MACRO_BLOCKS,
            AV_ERROR_DECODE_AUDIO_AND_INSUFFICIENT_MACRO_BLOCKS,
            AV_ERROR_DECODE_INSUFFICIENT_TOTAL_MACRO_BLOCKS,
            AV_ERROR_DECODE_NOT_ENOUGH_MACRO_BLOCKS_REMAINING,
            AV_ERROR_IO_BASE,
            AV_ERROR_IO_FILE_NOT_FOUND,
            AV_ERROR_IO_NO_PERMISSION,
            AV_ERROR_IO_READ_POSITION_OUT_OF_RANGE,
            AV_ERROR_PARSING_BASE,
            AV_ERROR_PARSING_CONTAINER_MALFORMED,
            AV_ERROR_PARSING_MANIFEST_MALFORMED,
            AV_ERROR_PARSING_CONTAINER,
            AV_ERROR_PARSING_VIDEO_LOSS,
            AV_ERROR_PARSING_AUDIO_LOSS,
            AV_ERROR_PARSING_AV_LOSS,
            AV_ERROR_DRM_UNKNOWN,
            AV_ERROR_DRM_SCHEME_UNSUPPORTED,
            AV_ERROR_DRM_PROVISIONING_FAILED,
            AV_ERROR_DRM_CONTENT_ERROR,
            AV_ERROR_DRM_LICENSE_ACQUISITION_FAILED,
            AV_ERROR_DRM_DISALLOWED_OPERATION,
            AV_ERROR_DRM_SYSTEM_ERROR,
            AV_ERROR_DRM_DEVICE_REVOKED,
            AV_ERROR_DRM_LICENSE_EXPIRED,
            AV_ERROR_UNSUPPORTED_BASE,
            AV_ERROR_UNSUPPORTED_CONTAINER,
            AV_ERROR_UNSUPPORTED_MANIFEST,
            AV_ERROR_UNSUPPORTED_VIDEO_CODEC,
            AV_ERROR_UNSUPPORTED_AUDIO_CODEC,
            AV_ERROR_UNSUPPORTED_SUBTITLE,
            AV_ERROR_UNSUPPORTED_AV_CODEC
    })
    @Retention(RetentionPolicy.SOURCE)
    @Documented
    public @interface ErrorCode {
    }
}
