/*
 * Implements the details row. setData stores the model, sets bit 0x2 and requests a rebind.
 * executeBindings then resolves the key string, checks whether the model has a logo, and shows one
 * of two containers. mboundView1 is visible only when there is no logo, and mboundView4 only when
 * there is one. Both sets of text views receive the same key text and the same value, set through
 * DetailsBindingsKt.setTitle. The image gets the logo drawable only when a logo id exists.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemPoiDetailDetailsBindingImpl extends ItemPoiDetailDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id. The binding finds all eight views from the layout's tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    private  long mDirtyFlags = -1L;

    public ItemPoiDetailDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 to 4 are the unnamed views and 5 to 7 are the image, title
        // and value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemPoiDetailDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The named views occupy slots 5 to 7, in the order image, title and value.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.contentView.setTag(null);
        this.facilityItemImage.setTag(null);
        this.facilityItemTitle.setTag(null);
        this.facilityItemValue.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 matches the 0x6 mask in executeBindings, so the first pass fills every
                // view.
                mDirtyFlags = 0x4L;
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
            // Returns false for an id the layout does not declare, so the caller can tell that the
            // variable was not applied.
            if (14 == variableId) {
                setListener((nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.InformationFragment.InfoAdapter.Listener) variable);
            }
            else if (5 == variableId) {
                setData((nl.cyrevel.android.waterkaarten.modules.poi.detail.model.DetailsModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setListener(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.InformationFragment.InfoAdapter.Listener Listener) {
        // Sets no dirty bit and requests no rebind, because no binding step reads the listener.
        this.mListener = Listener;
    }
    public void setData(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.model.DetailsModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock means a setData that runs during the pass takes
            // effect on the next pass.
            mDirtyFlags = 0;
        }
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.DetailsModel data = mData;
        int dataKeyResourceId = 0;
        java.lang.Integer dataLogoResourceId = null;
        boolean logoIsNotNull = false;
        int logoIsNotNullViewGoneViewVISIBLE = 0;
        int logoIsNotNullViewVISIBLEViewGone = 0;
        android.graphics.drawable.Drawable resourcesGetDrawableLogoResourceId = null;
        int dataLogoResourceIdSafeUnbox = 0;
        java.lang.String contentViewContextGetStringDataKeyResourceId = null;

        // The mask 0x6 covers a new model and full invalidation. Both run the whole lookup again.
        if ((dirtyFlags & 0x6L) != 0) {

                if (data != null) {
                    // read data.logoResourceId
                    dataLogoResourceId = data.getLogoResourceId();
                    // read data.keyResourceId
                    dataKeyResourceId = data.getKeyResourceId();
                }


                // read contentView.context.getString(data.keyResourceId)
                contentViewContextGetStringDataKeyResourceId = getRoot().getContext().getString(dataKeyResourceId);
                // read data.logoResourceId != null
                logoIsNotNull = (dataLogoResourceId) != (null);
            // This block runs only inside the outer check with the same mask, so the condition
            // always holds here.
            if((dirtyFlags & 0x6L) != 0) {
                if(logoIsNotNull) {
                        // Bit 0x100 lets the drawable step below load the logo. Bit 0x80 marks the
                        // branch without a logo, but no later step tests it.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read logoIsNotNull ? View.GONE : View.VISIBLE
                logoIsNotNullViewGoneViewVISIBLE = ((logoIsNotNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read logoIsNotNull ? View.VISIBLE : View.GONE
                logoIsNotNullViewVISIBLEViewGone = ((logoIsNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Only a non-null logo id sets 0x100, so the drawable is loaded only when it will be
        // shown.
        if ((dirtyFlags & 0x100L) != 0) {

                // Unboxes the id only after the null check. dataLogoResourceIdSafeUnbox keeps 0
                // otherwise.
                if (dataLogoResourceId != null) {
                    // read data.logoResourceId!!
                    dataLogoResourceIdSafeUnbox = dataLogoResourceId;
                }
                // read contentView.context.getDrawable(data.logoResourceId!!)
                resourcesGetDrawableLogoResourceId = getRoot().getContext().getDrawable(dataLogoResourceIdSafeUnbox);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Without a logo the image is set to null, so a drawable from an earlier model does
            // not stay visible.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.facilityItemImage, logoIsNotNull ? resourcesGetDrawableLogoResourceId : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.facilityItemTitle, contentViewContextGetStringDataKeyResourceId);
            // Both value views get the whole model. What they display depends on
            // DetailsBindingsKt.setTitle.
            nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.DetailsBindingsKt.setTitle(this.facilityItemValue, data);
            this.mboundView1.setVisibility(logoIsNotNullViewGoneViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, contentViewContextGetStringDataKeyResourceId);
            nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.DetailsBindingsKt.setTitle(this.mboundView3, data);
            this.mboundView4.setVisibility(logoIsNotNullViewVISIBLEViewGone);
        }
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): data
        flag 2 (0x4L): null
        flag 8 (0x100L): data.logoResourceId != null
    flag mapping end*/
}
