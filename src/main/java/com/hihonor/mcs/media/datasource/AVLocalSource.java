/*
 * Holds the description of one local media source in one of three forms: a file descriptor with an
 * offset (plus, optionally, a length and path), a Context with a Uri, or a plain path. Each
 * constructor fills only its own fields and leaves the rest unset, and the getters return them
 * unchanged.
 */
package com.hihonor.mcs.media.datasource;

import android.content.Context;
import android.net.Uri;

public class AVLocalSource {
    private static final String TAG = "AVLocalSource";
    private Context mContext;
    /**
     * Stays -1 unless one of the fd constructors is used, so a path-based or Uri-based source
     * reports -1 from getFd.
     */
    private int mFd = -1;
    /**
     * A boxed Long, so null means "not given"; only the four-argument constructor sets it.
     */
    private Long mLength;
    private Long mOffset;
    private String mPath;
    private Uri mUri;

    public AVLocalSource(int fd, Long offset) {
        this.mFd = fd;
        this.mOffset = offset;
    }

    public AVLocalSource(int fd, Long offset, Long length, String path) {
        this.mFd = fd;
        this.mOffset = offset;
        this.mLength = length;
        this.mPath = path;
    }

    public AVLocalSource(Context context, Uri uri) {
        this.mContext = context;
        this.mUri = uri;
    }

    public AVLocalSource(String path) {
        this.mPath = path;
    }

    public int getFd() {
        return this.mFd;
    }

    public Long getLength() {
        return this.mLength;
    }

    public Long getOffset() {
        return this.mOffset;
    }

    public String getPath() {
        return this.mPath;
    }

    public Uri getUri() {
        return this.mUri != null ? this.mUri : null;
    }
}
