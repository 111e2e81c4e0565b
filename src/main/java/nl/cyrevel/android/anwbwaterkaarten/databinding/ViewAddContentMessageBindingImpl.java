/*
 * Copies an AddContentMessage into the icon, title, text and two buttons of the
 * view_add_content_message layout. Pending work is kept as bits in mDirtyFlags: setData sets 0x1,
 * invalidateAll sets 0x2, and each then requests a rebind. executeBindings takes and clears those
 * bits under the object lock. If either bit is set, it reads every field of the message and pushes
 * the values to the views. The message type picks the icon and the title color, and a null second
 * button title hides the second button.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;

public class ViewAddContentMessageBindingImpl extends ViewAddContentMessageBinding {

    /**
     * Both are null, so mapBindings has no included layouts and no id-only views to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ViewAddContentMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, one per bound view. Index 0 is the root LinearLayout, and
        // indexes 1 to 5 are the icon, title, text, first button and second button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewAddContentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
        );
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views are filled even if
        // setData is never called. With mData null, that pass shows the checkmark icon and a
        // tealish title, and hides the second button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 bit is replaced. 0x2 alone
                // still passes the 0x3 test in executeBindings.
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
        // Returning false for any other id tells the caller this layout has no such variable. A
        // value of the wrong class makes the cast throw.
        boolean variableSet = true;
        // 5 is the id of the "data" variable
        if (5 == variableId) {
            setData((nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AddContentMessage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AddContentMessage Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means a setData that arrives
        // during this pass sets a fresh bit and schedules another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AddContentMessage data = mData;

        java.lang.String dataTitle = null;
        java.lang.String dataFirstButtonTitle = null;
        boolean isSecondButtonHidden = false;
        java.lang.String dataSecondButtonTitle = null;
        android.graphics.drawable.Drawable drawableWarningMboundView1AndroidDrawableIcPoiMessageWarningMboundView1AndroidDrawableIcPoiMessageCheckmark = null;
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AddContentMessage.Type dataType = null;
        boolean isTypeWarning = false;
        int titleColor = 0;
        android.view.View.OnClickListener dataSecondButtonOnClickListener = null;
        java.lang.String dataText = null;
        int isSecondButtonHiddenViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener dataFirstButtonOnClickListener = null;

        // Either 0x1 (new data) or 0x2 (invalidate) leads to a full recompute; the work is not
        // split per field.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null message leaves every string, both listeners and the type null. The texts
                // are then set to null and both click listeners cleared.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.text
                    dataText = data.getText();
                    // read data.secondButtonOnClickListener
                    dataSecondButtonOnClickListener = data.getSecondButtonOnClickListener();
                    // read data.firstButtonTitle
                    dataFirstButtonTitle = data.getFirstButtonTitle();
                    // read data.secondButtonTitle
                    dataSecondButtonTitle = data.getSecondButtonTitle();
                    // read data.firstButtonOnClickListener
                    dataFirstButtonOnClickListener = data.getFirstButtonOnClickListener();
                    // read data.type
                    dataType = data.getType();
                }


                // read (data.type) == (nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AddContentMessage.Type.WARNING)
                isTypeWarning = (dataType) == (nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AddContentMessage.Type.WARNING);
                // read isSecondButtonHidden = (data.secondButtonTitle) == null
                isSecondButtonHidden = (dataSecondButtonTitle) == null;
            // Records the chosen branches in the local copy of the flags: 0x8 or 0x4 for the
            // second button, and 0xa0 or 0x50 for the type.
            if((dirtyFlags & 0x3L) != 0) {
                if(isSecondButtonHidden) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Example: a WARNING message with a second title set ORs in 0x4 and 0xa0. It then
                // gets the dark_salmon title, the warning icon and a visible second button.
                if(isTypeWarning) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }


            // read isSecondButtonHidden ? View.GONE : View.VISIBLE
            isSecondButtonHiddenViewGONEViewVISIBLE = ((isSecondButtonHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read isTypeWarning ? @color/dark_salmon : @color/tealish
            titleColor = ((isTypeWarning) ? (getColorFromResource(mboundView2, R.color.dark_salmon)) : (getColorFromResource(mboundView2, R.color.tealish)));
            // read AppCompatResources.getDrawable(mboundView1.getContext(), isTypeWarning ? R.drawable.ic_poi_message_warning : R.drawable.ic_poi_message_checkmark)
            drawableWarningMboundView1AndroidDrawableIcPoiMessageWarningMboundView1AndroidDrawableIcPoiMessageCheckmark = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), ((isTypeWarning) ? (R.drawable.ic_poi_message_warning) : (R.drawable.ic_poi_message_checkmark)));
        }
        // Views are touched only when a bit in 0x3 was set, so a pass with nothing dirty changes
        // no view.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, drawableWarningMboundView1AndroidDrawableIcPoiMessageWarningMboundView1AndroidDrawableIcPoiMessageCheckmark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTitle);
            this.mboundView2.setTextColor(titleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataText);
            this.mboundView4.setOnClickListener(dataFirstButtonOnClickListener);
            this.mboundView4.setText(dataFirstButtonTitle);
            this.mboundView5.setOnClickListener(dataSecondButtonOnClickListener);
            // Visibility depends only on whether secondButtonTitle is null, so an empty string
            // still shows the button.
            this.mboundView5.setVisibility(isSecondButtonHiddenViewGONEViewVISIBLE);
            this.mboundView5.setText(dataSecondButtonTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
