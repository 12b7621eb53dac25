/*
 * View-binding holder whose getRoot returns whatever ConstraintLayout is currently stored in the
 * public, non-final rootView field.
 */
package com.hihonor.hnmusicplayer.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemAlbumBinding implements ViewBinding {

    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
