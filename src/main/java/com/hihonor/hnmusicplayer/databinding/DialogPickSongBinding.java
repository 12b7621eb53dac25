/*
 * Binds the views of the dialog_pick_song layout: a toolbar with a confirm icon, a select-all row
 * with its icon and text, and a RecyclerView of songs. inflate creates the layout and always
 * delegates to bind, so both entry points share the same checks. bind searches the root for each
 * of the six IDs in turn and constructs the object only if none is missing. A missing view stops
 * the search at once and becomes a NullPointerException carrying its resource name.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hnmusicplayer.R;

public final class DialogPickSongBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * selectAll is the row container; selectAllIv and selectAllTv are found separately, so each
     * must also have its own ID in the layout.
     */
    @NonNull
    public final LinearLayout selectAll;

    @NonNull
    public final ImageView selectAllIv;

    @NonNull
    public final TextView selectAllTv;

    @NonNull
    public final RecyclerView songList;

    @NonNull
    public final Toolbar tool;

    @NonNull
    public final ImageView toolConfirm;

    public DialogPickSongBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout selectAll, @NonNull ImageView selectAllIv,
            @NonNull TextView selectAllTv, @NonNull RecyclerView songList, @NonNull Toolbar tool,
            @NonNull ImageView toolConfirm) {
        this.rootView = rootView;
        this.selectAll = selectAll;
        this.selectAllIv = selectAllIv;
        this.selectAllTv = selectAllTv;
        this.songList = songList;
        this.tool = tool;
        this.toolConfirm = toolConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPickSongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView gives the same tree as attaching
        // directly, but attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_pick_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPickSongBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the message after the labeled block can name the missing
        // view.
        int id;
        missingId: {
            id = R.id.select_all;
            LinearLayout selectAll = ViewBindings.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.select_all_iv;
            ImageView selectAllIv = ViewBindings.findChildViewById(rootView, id);
            if (selectAllIv == null) {
                break missingId;
            }

            id = R.id.select_all_tv;
            TextView selectAllTv = ViewBindings.findChildViewById(rootView, id);
            if (selectAllTv == null) {
                break missingId;
            }

            id = R.id.song_list;
            RecyclerView songList = ViewBindings.findChildViewById(rootView, id);
            if (songList == null) {
                break missingId;
            }

            // The Toolbar type here is the AppCompat one, so the layout must use that class under
            // the tool ID.
            id = R.id.tool;
            Toolbar tool = ViewBindings.findChildViewById(rootView, id);
            if (tool == null) {
                break missingId;
            }

            id = R.id.tool_confirm;
            ImageView toolConfirm = ViewBindings.findChildViewById(rootView, id);
            if (toolConfirm == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; a root that is not a
            // ConstraintLayout throws ClassCastException at this cast.
            return new DialogPickSongBinding((ConstraintLayout) rootView, selectAll, selectAllIv,
                    selectAllTv, songList, tool, toolConfirm);
        }
        // Resolves the ID of the missing view to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
