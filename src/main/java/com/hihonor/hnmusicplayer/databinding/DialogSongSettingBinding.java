/*
 * Keeps typed references to a layout's root LinearLayout and five TextViews: addFavorite, delete,
 * hide, playNext and title. inflate builds the tree and passes it to bind, which looks each child
 * up by id in that order. bind returns an instance only when all five are found, and otherwise
 * throws NullPointerException.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hnmusicplayer.R;

public final class DialogSongSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addFavorite;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView hide;

  @NonNull
  public final TextView playNext;

  @NonNull
  public final TextView title;

  public DialogSongSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView addFavorite, @NonNull TextView delete, @NonNull TextView hide, @NonNull TextView playNext, @NonNull TextView title) {
    this.rootView = rootView;
    this.addFavorite = addFavorite;
    this.delete = delete;
    this.hide = hide;
    this.playNext = playNext;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSongSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here. The root is attached by hand
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_song_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSongSettingBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, the break jumps past the return with id still set to the id just tried.
    // For example, it stays R.id.hide when addFavorite and delete were found but hide was not.
    missingId: {
      id = R.id.add_favorite;
      TextView addFavorite = ViewBindings.findChildViewById(rootView, id);
      if (addFavorite == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.hide;
      TextView hide = ViewBindings.findChildViewById(rootView, id);
      if (hide == null) {
        break missingId;
      }

      id = R.id.play_next;
      TextView playNext = ViewBindings.findChildViewById(rootView, id);
      if (playNext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root itself is a LinearLayout.
      return new DialogSongSettingBinding((LinearLayout) rootView, addFavorite, delete, hide, playNext, title);
    }
    // The resource name of the failing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
