/*
 * Minimal binding that exposes a public ConstraintLayout root, which getRoot returns as is, null
 * until it is assigned.
 */
package com.hihonor.hnmusicplayer.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogPlayingSpeedBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
