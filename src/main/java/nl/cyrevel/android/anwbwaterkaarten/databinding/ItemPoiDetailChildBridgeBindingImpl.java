/*
 * Implements the child-bridge row. setIndex and setDataList store their value, set a dirty bit and
 * request a rebind. executeBindings then takes the bridge at the index from the list and writes
 * its header title and its movable text into two unnamed TextViews. The listener is only stored.
 * In the flag mapping, index is 0x1, listener is 0x2 (no setter sets it), dataList is 0x4 and full
 * invalidation is 0x8.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;

public class ItemPoiDetailChildBridgeBindingImpl extends ItemPoiDetailChildBridgeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the RecyclerView is found by id, in slot 3. The root and the two labels take slots
        // 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 3);
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * The constructor's invalidateAll overwrites this value with 0x8 before the first pass.
     */
    private  long mDirtyFlags = -1L;

    public ItemPoiDetailChildBridgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, two labels and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPoiDetailChildBridgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.contentView.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which fills both labels from the current index and list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            if (11 == variableId) {
                setIndex((java.lang.Integer) variable);
            }
            else if (14 == variableId) {
                setListener((nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ChildBridgesFragment.ChildBridgesAdapter.Listener) variable);
            }
            else if (6 == variableId) {
                setDataList((java.util.List<nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge>) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setListener(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ChildBridgesFragment.ChildBridgesAdapter.Listener Listener) {
        // Unlike the other setters, this one sets no dirty bit, sends no notifyPropertyChanged and
        // requests no rebind, because no binding step reads the listener. getListener still
        // returns it.
        this.mListener = Listener;
    }
    public void setDataList(@Nullable java.util.List<nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge> DataList) {
        this.mDataList = DataList;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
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
            // Clearing the flags under the lock means a setter that runs during the pass marks
            // bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        java.lang.Integer index = mIndex;
        java.util.List<nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge> dataList = mDataList;
        java.lang.String movableTextJavaLangStringVar = null;
        nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge itemFromDataListInt0OrNull = null;
        int androidDatabindingViewDataBindingSafeUnboxIndex = 0;
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.HeaderModel dataHeaderModel = null;
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Text headerModelGetTitleHeaderModelTitleJavaLangStringVar = null;
        java.lang.String dataHeaderModelTitleString = null;

        // The mask 0xd covers index, dataList and full invalidation, so any of them recomputes
        // both labels. Example: setIndex(2) leaves dirty at 0x1, and 0x1 & 0xd is not zero.
        if ((dirtyFlags & 0xdL) != 0) {
                // read ViewDataBinding.safeUnbox(index)
                androidDatabindingViewDataBindingSafeUnboxIndex = ViewDataBinding.safeUnbox(index);


                if (dataList != null) {
                    // read dataList.getOrNull(index)
                    itemFromDataListInt0OrNull = getFromList(dataList, androidDatabindingViewDataBindingSafeUnboxIndex);
                }
                // The chain runs from item to headerModel to title to string. A null at any step
                // stops it and leaves the later values null.
                if (itemFromDataListInt0OrNull != null) {
                    // read item.headerModel
                    dataHeaderModel = itemFromDataListInt0OrNull.getHeaderModel();
                    // read item.getMovableText(contentView.context)
                    movableTextJavaLangStringVar = itemFromDataListInt0OrNull.getMovableText(getRoot().getContext());
                }
                if (dataHeaderModel != null) {
                    // read data.headerModel.title
                    headerModelGetTitleHeaderModelTitleJavaLangStringVar = dataHeaderModel.getTitle();
                }
                if (headerModelGetTitleHeaderModelTitleJavaLangStringVar != null) {
                    // read data.headerModel.title.asString(contentView.context)
                    dataHeaderModelTitleString = headerModelGetTitleHeaderModelTitleJavaLangStringVar.asString(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Both labels are written in the same pass, so they always reflect the same index and
            // list.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataHeaderModelTitleString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, movableTextJavaLangStringVar);
        }
    }
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): listener
        flag 2 (0x4L): dataList
        flag 3 (0x8L): null
    flag mapping end*/
}
