/*
 * Returns a TextView root from a public field that starts null and is never set in this class.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TabLayoutTextBinding implements ViewBinding {
  public TextView rootView;

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
