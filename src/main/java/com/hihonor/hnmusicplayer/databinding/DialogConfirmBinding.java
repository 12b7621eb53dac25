/*
 * View binding for the confirmation dialog layout: a ConstraintLayout root holding title and
 * describe texts, cancel and confirm buttons, a bottom button row and two plain View bars. inflate
 * always inflates detached and attaches on request. bind then looks up each of the seven children
 * by id in a fixed order and builds the binding only once every one has been found. There is no
 * single-argument inflate, so callers must pass a parent and the attach choice.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.hihonor.hnmusicplayer.R;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomButtons;

  /**
   * bottomMarginBar and bottomPaddingBar are typed as plain View, so any view class under those
   * ids is accepted.
   */
  @NonNull
  public final View bottomMarginBar;

  @NonNull
  public final View bottomPaddingBar;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final MaterialTextView describe;

  @NonNull
  public final MaterialTextView title;

  public DialogConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomButtons, @NonNull View bottomMarginBar,
      @NonNull View bottomPaddingBar, @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatButton confirmButton, @NonNull MaterialTextView describe,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.bottomMarginBar = bottomMarginBar;
    this.bottomPaddingBar = bottomPaddingBar;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.describe = describe;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params, and attachment goes
    // through addView, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when one fails, the break leaves it naming the missing
    // view; the first missing view in this order is the one reported.
    missingId: {
      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.bottom_margin_bar;
      View bottomMarginBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomMarginBar == null) {
        break missingId;
      }

      id = R.id.bottom_padding_bar;
      View bottomPaddingBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomPaddingBar == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.describe;
      MaterialTextView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogConfirmBinding((ConstraintLayout) rootView, bottomButtons, bottomMarginBar,
          bottomPaddingBar, cancelButton, confirmButton, describe, title);
    }
    // Example: if confirm_button is absent, id still holds R.id.confirm_button, and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
