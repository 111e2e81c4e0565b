/*
 * Fills the middle row by forwarding its five variables to an included content row binding, which
 * does the actual view work. Its setters only store the value and mark a dirty bit.
 * executeBindings pushes each changed value into the child through the child's own setters, then
 * runs the child's pending bindings in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach the child, so parent and child stay in step.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.utils.StringUtils;

public class BoatEdittextMiddleBindingImpl extends BoatEdittextMiddleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root LinearLayout at 0 includes boat_edittext_content, whose binding
        // lands in slot 1, and the center divider is found by id into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"boat_edittext_content"}
            , new int[] {1}
            , new int[] { R.layout.boat_edittext_content});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_divider_center, 2);
    }
    // views
    @NonNull
    private final nl.cyrevel.android.anwbwaterkaarten.databinding.BoatEdittextContentBinding mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BoatEdittextMiddleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BoatEdittextMiddleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[2]
            );
        this.checkboxContainer.setTag(null);
        // This field holds the child binding from slot 1, not the root view; setContainedBinding
        // registers it as a child of this binding.
        this.mboundView0 = (nl.cyrevel.android.anwbwaterkaarten.databinding.BoatEdittextContentBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Invalidating the child as well makes it rewrite all of its views, including ones whose
        // inputs this binding does not forward again.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent can still report pending work when the child has unprocessed dirty bits
        // of its own.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The ids map to the same setters as in the content binding; an unknown id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setStringUtils((StringUtils) variable);
        }
        else if (27 == variableId) {
            setTitle((String) variable);
        }
        else if (28 == variableId) {
            setValue((String) variable);
        }
        else if (18 == variableId) {
            setOptional((Boolean) variable);
        }
        else if (17 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStringUtils(@Nullable StringUtils StringUtils) {
        this.mStringUtils = StringUtils;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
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
    public void setOptional(boolean Optional) {
        this.mOptional = Optional;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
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
        boolean optional = mOptional;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        nl.cyrevel.android.waterkaarten.utils.StringUtils stringUtils = mStringUtils;

        // Each mask pairs a variable's bit with 0x20: 0x21 title, 0x22 value, 0x24 optional, 0x30
        // stringUtils, 0x28 listener. Each child setter marks the child dirty and requests its own
        // rebind.
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView0.setTitle(title);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView0.setValue(value);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView0.setOptional(optional);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView0.setStringUtils(stringUtils);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView0.setOnClickListener(onClickListener);
        }
        // Running the child here applies the forwarded values now, instead of waiting for the
        // child's separately scheduled rebind.
        executeBindingsOn(mboundView0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
