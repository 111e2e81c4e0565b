/*
 * Implements the channel row binding. Each setter stores its variable, sets a bit in mDirtyFlags
 * and requests a rebind, and executeBindings later reads and clears those bits so that only the
 * affected views change. The channel name goes into a TextView that has no id. A click on
 * contentView goes through an OnClickListener callback into _internalCallbackOnClick, which calls
 * the listener with the current data. The bits follow the flag mapping at the end: listener is
 * 0x1, data is 0x2 and full invalidation is 0x4.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;

public class ItemPoiDetailChannelBindingImpl extends ItemPoiDetailChannelBinding implements nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the two views that have ids their slots in the bindings array. Slot 0 is the root
        // and slot 1 is the unnamed label.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconImageView, 2);
        sViewsWithIds.put(R.id.chevron, 3);
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces the value with 0x4
     * before any binding pass runs.
     */
    private  long mDirtyFlags = -1L;

    public ItemPoiDetailChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPoiDetailChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the chevron is slot 3, contentView is slot 0
        // and the icon is slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tag on each view once a reference to it is held.
        this.contentView.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The id 1 comes back as sourceId on a click. This row has only this one callback.
        mCallback34 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, which installs the click listener and sets the label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone decides whether the click listener is installed. That happens on
                // the first pass and after each full invalidation, not when data changes.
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
            // Returns false for an id this layout does not declare, so the caller can tell that
            // the variable was not applied.
            if (14 == variableId) {
                setListener((nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ChannelsFragment.ChannelsAdapter.Listener) variable);
            }
            else if (5 == variableId) {
                setData((nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ConnectedChannel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setListener(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ChannelsFragment.ChannelsAdapter.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No step in executeBindings tests 0x1, so a new listener changes no view. It still
            // takes effect because the click callback reads mListener at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setData(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ConnectedChannel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (its local field count is 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during the
            // pass marks fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfDataName = null;
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ConnectedChannel data = mData;

        // Example: after setData, dirty is 0x2. The mask 0x6 matches, so the label is updated, and
        // the 0x4 branch is skipped. Null data leaves the label text null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (data != null) {
                    // read data.name
                    stringValueOfDataName = data.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.contentView.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringValueOfDataName);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ChannelsFragment.ChannelsAdapter.Listener listener = mListener;
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ConnectedChannel data = mData;

        // With no listener the click is ignored. The data is passed as it is, so onItemClick may
        // receive null.
        boolean listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.onItemClick(data);
        }
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
