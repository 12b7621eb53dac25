/*
 * View-binding holder whose getRoot returns the current value of the public, non-final
 * RelativeLayout field rootView.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSolveArtistBinding implements ViewBinding {

    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
