/*
 * Declares the binding for the song detail editing screen: final references to a back button, a
 * RecyclerView and a title TextView, stored once by a subclass through the constructor.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSongsDetailEditBinding extends ViewDataBinding {
    public final ImageButton backButton;

    public final RecyclerView songsDetailEditRecyclerView;

    public final TextView titleText;

    /**
     * localFieldCount goes to ViewDataBinding; the three views are stored as given, without null
     * checks.
     */
    public FragmentSongsDetailEditBinding(final Object bindingComponent, final View view, final int localFieldCount, final ImageButton backButton, final RecyclerView songsDetailEditRecyclerView, final TextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.backButton = backButton;
        this.songsDetailEditRecyclerView = songsDetailEditRecyclerView;
        this.titleText = titleText;
    }
}
