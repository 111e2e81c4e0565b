/*
 * Binds one bridge opening, picked from a list by index, to a row of ten views: a title, three
 * measurement rows for closed height, opened height and width, and a note. Setting the list or the
 * index sets dirty bits and requests a rebind. executeBindings later takes a snapshot of those
 * bits, reads the chosen BridgeOpening and sets text and visibility on every view in one pass. The
 * dirty-flag word is shared by the setters and the binding pass, and it is only touched under the
 * object's lock. The listener is stored for the abstract base but is never read while binding.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * The layout's root LinearLayout is handed to the base as contentView, and the nine inner views
 * are kept privately as mboundView1 to mboundView9.
 */
public class ItemPoiDetailOpeningBindingImpl extends ItemPoiDetailOpeningBinding {

    /**
     * No included layouts and no views with ids are declared, so mapBindings locates every view by
     * its binding tag alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks root and returns an array of 10 views, with index 0 the root and 1 to 9
     * the inner views, which the private constructor then unpacks.
     */
    public ItemPoiDetailOpeningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPoiDetailOpeningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // The tags that marked these views for mapBindings are cleared, so the views carry no
        // leftover binding tags.
        this.contentView.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // setRootTag links root back to this binding so a later bind(root) finds it, and
        // invalidateAll then schedules the first full binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x8 means rebind everything. It replaces the current flags instead of OR-ing into
        // them, which drops the all-ones starting value of the field.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from setDataList or setIndex that have
            // not been handled yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 14, 6 and 11 are the layout's variable ids for listener, dataList and index. An
        // unknown id returns false, so the caller knows this layout does not declare it.
        if (14 == variableId) {
            setListener((nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.OpeningListFragment.OpeningsAdapter.Listener) variable);
        }
        else if (6 == variableId) {
            setDataList((java.util.List<nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening>) variable);
        }
        else if (11 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.OpeningListFragment.OpeningsAdapter.Listener Listener) {
        // Only stores the listener; it sets no dirty bit and triggers no rebind, since
        // executeBindings never reads it.
        this.mListener = Listener;
    }
    @Override
    public void setDataList(@Nullable java.util.List<nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening> DataList) {
        this.mDataList = DataList;
        synchronized(this) {
            // Bit 0x2 marks the list as changed, and property id 6 is announced to observers
            // before the rebind is scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            // Bit 0x4 marks the index as changed. Both 0x2 and 0x4 fall inside mask 0xe, so
            // changing either one redoes the whole row.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // sets a fresh bit and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening> dataListGetter = mDataList;
        java.lang.Integer indexGetter = mIndex;

        int indexGetterIntValue = 0;
        nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening dataListGetIndex = null;
        boolean noteVisible = false;
        int noteVisibility = 0;
        java.lang.Double heightClosed = null;
        int heightClosedVisibility = 0;
        boolean rowVisible = false;
        int rowVisibility = 0;
        java.lang.Double width = null;
        int widthVisibility = 0;
        java.lang.String heightText = null;
        java.lang.String widthText = null;
        java.lang.String note = null;
        java.lang.String title = null;
        boolean titleEmpty = false;
        java.lang.Double heightOpened = null;
        int heightOpenedVisibility = 0;
        java.lang.String heightOpenText = null;
        java.lang.String heightOpenedString = null;
        boolean singleOpening = false;
        boolean hideTitle = false;
        int titleVisibility = 0;

        // Mask 0xe covers the list (0x2), the index (0x4) and full invalidation (0x8); no other
        // bit triggers this work.
        if ((dirtyFlags & 0xeL) != 0) {

            // A null index unboxes to 0, so a missing index shows the first opening.
            indexGetterIntValue = androidx.databinding.ViewDataBinding.safeUnbox(indexGetter);

            // getFromList yields null for an index outside the list, for example index 3 in a list
            // of 3, and the row then keeps the defaults declared above.
            if ((dataListGetter) != (null)) {
                // read dataList.get(index)
                dataListGetIndex = getFromList(dataListGetter, indexGetterIntValue);
            }

            // With no opening, every value keeps its default: false flags hide the row and the
            // note, and null numbers hide the measurement rows.
            if ((dataListGetIndex) != (null)) {
                // read dataList.get(index).isNoteVisible()
                noteVisible = dataListGetIndex.isNoteVisible();
                // read dataList.get(index).getHeightClosed()
                heightClosed = dataListGetIndex.getHeightClosed();
                // read dataList.get(index).isRowVisible()
                rowVisible = dataListGetIndex.isRowVisible();
                // read dataList.get(index).getWidth()
                width = dataListGetIndex.getWidth();
                // read dataList.get(index).getHeightText()
                heightText = dataListGetIndex.getHeightText();
                // read dataList.get(index).getWidthText()
                widthText = dataListGetIndex.getWidthText();
                // read dataList.get(index).getNote()
                note = dataListGetIndex.getNote();
                // read dataList.get(index).getTitle(context)
                title = dataListGetIndex.getTitle(getRoot().getContext());
                // read dataList.get(index).getHeightOpened()
                heightOpened = dataListGetIndex.getHeightOpened();
                // read dataList.get(index).getHeightOpenText()
                heightOpenText = dataListGetIndex.getHeightOpenText();
            }

            // The high bits OR-ed in here only record in the local copy which branch was taken. Of
            // these, only 0x40 (title not empty) is read again below.
            if ((dirtyFlags & 0xeL) != 0) {
                dirtyFlags |= noteVisible ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                dirtyFlags |= rowVisible ? 0x8000L : 0x4000L;
            }
            noteVisibility = ((noteVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            rowVisibility = ((rowVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            android.content.res.Resources mboundView5Resources = mboundView5.getResources();
            // The opened-height label comes from a string resource formatted with heightOpenText
            // as its argument, using mboundView5's resources.
            heightOpenedString = mboundView5Resources.getString(R.string.poi_detail_height_opened, heightOpenText);

            if ((dirtyFlags & 0xeL) != 0) {
                dirtyFlags |= (heightClosed != null) ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                dirtyFlags |= (width != null) ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                dirtyFlags |= (heightOpened != null) ? 0x800L : 0x400L;
            }

            // A null title leaves titleEmpty false, so the title's visibility then depends on the
            // list size alone.
            if ((title) != (null)) {
                titleEmpty = title.isEmpty();
            }
            if ((dirtyFlags & 0xeL) != 0) {
                dirtyFlags |= titleEmpty ? 0x80L : 0x40L;
            }

            // Each measurement row is shown only when its numeric value is present, even though
            // the row's text comes from the matching text getter.
            heightClosedVisibility = ((heightClosed != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            widthVisibility = ((width != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            heightOpenedVisibility = ((heightOpened != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // the list size is only read when the title is not empty
        if ((dirtyFlags & 0x40L) != 0) {
            // read dataList.size() <= 1
            singleOpening = (dataListGetter != null ? dataListGetter.size() : 0) <= 1;
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // The title is hidden when it is empty or when the list has at most one opening. For
            // example, title "A" in a list of 3 gives singleOpening false and a VISIBLE title,
            // while the same title in a list of 1 gives GONE.
            hideTitle = titleEmpty ? true : singleOpening;
            if ((dirtyFlags & 0xeL) != 0) {
                dirtyFlags |= hideTitle ? 0x20L : 0x10L;
            }
            titleVisibility = ((hideTitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The root's visibility follows rowVisible, so an opening with rowVisible false, or an
            // index outside the list, collapses the whole item.
            this.contentView.setVisibility(rowVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
            this.mboundView1.setVisibility(titleVisibility);
            this.mboundView2.setVisibility(heightClosedVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, heightText);
            this.mboundView4.setVisibility(heightOpenedVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, heightOpenedString);
            this.mboundView6.setVisibility(widthVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, widthText);
            this.mboundView8.setVisibility(noteVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, note);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
