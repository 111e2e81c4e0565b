/*
 * Binds the reviews section of a POI detail screen from three inputs: a Reviews model, a
 * ReviewsClickListener and a LiveData of review-load state. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits and
 * updates only the views behind the bits that are set. Two included layouts, a section header and
 * a rating summary, are child bindings; they are invalidated, given the lifecycle owner and
 * executed together with this one. Clicks on three buttons come back through numbered callbacks
 * into _internalCallbackOnClick, which forwards them to the current listener.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.cyrevel.android.anwbwaterkaarten.R;

public class FragmentPoiDetailReviewsBindingImpl extends FragmentPoiDetailReviewsBinding implements nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are seventeen binding slots. The root LinearLayout at index 0 includes the section
        // header into slot 13, and the LinearLayout at index 1 includes the rating summary into
        // slot 14.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[] {"item_poi_detail_section_header"}, new int[] {13}, new int[] {R.layout.item_poi_detail_section_header});
        sIncludes.setIncludes(1, new String[] {"item_poi_detail_reviews_rating"}, new int[] {14}, new int[] {R.layout.item_poi_detail_reviews_rating});
        // These views are found by id rather than by binding tag: the RecyclerView goes to slot 15
        // and dateTextView to slot 16, matching the casts handed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list, 15);
        sViewsWithIds.put(R.id.dateTextView, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @Nullable
    private final nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailSectionHeaderBinding mboundView0;
    @NonNull
    private final nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailReviewsRatingBinding mboundView11;
    @Nullable
    private final android.widget.TextView mboundView9;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;

    public FragmentPoiDetailReviewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and fills the 17-slot array of views and
        // included bindings, which the private constructor then spreads into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentPoiDetailReviewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the state LiveData that setState
        // registers at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find each bound view; slots 15 and 16 were
        // found by id and are not touched here.
        this.errorTextView.setTag(null);
        this.feedbackContent.setTag(null);
        this.feedbackContentTop.setTag(null);
        this.loadMoreButton.setTag(null);
        this.mboundView0 = (nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailSectionHeaderBinding) bindings[13];
        // Registers the header as a contained binding, so a rebind that the header requests is
        // routed through this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailReviewsRatingBinding) bindings[14];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.noInternetLayout.setTag(null);
        this.writeReviewButton.setTag(null);
        this.writeReviewButtonTop.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 2);
        mCallback12 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 3);
        mCallback10 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 1);
        // Runs after the callbacks exist, so the first executeBindings can attach them; it narrows
        // the all-ones field initializer to the full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and every block in executeBindings tests a mask
                // containing it (0xc, 0x9, 0xa, 0x8), so all views are rebound.
                mDirtyFlags = 0x8L;
        }
        // The included bindings keep their own dirty flags and must be invalidated separately.
        mboundView0.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if any bit is set here or in either included binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 14, 23 and 24 are listener, reviews and state; any other id returns false, so a
        // caller that sets variables by id can tell which ones this layout accepts.
        boolean variableSet = true;
        if (14 == variableId) {
            setListener((nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsClickListener) variable);
        }
        else if (23 == variableId) {
            setReviews((nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Reviews) variable);
        }
        else if (24 == variableId) {
            setState((androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiReviewManager.ReviewsState>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 only drives handing the listener to the rating summary; the click callbacks
            // read mListener at click time and need no rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setReviews(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Reviews Reviews) {
        this.mReviews = Reviews;
        synchronized(this) {
            // Bit 0x4 selects the whole reviews block (mask 0xc), which recomputes every
            // visibility and text from the model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiReviewManager.ReviewsState> State) {
        // Swaps the LiveData observed at local id 0 for the new one, so only the latest state
        // object leads to onChangeState.
        updateLiveDataRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both included bindings; LiveData updates to state reach
        // onFieldChange through the owner set here.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the state LiveData, is registered; any other id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeState((androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiReviewManager.ReviewsState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiReviewManager.ReviewsState> State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Marks the state bit so the next pass re-reads state.getValue();
                        // returning true asks for a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsClickListener listener = mListener;
        java.lang.String sectionHeader = null;
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Reviews reviews = mReviews;
        androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiReviewManager.ReviewsState> state = mState;
        java.lang.String noInternetMessage = null;
        int reviewsVisibility = 0;
        int reviewsLayoutVisibility = 0;
        int tipsVisibility = 0;
        int noInternetVisibility = 0;
        int readOnlyVisibility = 0;
        boolean canWriteReview = false;
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType contentType = null;

        // This block runs when reviews changed or on a full refresh. A null reviews leaves
        // noInternet false and contentType null, which shows the normal reviews layout with
        // writing enabled.
        if ((dirtyFlags & 0xcL) != 0) {
            boolean noInternet = false;
                if (reviews != null) {
                    // read reviews.noInternet
                    noInternet = reviews.getNoInternet();
                    // read reviews.contentType
                    contentType = reviews.getContentType();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(noInternet) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // read !reviews.noInternet
                canWriteReview = !noInternet;
            reviewsVisibility = noInternet ? View.GONE : View.VISIBLE;
            // Example: noInternet true with TIP gives canWriteReview false, the reviews list GONE,
            // the no-internet panel VISIBLE, the tips text VISIBLE, the tips header and tips
            // message, and the rating summary GONE.
            boolean readOnly = contentType == nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType.READ_ONLY;
            boolean tip = contentType == nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType.TIP;
            if((dirtyFlags & 0xcL) != 0) {
                if(canWriteReview) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(readOnly) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(tip) {
                        dirtyFlags |= 0x88a0L;
                }
                else {
                        dirtyFlags |= 0x4450L;
                }
            }
            noInternetVisibility = canWriteReview ? View.GONE : View.VISIBLE;
            // READ_ONLY hides both the top feedback area and the frame in slot 2; any other type,
            // null included, shows them.
            readOnlyVisibility = readOnly ? View.GONE : View.VISIBLE;
            tipsVisibility = tip ? View.VISIBLE : View.GONE;
            if(tip) {
                    // Only TIP changes the title; READ_ONLY, other types and null all use the
                    // reviews title.
                    sectionHeader = getRoot().getResources().getString(R.string.poi_section_header_tips);
            }
            else {
                    sectionHeader = getRoot().getResources().getString(R.string.poi_section_header_reviews);
            }
            // the rating summary is hidden for tips
            reviewsLayoutVisibility = tip ? View.GONE : View.VISIBLE;
            if(tip) {
                    // The no-internet text follows the same TIP choice, so tips and reviews each
                    // show their own message.
                    noInternetMessage = mboundView9.getResources().getString(R.string.poi_tips_no_internet_desc);
            }
            else {
                    noInternetMessage = mboundView9.getResources().getString(R.string.poi_review_no_internet_desc);
            }
        }
        int errorVisibility = 0;
        nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiReviewManager.ReviewsState stateValue = null;
        boolean isStateError = false;
        // This block runs on a state change or a full refresh. A null LiveData or a null value is
        // not an Error, so the error text stays GONE.
        if ((dirtyFlags & 0x9L) != 0) {
                if (state != null) {
                    // read state.getValue()
                    stateValue = state.getValue();
                }
                // read (state.getValue()) instanceof (nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiReviewManager.ReviewsState.Error)
                isStateError = stateValue instanceof nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiReviewManager.ReviewsState.Error;
            if((dirtyFlags & 0x9L) != 0) {
                if(isStateError) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            errorVisibility = (isStateError) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.errorTextView.setVisibility(errorVisibility);
            // setReviewState gets the raw state value, possibly null, and sets up the load-more
            // button from it.
            nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsBindingsKt.setReviewState(this.loadMoreButton, stateValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The same reviews object is passed to both feedback containers and to the rating
            // summary below.
            nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsBindingsKt.setReviewButtonVisibility(this.feedbackContent, reviews);
            this.feedbackContentTop.setVisibility(readOnlyVisibility);
            this.mboundView0.setTitle(sectionHeader);
            this.mboundView1.setVisibility(reviewsVisibility);
            nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsBindingsKt.setReviewButtonVisibility(this.mboundView10, reviews);
            this.mboundView11.getRoot().setVisibility(reviewsLayoutVisibility);
            this.mboundView11.setReviews(reviews);
            this.mboundView2.setVisibility(readOnlyVisibility);
            this.mboundView5.setVisibility(tipsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, noInternetMessage);
            this.noInternetLayout.setVisibility(noInternetVisibility);
            // Without internet the lower write button is disabled and unfocusable. The top button
            // keeps its listener; only READ_ONLY hides the area above it.
            this.writeReviewButton.setEnabled(canWriteReview);
            this.writeReviewButton.setFocusable(canWriteReview);
            nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsBindingsKt.setRating(this.writeReviewButton, contentType);
            // Attaches mCallback12 and sets clickable to canWriteReview, so a disabled button also
            // ignores clicks.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.writeReviewButton, this.mCallback12, canWriteReview);
            nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsBindingsKt.setRating(this.writeReviewButtonTop, contentType);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The rating summary receives the listener when the listener changes or on a full
            // refresh.
            this.mboundView11.setListener(listener);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // These two callbacks never change, so they are attached only on the full-refresh bit.
            this.loadMoreButton.setOnClickListener(this.mCallback11);
            this.writeReviewButtonTop.setOnClickListener(this.mCallback10);
        }
        // The included bindings run after this pass has pushed the title, reviews and listener
        // into them, so they apply the new values in the same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The listener is read into a local once per click, so the null check and the call use the
        // same reference; with no listener the click does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsClickListener listener = mListener;
                if (listener != null) {
                    listener.onLoadMoreClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsClickListener listener = mListener;
                if (listener != null) {
                    listener.onWriteReviewClick();
                }
                break;
            }
            // Source 1, the top write button, does the same as source 3.
            case 1: {
                // localize variables for thread safety
                nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsClickListener listener = mListener;
                if (listener != null) {
                    listener.onWriteReviewClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
