/*
 * Abstract binding base holding a RecyclerView, an AppCompatImageView, a SwitchCompat and a
 * MaterialTextView. Its inflate methods hand this layout's id to ViewDataBinding.inflateInternal.
 * That call inflates the tree and returns the binding built for it, cast to this type.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.hihonor.hnmusicplayer.R;

public abstract class DialogSongEffectBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final AppCompatImageView slideImage;

    public final SwitchCompat switchKey;

    public final MaterialTextView title;

    public DialogSongEffectBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, AppCompatImageView slideImage, SwitchCompat switchKey, MaterialTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.slideImage = slideImage;
        this.switchKey = switchKey;
        this.title = title;
    }

    /**
     * Uses whatever default component DataBindingUtil holds, which is null unless one was set.
     */
    @NonNull
    public static DialogSongEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component may be null. parent and attachToParent pass through unchanged, and the generic
     * call casts the result to this type.
     */
    @NonNull
    public static DialogSongEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<DialogSongEffectBinding>inflateInternal(inflater, R.layout.dialog_song_effect, parent, attachToParent, component);
    }
}
