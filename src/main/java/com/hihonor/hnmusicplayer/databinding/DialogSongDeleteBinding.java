/*
 * Abstract binding base that stores three TextViews, cancel, ok and test, passed in by a subclass
 * after the component, root and local field count go to ViewDataBinding.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogSongDeleteBinding extends ViewDataBinding {
    public final TextView cancel;

    public final TextView ok;

    public final TextView test;

    public DialogSongDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancel, TextView ok, TextView test) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.ok = ok;
        this.test = test;
    }
}
