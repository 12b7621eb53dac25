/*
 * Finds the views of the playlist layout and hands them to ActivityOneplaylistBinding.
 * ViewDataBinding.mapBindings walks the root and fills a 36-slot array, placing the root at slot 0
 * and every other view at its slot from sViewsWithIds. The second constructor then casts each slot
 * to its field type. No variables or observable fields are bound, so mDirtyFlags only records
 * whether a rebind is pending, and executeBindings just clears it.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hnmusicplayer.R;

public class ActivityOneplaylistBindingImpl extends ActivityOneplaylistBinding  {

    /**
     * Null because there are no included layouts to map.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array filled by mapBindings. Slots 1 to 35 are used
        // here, and slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.add_song_fcv, 1);
        sViewsWithIds.put(R.id.one_play_cl, 2);
        sViewsWithIds.put(R.id.tool, 3);
        sViewsWithIds.put(R.id.tool_add_iv, 4);
        sViewsWithIds.put(R.id.tool_title, 5);
        sViewsWithIds.put(R.id.play_count_iv, 6);
        sViewsWithIds.put(R.id.play_all, 7);
        sViewsWithIds.put(R.id.play_count_tv, 8);
        sViewsWithIds.put(R.id.play_iv, 9);
        sViewsWithIds.put(R.id.sort_iv, 10);
        sViewsWithIds.put(R.id.select_all_iv, 11);
        sViewsWithIds.put(R.id.playlist_name_tv, 12);
        sViewsWithIds.put(R.id.songs_rv, 13);
        sViewsWithIds.put(R.id.no_song_rl, 14);
        sViewsWithIds.put(R.id.no_song_iv, 15);
        sViewsWithIds.put(R.id.textView, 16);
        sViewsWithIds.put(R.id.new_song_tv, 17);
        sViewsWithIds.put(R.id.solve_ll, 18);
        sViewsWithIds.put(R.id.next_ll, 19);
        sViewsWithIds.put(R.id.next_iv, 20);
        sViewsWithIds.put(R.id.next_tv, 21);
        sViewsWithIds.put(R.id.favorite_ll, 22);
        sViewsWithIds.put(R.id.favorite_ll_iv, 23);
        sViewsWithIds.put(R.id.favorite_tv, 24);
        sViewsWithIds.put(R.id.add_list_ll, 25);
        sViewsWithIds.put(R.id.add_list_iv, 26);
        sViewsWithIds.put(R.id.add_list_tv, 27);
        sViewsWithIds.put(R.id.solve_select_all_ll, 28);
        sViewsWithIds.put(R.id.solve_select_all_iv, 29);
        sViewsWithIds.put(R.id.solve_select_all_tv, 30);
        sViewsWithIds.put(R.id.more_ll, 31);
        sViewsWithIds.put(R.id.more_iv, 32);
        sViewsWithIds.put(R.id.more_tv, 33);
        sViewsWithIds.put(R.id.playToolbar_ll, 34);
        sViewsWithIds.put(R.id.playToolbar, 35);
    }

    /**
     * Starts with every bit set, so a pending rebind is reported even before invalidateAll in the
     * constructor narrows the flags to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityOneplaylistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the highest slot in sViewsWithIds (35) plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast picks a slot by its number in sViewsWithIds. For example, R.id.add_list_iv maps to
     * 26, so bindings[26] becomes addListIv. Renumbering a slot in the static block needs the
     * matching change here, or a view lands in the wrong field or fails its cast.
     */
    public ActivityOneplaylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.fragment.app.FragmentContainerView) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the root's plain tag before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Each read and write of mDirtyFlags in these methods holds this binding's monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, once the flag is already set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored. Every id and value is ignored, and true is returned even for an id
        // this binding does not know.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields to watch (the count is 0), so no change ever asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so binding only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
