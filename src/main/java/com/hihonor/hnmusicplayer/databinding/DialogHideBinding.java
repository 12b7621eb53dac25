/*
 * Gives typed access to the views of the dialog_hide layout: a title and description text, confirm
 * and cancel buttons in a LinearLayout bar, and two bottom spacer views. inflate builds the layout
 * and hands the root to bind, and bind can also be called with a root inflated elsewhere. bind
 * finds the seven children one by one and returns a filled object only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first ID that was not found.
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

public final class DialogHideBinding implements ViewBinding {
    /**
     * Always the view passed to bind, cast to ConstraintLayout, and returned unchanged by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Unlike the driver-mode dialog, the button bar here is a LinearLayout, so bind expects that
     * type under bottom_buttons.
     */
    @NonNull
    public final LinearLayout bottomButtons;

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

    public DialogHideBinding(@NonNull ConstraintLayout rootView,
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
    public static DialogHideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; adding to it is done separately below. When
        // attachToParent is true, the parent must not be null.
        View root = inflater.inflate(R.layout.dialog_hide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHideBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order listed, and the first null breaks out with id still set to that
        // view's ID. For example, if describe is absent, the four views before it were found and
        // the error names describe.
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

            // The constructor is reached only after all seven views were found non-null, which
            // keeps the @NonNull fields true.
            return new DialogHideBinding((ConstraintLayout) rootView, bottomButtons, bottomMarginBar,
                    bottomPaddingBar, cancelButton, confirmButton, describe, title);
        }
        // The numeric ID is resolved to its resource name here so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
