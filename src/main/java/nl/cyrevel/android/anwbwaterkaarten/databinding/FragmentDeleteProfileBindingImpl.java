/*
 * Concrete binding for the delete-profile layout that fills the six view fields from one walk of
 * the view tree. A static table maps each view id to a slot. The public constructor asks
 * mapBindings for a seven-slot array and passes it to the private constructor, which casts each
 * slot to its field. A single dirty bit, guarded by synchronized(this), tracks whether a binding
 * pass is pending; executeBindings only clears it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.utils.views.NoChangingBackgroundTextInputLayout;

public class FragmentDeleteProfileBindingImpl extends FragmentDeleteProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers are slots in the bindings array. Slot 0 has no entry because it holds the
        // root layout, so slots 1 to 6 cover the six ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.titleLabel, 2);
        sViewsWithIds.put(R.id.reason_recycler, 3);
        sViewsWithIds.put(R.id.custom_reason_text_field_container, 4);
        sViewsWithIds.put(R.id.custom_reason_text_field, 5);
        sViewsWithIds.put(R.id.deleteButton, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentDeleteProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length, one more than the highest slot. mapBindings walks the tree under
        // root and stores each view with a listed id at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDeleteProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts have to match the slot table: 1 is the close button, 5 the text field, 4 its
        // container, 6 the delete button, 3 the recycler and 2 the title. A mismatch throws
        // ClassCastException. 0 local fields means no observable fields are watched.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (TextInputEditText) bindings[5]
            , (NoChangingBackgroundTextInputLayout) bindings[4]
            , (Button) bindings[6]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag. setRootTag then ties this binding to root so it can be
        // found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass before the constructor
        // returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and executeBindings resets it to zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: every variable id returns true, whatever the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. No values are written to views here, so
            // hasPendingBindings reports false afterward.
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
