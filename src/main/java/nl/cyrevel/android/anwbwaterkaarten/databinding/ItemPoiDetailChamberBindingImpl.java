/*
 * Implements the chamber-row binding: the constructor maps the layout's ten views, the setters
 * record which inputs changed as bits in mDirtyFlags, and executeBindings later turns those bits
 * into view updates. On each pass it takes the item at the index from the list and copies its
 * title, depth, width, length and note into the text views, showing each group only when the value
 * is present or the item says it is visible. Changes to the list or the index mark the row dirty
 * and request a rebind; the listener is only stored. The flag word is read and written under the
 * instance lock, so a setter called during a binding pass marks work for the next pass.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ChambersListFragment;
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber;

public class ItemPoiDetailChamberBindingImpl extends ItemPoiDetailChamberBinding  {

    /**
     * Both tables are null: the layout has no included layouts and no views kept by ID alone, so
     * mapBindings relies on the layout's binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Views at mapped positions 1 to 9, alternating a TextView and a LinearLayout; they are filled
     * and shown in executeBindings.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final TextView mboundView9;

    public ItemPoiDetailChamberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of views to map: index 0 is the root content view and 1 to 9 the
        // private fields below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPoiDetailChamberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        // mapBindings found each view by its tag; the tag is cleared once the view is held in a
        // field.
        this.contentView.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Attaches this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // Forces the first pass to write every view, since no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the "everything" bit; it lies inside the 0xe mask that executeBindings
                // checks, so a full rebind updates all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each ID matches the one passed to notifyPropertyChanged by the matching setter; an
        // unknown ID returns false so the caller can tell the variable does not belong to this
        // layout.
        if (14 == variableId) {
            setListener((ChambersListFragment.ChambersAdapter.Listener) variable);
        }
        else if (6 == variableId) {
            setDataList((List<LockChamber>) variable);
        }
        else if (11 == variableId) {
            setIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable ChambersListFragment.ChambersAdapter.Listener Listener) {
        this.mListener = Listener;
    }
    @Override
    public void setDataList(@Nullable List<LockChamber> DataList) {
        this.mDataList = DataList;
        synchronized(this) {
            // 0x2 marks the list as changed; together with the index bit 0x4 and the full bit 0x8
            // it forms the 0xe mask.
            mDirtyFlags |= 0x2L;
        }
        // Reports the change to property observers before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            // 0x4 marks the index as changed, so a new index alone re-reads the item from the
            // current list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits in one locked step, so bits set by setters from
            // here on are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<LockChamber> dataList = mDataList;
        Integer index = mIndex;
        String indexGetTitle = null;
        String indexGetDepthText = null;
        String indexGetWidthText = null;
        String indexGetLengthText = null;
        String indexGetNote = null;
        boolean indexGetTitleIsEmpty = false;
        int indexRowVisibility = 0;
        int indexDepthVisibility = 0;
        int indexWidthVisibility = 0;
        int indexLengthVisibility = 0;
        int indexNoteVisibility = 0;
        int titleVisibility = 0;

        // Only a change to the list, the index or a full invalidate recomputes the item values;
        // otherwise every local keeps its default and no view is touched.
        if ((dirtyFlags & 0xeL) != 0) {
            LockChamber indexGet = null;
            boolean indexNoteVisible = false;
            boolean indexGetRowVisible = false;
            Double indexGetDepth = null;
            Double indexGetWidth = null;
            Double indexGetLength = null;

            // getFromList yields null for an index outside the list, so a null list, a bad index
            // or a null index unboxed to 0 on an empty list all leave the item null.
            if (dataList != null) {
                // read dataList[index]
                indexGet = getFromList(dataList, ViewDataBinding.safeUnbox(index));
            }
            // With no item every value stays null or false, so the row, each measurement group,
            // the note and the title's text all end up hidden or cleared.
            if (indexGet != null) {
                indexNoteVisible = indexGet.isNoteVisible();
                indexGetDepth = indexGet.getDepth();
                indexGetRowVisible = indexGet.isRowVisible();
                indexGetWidth = indexGet.getWidth();
                indexGetLengthText = indexGet.getLengthText();
                indexGetDepthText = indexGet.getDepthText();
                indexGetWidthText = indexGet.getWidthText();
                indexGetNote = indexGet.getNote();
                indexGetTitle = indexGet.getTitle(getRoot().getContext());
                indexGetLength = indexGet.getLength();
            }
            // The bits from 0x10 upward record which side of each condition was taken; of them
            // only 0x40 is read later.
            if((dirtyFlags & 0xeL) != 0) {
                if(indexNoteVisible) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(indexGetRowVisible) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // GONE rather than INVISIBLE, so a hidden group takes no space in the row.
            indexNoteVisibility = indexNoteVisible ? View.VISIBLE : View.GONE;
            indexRowVisibility = indexGetRowVisible ? View.VISIBLE : View.GONE;
            // A measurement group shows whenever its number is present, whatever its text; e.g. a
            // depth of 0.0 is still shown.
            boolean indexHasDepth = indexGetDepth != null;
            boolean indexHasWidth = indexGetWidth != null;
            boolean indexHasLength = indexGetLength != null;
            if((dirtyFlags & 0xeL) != 0) {
                if(indexHasDepth) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(indexHasWidth) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(indexHasLength) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // A null title counts as not empty, which sets 0x40 and lets the list-size check below
            // decide.
            if (indexGetTitle != null) {
                indexGetTitleIsEmpty = indexGetTitle.isEmpty();
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(indexGetTitleIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            indexLengthVisibility = indexHasLength ? View.VISIBLE : View.GONE;
            indexDepthVisibility = indexHasDepth ? View.VISIBLE : View.GONE;
            indexWidthVisibility = indexHasWidth ? View.VISIBLE : View.GONE;
        }
        // the list size is only read when the title is not empty
        boolean dataListSizeAtMostOne = (dirtyFlags & 0x40L) != 0
                && ((dataList != null) ? dataList.size() : 0) <= 1;
        // The title is hidden when it is empty or the list holds at most one chamber; e.g. a title
        // with 3 chambers is shown, the same title with 1 chamber is hidden.
        if ((dirtyFlags & 0xeL) != 0) {
            boolean hideTitle = indexGetTitleIsEmpty || dataListSizeAtMostOne;
            if(hideTitle) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            titleVisibility = hideTitle ? View.GONE : View.VISIBLE;
        }
        // All views are written together from the values computed above, so a partial change still
        // refreshes the whole row.
        if ((dirtyFlags & 0xeL) != 0) {
            this.contentView.setVisibility(indexRowVisibility);
            TextViewBindingAdapter.setText(this.mboundView1, indexGetTitle);
            this.mboundView1.setVisibility(titleVisibility);
            this.mboundView2.setVisibility(indexDepthVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, indexGetDepthText);
            this.mboundView4.setVisibility(indexWidthVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, indexGetWidthText);
            this.mboundView6.setVisibility(indexLengthVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, indexGetLengthText);
            this.mboundView8.setVisibility(indexNoteVisibility);
            TextViewBindingAdapter.setText(this.mboundView9, indexGetNote);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
