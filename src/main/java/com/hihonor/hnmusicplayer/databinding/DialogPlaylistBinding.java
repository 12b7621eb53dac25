/*
 * Minimal binding whose public RelativeLayout root must be set by callers; until then, getRoot
 * returns null.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogPlaylistBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
