/*
 * Keeps the point-of-interest detail panel's views in step with five bound variables: a click
 * listener, a from-route flag, boat dimensions, a display mode and a LiveData holding the detail
 * content. Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, recomputes only the visibilities, title and
 * icon whose inputs changed, and pushes them to the views. A change to the LiveData's value
 * arrives through onFieldChange and sets the same bit as setPoi. Clicks on eight buttons pass
 * through numbered wrapper objects into _internalCallbackOnClick, which reads the current listener
 * and content at click time, and an included section-header binding is invalidated, rebound and
 * given the lifecycle owner along with this one.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback Listener so that each click wrapper built in the constructor can call
 * back into _internalCallbackOnClick with its own fixed id.
 */
public class FragmentPoiDetailBindingImpl extends FragmentPoiDetailBinding implements nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single included layout. The LinearLayout at slot 14 hosts the section-header
     * layout, whose binding object lands in slot 16. The size 26 matches the slot count later
     * passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than by binding tag, mapped to slots 17 to 25. No
     * expression in executeBindings targets them; they are only handed to the base constructor as
     * public fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        // The three arrays line up by position: one layout name, its slot 16, and the layout
        // resource that tells mapBindings what kind of binding to create there.
        sIncludes.setIncludes(14, 
            new String[] {"item_poi_detail_section_header"},
            new int[] {16},
            new int[] {nl.cyrevel.android.anwbwaterkaarten.R.layout.item_poi_detail_section_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(nl.cyrevel.android.anwbwaterkaarten.R.id.view, 17);
        sViewsWithIds.put(nl.cyrevel.android.anwbwaterkaarten.R.id.peek_view, 18);
        sViewsWithIds.put(nl.cyrevel.android.anwbwaterkaarten.R.id.accessoryLayoutScroll, 19);
        sViewsWithIds.put(nl.cyrevel.android.anwbwaterkaarten.R.id.accessoryLayout, 20);
        sViewsWithIds.put(nl.cyrevel.android.anwbwaterkaarten.R.id.belowAccessoryTextContainer, 21);
        sViewsWithIds.put(nl.cyrevel.android.anwbwaterkaarten.R.id.belowAccessoryText, 22);
        sViewsWithIds.put(nl.cyrevel.android.anwbwaterkaarten.R.id.item_divider_bottom, 23);
        sViewsWithIds.put(nl.cyrevel.android.anwbwaterkaarten.R.id.scrollView, 24);
        sViewsWithIds.put(nl.cyrevel.android.anwbwaterkaarten.R.id.feedbackContent, 25);
    }
    /**
     * One bit per input: 0x1 is the poi LiveData (replaced, or its value changed), 0x2 the
     * listener, 0x4 isFromRoute, 0x8 dimensions, 0x10 mode, and 0x20 stands for everything. The
     * initial -1 is overwritten with 0x20 by invalidateAll in the constructor. Every read and
     * write of this field happens inside synchronized(this), since both the setters and
     * executeBindings touch it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Binding of the included section header taken from slot 16. It is registered as a contained
     * binding, so its rebinding is driven from this class.
     */
    @NonNull
    private final nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailSectionHeaderBinding mboundView14;
    // click callbacks
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Field names and source ids do not line up. For example, mCallback15 carries id 3 and
     * mCallback19 carries id 7; executeBindings decides which button gets which wrapper.
     */
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the inflated tree and fills a 26-slot array with the tagged views, the
     * id-only views and the included binding. The private constructor then unpacks that array into
     * fields.
     */
    public FragmentPoiDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentPoiDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields: only the poi LiveData, registered under
        // local id 0 in setPoi. Each remaining argument hands one slot to the matching base-class
        // field, so this order must agree with sIncludes, sViewsWithIds and the tags in the
        // layout.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.HorizontalScrollView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // Clears the tags that mapBindings used to find these views, now that each view is held in
        // a field.
        this.backButton.setTag(null);
        this.callButton.setTag(null);
        this.centerButtons.setTag(null);
        this.closeButton.setTag(null);
        this.feedbackButton.setTag(null);
        this.feedbackSection.setTag(null);
        this.linearLayout.setTag(null);
        this.mailButton.setTag(null);
        this.mailSeparator.setTag(null);
        // Slot 0 is the layout's root LinearLayout. Nothing in executeBindings writes to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailSectionHeaderBinding) bindings[16];
        // Makes the header a child of this binding so that its rebinds follow this binding's
        // scheduling.
        setContainedBinding(this.mboundView14);
        this.poiIconImageView.setTag(null);
        this.recommendedTextView.setTag(null);
        this.routeButton.setTag(null);
        this.titleTextView.setTag(null);
        this.toggleButton.setTag(null);
        this.websiteButton.setTag(null);
        // Links this binding to its root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback15 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 3);
        // Each wrapper forwards its click to _internalCallbackOnClick with the id given here. Per
        // the setOnClickListener calls in executeBindings: 1 is back, 2 close, 3 route, 4 mail, 5
        // call, 6 website, 7 toggle and 8 feedback.
        mCallback19 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 7);
        mCallback16 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 4);
        mCallback17 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 5);
        mCallback13 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 1);
        mCallback20 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 8);
        mCallback14 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 2);
        mCallback18 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 6);
        // Marks every input dirty and schedules the first pass, so the views get their initial
        // visibilities, title and click listeners before any setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone is enough, because every mask tested in executeBindings includes
                // it. Assigning rather than OR-ing simply absorbs any bits that were already set.
                mDirtyFlags = 0x20L;
        }
        // The header keeps its own dirty state, so it has to be invalidated separately.
        mboundView14.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any input bit is still set, or while the included header has
        // pending work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id from the layout's id table to its typed setter, and returns false
        // for any other id so the caller can tell the value was not taken. A value of the wrong
        // type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (14 == variableId) {
            setListener((nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailClickListener) variable);
        }
        else if (12 == variableId) {
            setIsFromRoute((java.lang.Boolean) variable);
        }
        else if (7 == variableId) {
            setDimensions((nl.cyrevel.android.waterkaarten.modules.poi.detail.model.BoatDimensions) variable);
        }
        else if (16 == variableId) {
            setMode((nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailFragment.Mode) variable);
        }
        else if (21 == variableId) {
            setPoi((androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailClickListener Listener) {
        // The listener affects no view state: no binding mask in executeBindings contains 0x2, and
        // clicks read mListener when they happen. A new listener therefore takes effect on the
        // next click.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setIsFromRoute(@Nullable java.lang.Boolean IsFromRoute) {
        // A null here counts as false later on, because executeBindings reads it through
        // safeUnbox.
        this.mIsFromRoute = IsFromRoute;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setDimensions(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.model.BoatDimensions Dimensions) {
        // Only the poi icon depends on this value, through mask 0x29.
        this.mDimensions = Dimensions;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setMode(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailFragment.Mode Mode) {
        // Mode drives the back and close buttons (mask 0x30) and the toggle button (mask 0x31).
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setPoi(@Nullable androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent> Poi) {
        // Moves the observer from the old LiveData to the new one under local id 0, so that value
        // changes of the new one reach onFieldChange.
        updateLiveDataRegistration(0, Poi);
        this.mPoi = Poi;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is also passed to the header binding, so both bindings observe LiveData under
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the poi LiveData, is ever registered, so every other id returns false
        // and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePoi((androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePoi(androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent> Poi, int fieldId) {
        // The LiveData reports its changes with field id 0. Returning true here lets the base
        // class schedule a rebind with bit 0x1 set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Applies every pending change in one sweep, computing each value only when one of the
        // bits it depends on is set.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then clears the flags under the lock. A setter that runs during this pass
            // then sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the inputs once into locals, so the whole pass works from one set of values.
        nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailClickListener listener = mListener;
        java.lang.Boolean isFromRoute = mIsFromRoute;
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.BoatDimensions dimensions = mDimensions;
        nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailFragment.Mode mode = mMode;
        androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent> poi = mPoi;
        // The defaults are used when a block is skipped. Each computed value is written to a view
        // only under the same mask that computed it.
        boolean modeStandalone = false;
        int backButtonVisibility = 0;
        int closeButtonVisibility = 0;

        // Mode-dependent values, computed when the mode, the poi or everything is dirty.
        // modeStandalone is needed on a poi change too, because it chooses the toggle-button rule
        // below.
        if ((dirtyFlags & 0x31L) != 0) {
                // read mode == Mode.STANDALONE
                modeStandalone = (mode) == (nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailFragment.Mode.STANDALONE);
            // The high bits set here and further down only record which branch was taken, in this
            // local copy. The ones tested later are 0x4000000 (not standalone), 0x80000 (routable)
            // and 0x80000000 (showNone).
            if((dirtyFlags & 0x30L) != 0) {
                if(modeStandalone) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            // Bit 0x4000000 marks the non-standalone case, which later sends the toggle button
            // through the showNone rule.
            if((dirtyFlags & 0x31L) != 0) {
                if(modeStandalone) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
                // Example: STANDALONE gives close VISIBLE and back GONE, and ROUTE gives back
                // VISIBLE and close GONE. A null or any other mode hides both buttons.
                if((dirtyFlags & 0x30L) != 0) {
                        // read mode == Mode.STANDALONE ? View.VISIBLE : View.GONE
                        closeButtonVisibility = (modeStandalone) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read mode == Mode.ROUTE
                    boolean modeRoute = (mode) == (nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailFragment.Mode.ROUTE);
                        if((dirtyFlags & 0x30L) != 0) {
                                if(modeRoute) {
                                        dirtyFlags |= 0x800L;
                                }
                                else {
                                        dirtyFlags |= 0x400L;
                                }
                        }
                        // read mode == Mode.ROUTE ? View.VISIBLE : View.GONE
                        backButtonVisibility = (modeRoute) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
        }
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent poiValue = null;
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.HeaderModel poiHeaderModel = null;
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Text poiTitle = null;
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Icon poiIcon = null;
        boolean poiShowNone = false;
        boolean poiRoutable = false;
        int mailSeparatorVisibility = 0;
        int callButtonVisibility = 0;
        int websiteButtonVisibility = 0;
        int mailButtonVisibility = 0;
        int recommendedTextViewVisibility = 0;
        int centerButtonsVisibility = 0;
        // Everything that reads the poi content. Mask 0x2d covers the poi, isFromRoute, dimensions
        // and a full invalidation. A null LiveData, a null value or a null header model leaves
        // every flag false and the title and icon null.
        if((dirtyFlags & 0x2dL) != 0) {
                if(poi != null) {
                    // read poi.getValue()
                    poiValue = poi.getValue();
                }
                if(poiValue != null) {
                    // read poi.getValue().getHeaderModel()
                    poiHeaderModel = poiValue.getHeaderModel();
                }
                // Header-driven visibilities: each one is VISIBLE when its flag is true and GONE
                // otherwise. With no header model, all five buttons and labels end up GONE.
                if((dirtyFlags & 0x21L) != 0) {
                        boolean poiShowPhoneAndMailSeparator = false;
                        boolean poiShowPhone = false;
                        boolean poiShowWebsite = false;
                        boolean poiShowMail = false;
                        boolean poiRecommended = false;
                        if(poiHeaderModel != null) {
                            poiShowPhoneAndMailSeparator = poiHeaderModel.getShowPhoneAndMailSeparator();
                            poiShowPhone = poiHeaderModel.getShowPhone();
                            poiTitle = poiHeaderModel.getTitle();
                            poiShowWebsite = poiHeaderModel.getShowWebsite();
                            poiShowMail = poiHeaderModel.getShowMail();
                            poiRecommended = poiHeaderModel.getRecommended();
                        }
                        if((dirtyFlags & 0x21L) != 0) {
                            if(poiShowPhoneAndMailSeparator) {
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                            }
                        }
                        if((dirtyFlags & 0x21L) != 0) {
                            if(poiShowPhone) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }
                        if((dirtyFlags & 0x21L) != 0) {
                            if(poiShowWebsite) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }
                        if((dirtyFlags & 0x21L) != 0) {
                            if(poiShowMail) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }
                        if((dirtyFlags & 0x21L) != 0) {
                            if(poiRecommended) {
                                    dirtyFlags |= 0x20000000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000000L;
                            }
                        }
                        // read poiShowPhoneAndMailSeparator ? View.VISIBLE : View.GONE
                        mailSeparatorVisibility = (poiShowPhoneAndMailSeparator) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                        // read poiShowPhone ? View.VISIBLE : View.GONE
                        callButtonVisibility = (poiShowPhone) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                        // read poiShowWebsite ? View.VISIBLE : View.GONE
                        websiteButtonVisibility = (poiShowWebsite) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                        // read poiShowMail ? View.VISIBLE : View.GONE
                        mailButtonVisibility = (poiShowMail) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                        // read poiRecommended ? View.VISIBLE : View.GONE
                        recommendedTextViewVisibility = (poiRecommended) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
                // showNone and routable feed the center buttons, the layout and the route button.
                // An isFromRoute-only change also lands here (0x25), because the route button and
                // the layout combine it with these flags.
                if((dirtyFlags & 0x25L) != 0) {
                        if(poiHeaderModel != null) {
                            // read poi.getValue().getHeaderModel().getShowNone()
                            poiShowNone = poiHeaderModel.getShowNone();
                            // read poi.getValue().getHeaderModel().getRoutable()
                            poiRoutable = poiHeaderModel.getRoutable();
                        }
                        if((dirtyFlags & 0x25L) != 0) {
                            if(poiShowNone) {
                                    dirtyFlags |= 0x80000000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000000L;
                            }
                        }
                        if((dirtyFlags & 0x21L) != 0) {
                            if(poiShowNone) {
                                    dirtyFlags |= 0x200000000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000000L;
                            }
                        }
                        if((dirtyFlags & 0x25L) != 0) {
                            if(poiRoutable) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }
                        // centerButtons is written only under 0x21, so it is computed only there.
                        // A change to isFromRoute alone leaves it untouched.
                        if((dirtyFlags & 0x21L) != 0) {
                            // read poiShowNone ? View.GONE : View.VISIBLE
                            centerButtonsVisibility = (poiShowNone) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                        }
                }
                // Only the icon is needed for the dimensions case; the title is read in the 0x21
                // block.
                if((dirtyFlags & 0x29L) != 0) {
                        if(poiHeaderModel != null) {
                            // read poi.getValue().getHeaderModel().getIcon()
                            poiIcon = poiHeaderModel.getIcon();
                        }
                }
        }
        // isFromRoute is unboxed only when the poi is routable (bit 0x80000) or shows none (bit
        // 0x80000000); otherwise it stays false. safeUnbox turns a null Boolean into false.
        boolean isFromRouteBoolean = false;
        boolean notFromRoute = false;
        if((dirtyFlags & 0x80000L) != 0) {
                // read safeUnbox(isFromRoute)
                isFromRouteBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isFromRoute);
                // Example: a routable poi with isFromRoute null gives notFromRoute true, so the
                // route button is shown.
                notFromRoute = !(isFromRouteBoolean);
        }
        int toggleButtonVisibility = 0;
        // Toggle rule for the non-standalone modes. The poi is read again here because a mode-only
        // change (0x10) skips the 0x2d block above, and showNone would otherwise still be its
        // default false.
        if((dirtyFlags & 0x4000000L) != 0) {
                if(poi != null) {
                    poiValue = poi.getValue();
                }
                if(poiValue != null) {
                    poiHeaderModel = poiValue.getHeaderModel();
                }
                if(poiHeaderModel != null) {
                    poiShowNone = poiHeaderModel.getShowNone();
                }
                if((dirtyFlags & 0x25L) != 0) {
                    if(poiShowNone) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(poiShowNone) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                // read !poiShowNone
                boolean poiNotShowNone = !(poiShowNone);
                if((dirtyFlags & 0x4000000L) != 0) {
                    if(poiNotShowNone) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read !poiShowNone ? View.INVISIBLE : View.GONE
                toggleButtonVisibility = (poiNotShowNone) ? (android.view.View.INVISIBLE) : (android.view.View.GONE);
        }
        int routeButtonVisibility = 0;
        // Example: routable true with isFromRoute false gives VISIBLE. routable false always gives
        // GONE, whatever isFromRoute holds.
        if((dirtyFlags & 0x25L) != 0) {
                // read poiRoutable ? !isFromRoute : false
                boolean showRouteButton = (poiRoutable) ? (notFromRoute) : (false);
                if((dirtyFlags & 0x25L) != 0) {
                    if(showRouteButton) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read showRouteButton ? View.VISIBLE : View.GONE
                routeButtonVisibility = (showRouteButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Overrides the non-standalone result whenever the mode is STANDALONE. When the 0x31 bits
        // are clear the value is never applied, because the write below uses that same mask.
        if((dirtyFlags & 0x31L) == 0 || modeStandalone) {
                // standalone mode always shows the toggle button
                toggleButtonVisibility = android.view.View.VISIBLE;
        }
        // Second unbox path, for a poi that shows none but is not routable, so that the layout
        // rule below sees the real flag.
        if((dirtyFlags & 0x80000000L) != 0) {
                // read safeUnbox(isFromRoute)
                isFromRouteBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isFromRoute);
        }
        int linearLayoutVisibility = 0;
        // Example: showNone true with isFromRoute true hides the layout (GONE). showNone false
        // keeps it VISIBLE whatever isFromRoute holds.
        if((dirtyFlags & 0x25L) != 0) {
                // read poiShowNone ? isFromRoute : false
                boolean hideLinearLayout = (poiShowNone) ? (isFromRouteBoolean) : (false);
                if((dirtyFlags & 0x25L) != 0) {
                    if(hideLinearLayout) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read hideLinearLayout ? View.GONE : View.VISIBLE
                linearLayoutVisibility = (hideLinearLayout) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // Runs only on a full invalidation. The click wrappers and the header title never change,
        // so they are set once; the title comes from a string resource.
        if ((dirtyFlags & 0x20L) != 0) {
            this.backButton.setOnClickListener(mCallback13);
            this.callButton.setOnClickListener(mCallback17);
            this.closeButton.setOnClickListener(mCallback14);
            this.feedbackButton.setOnClickListener(mCallback20);
            this.mailButton.setOnClickListener(mCallback16);
            this.mboundView14.setTitle(getRoot().getResources().getString(nl.cyrevel.android.anwbwaterkaarten.R.string.poi_detail_section_feedback));
            this.routeButton.setOnClickListener(mCallback15);
            this.toggleButton.setOnClickListener(mCallback19);
            this.websiteButton.setOnClickListener(mCallback18);
        }
        // Each group below is written under the same mask that computed its values, so views whose
        // inputs did not change are not reassigned.
        if ((dirtyFlags & 0x30L) != 0) {
            this.backButton.setVisibility(backButtonVisibility);
            this.closeButton.setVisibility(closeButtonVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.callButton.setVisibility(callButtonVisibility);
            this.centerButtons.setVisibility(centerButtonsVisibility);
            this.mailButton.setVisibility(mailButtonVisibility);
            this.mailSeparator.setVisibility(mailSeparatorVisibility);
            this.recommendedTextView.setVisibility(recommendedTextViewVisibility);
            // Title rendering is delegated to setTitle in PoiDetailBindingsKt. poiTitle is null
            // whenever no header model was available.
            nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailBindingsKt.setTitle(this.titleTextView, poiTitle);
            this.websiteButton.setVisibility(websiteButtonVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.linearLayout.setVisibility(linearLayoutVisibility);
            this.routeButton.setVisibility(routeButtonVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Icon rendering also takes the boat dimensions, which is why setDimensions sets 0x8
            // and this mask includes that bit.
            nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailBindingsKt.setIcon(this.poiIconImageView, poiIcon, dimensions);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.toggleButton.setVisibility(toggleButtonVisibility);
        }
        // Runs the header's own pending bindings after this binding's views have been set.
        executeBindingsOn(mboundView14);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 is the back button. Like id 2, the close button, it calls onCloseClick.
            case 1: {
                // localize variables for thread safety
                // listener
                nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onCloseClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailClickListener listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onCloseClick();
                }
                break;
            }
            // The route click passes the content that is current at click time. It requires a
            // non-null LiveData, but the value itself may be null and is passed on as it is.
            case 3: {
                // localize variables for thread safety
                // poi
                androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent> poi = mPoi;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailClickListener listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull && poi != null) {


                    // poi.getValue()
                    nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent poiValue = poi.getValue();


                    listener.onRouteClick(poiValue);
                }
                break;
            }
            // Id 4 belongs to the mail button.
            case 4: {
                // localize variables for thread safety
                // listener
                nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onEmailClick();
                }
                break;
            }
            // Id 5 belongs to the call button.
            case 5: {
                // localize variables for thread safety
                // listener
                nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onPhoneClick();
                }
                break;
            }
            // Id 6 belongs to the website button.
            case 6: {
                // localize variables for thread safety
                // listener
                nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onWebsiteClick();
                }
                break;
            }
            // Id 7 belongs to the toggle button, whose visibility depends on mode and showNone.
            case 7: {
                // localize variables for thread safety
                // listener
                nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onToggleClick();
                }
                break;
            }
            // Id 8 belongs to the feedback button.
            case 8: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailClickListener listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onFeedbackClick();
                }
                break;
            }
        }
    }
}
