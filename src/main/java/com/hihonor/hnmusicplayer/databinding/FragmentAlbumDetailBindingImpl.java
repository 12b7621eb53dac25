/*
 * Binds the album detail layout: mapBindings collects ten slots, the constructor casts them into
 * the parent's fields, and the included common section gets its own FragmentCommonDetatilBinding.
 * With no variables or observed fields, binding work reduces to setting and clearing a single
 * dirty bit.
 */
package com.hihonor.hnmusicplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.hihonor.hnmusicplayer.R;

public class FragmentAlbumDetailBindingImpl extends FragmentAlbumDetailBinding {

    public static final IncludedLayouts sIncludes = null;

    /**
     * Slots 0 and 1 are reserved for the root ConstraintLayout and an inner LinearLayout, so ids
     * start at slot 2; the highest slot is 9, which is why the array size passed below is 10.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_common, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.img_card, 5);
        sViewsWithIds.put(R.id.image_album, 6);
        sViewsWithIds.put(R.id.album_name, 7);
        sViewsWithIds.put(R.id.album_number, 8);
        sViewsWithIds.put(R.id.art_name, 9);
    }

    public final ConstraintLayout mboundView0;

    public final LinearLayout mboundView1;

    public FragmentAlbumDetailBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public FragmentAlbumDetailBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // If the included section was not found, bindings[2] is null and fragmentCommon is set to
        // null instead of being bound, so callers must check it before use.
        super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[8],
                (TextView) bindings[9],
                (ImageButton) bindings[3],
                bindings[2] != null ? FragmentCommonDetatilBinding.bind((View)bindings[2]) : null,
                (ImageView) bindings[6],
                (CardView) bindings[5],
                (TextView) bindings[4]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag comes after the tags are cleared and stores this binding on the root;
        // invalidateAll then marks the bind as pending and schedules the first rebind.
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
