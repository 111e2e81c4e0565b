/*
 * Fills the top row by forwarding title, value, click listener and stringUtils to an included
 * content row binding. Setters store the value and mark a dirty bit; executeBindings pushes
 * changed values into the child, then runs the child's bindings in the same pass. The content's
 * optional flag is never forwarded, so the value the child already holds decides whether an empty
 * number is highlighted. invalidateAll, hasPendingBindings and setLifecycleOwner also reach the
 * child.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.utils.StringUtils;

public class BoatEdittextTopBindingImpl extends BoatEdittextTopBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root LinearLayout is slot 0, the LinearLayout in slot 1 includes
        // boat_edittext_content into slot 2, and the top and center dividers are found by id into
        // slots 3 and 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1
            , new String[] {"boat_edittext_content"}
            , new int[] {2}
            , new int[] { R.layout.boat_edittext_content});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_divider_top, 3);
        sViewsWithIds.put(R.id.item_divider_center, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final nl.cyrevel.android.anwbwaterkaarten.databinding.BoatEdittextContentBinding mboundView1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BoatEdittextTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BoatEdittextTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.checkboxContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (nl.cyrevel.android.anwbwaterkaarten.databinding.BoatEdittextContentBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated too, so all of its views are rewritten on the next pass.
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
        // Reports pending work even when only the child is dirty.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only four ids are accepted; id 18, which the other rows map to setOptional, returns
        // false here.
        boolean variableSet = true;
        if (27 == variableId) {
            setTitle((String) variable);
        }
        else if (28 == variableId) {
            setValue((String) variable);
        }
        else if (17 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (25 == variableId) {
            setStringUtils((StringUtils) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setValue(@Nullable String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setStringUtils(@Nullable StringUtils StringUtils) {
        this.mStringUtils = StringUtils;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String value = mValue;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        nl.cyrevel.android.waterkaarten.utils.StringUtils stringUtils = mStringUtils;

        // Each mask is the variable's bit plus 0x10: 0x11 title, 0x12 value, 0x18 stringUtils,
        // 0x14 listener.
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView1.setTitle(title);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView1.setValue(value);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView1.setStringUtils(stringUtils);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView1.setOnClickListener(onClickListener);
        }
        // Runs the child's pending bindings now, so the forwarded values reach the views in this
        // same pass.
        executeBindingsOn(mboundView1);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
