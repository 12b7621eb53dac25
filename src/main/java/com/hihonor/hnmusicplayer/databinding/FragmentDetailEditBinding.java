/*
 * Abstract binding base with no view fields; it only forwards component, root and local field
 * count.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentDetailEditBinding extends ViewDataBinding {
    public FragmentDetailEditBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
