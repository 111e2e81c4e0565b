/*
 * Binds an information row. setData refreshes the icon and title through InformationBindingsKt,
 * and a click on contentView is passed to the listener together with the current data. Setters
 * mark bits in mDirtyFlags and request a rebind, and executeBindings applies only the affected
 * views. Clicks bypass the rebind: one callback object, built in the constructor, calls back into
 * _internalCallbackOnClick, which reads mListener and mData at click time, so a later setListener
 * takes effect at once.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemPoiDetailInfoBindingImpl extends ItemPoiDetailInfoBinding implements nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all three bound views come from slots of the mapped array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView titleTextView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemPoiDetailInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPoiDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.contentView.setTag(null);
        this.iconImageView.setTag(null);
        // The title view lives here, because the base class exposes only contentView and the icon.
        this.titleTextView = (android.widget.TextView) bindings[2];
        this.titleTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x4 so the first pass attaches the click callback and fills the icon and
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the click callback, so the callback is set
                // once per full invalidation rather than on each listener change.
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

    /**
     * The ids are those the setters pass to notifyPropertyChanged. Any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setListener((nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.InformationFragment.InfoAdapter.Listener) variable);
        }
        else if (5 == variableId) {
            setData((nl.cyrevel.android.waterkaarten.modules.poi.detail.model.InformationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No branch in executeBindings tests flag 0x1. A new listener is still used, because the click
     * handler reads mListener directly.
     */
    public void setListener(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.InformationFragment.InfoAdapter.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setData(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.model.InformationModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * There are no observable local fields (count 0), so nothing ever reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // schedules a new pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.InformationFragment.InfoAdapter.Listener listener = mListener;
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.InformationModel data = mData;
        // mCallback1 never changes, so it only needs attaching when everything is invalidated.
        if ((dirtyFlags & 0x4L) != 0) {

            this.contentView.setOnClickListener(mCallback1);
        }
        // 0x6 means data or full invalidation, and icon and title are always refreshed together
        // from the same snapshot. Example: setListener alone gives 0x1, which passes neither test,
        // so no view is touched.
        if ((dirtyFlags & 0x6L) != 0) {

            nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.InformationBindingsKt.setIcon(this.iconImageView, data);
            nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.InformationBindingsKt.setTitle(this.titleTextView, data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both values are read when the click happens, not taken from the last binding pass, so
        // they reflect the latest setters.
        nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.InformationFragment.InfoAdapter.Listener listener = mListener;
        boolean listenerJavaLangObjectNull = false;
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.InformationModel data = mData;



        // With no listener the click is ignored; data is passed along even when it is null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onItemClick(data);
        }
    }
}
