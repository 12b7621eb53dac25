/*
 * Abstract data binding for the lyrics screen, holding the title, the artist name and the lyrics
 * view. bind attaches to a view already inflated from fragment_lyrics, using the default binding
 * component unless one is given.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.hihonor.hnmusicplayer.R;
import com.hihonor.hnmusicplayer.view.lyrics.LyricsView;

public abstract class FragmentLyricsBinding extends ViewDataBinding {
    public final MaterialTextView artistName;

    public final LyricsView lyricsView;

    public final MaterialTextView title;

    public FragmentLyricsBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView artistName, LyricsView lyricsView, MaterialTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artistName = artistName;
        this.lyricsView = lyricsView;
        this.title = title;
    }

    @NonNull
    public static FragmentLyricsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLyricsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the framework which concrete binding to build for the view, and the
        // result is cast to this type.
        return (FragmentLyricsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_lyrics);
    }
}
