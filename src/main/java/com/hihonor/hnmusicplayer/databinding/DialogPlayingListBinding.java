/*
 * Declares the typed view fields and the PlayerViewModel variable for the dialog_playing_list
 * layout: a clear action, detail and title texts, a slide image and a RecyclerView inside a
 * background ConstraintLayout. The fields are filled by a subclass constructor, which passes in
 * views already found in the inflated tree. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the binding registered
 * for it. The shorter overload uses the default binding component.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;

/**
 * Abstract because view updates and variable handling are left to the subclass that the data
 * binding library creates for this layout.
 */
public abstract class DialogPlayingListBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView actionClear;

    @NonNull
    public final ConstraintLayout colorBackground;

    @NonNull
    public final MaterialTextView detail;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView slideImage;

    @NonNull
    public final MaterialTextView title;

    /**
     * The PlayerViewModel variable for this layout, written by the subclass's setViewModel.
     */
    @Bindable
    public PlayerViewModel mViewModel;

    public DialogPlayingListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MaterialTextView actionClear, ConstraintLayout colorBackground,
            MaterialTextView detail, RecyclerView recyclerView, AppCompatImageView slideImage,
            MaterialTextView title) {
        // _localFieldCount tells the base class how many observable fields this binding may track.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionClear = actionClear;
        this.colorBackground = colorBackground;
        this.detail = detail;
        this.recyclerView = recyclerView;
        this.slideImage = slideImage;
        this.title = title;
    }

    @NonNull
    public static DialogPlayingListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the process-wide default component, which may be null when none has been set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPlayingListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding that the data binding
        // library registers for it.
        return ViewDataBinding.<DialogPlayingListBinding>inflateInternal(inflater, R.layout.dialog_playing_list, parent, attachToParent, component);
    }
}
