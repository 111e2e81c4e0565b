/*
 * Binds a point-of-interest facilities section: a header include and three facility-list includes
 * whose lists, visibility, titles and click handlers come from a LiveData of the point's content
 * and a click listener. Setters and observed-field callbacks OR bits into mDirtyFlags and request
 * a rebind, and executeBindings later reads and clears those bits to decide which views to
 * refresh. The LiveData is followed from the content to its facilities model, and each list is
 * shown or hidden from its matching availability flag. Clicks on the three lists are routed
 * through numbered callbacks to the listener that is current at click time.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.FacilitiesModel;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.FacilityItem;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.FacilitiesClickListener;

/**
 * Implements OnClickListener.Listener so that the three numbered click callbacks built in the
 * constructor all land in _internalCallbackOnClick.
 */
public class FragmentPoiDetailFacilitiesBindingImpl extends FragmentPoiDetailFacilitiesBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six view slots are used in total: slot 0 is the root layout, slot 1 the section header
        // include, slots 2 to 4 the three facility includes, and slot 5 the view found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"item_poi_detail_section_header", "item_poi_detail_facilities", "item_poi_detail_facilities", "item_poi_detail_facilities"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.item_poi_detail_section_header,
                R.layout.item_poi_detail_facilities,
                R.layout.item_poi_detail_facilities,
                R.layout.item_poi_detail_facilities});
        sViewsWithIds = new SparseIntArray();
        // Maps R.id.general to slot 5, which the constructor passes to the superclass as a
        // FrameLayout.
        sViewsWithIds.put(R.id.general, 5);
    }
    // views
    @NonNull
    private final ItemPoiDetailSectionHeaderBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final ItemPoiDetailFacilitiesBinding mboundView02;
    // listeners
    private final View.OnClickListener mCallback45;
    private final View.OnClickListener mCallback43;
    private final View.OnClickListener mCallback44;

    public FragmentPoiDetailFacilitiesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPoiDetailFacilitiesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 is technical, 1 is primary and 2 is the poi LiveData,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (FrameLayout) bindings[5]
            , (ItemPoiDetailFacilitiesBinding) bindings[2]
            , (ItemPoiDetailFacilitiesBinding) bindings[3]
            );
        this.mboundView0 = (ItemPoiDetailSectionHeaderBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, so the view is not picked up again as
        // an unbound binding target.
        this.mboundView01.setTag(null);
        this.mboundView02 = (ItemPoiDetailFacilitiesBinding) bindings[4];
        setContainedBinding(this.mboundView02);
        // Registers the included bindings as children of this one, so they are invalidated,
        // checked and executed together with it.
        setContainedBinding(this.primary);
        setContainedBinding(this.technical);
        setRootTag(root);
        // listeners
        mCallback45 = new OnClickListener(this, 3);
        // Each listener carries a source id (1, 2 or 3), which selects the switch case in
        // _internalCallbackOnClick when its view is clicked.
        mCallback43 = new OnClickListener(this, 1);
        mCallback44 = new OnClickListener(this, 2);
        // Sets the initial dirty state so that the first pass loads strings and listeners and
        // reads the poi.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-refresh bit, and every block in executeBindings tests for it, so
            // setting only this bit still refreshes everything.
            mDirtyFlags = 0x10L;
        }
        // Children keep their own dirty flags, so they must be invalidated one by one to redraw
        // fully.
        mboundView0.invalidateAll();
        primary.invalidateAll();
        technical.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding or any included binding still has dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (primary.hasPendingBindings()) {
            return true;
        }
        if (technical.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those sent by notifyPropertyChanged in the setters below; any other id
        // returns false so that callers know it was not handled.
        if (14 == variableId) {
            setListener((FacilitiesClickListener) variable);
        }
        else if (21 == variableId) {
            setPoi((LiveData<PoiDetailContent>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable FacilitiesClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x8 is never tested in executeBindings; the click callbacks read mListener only
            // when a click happens, so a new listener takes effect without rebinding views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setPoi(@Nullable LiveData<PoiDetailContent> Poi) {
        // Registers the LiveData under local field 2, so that its changes come back through
        // onFieldChange case 2 and set bit 0x4; observation follows the lifecycle owner set on
        // this binding.
        updateLiveDataRegistration(2, Poi);
        this.mPoi = Poi;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on so that included bindings can observe their own LiveData with the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        primary.setLifecycleOwner(lifecycleOwner);
        technical.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the binding dirty and schedules a rebind; unknown field ids are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTechnical((ItemPoiDetailFacilitiesBinding) object, fieldId);
            case 1 :
                return onChangePrimary((ItemPoiDetailFacilitiesBinding) object, fieldId);
            case 2 :
                return onChangePoi((LiveData<PoiDetailContent>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTechnical(ItemPoiDetailFacilitiesBinding Technical, int fieldId) {
        // Field id 0 signals that the whole observed object changed; finer property ids are not
        // handled and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrimary(ItemPoiDetailFacilitiesBinding Primary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePoi(LiveData<PoiDetailContent> Poi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so any setter running during this pass marks
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<PoiDetailContent> poi = mPoi;
        boolean modelPrimaryAvailable = false;
        String androidStringPoiDetailSectionFacilities = null;
        String androidStringDetailPrimairevoorzienI = null;
        boolean modelGeneralAvailable = false;
        String androidStringDetailTechnischeVa = null;
        String androidStringDetailAlgemenevoorz = null;
        boolean modelTechnicalAvailable = false;
        PoiDetailContent poiGetValue = null;
        int modelGeneralAvailableVfalseInt0X8 = 0;
        int modelPrimaryAvailableVfalseInt0X20 = 0;
        List<FacilityItem> modelTechnical = null;
        int modelTechnicalAvailableVfalseInt0X2 = 0;
        List<FacilityItem> modelPrimary = null;
        FacilitiesModel poiDetailContentFacilities = null;
        List<FacilityItem> modelGeneral = null;

        // 0x14 is poi (0x4) or full refresh (0x10); only then are the model values re-read.
        if ((dirtyFlags & 0x14L) != 0) {


            // Each step is null-guarded; a null LiveData, value or facilities model leaves all
            // lists null and all availability flags false, so every list is hidden.
            if (poi != null) {
                // read poi.getValue()
                poiGetValue = poi.getValue();
            }


            if (poiGetValue != null) {
                // read poi.getValue().getFacilities()
                poiDetailContentFacilities = poiGetValue.getFacilities();
            }


            if (poiDetailContentFacilities != null) {
                // read poi.getValue().getFacilities().getTechnicalAvailable()
                modelTechnicalAvailable = poiDetailContentFacilities.getTechnicalAvailable();
                // read poi.getValue().getFacilities().getPrimaryAvailable()
                modelPrimaryAvailable = poiDetailContentFacilities.getPrimaryAvailable();
                // read poi.getValue().getFacilities().getGeneralAvailable()
                modelGeneralAvailable = poiDetailContentFacilities.getGeneralAvailable();
                // read poi.getValue().getFacilities().getTechnical()
                modelTechnical = poiDetailContentFacilities.getTechnical();
                // read poi.getValue().getFacilities().getPrimary()
                modelPrimary = poiDetailContentFacilities.getPrimary();
                // read poi.getValue().getFacilities().getGeneral()
                modelGeneral = poiDetailContentFacilities.getGeneral();
            }
        if((dirtyFlags & 0x14L) != 0) {
            if(modelTechnicalAvailable) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        if((dirtyFlags & 0x14L) != 0) {
            if(modelPrimaryAvailable) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x14L) != 0) {
            if(modelGeneralAvailable) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
            // read modelTechnicalAvailable ? true : false
            modelTechnicalAvailableVfalseInt0X2 = ((modelTechnicalAvailable) ? (true) : (false)) ? 0 : 8;
            // read modelPrimaryAvailable ? true : false
            modelPrimaryAvailableVfalseInt0X20 = ((modelPrimaryAvailable) ? (true) : (false)) ? 0 : 8;
            // read modelGeneralAvailable ? true : false
            modelGeneralAvailableVfalseInt0X8 = ((modelGeneralAvailable) ? (true) : (false)) ? 0 : 8;
        }
        // Resource strings are read only on a full refresh, since nothing else can change them.
        if ((dirtyFlags & 0x10L) != 0) {
            // read @string/poi_detail_section_facilities
            androidStringPoiDetailSectionFacilities = getRoot().getResources().getString(R.string.poi_detail_section_facilities);
            // read @string/detail_primairevoorzien
            androidStringDetailPrimairevoorzienI = getRoot().getResources().getString(R.string.detail_primairevoorzien);
            // read @string/detail_algemenevoorzien
            androidStringDetailAlgemenevoorz = getRoot().getResources().getString(R.string.detail_algemenevoorzien);
            // read @string/detail_technischevoorzi
            androidStringDetailTechnischeVa = getRoot().getResources().getString(R.string.detail_technischevoorzi);
        }
        // mboundView02 receives the technical list, primary receives the primary list, and the
        // field named technical receives the general list, each with the visibility computed from
        // its own flag.
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView02.setFacilities(modelTechnical);
            this.mboundView02.getRoot().setVisibility(modelTechnicalAvailableVfalseInt0X2);
            this.primary.setFacilities(modelPrimary);
            this.primary.getRoot().setVisibility(modelPrimaryAvailableVfalseInt0X20);
            this.technical.setFacilities(modelGeneral);
            this.technical.getRoot().setVisibility(modelGeneralAvailableVfalseInt0X8);
        }
        // Titles and click listeners are set only on a full refresh; the listeners forward to
        // whatever mListener holds when a click arrives.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setTitle(androidStringPoiDetailSectionFacilities);
            this.mboundView02.setTitle(androidStringDetailTechnischeVa);
            this.mboundView02.setOnClickListener(mCallback45);
            this.primary.setTitle(androidStringDetailPrimairevoorzienI);
            this.primary.setOnClickListener(mCallback43);
            this.technical.setTitle(androidStringDetailAlgemenevoorz);
            this.technical.setOnClickListener(mCallback44);
        }
        // Runs the children's pending bindings right away, so the values just set reach their
        // views in this same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(primary);
        executeBindingsOn(technical);
        executeBindingsOn(mboundView02);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source id 1 comes from primary, 2 from the field named technical (general), and 3 from
        // mboundView02 (technical).
        switch(sourceId) {
            case 1: {
                FacilitiesClickListener listener = mListener;
                // A click before any listener is set, or after it is cleared, does nothing.
                if (listener != null) {
                    listener.onPrimaryClick();
                }
                break;
            }
            case 2: {
                FacilitiesClickListener listener = mListener;
                if (listener != null) {
                    listener.onGeneralClick();
                }
                break;
            }
            case 3: {
                FacilitiesClickListener listener = mListener;
                if (listener != null) {
                    listener.onTechnicalClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): technical
        flag 1 (0x2L): primary
        flag 2 (0x4L): poi
        flag 3 (0x8L): listener
        flag 4 (0x10L): null
        flag 5 (0x20L): getPrimaryAvailable() false
        flag 6 (0x40L): getPrimaryAvailable() true
        flag 7 (0x80L): getGeneralAvailable() false
        flag 8 (0x100L): getGeneralAvailable() true
        flag 9 (0x200L): getTechnicalAvailable() false
        flag 10 (0x400L): getTechnicalAvailable() true
    flag mapping end*/
}
