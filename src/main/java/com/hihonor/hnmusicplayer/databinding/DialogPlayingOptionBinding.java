/*
 * Abstract data binding for the dialog_playing_option layout: a song name text, a speaker icon
 * with a volume Slider, a RecyclerView of options, a cancel button and a bottom spacer inside a
 * content layout. It also holds a PlayerViewModel variable. getViewModel reads that variable, and
 * the subclass supplies setViewModel so that setting a model can trigger a rebind. The inflate
 * overloads delegate to ViewDataBinding.inflateInternal, with the shorter one using the default
 * binding component.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;

public abstract class DialogPlayingOptionBinding extends ViewDataBinding {
    @NonNull
    public final View bottomPaddingBar;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final RecyclerView options;

    @NonNull
    public final MaterialTextView songName;

    @NonNull
    public final AppCompatImageView speakerIcon;

    @NonNull
    public final Slider volumeBar;

    /**
     * Read by getViewModel and by the subclass's executeBindings, which takes the song title from
     * it.
     */
    @Bindable
    public PlayerViewModel mViewModel;

    public DialogPlayingOptionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View bottomPaddingBar, AppCompatButton cancelButton,
            ConstraintLayout content, RecyclerView options, MaterialTextView songName,
            AppCompatImageView speakerIcon, Slider volumeBar) {
        // The subclass passes 1 here, giving one observable slot for the title LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomPaddingBar = bottomPaddingBar;
        this.cancelButton = cancelButton;
        this.content = content;
        this.options = options;
        this.songName = songName;
        this.speakerIcon = speakerIcon;
        this.volumeBar = volumeBar;
    }

    @Nullable
    public PlayerViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract so that the concrete binding can mark itself dirty and notify listeners when the
     * model changes, not just store it.
     */
    public abstract void setViewModel(@Nullable PlayerViewModel viewModel);

    @NonNull
    public static DialogPlayingOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the process-wide default binding component, which may be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPlayingOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // Inflates dialog_playing_option and returns the binding instance registered for that
        // layout.
        return ViewDataBinding.<DialogPlayingOptionBinding>inflateInternal(inflater, R.layout.dialog_playing_option, parent, attachToParent, component);
    }
}
