/*
 * Minimal binding whose public rootView must be assigned by the caller; until then, getRoot
 * returns null.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogMoreOptionBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
