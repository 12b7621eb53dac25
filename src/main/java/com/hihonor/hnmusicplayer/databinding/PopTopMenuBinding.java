/*
 * Holds a RelativeLayout in a public field that nothing here assigns, so getRoot returns null
 * until a caller sets it.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class PopTopMenuBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
