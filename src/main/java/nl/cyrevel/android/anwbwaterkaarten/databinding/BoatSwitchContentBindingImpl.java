/*
 * Implements the boat_switch_content binding by applying its three values to a title text view and
 * a SwitchCompat. Setters store the value, set one bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the flags under the lock, then updates only the views whose own
 * bit, or the all bit 0x8, is set. The layout has no includes and no id-only views, so mapBindings
 * fills three slots straight from the tree. Inside boat_switch_bottom, the parent binding sets
 * these values and forces the pass through executeBindingsOn.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BoatSwitchContentBindingImpl extends BoatSwitchContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout contains neither an include nor a view looked up only by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public BoatSwitchContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the RelativeLayout root, 1 is the title TextView and 2 is the switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BoatSwitchContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SwitchCompat) bindings[2]
            );
        this.buttonYn.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with everything dirty, so the first pass sets the text, the checked state and the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the all bit, which all three masks in executeBindings include.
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
        // There is no child binding, so only this binding's own flags decide the answer.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 27, 28 and 17 match the parent binding's, which lets the same variable ids reach
        // either binding.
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
            // A second call before the pass overwrites mTitle, so only the last title is shown.
            mDirtyFlags |= 0x1L;
        }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observable fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked step keeps a setter that runs mid-pass from
            // losing its bit.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.Boolean value = mValue;
        View.OnClickListener onClickListener = mOnClickListener;
        // The false default only matters under the 0xa mask, and setChecked runs under that same
        // mask.
        boolean valueBoolean = false;

        // safeUnbox turns a null Boolean into false, so setValue(null) unchecks the switch instead
        // of throwing.
        if ((dirtyFlags & 0xaL) != 0) {
                    // read value ? value.booleanValue() : false
                    valueBoolean = ViewDataBinding.safeUnbox(value);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The adapter compares against isChecked() and skips the call when the state already
            // matches.
            CompoundButtonBindingAdapter.setChecked(this.buttonYn, valueBoolean);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null listener removes any listener set earlier.
            this.buttonYn.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // TextViewBindingAdapter.setText returns early when the text already equals title, so
            // an unchanged title does not reset the view's text.
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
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
