/*
 * Holds direct references to the views of a detail-screen layout with a ConstraintLayout root: a
 * more-actions image, a RecyclerView, a container, a music image and a play-all row with its text.
 * bind() looks up all six child views by ID and builds the binding only when every one is found.
 * Otherwise it throws a NullPointerException naming the first ID it could not find. getRoot
 * returns the root view passed to bind.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hnmusicplayer.R;

public final class FragmentCommonDetatilBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnImageMoreAction;

    @NonNull
    public final RecyclerView commonRecyclerView;

    @NonNull
    public final LinearLayout fragmentCommon;

    @NonNull
    public final ImageView imageMusic;

    @NonNull
    public final RelativeLayout playAll;

    @NonNull
    public final TextView playAllButton;

    /**
     * Every argument is required to be non-null; bind passes only views it has found.
     */
    public FragmentCommonDetatilBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView btnImageMoreAction, @NonNull RecyclerView commonRecyclerView,
        @NonNull LinearLayout fragmentCommon, @NonNull ImageView imageMusic,
        @NonNull RelativeLayout playAll, @NonNull TextView playAllButton) {
        this.rootView = rootView;
        this.btnImageMoreAction = btnImageMoreAction;
        this.commonRecyclerView = commonRecyclerView;
        this.fragmentCommon = fragmentCommon;
        this.imageMusic = imageMusic;
        this.playAll = playAll;
        this.playAllButton = playAllButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonDetatilBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before it searches, so breaking out of this labeled block leaves
        // id holding the ID of the first view that was missing.
        missingId: {
            id = R.id.btnImageMoreAction;
            ImageView btnImageMoreAction = ViewBindings.findChildViewById(rootView, id);
            if (btnImageMoreAction == null) {
                break missingId;
            }

            id = R.id.common_RecyclerView;
            RecyclerView commonRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (commonRecyclerView == null) {
                break missingId;
            }

            id = R.id.fragment_common;
            LinearLayout fragmentCommon = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommon == null) {
                break missingId;
            }

            id = R.id.image_music;
            ImageView imageMusic = ViewBindings.findChildViewById(rootView, id);
            if (imageMusic == null) {
                break missingId;
            }

            id = R.id.play_all;
            RelativeLayout playAll = ViewBindings.findChildViewById(rootView, id);
            if (playAll == null) {
                break missingId;
            }

            id = R.id.play_all_button;
            TextView playAllButton = ViewBindings.findChildViewById(rootView, id);
            if (playAllButton == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The root is cast to ConstraintLayout, so
            // passing any other root type throws ClassCastException.
            return new FragmentCommonDetatilBinding((ConstraintLayout) rootView, btnImageMoreAction,
                commonRecyclerView, fragmentCommon, imageMusic, playAll, playAllButton);
        }
        // Turns the numeric ID into its resource name for the error message, since the raw number
        // alone is hard to read.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
