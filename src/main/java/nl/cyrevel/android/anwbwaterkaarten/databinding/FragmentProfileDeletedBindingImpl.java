/*
 * Binds the root of fragment_profile_deleted and the root of an included layout found under
 * info_action_view, wrapping the latter in a ViewInfoActionBinding for the superclass. mapBindings
 * fills a two-slot array. The constructor converts slot 1, registers this binding on the root and
 * marks it dirty. The remaining methods only set, read and clear mDirtyFlags under this object's
 * lock.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Binding of fragment_profile_deleted. view_info_action is a plain layout, so its include is
 * found by id and bound as a view binding; there are no variables.
 */
public class FragmentProfileDeletedBindingImpl extends FragmentProfileDeletedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include table: the included view is reached through its id in sViewsWithIds instead,
        // then bound by hand in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_action_view, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentProfileDeletedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the include's root view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentProfileDeletedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is wrapped with ViewInfoActionBinding.bind when mapBindings found a view for
        // info_action_view; otherwise the superclass receives null.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? ViewInfoActionBinding.bind((View) bindings[1]) : null
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the call changes nothing and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
