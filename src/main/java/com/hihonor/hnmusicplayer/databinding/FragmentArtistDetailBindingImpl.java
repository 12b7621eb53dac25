/*
 * Binds the artist detail layout by letting mapBindings gather seven slots and casting them into
 * FragmentArtistDetailBinding's fields, with the included common section wrapped in its own
 * binding. No variables or observables exist, so the only state is one dirty bit, set at
 * construction and cleared by executeBindings.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.hihonor.hnmusicplayer.R;

public class FragmentArtistDetailBindingImpl extends FragmentArtistDetailBinding {

    public static final IncludedLayouts sIncludes = null;

    /**
     * Slot 0 is the root LinearLayout, so ids fill slots 1 to 6 and mapBindings is asked for 7
     * entries; changing a slot here requires changing the matching cast below.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_common, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.image_artists, 4);
        sViewsWithIds.put(R.id.artists_name, 5);
        sViewsWithIds.put(R.id.song_number, 6);
    }

    public final LinearLayout mboundView0;

    public FragmentArtistDetailBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FragmentArtistDetailBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // fragmentCommon becomes null when slot 1 was not found; otherwise
        // FragmentCommonDetatilBinding.bind wraps that view in its own binding.
        super(bindingComponent, root, 0, (TextView) bindings[5], (ImageButton) bindings[2],
                bindings[1] != null ? FragmentCommonDetatilBinding.bind((View)bindings[1]) : null,
                (ImageView) bindings[4],
                (TextView) bindings[6], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // all bits set: everything is dirty until the first bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
