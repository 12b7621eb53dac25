/*
 * Wraps a LinearLayout in a public mutable field; getRoot returns null until something assigns
 * that field.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class WidgetLauncherLyricBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
