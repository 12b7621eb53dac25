/*
 * Holds a ConstraintLayout root and its single ImageView child. bind finds the icon by id and
 * either builds the holder or throws NullPointerException with the missing id's resource name.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hnmusicplayer.R;

public final class LayoutScannerNotSupportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  public LayoutScannerNotSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to ConstraintLayout, so passing any other view type throws ClassCastException
   * once the icon has been found.
   */
  @NonNull
  public static LayoutScannerNotSupportBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new LayoutScannerNotSupportBinding((ConstraintLayout) rootView, icon);
    }
    // Reached only through the break, with id still holding R.id.icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
