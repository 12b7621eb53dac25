/*
 * Returns the RelativeLayout held in the public rootView field as the root required by the
 * ViewBinding contract.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
