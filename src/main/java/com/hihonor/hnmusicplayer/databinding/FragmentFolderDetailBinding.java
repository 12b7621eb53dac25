/*
 * Holds the folder detail screen's views for data binding: a back button, a title text and the
 * nested binding of an included common detail layout. A subclass constructor finds all three and
 * passes them in.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentFolderDetailBinding extends ViewDataBinding {
    public final ImageButton backButton;

    public final FragmentCommonDetatilBinding fragmentCommon;

    public final TextView titleText;

    public FragmentFolderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, FragmentCommonDetatilBinding fragmentCommon, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.fragmentCommon = fragmentCommon;
        this.titleText = titleText;
    }
}
