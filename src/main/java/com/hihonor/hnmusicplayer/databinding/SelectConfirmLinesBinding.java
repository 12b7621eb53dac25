/*
 * Keeps a LinearLayoutCompat root in a public field with no constructor, so getRoot gives null
 * until the field is set from outside.
 */
package com.hihonor.hnmusicplayer.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class SelectConfirmLinesBinding implements ViewBinding {
  public LinearLayoutCompat rootView;

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
