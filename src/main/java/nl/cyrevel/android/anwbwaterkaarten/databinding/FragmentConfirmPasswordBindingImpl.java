/*
 * Maps the views of fragment_confirm_password into the fields of FragmentConfirmPasswordBinding
 * and runs a binding cycle with no expressions to evaluate. The constructor lets mapBindings fill
 * an eight-slot array with the root and the seven views listed in sViewsWithIds. It passes seven
 * of them to the superclass in that class's parameter order and ends by marking the binding dirty.
 * The only shared state is mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under this object's lock.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.utils.views.PasswordTextView;

/**
 * Binding of fragment_confirm_password. The layout has no variables: the dialog sets texts and
 * listeners on the views itself.
 */
public class FragmentConfirmPasswordBindingImpl extends FragmentConfirmPasswordBinding  {

    /**
     * Null because no included layout here is bound through data binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids take slots 1 to 7 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.titleLabel, 2);
        sViewsWithIds.put(R.id.password_text_container, 3);
        sViewsWithIds.put(R.id.password_text_field, 4);
        sViewsWithIds.put(R.id.error_label, 5);
        sViewsWithIds.put(R.id.btn_forgot_password, 6);
        sViewsWithIds.put(R.id.deleteButton, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentConfirmPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the slot count: index 0 for the root plus indexes up to the highest one in
        // sViewsWithIds, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: the first,
        // bindings[6], is btn_forgot_password because sViewsWithIds maps that id to 6. The 0 says
        // that no local fields are observed.
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (ImageButton) bindings[1]
            , (Button) bindings[7]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[3]
            , (PasswordTextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that a later lookup from that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a rebind pass; the constructor triggers the first one
        // through this method.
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
        // No variable ids exist here, so any id and value are ignored and true is returned.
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
            // Nothing is bound; this only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
