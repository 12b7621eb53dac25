/*
 * Holds direct references to the views of the dialog_driver_mode layout, so callers can reach its
 * agree and cancel buttons, title, button bar and spacer views without repeated lookups. A caller
 * either calls inflate, which creates the layout and passes the new root to bind, or passes a root
 * it already inflated straight to bind. bind looks up each required child by ID in a fixed order
 * and builds the object only when all six are found. If any is absent, it throws with that view's
 * resource name.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.hihonor.hnmusicplayer.R;

public final class DialogDriverModeBinding implements ViewBinding {
    /**
     * The root must be a ConstraintLayout, because bind casts the view it receives to that type
     * before storing it here.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton agreeButton;

    @NonNull
    public final ConstraintLayout bottomButtons;

    @NonNull
    public final View bottomPaddingBar;

    @NonNull
    public final View buttonMiddleLine;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final MaterialTextView title;

    public DialogDriverModeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton agreeButton,
            @NonNull ConstraintLayout bottomButtons, @NonNull View bottomPaddingBar,
            @NonNull View buttonMiddleLine, @NonNull AppCompatButton cancelButton,
            @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.agreeButton = agreeButton;
        this.bottomButtons = bottomButtons;
        this.bottomPaddingBar = bottomPaddingBar;
        this.buttonMiddleLine = buttonMiddleLine;
        this.cancelButton = cancelButton;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDriverModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false so that parent only supplies layout params. The
        // add happens below, and only on request; attachToParent true therefore needs a non-null
        // parent, since parent.addView is called on it directly.
        View root = inflater.inflate(R.layout.dialog_driver_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDriverModeBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so after a break the message below names exactly
        // the view that failed.
        int id;
        // Each failed lookup breaks out of this labeled block instead of returning, so every
        // missing view reaches the single throw after it.
        missingId: {
            id = R.id.agree_button;
            AppCompatButton agreeButton = ViewBindings.findChildViewById(rootView, id);
            if (agreeButton == null) {
                break missingId;
            }

            id = R.id.bottom_buttons;
            ConstraintLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
            if (bottomButtons == null) {
                break missingId;
            }

            id = R.id.bottom_padding_bar;
            View bottomPaddingBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomPaddingBar == null) {
                break missingId;
            }

            id = R.id.button_middle_line;
            View buttonMiddleLine = ViewBindings.findChildViewById(rootView, id);
            if (buttonMiddleLine == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // This point is reached only when all six lookups succeeded. A root that is not a
            // ConstraintLayout fails here with a ClassCastException.
            return new DialogDriverModeBinding((ConstraintLayout) rootView, agreeButton,
                    bottomButtons, bottomPaddingBar, buttonMiddleLine, cancelButton, title);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message. For example, a missing cancel button reports its cancel_button ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
