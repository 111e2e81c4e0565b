/*
 * Binds the facilities row. Each setter records its change as a bit in mDirtyFlags and requests a
 * rebind, and executeBindings later pushes only the changed values into the views. The listener
 * goes to button, the facilities list goes through FacilitiesBindingsKt.setFacilities into
 * iconContainer, and the title goes to titleTextView. mDirtyFlags is the state shared between the
 * setters and executeBindings, and both touch it under the instance lock.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.FacilityItem;

public class ItemPoiDetailFacilitiesBindingImpl extends ItemPoiDetailFacilitiesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chevron, 3);
    }

    public ItemPoiDetailFacilitiesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array whose entries match the casts in the private
        // constructor: 0 button, 1 title, 2 icon container, 3 chevron.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPoiDetailFacilitiesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find the bound views. The chevron was found by
        // id and is not bound to any variable, so it is skipped.
        this.button.setTag(null);
        this.iconContainer.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets all three bound views, even while every
        // variable is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because every mask tested in
                // executeBindings includes bit 0x8.
                mDirtyFlags = 0x8L;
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

    /**
     * Routes a variable to its setter by numeric id; the ids are the same ones each setter passes
     * to notifyPropertyChanged. An unknown id leaves the state untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            // A value of the wrong type throws ClassCastException here, before any field or flag
            // changes.
            setFacilities((List<nl.cyrevel.android.waterkaarten.modules.poi.detail.model.FacilityItem>) variable);
        }
        else if (27 == variableId) {
            setTitle((String) variable);
        }
        else if (17 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setters called before the rebind runs just OR their bits together, so a single pass applies
     * all of them.
     */
    public void setFacilities(@Nullable List<FacilityItem> Facilities) {
        this.mFacilities = Facilities;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (local field count 0), so there is never a field change
     * to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setter that runs during this pass sets a
        // fresh bit and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<nl.cyrevel.android.waterkaarten.modules.poi.detail.model.FacilityItem> facilities = mFacilities;
        java.lang.String title = mTitle;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // 0xc means onClickListener or full invalidation. Example: after only setTitle, dirtyFlags
        // is 0x2, so only the 0xa test passes and just the text is updated.
        if ((dirtyFlags & 0xcL) != 0) {

            this.button.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null list is passed through as is; how it is shown is up to setFacilities.
            nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.FacilitiesBindingsKt.setFacilities(this.iconContainer, facilities);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): facilities
        flag 1 (0x2L): title
        flag 2 (0x4L): onClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
