/*
 * Keeps a section header's TextView in step with a nullable title string. setTitle stores the
 * value and sets dirty bit 0x1, invalidateAll sets bit 0x2, and each of them asks for a rebind.
 * executeBindings later takes and clears the bits under the instance lock and writes the title
 * whenever either bit is set. The constructor ends with invalidateAll, so the first pass writes
 * the text even if no title was ever supplied.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPoiDetailSectionHeaderBindingImpl extends ItemPoiDetailSectionHeaderBinding  {

    /**
     * Both tables stay null: the layout declares no included layouts and no views that are looked
     * up by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The view at binding index 1, and the only view whose content this binding changes.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    // long flags
    private long mDirtyFlags = -1L;

    public ItemPoiDetailSectionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views into the array, with the root LinearLayout at index 0 and
        // the TextView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPoiDetailSectionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, which is why onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the text, even to null when no
        // title was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped, but mask 0x3 in
                // executeBindings still covers 0x2, so the title is written either way.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 27 so the caller can tell that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 27 is the generated variable id of "title"
        if (27 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // mTitle is not declared here, so it is inherited from the superclass.
        this.mTitle = Title;
        synchronized(this) {
            // OR keeps any pending 0x2 bit from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and reset inside the lock, so a setTitle during the pass
            // sets a fresh bit and triggers another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // For example, after only setTitle the flags are 0x1, and 0x1 & 0x3 = 1, so the text is
        // set; after only invalidateAll, 0x2 & 0x3 = 2, so it is also set; with 0 nothing is
        // written.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }
}
// flag mapping
//   flag bit 0 = variable title
