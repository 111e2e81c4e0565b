/*
 * Binds a title, a value and a click listener onto an inflated row and picks the background of its
 * value preview. Each setter stores its variable, sets one bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock and writes only the
 * views whose bits are set. The preview background depends on value, optional and stringUtils
 * together: it switches to the empty style only when stringUtils reports the value as number-empty
 * and the field is not optional. No observable fields are watched, so changes reach the views only
 * through the setters or setVariable.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.utils.StringUtils;

public class BoatEdittextContentBindingImpl extends BoatEdittextContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The edit button is the only view found by id; it lands in slot 4 of the five-slot
        // bindings array that the second constructor unpacks.
        sViewsWithIds.put(R.id.preference_edittext_edit_button, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BoatEdittextContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BoatEdittextContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4 and 2 go to the base class as the value text, the edit button image and the
        // preview container; slots 0 and 1, the root and the title, are kept here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.boatPreviewValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.previewContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough for a full pass, because every mask in executeBindings
                // includes it.
                mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        // Each known variable id goes to its typed setter; an unknown id returns false so the
        // caller can tell it was not applied.
        if (28 == variableId) {
            setValue((String) variable);
        }
        else if (27 == variableId) {
            setTitle((String) variable);
        }
        else if (18 == variableId) {
            setOptional((Boolean) variable);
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
    public void setValue(@Nullable String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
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
    public void setStringUtils(@Nullable StringUtils StringUtils) {
        this.mStringUtils = StringUtils;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are read and cleared under the lock, a setter that runs during
            // this pass sets its bit again and gets another pass, so the change is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String value = mValue;
        java.lang.String title = mTitle;
        boolean optional = mOptional;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        nl.cyrevel.android.waterkaarten.utils.StringUtils stringUtils = mStringUtils;
        boolean valueNumberEmpty = false;
        boolean notOptional = false;
        boolean showEmptyPreview = false;
        android.graphics.drawable.Drawable previewContainerBackground = null;

        // Mask 0x35 covers value, optional, stringUtils or full invalidation, which are the inputs
        // of the preview background. A null stringUtils leaves valueNumberEmpty false.
        if ((dirtyFlags & 0x35L) != 0) {
                // read StringUtils != null ? StringUtils.isNumberEmpty(value) : false
                if (stringUtils != null) {
                    valueNumberEmpty = stringUtils.isNumberEmpty(value);
                }
            if((dirtyFlags & 0x35L) != 0) {
                if(valueNumberEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // notOptional is needed only when the value is empty, so it is computed just on that
        // branch and stays false otherwise.
        if ((dirtyFlags & 0x80L) != 0) {
                notOptional = !optional;
        }

        if ((dirtyFlags & 0x35L) != 0) {
                // an empty value is only highlighted when the field is not optional
                showEmptyPreview = valueNumberEmpty ? notOptional : false;
            if((dirtyFlags & 0x35L) != 0) {
                if(showEmptyPreview) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // Example: stringUtils reports the value empty and optional is false, so
                // notOptional and showEmptyPreview are true and the empty drawable is loaded. With
                // optional true, or a non-empty value, the plain preview drawable is used.
                previewContainerBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.previewContainer.getContext(), showEmptyPreview ? R.drawable.profile_value_preview_empty : R.drawable.profile_value_preview);
        }
        // Each write runs only when its own bit or 0x20 is set: 0x21 for the value text, 0x28 for
        // the root click listener, 0x22 for the title.
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boatPreviewValue, value);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView0.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.previewContainer, previewContainerBackground);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false says no observed field changed, which matches the zero local field count
        // passed to the base constructor.
        return false;
    }
}
