/*
 * Holds a header made of a count TextView, a refresh ImageView and an update TextView. inflate
 * adds the layout's views to the given parent and then binds with the parent as root, so all three
 * are looked up inside parent. bind checks the ids in a fixed order and throws on the first one it
 * cannot find.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hnmusicplayer.R;

public final class ViewScaleHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final ImageView refreshAnim;

  @NonNull
  public final TextView updateTextView;

  public ViewScaleHeaderBinding(@NonNull View rootView, @NonNull TextView countTextView,
      @NonNull ImageView refreshAnim, @NonNull TextView updateTextView) {
    this.rootView = rootView;
    this.countTextView = countTextView;
    this.refreshAnim = refreshAnim;
    this.updateTextView = updateTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The explicit null check fails before inflating, because inflating into the parent is required
   * here: the parent becomes the binding's root.
   */
  @NonNull
  public static ViewScaleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this call attaches the inflated views to parent rather than returning
    // a detached tree.
    inflater.inflate(R.layout.view_scale_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewScaleHeaderBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.count_text_view;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.refresh_anim;
      ImageView refreshAnim = ViewBindings.findChildViewById(rootView, id);
      if (refreshAnim == null) {
        break missingId;
      }

      // Lookups run in order count, refresh, update, so if several views are missing, the error
      // names the earliest of them.
      id = R.id.update_text_view;
      TextView updateTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateTextView == null) {
        break missingId;
      }

      // rootView is stored exactly as passed, without a cast, so any View type is accepted as the
      // root.
      return new ViewScaleHeaderBinding(rootView, countTextView, refreshAnim, updateTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
