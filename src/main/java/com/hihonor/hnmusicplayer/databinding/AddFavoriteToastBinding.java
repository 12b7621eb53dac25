/*
 * Returns the ConstraintLayout held in the public rootView field as the root view that the
 * ViewBinding contract requires.
 */
package com.hihonor.hnmusicplayer.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AddFavoriteToastBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
