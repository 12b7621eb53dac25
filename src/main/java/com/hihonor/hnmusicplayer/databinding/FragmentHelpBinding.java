/*
 * View binding for the help screen: inflate creates the layout and passes its root to bind, which
 * finds the back image and the contents list by id. bind casts the root to LinearLayout and throws
 * if either child is missing.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hnmusicplayer.R;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView helpBack;

  @NonNull
  public final RecyclerView helpContents;

  public FragmentHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView helpBack, @NonNull RecyclerView helpContents) {
    this.rootView = rootView;
    this.helpBack = helpBack;
    this.helpContents = helpContents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params but not attached to; attaching is done separately, only
    // when asked.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break leaves it naming the missing view and the
    // exception reports that resource name; with both views absent it names help_back.
    missingId: {
      id = R.id.help_back;
      ImageView helpBack = ViewBindings.findChildViewById(rootView, id);
      if (helpBack == null) {
        break missingId;
      }

      id = R.id.help_Contents;
      RecyclerView helpContents = ViewBindings.findChildViewById(rootView, id);
      if (helpContents == null) {
        break missingId;
      }

      return new FragmentHelpBinding((LinearLayout) rootView, helpBack, helpContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
