/*
 * Holds final references to the album detail screen's views: album, artist, count and title texts,
 * a back button, and an album image inside a card. fragmentCommon is itself a
 * FragmentCommonDetatilBinding for an included layout rather than a plain view. The constructor
 * forwards the binding component, root and field count to ViewDataBinding, then stores each
 * reference.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAlbumDetailBinding extends ViewDataBinding {
    public final TextView albumName;

    public final TextView albumNumber;

    public final TextView artName;

    public final ImageButton backButton;

    public final FragmentCommonDetatilBinding fragmentCommon;

    public final ImageView imageAlbum;

    public final CardView imgCard;

    public final TextView titleText;

    public FragmentAlbumDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView albumName, TextView albumNumber, TextView artName,
            ImageButton backButton, FragmentCommonDetatilBinding fragmentCommon,
            ImageView imageAlbum, CardView imgCard, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumName = albumName;
        this.albumNumber = albumNumber;
        this.artName = artName;
        this.backButton = backButton;
        this.fragmentCommon = fragmentCommon;
        this.imageAlbum = imageAlbum;
        this.imgCard = imgCard;
        this.titleText = titleText;
    }
}
