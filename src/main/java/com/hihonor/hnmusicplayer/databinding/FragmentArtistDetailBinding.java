/*
 * Holds final references to the artist detail screen's views: the artist name, song count and
 * title texts, a back button, the artist image, and fragmentCommon, a nested
 * FragmentCommonDetatilBinding for the included common section. The constructor passes component,
 * root and field count to ViewDataBinding, then stores each reference.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentArtistDetailBinding extends ViewDataBinding {
    public final TextView artistsName;

    public final ImageButton backButton;

    public final FragmentCommonDetatilBinding fragmentCommon;

    public final ImageView imageArtists;

    public final TextView songNumber;

    public final TextView titleText;

    public FragmentArtistDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView artistsName, ImageButton backButton,
            FragmentCommonDetatilBinding fragmentCommon, ImageView imageArtists,
            TextView songNumber, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artistsName = artistsName;
        this.backButton = backButton;
        this.fragmentCommon = fragmentCommon;
        this.imageArtists = imageArtists;
        this.songNumber = songNumber;
        this.titleText = titleText;
    }
}
