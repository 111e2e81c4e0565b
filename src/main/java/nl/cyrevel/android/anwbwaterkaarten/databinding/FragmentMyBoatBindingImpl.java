/*
 * Connects the my-boat screen layout to a DisplayableBoatData, a StringUtils and two Boolean
 * flags, hideMMSI and isLoading, writing their values into root views and six included rows: five
 * text rows, mmsiInput among them, and one switch row. Setters store a variable, set its bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears the flags, recomputes
 * only the values whose bits are set, writes them to views and then runs the nested row bindings.
 * Every click listener routes through _internalCallbackOnClick, which uses the listener's numeric
 * source id to call one handler on the current boat data.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener;

public class FragmentMyBoatBindingImpl extends FragmentMyBoatBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 15 is the size of the slot array that mapBindings fills, with slots 0 to 14 used by
        // the views and rows below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // Declares six layouts included inside the view in slot 1 and assigns them slots 6 to 11
        // in order, so slot 6 becomes mmsiInput and slot 11 the switch row.
        sIncludes.setIncludes(1, 
            new String[] {"boat_edittext_middle", "boat_edittext_middle", "boat_edittext_middle", "boat_edittext_middle", "boat_edittext_middle", "boat_switch_bottom"},
            new int[] {6, 7, 8, 9, 10, 11},
            new int[] {nl.cyrevel.android.anwbwaterkaarten.R.layout.boat_edittext_middle, nl.cyrevel.android.anwbwaterkaarten.R.layout.boat_edittext_middle, nl.cyrevel.android.anwbwaterkaarten.R.layout.boat_edittext_middle, nl.cyrevel.android.anwbwaterkaarten.R.layout.boat_edittext_middle, nl.cyrevel.android.anwbwaterkaarten.R.layout.boat_edittext_middle, nl.cyrevel.android.anwbwaterkaarten.R.layout.boat_switch_bottom});
        // Views that carry an id but no binding expression are placed in fixed slots 12 to 14
        // through this id-to-slot map, so the superclass constructor can receive them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 12);
        sViewsWithIds.put(R.id.boat_fragment_image, 13);
        sViewsWithIds.put(R.id.loader_progressbar, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final nl.cyrevel.android.anwbwaterkaarten.databinding.BoatEdittextMiddleBinding mboundView11;
    @NonNull
    private final nl.cyrevel.android.anwbwaterkaarten.databinding.BoatEdittextMiddleBinding mboundView12;
    @NonNull
    private final nl.cyrevel.android.anwbwaterkaarten.databinding.BoatEdittextMiddleBinding mboundView13;
    @NonNull
    private final nl.cyrevel.android.anwbwaterkaarten.databinding.BoatEdittextMiddleBinding mboundView14;
    @NonNull
    private final nl.cyrevel.android.anwbwaterkaarten.databinding.BoatSwitchBottomBinding mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        0x1L: mmsiInput
        0x2L: hideMMSI
        0x4L: boatData
        0x8L: isLoading
        0x20L: stringUtils
        0x40L: all bindings
        0x80L / 0x100L: isLoading ? View.VISIBLE : View.GONE
        0x200L / 0x400L: hideMMSI ? View.GONE : View.VISIBLE
    */

    public FragmentMyBoatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 15-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMyBoatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of locally observed fields, matching the single case 0 (mmsiInput)
        // handled in onFieldChange; the slot indices passed here must match the include and id
        // tables above.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (nl.cyrevel.android.anwbwaterkaarten.databinding.BoatEdittextMiddleBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            );
        // Clears the tag that identified this view during mapping, now that the view is held in a
        // field.
        this.loadingLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (nl.cyrevel.android.anwbwaterkaarten.databinding.BoatEdittextMiddleBinding) bindings[7];
        // Registers the nested row binding as a child, so its pending work and lifecycle are tied
        // to this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (nl.cyrevel.android.anwbwaterkaarten.databinding.BoatEdittextMiddleBinding) bindings[8];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (nl.cyrevel.android.anwbwaterkaarten.databinding.BoatEdittextMiddleBinding) bindings[9];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (nl.cyrevel.android.anwbwaterkaarten.databinding.BoatEdittextMiddleBinding) bindings[10];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (nl.cyrevel.android.anwbwaterkaarten.databinding.BoatSwitchBottomBinding) bindings[11];
        setContainedBinding(this.mboundView15);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.mmsiInput);
        this.nameBoatProfile.setTag(null);
        this.photoBoatLayout.setTag(null);
        // Stores this binding on the root view, so a lookup starting from the view finds this
        // binding.
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 7);
        // Each listener carries a source id that _internalCallbackOnClick switches on: 1 photo, 2
        // name, 3 mmsi, 4 length, 5 width, 6 height, 7 depth, 8 blue wave.
        mCallback25 = new OnClickListener(this, 5);
        mCallback23 = new OnClickListener(this, 3);
        mCallback21 = new OnClickListener(this, 1);
        mCallback28 = new OnClickListener(this, 8);
        mCallback26 = new OnClickListener(this, 6);
        mCallback24 = new OnClickListener(this, 4);
        mCallback22 = new OnClickListener(this, 2);
        // Runs last, so every field and listener is assigned before the first pass writes them to
        // views.
        invalidateAll();
    }

    /**
     * Assigns 0x40 rather than OR-ing it, because every mask tested in executeBindings includes
     * 0x40, so this single bit forces all branches; each nested row is invalidated too, and then a
     * pass is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        mmsiInput.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding's own flags are set or any of the six nested bindings still has
     * work, checking them in order and stopping at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mmsiInput.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Maps the numeric variable ids to setters: 10 hideMMSI, 2 boatData, 13 isLoading, 28 value,
     * 25 stringUtils. It returns false for any other id so the caller knows this layout has no
     * such variable; a value of the wrong type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setHideMMSI((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setBoatData((nl.cyrevel.android.waterkaarten.modules.osm.data.DisplayableBoatData) variable);
        }
        else if (13 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else if (28 == variableId) {
            setValue((java.lang.String) variable);
        }
        else if (25 == variableId) {
            setStringUtils((nl.cyrevel.android.waterkaarten.utils.StringUtils) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag bit is set, so a pass triggered by this bit always
     * reads the new value.
     */
    public void setHideMMSI(@Nullable java.lang.Boolean HideMMSI) {
        this.mHideMMSI = HideMMSI;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x4 drives both the six row values and the name text in the next pass.
     */
    public void setBoatData(@Nullable nl.cyrevel.android.waterkaarten.modules.osm.data.DisplayableBoatData BoatData) {
        this.mBoatData = BoatData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives only the loading overlay's visibility.
     */
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setValue(@Nullable java.lang.String Value) {
        // not bound to any view, so no rebind is requested
        this.mValue = Value;
    }
    /**
     * Bit 0x20 makes the next pass hand this object to the five text rows.
     */
    public void setStringUtils(@Nullable nl.cyrevel.android.waterkaarten.utils.StringUtils StringUtils) {
        this.mStringUtils = StringUtils;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Passes the same owner to all six nested bindings, so any lifecycle-aware observers inside
     * the rows follow this screen's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mmsiInput.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the mmsiInput row, is handled; any other id returns false, which tells
     * the caller no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMmsiInput((nl.cyrevel.android.anwbwaterkaarten.databinding.BoatEdittextMiddleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change reported with field id 0 sets bit 0x1 and returns true to request a rebind; any
     * other field id returns false.
     */
    private boolean onChangeMmsiInput(nl.cyrevel.android.anwbwaterkaarten.databinding.BoatEdittextMiddleBinding MmsiInput, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock, so a setter that runs during this pass sets
     * bits for the next pass instead of having them lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is copied into a local once, so the whole pass uses one consistent set of
        // values even if a setter runs meanwhile.
        java.lang.Boolean hideMMSI = mHideMMSI;
        int hideMMSIViewVISIBLEViewGONE = 0;
        java.lang.String boatDataDisplayableLength = null;
        java.lang.String boatDataDisplayableMmsi = null;
        java.lang.String boatDataDisplayableWidth = null;
        java.lang.String boatDataDisplayableName = null;
        java.lang.String boatDataDisplayableDepth = null;
        java.lang.String boatDataDisplayableHeight = null;
        nl.cyrevel.android.waterkaarten.modules.osm.data.DisplayableBoatData boatData = mBoatData;
        boolean boatDataBlueWaveBoolean = false;
        java.lang.Boolean isLoading = mIsLoading;
        int isLoadingViewVISIBLEViewGONE = 0;
        nl.cyrevel.android.waterkaarten.utils.StringUtils stringUtils = mStringUtils;

        // Mask 0x42 is the hideMMSI bit or the all-bindings bit. safeUnbox turns null into false,
        // so a null hideMMSI leaves the MMSI row VISIBLE and only true gives GONE.
        if ((dirtyFlags & 0x42L) != 0) {
            // read hideMMSI
            boolean hideMMSIBoolean = androidx.databinding.ViewDataBinding.safeUnbox(hideMMSI);
            if((dirtyFlags & 0x42L) != 0) {
                if(hideMMSIBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // read hideMMSI ? View.GONE : View.VISIBLE
            hideMMSIViewVISIBLEViewGONE = ((hideMMSIBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // With a null boatData every string stays null and the blue wave value stays false, so a
        // pass with null data clears all rows and the name.
        if ((dirtyFlags & 0x44L) != 0) {

                if (boatData != null) {
                    // read boatData.displayableLength
                    boatDataDisplayableLength = boatData.getDisplayableLength();
                    // read boatData.displayableMmsi
                    boatDataDisplayableMmsi = boatData.getDisplayableMmsi();
                    // read boatData.displayableWidth
                    boatDataDisplayableWidth = boatData.getDisplayableWidth();
                    // read boatData.displayableName
                    boatDataDisplayableName = boatData.getDisplayableName();
                    // read boatData.displayableDepth
                    boatDataDisplayableDepth = boatData.getDisplayableDepth();
                    // read boatData.displayableHeight
                    boatDataDisplayableHeight = boatData.getDisplayableHeight();
                    // read boatData.blueWaveBoolean
                    boatDataBlueWaveBoolean = boatData.getBlueWaveBoolean();
                }
        }
        // As with hideMMSI, a null isLoading unboxes to false, so the overlay is GONE unless
        // isLoading is true.
        if ((dirtyFlags & 0x48L) != 0) {
            // read isLoading
            boolean isLoadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
            if((dirtyFlags & 0x48L) != 0) {
                if(isLoadingBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read isLoading ? View.VISIBLE : View.GONE
            isLoadingViewVISIBLEViewGONE = ((isLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The loading overlay is shown only while isLoading is true and hidden otherwise.
        if ((dirtyFlags & 0x48L) != 0) {

            this.loadingLayout.setVisibility(isLoadingViewVISIBLEViewGONE);
        }
        // Mask 0x60 is the stringUtils bit or the all-bindings bit; the five text rows get the
        // object but the switch row never does.
        if ((dirtyFlags & 0x60L) != 0) {

            this.mboundView11.setStringUtils(stringUtils);
            this.mboundView12.setStringUtils(stringUtils);
            this.mboundView13.setStringUtils(stringUtils);
            this.mboundView14.setStringUtils(stringUtils);
            this.mmsiInput.setStringUtils(stringUtils);
        }
        // Listeners, titles and the optional marker do not depend on any variable, so they are
        // written only when the all-bindings bit is set, normally in the first pass after
        // invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView11.setOnClickListener(mCallback24);
            this.mboundView11.setTitle(getRoot().getResources().getString(R.string.preferences_lengtevanmijnboot));
            this.mboundView12.setOnClickListener(mCallback25);
            this.mboundView12.setTitle(getRoot().getResources().getString(R.string.preferences_breedtevanmijnboot));
            this.mboundView13.setOnClickListener(mCallback26);
            this.mboundView13.setTitle(getRoot().getResources().getString(R.string.preferences_hoogtevanmijnboot));
            this.mboundView14.setOnClickListener(mCallback27);
            this.mboundView14.setTitle(getRoot().getResources().getString(R.string.preferences_diepgangvanmijnboot));
            this.mboundView15.setOnClickListener(mCallback28);
            this.mboundView15.setTitle(getRoot().getResources().getString(R.string.preferences_noord_holland_active));
            this.mboundView3.setOnClickListener(mCallback22);
            this.mmsiInput.setOnClickListener(mCallback23);
            this.mmsiInput.setTitle(getRoot().getResources().getString(R.string.preferences_ais_mmsi));
            // Only the MMSI row is marked optional; the other rows keep whatever default their own
            // binding has.
            this.mmsiInput.setOptional(true);
            this.photoBoatLayout.setOnClickListener(mCallback21);
        }
        // Each row receives one field of the boat data, the switch row a boolean and the others
        // strings, while the name goes straight into the text view through the standard text
        // adapter.
        if ((dirtyFlags & 0x44L) != 0) {

            this.mboundView11.setValue(boatDataDisplayableLength);
            this.mboundView12.setValue(boatDataDisplayableWidth);
            this.mboundView13.setValue(boatDataDisplayableHeight);
            this.mboundView14.setValue(boatDataDisplayableDepth);
            this.mboundView15.setValue(boatDataBlueWaveBoolean);
            this.mmsiInput.setValue(boatDataDisplayableMmsi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameBoatProfile, boatDataDisplayableName);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Hides or shows the whole root of the included MMSI row, not only its value.
            this.mmsiInput.getRoot().setVisibility(hideMMSIViewVISIBLEViewGONE);
        }
        // The nested bindings run after their variables were set above, so the new values reach
        // their views within this same pass.
        executeBindingsOn(mmsiInput);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
    }
    /**
     * Dispatches a click by the source id given to each listener in the constructor; each case
     * reads mBoatData once into a local, and when no boat data is set the click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 7 belongs to the fourth text row, whose title is the depth string.
            case 7: {
                // localize variables for thread safety
                // boatData
                nl.cyrevel.android.waterkaarten.modules.osm.data.DisplayableBoatData boatData = mBoatData;
                // boatData != null
                if (boatData != null) {
                    // boatData.onDepthClick()
                    boatData.onDepthClick();
                }
                break;
            }
            // Source id 5 belongs to the second text row, titled with the width string.
            case 5: {
                // localize variables for thread safety
                // boatData
                nl.cyrevel.android.waterkaarten.modules.osm.data.DisplayableBoatData boatData = mBoatData;
                // boatData != null
                if (boatData != null) {
                    // boatData.onWidthClick()
                    boatData.onWidthClick();
                }
                break;
            }
            // Source id 3 belongs to the mmsiInput row, even while that row is hidden by hideMMSI.
            case 3: {
                // localize variables for thread safety
                // boatData
                nl.cyrevel.android.waterkaarten.modules.osm.data.DisplayableBoatData boatData = mBoatData;
                // boatData != null
                if (boatData != null) {
                    // boatData.onMmsiClick()
                    boatData.onMmsiClick();
                }
                break;
            }
            // Source id 1 belongs to photoBoatLayout.
            case 1: {
                // localize variables for thread safety
                // boatData
                nl.cyrevel.android.waterkaarten.modules.osm.data.DisplayableBoatData boatData = mBoatData;
                // boatData != null
                if (boatData != null) {
                    // boatData.onPhotoClick()
                    boatData.onPhotoClick();
                }
                break;
            }
            // Source id 8 belongs to the switch row, the same row whose value comes from the blue
            // wave boolean.
            case 8: {
                // localize variables for thread safety
                // boatData
                nl.cyrevel.android.waterkaarten.modules.osm.data.DisplayableBoatData boatData = mBoatData;
                // boatData != null
                if (boatData != null) {
                    // boatData.onBlueWaveClick()
                    boatData.onBlueWaveClick();
                }
                break;
            }
            // Source id 6 belongs to the third text row, titled with the height string.
            case 6: {
                // localize variables for thread safety
                // boatData
                nl.cyrevel.android.waterkaarten.modules.osm.data.DisplayableBoatData boatData = mBoatData;
                // boatData != null
                if (boatData != null) {
                    // boatData.onHeightClick()
                    boatData.onHeightClick();
                }
                break;
            }
            // Source id 4 belongs to the first text row, titled with the length string.
            case 4: {
                // localize variables for thread safety
                // boatData
                nl.cyrevel.android.waterkaarten.modules.osm.data.DisplayableBoatData boatData = mBoatData;
                // boatData != null
                if (boatData != null) {
                    // boatData.onLengthClick()
                    boatData.onLengthClick();
                }
                break;
            }
            // Source id 2 belongs to the LinearLayout in slot 3.
            case 2: {
                // localize variables for thread safety
                // boatData
                nl.cyrevel.android.waterkaarten.modules.osm.data.DisplayableBoatData boatData = mBoatData;
                // boatData != null
                if (boatData != null) {
                    // boatData.onNameClick()
                    boatData.onNameClick();
                }
                break;
            }
        }
    }
}
