/*
 * Binds a Photo to the photo list item. The photo's URL goes to the image view through a binding
 * adapter, its author goes to the name text view, and a click on the item is sent to the listener
 * with the current photo. setData and setListener set dirty bits and schedule a rebind.
 * executeBindings takes and clears those bits under the lock and updates only the views they
 * concern. Clicks bypass executeBindings: the click callback reads mData and mListener at the
 * moment of the click.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback listener interface so the single OnClickListener wrapper, created with
 * id 1, can route clicks back into _internalCallbackOnClick.
 */
public class ItemPoiDetailPhotoBindingImpl extends ItemPoiDetailPhotoBinding implements nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemPoiDetailPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 views: index 0 is the root ConstraintLayout, 1 is the image and 2
        // is the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPoiDetailPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.contentView.setTag(null);
        this.imageView.setTag(null);
        this.nameTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means full rebind, and it is the only bit that attaches the click
                // listener.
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
        // Ids 14 and 5 are the layout's listener and data variables; any other id returns false.
        if (14 == variableId) {
            setListener((nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.PhotosFragment.PhotosAdapter.Listener) variable);
        }
        else if (5 == variableId) {
            setData((nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.PhotosFragment.PhotosAdapter.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 is outside both masks used in executeBindings, so a new listener changes no
            // view. It still takes effect because the click callback reads mListener when the item
            // is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photo Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 falls in mask 0x6, so a new photo refreshes the image, the author text and
            // the author's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called during binding leaves its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.PhotosFragment.PhotosAdapter.Listener listenerGetter = mListener;
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photo dataGetter = mData;

        boolean dataGetterGetAuthorTextUtilsIsEmptyDataGetterGetAu = false;
        int dataGetterGetAuthorTextUtilsIsEmptyDataGetterGetAuMViewMGoneGetV = 0;
        java.lang.String dataGetterGetUrlTmpUrl = null;
        java.lang.String dataGetterGetAuthorTextUtilsIsEmptyDataGetterGetAu1 = null;

        // Mask 0x6 is data (0x2) or full rebind (0x4). With null data, both the URL and the author
        // stay null.
        if ((dirtyFlags & 0x6L) != 0) {


                if (dataGetter != null) {
                    // read data.getUrl()
                    dataGetterGetUrlTmpUrl = dataGetter.getUrl();
                    // read data.getAuthor()
                    dataGetterGetAuthorTextUtilsIsEmptyDataGetterGetAu1 = dataGetter.getAuthor();
                }


                // read TextUtils.isEmpty(data.getAuthor())
                dataGetterGetAuthorTextUtilsIsEmptyDataGetterGetAu = android.text.TextUtils.isEmpty(dataGetterGetAuthorTextUtilsIsEmptyDataGetterGetAu1);
            // Bits 0x10 and 0x8 only record in the local copy whether the author was empty;
            // nothing later reads them.
            if((dirtyFlags & 0x6L) != 0) {
                if(dataGetterGetAuthorTextUtilsIsEmptyDataGetterGetAu) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // TextUtils.isEmpty treats null and "" alike. A missing author or null data makes the
            // name GONE, so it takes no space in the layout.
            dataGetterGetAuthorTextUtilsIsEmptyDataGetterGetAuMViewMGoneGetV = ((dataGetterGetAuthorTextUtilsIsEmptyDataGetterGetAu) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Only a full rebind attaches the listener, since the same mCallback1 is reused for the
        // life of this binding.
        if ((dirtyFlags & 0x4L) != 0) {

            this.contentView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The URL, which may be null, is handed to the setPhotoUrl adapter in PhotosBindingsKt
            // together with imageView.
            nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.PhotosBindingsKt.setPhotoUrl(this.imageView, dataGetterGetUrlTmpUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, dataGetterGetAuthorTextUtilsIsEmptyDataGetterGetAu1);
            this.nameTextView.setVisibility(dataGetterGetAuthorTextUtilsIsEmptyDataGetterGetAuMViewMGoneGetV);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // data
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photo data = mData;
        // listener
        nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.PhotosFragment.PhotosAdapter.Listener listener = mListener;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onItemClick(data);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
