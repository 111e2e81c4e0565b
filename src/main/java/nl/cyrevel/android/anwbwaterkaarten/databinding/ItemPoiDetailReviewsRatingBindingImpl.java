/*
 * Binds a Reviews summary and a ReviewsClickListener to the rating header. It shows the average
 * rating on both a RatingBar and a TextView, shows a pluralized review count, and sets two views'
 * visibility from the reviews' content type. Five ImageViews act as star buttons: each gets its
 * own OnClickListener with a source id from 1 to 5, and _internalCallbackOnClick turns that id
 * into onRateClick with the same number. Setters mark bits in mDirtyFlags and request a rebind,
 * and executeBindings takes and clears those bits under the lock before updating only the views
 * whose inputs changed.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.cyrevel.android.anwbwaterkaarten.R;

public class ItemPoiDetailReviewsRatingBindingImpl extends ItemPoiDetailReviewsRatingBinding implements nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Places the three guidelines at binding slots 11, 12 and 13, above the slots of the bound
        // views.
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.guideline2, 12);
        sViewsWithIds.put(R.id.guideline3, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ItemPoiDetailReviewsRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots cover indexes 0 to 13, the highest being guideline3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemPoiDetailReviewsRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 4 is linearLayout2, 2 is ratingBar, 1 is ratingTextView and 10 is
        // textView5. Slots 0, 3 and 5 to 9 are kept in the private fields below.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RatingBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.linearLayout2.setTag(null);
        // These views have no public field in the abstract class, so they are held privately here
        // for executeBindings to use.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.ratingBar.setTag(null);
        this.ratingTextView.setTag(null);
        this.textView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 4);
        mCallback4 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 2);
        mCallback7 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 5);
        mCallback5 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 3);
        mCallback3 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 1);
        // Runs last so the first pass is scheduled only after every view and listener field is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "bind everything" flag. It passes both masks used later (0x4 & 0x6 =
                // 0x4), so all views and click listeners are set.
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
        // 14 is the listener's property id and 23 is the reviews' property id. Any other id
        // returns false.
        if (14 == variableId) {
            setListener((nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsClickListener) variable);
        }
        else if (23 == variableId) {
            setReviews((nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Reviews) variable);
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
            // Neither mask in executeBindings (0x6, 0x4) includes 0x1, so a new listener updates
            // no view. Star taps read mListener when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setReviews(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Reviews Reviews) {
        this.mReviews = Reviews;
        synchronized(this) {
            // Bit 0x2 is caught by the 0x6 mask, which refreshes the rating, the count text and
            // both visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a setter running during the pass
        // causes a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean contentTypeIsReadOnly = false;
        java.lang.Double reviewsAverageRating = null;
        boolean contentTypeIsFull = false;
        final nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsClickListener listener = mListener;
        int contentTypeIsReadOnlyViewGONEViewVISIBLE = 0;
        java.lang.String plurText = null;
        final nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Reviews reviews = mReviews;
        int reviewCount = 0;
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType reviewsContentType = null;
        int contentTypeIsFullViewVISIBLEViewGONE = 0;

        // 0x6 matches a reviews change (0x2) or a full invalidate (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
                // With null reviews, the average rating stays null, the count stays 0 and the
                // content type stays null. The result is a zero-count plural, a visible textView5
                // and a hidden linearLayout2.
                if (reviews != null) {
                    // read reviews.averageRating
                    reviewsAverageRating = reviews.getAverageRating();
                    // read reviews.count
                    reviewCount = reviews.getCount();
                    // read reviews.contentType
                    reviewsContentType = reviews.getContentType();
                }


                // read @plurals/reviews for reviews.count
                mboundView3.getResources().getQuantityString(R.plurals.reviews, reviewCount, reviewCount);
                // getQuantityString picks the plural form for reviewCount and also uses it as the
                // format argument. For example, a count of 3 fills the form chosen for 3 with the
                // number 3.
                plurText = mboundView3.getResources().getQuantityString(R.plurals.reviews, reviewCount, reviewCount);

            // read reviewsContentType == ContentType.READ_ONLY
            contentTypeIsReadOnly = (reviewsContentType) == (nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType.READ_ONLY);
            // Bits 0x8 and 0x10 record the READ_ONLY branch on the local copy only. The later
            // checks test just 0x6 and 0x4.
            if((dirtyFlags & 0x6L) != 0) {
                if(contentTypeIsReadOnly) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read reviewsContentType == ContentType.FULL
            contentTypeIsFull = (reviewsContentType) == (nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType.FULL);
            // Bits 0x20 and 0x40 record the FULL branch the same way, again only on the local
            // copy.
            if((dirtyFlags & 0x6L) != 0) {
                if(contentTypeIsFull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read contentTypeIsReadOnly ? View.GONE : View.VISIBLE
                contentTypeIsReadOnlyViewGONEViewVISIBLE = contentTypeIsReadOnly ? View.GONE : View.VISIBLE;
                // read contentTypeIsFull ? View.VISIBLE : View.GONE
                contentTypeIsFullViewVISIBLEViewGONE = contentTypeIsFull ? View.VISIBLE : View.GONE;
        }
        // linearLayout2 is visible only for FULL, and textView5 is hidden only for READ_ONLY.
        // Example: a null or other content type hides linearLayout2 and shows textView5. The same
        // average rating, which may be null, goes to both setRating overloads.
        if ((dirtyFlags & 0x6L) != 0) {

            this.linearLayout2.setVisibility(contentTypeIsFullViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, plurText);
            nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsBindingsKt.setRating(this.ratingBar, reviewsAverageRating);
            nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsBindingsKt.setRating(this.ratingTextView, reviewsAverageRating);
            this.textView5.setVisibility(contentTypeIsReadOnlyViewGONEViewVISIBLE);
        }
        // The five star listeners are final, so they are attached only on a full invalidate pass.
        // mboundView5 through mboundView9 report stars 1 through 5 in order.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView5.setOnClickListener(mCallback3);
            this.mboundView6.setOnClickListener(mCallback4);
            this.mboundView7.setOnClickListener(mCallback5);
            this.mboundView8.setOnClickListener(mCallback6);
            this.mboundView9.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener. The five cases differ only in the star
        // number they pass.
        switch(sourceId) {
            // Star 1. No call is made when no listener is set.
            case 1: {
                // localize variables for thread safety
                // listener
                nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onRateClick(1);
                }
                break;
            }
            // Star 2, with the same null check on the listener.
            case 2: {
                // localize variables for thread safety
                // listener
                nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onRateClick(2);
                }
                break;
            }
            // Star 3, with the same null check on the listener.
            case 3: {
                // localize variables for thread safety
                // listener
                nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onRateClick(3);
                }
                break;
            }
            // Star 4, with the same null check on the listener.
            case 4: {
                // localize variables for thread safety
                // listener
                nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onRateClick(4);
                }
                break;
            }
            // Star 5, with the same null check on the listener.
            case 5: {
                // localize variables for thread safety
                // listener
                nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onRateClick(5);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): reviews
        flag 2 (0x4L): null
        flag 3 (0x8L): reviews.contentType != ContentType.READ_ONLY
        flag 4 (0x10L): reviews.contentType == ContentType.READ_ONLY
        flag 5 (0x20L): reviews.contentType != ContentType.FULL
        flag 6 (0x40L): reviews.contentType == ContentType.FULL
    */

}
