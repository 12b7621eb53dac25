/*
 * Holds a ConstraintLayout in a public field with no constructor; getRoot returns whatever was
 * last assigned, or null before that.
 */
package com.hihonor.hnmusicplayer.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToastDefaultBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
