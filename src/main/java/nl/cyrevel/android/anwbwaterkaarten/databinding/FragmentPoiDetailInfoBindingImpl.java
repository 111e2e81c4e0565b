/*
 * Supplies the information section binding: it inflates the layout's section header include and
 * its RecyclerView, and sets the header title from a string resource. No variables or observed
 * fields are bound, so the only dirty bit is the full-refresh bit set by invalidateAll. That bit
 * makes executeBindings load the title once and push it into the header, whose own pending work is
 * then run.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import nl.cyrevel.android.anwbwaterkaarten.R;

public class FragmentPoiDetailInfoBindingImpl extends FragmentPoiDetailInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: slot 0 is the root layout, slot 1 the header include and slot 2 the
        // RecyclerView mapped from R.id.list.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"item_poi_detail_section_header"},
            new int[] {1},
            new int[] {R.layout.item_poi_detail_section_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ItemPoiDetailSectionHeaderBinding mboundView01;

    public FragmentPoiDetailInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPoiDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing here is observed, so onFieldChange never receives
        // a field to handle.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root view, so the view is not bound again.
        this.mboundView0.setTag(null);
        this.mboundView01 = (ItemPoiDetailSectionHeaderBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag, and it stands for a full refresh.
            mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work may remain in the header include even when this binding's own flags are
        // clear.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the header include so it can observe LiveData with the same
        // lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String androidStringPoiDetailSectionInform = null;
        // The title string is read only on a full refresh, since nothing else sets this bit.
        if ((dirtyFlags & 0x1L) != 0) {
            // read @string/poi_detail_section_information
            androidStringPoiDetailSectionInform = getRoot().getResources().getString(R.string.poi_detail_section_information);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.mboundView01.setTitle(androidStringPoiDetailSectionInform);
        }
        // Runs the header's pending bindings in this pass, so the title appears without waiting
        // for another frame.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
