/*
 * Implements the boat_switch_bottom binding by forwarding its title, value and click listener into
 * an included boat_switch_content binding; it sets no view content of its own. Each setter stores
 * the value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes the
 * flags and clears them under the lock, pushes only the changed values into the child and then
 * flushes the child at once. invalidateAll, hasPendingBindings and setLifecycleOwner also reach
 * into the child, which keeps parent and child in step. Access to mDirtyFlags is synchronized on
 * this, while the values themselves are read outside the lock.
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

import nl.cyrevel.android.anwbwaterkaarten.R;

public class BoatSwitchBottomBindingImpl extends BoatSwitchBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: 0 is the root, 1 is the container that holds the include, 2 is the
        // included content binding and 3 is the divider found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside slot 1, and its binding goes into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"boat_switch_content"},
            new int[] {2},
            new int[] {R.layout.boat_switch_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_divider_bottom, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final BoatSwitchContentBinding mboundView1;

    public BoatSwitchBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the slot array that the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BoatSwitchBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (View) bindings[3]
            );
        // Clears the lookup tag now that the view is held in a field.
        this.checkboxContainer.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (BoatSwitchContentBinding) bindings[2];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes all three values to the
        // child, nulls included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, using the all bit 0x8 that every
                // mask in executeBindings includes.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so its own views are refreshed on the next pass.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as well, because executeBindings here flushes it.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 27, 28 and 17 are handled. Any other id returns false and leaves the state
        // unchanged.
        if (27 == variableId) {
            setTitle((String) variable);
        }
        else if (28 == variableId) {
            setValue((Boolean) variable);
        }
        else if (17 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The bit is set before requestRebind so the scheduled pass sees the change. Repeated
            // calls before that pass just set the same bit again.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding; the child receives the value only when bindings
        // execute.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setValue(@Nullable Boolean Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding uses the same lifecycle owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a setter that runs during this
            // pass sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.Boolean value = mValue;
        View.OnClickListener onClickListener = mOnClickListener;

        // Each mask is that value's bit plus 0x8. After setTitle alone the flags are 0x1, so only
        // the title is pushed. After invalidateAll the flags are 0x8, and 0x8&0x9, 0x8&0xa and
        // 0x8&0xc are all non-zero, so all three values are pushed.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView1.setTitle(title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setValue(value);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView1.setOnClickListener(onClickListener);
        }
        // Runs the child's bindings now instead of waiting for its own scheduled pass, so the
        // switch and text update in this same pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): value
        flag 2 (0x4L): onClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
