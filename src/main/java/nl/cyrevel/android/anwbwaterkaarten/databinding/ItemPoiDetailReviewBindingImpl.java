/*
 * Binds a Review, a ContentType and a ReviewsAdapter.Listener to one review row: body, author,
 * timestamp, rating bar, edit text and first photo. Each setter stores its value, sets its bit in
 * mDirtyFlags, notifies the property id and requests a rebind. executeBindings then takes and
 * clears the flags under the object lock and updates only the views whose inputs changed. Review
 * bits drive the text, rating, photo and edit visibility, while content type bits drive the rating
 * bar's visibility and the date's start padding. The two click listeners are attached on the full
 * pass and route through _internalCallbackOnClick, which reads mListener and mData at click time.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.cyrevel.android.anwbwaterkaarten.R;

public class ItemPoiDetailReviewBindingImpl extends ItemPoiDetailReviewBinding implements nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the three guideline ids to binding-array slots 7, 8 and 9, so mapBindings places
        // those views at fixed indexes even though nothing is bound to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guidelineStart, 7);
        sViewsWithIds.put(R.id.guidelineEnd, 8);
        sViewsWithIds.put(R.id.guidelineTop, 9);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    /**
     * Click listener for the photo, source id 2. mCallback35 above is for the edit text, source id
     * 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    public ItemPoiDetailReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree into an array of 10 slots (indexes 0 to 9). The
        // count must cover the highest slot the private constructor casts, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPoiDetailReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, so nothing inside Review is observed for its own
        // changes. Only the setters below mark data dirty.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RatingBar) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find each view, leaving those tags free
        // for other use.
        this.bodyTextView.setTag(null);
        this.contentView.setTag(null);
        this.dateTextView.setTag(null);
        this.editTextView.setTag(null);
        this.imageView.setTag(null);
        this.nameTextView.setTag(null);
        this.ratingBar.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback35 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id that comes back as sourceId in
        // _internalCallbackOnClick, so 1 means the edit text and 2 means the photo.
        mCallback36 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 2);
        // Runs last so the first pass is scheduled only after every view field and listener is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the "bind everything" flag. It passes every mask tested in
                // executeBindings (0x8 & 0xc = 0x8, 0x8 & 0x9 = 0x8), so every view section runs.
                // Assigning instead of OR-ing drops pending variable bits, because the full pass
                // covers them anyway.
                mDirtyFlags = 0x8L;
        }
        // Only schedules executeBindings, so several setter calls in a row lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a flag set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 4, 14 and 5 are the property ids of contentType, listener and data, the same numbers
        // the setters pass to notifyPropertyChanged. An unknown id returns false and changes
        // nothing. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setContentType((nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType) variable);
        }
        else if (14 == variableId) {
            setListener((nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsFragment.ReviewsAdapter.Listener) variable);
        }
        else if (5 == variableId) {
            setData((nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Review) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentType(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType ContentType) {
        this.mContentType = ContentType;
        synchronized(this) {
            // Bit 0x1 is caught by the 0x9 mask in executeBindings, so only the date padding and
            // the rating bar visibility are recomputed.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that contentType changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsFragment.ReviewsAdapter.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No mask in executeBindings includes 0x2 (0x2 & 0xc = 0, 0x2 & 0x9 = 0, 0x2 & 0x8 =
            // 0), so a new listener updates no view. The click handlers read mListener when a tap
            // happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Review Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 is caught by the 0xc mask, which refreshes every view that depends on the
            // review.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A setter called during the pass then
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean contentTypeIsTip = false;
        int contentTypeIsTipViewGONEViewVISIBLE = 0;
        float contentTypeIsTipDateTextViewResourcesGetDimensionR_dimen_margin_0DateTextViewResourcesGetDimensionR_dimen_margin_12 = 0;
        int dataCanEditViewVISIBLEViewGONE = 0;
        java.lang.String dataAuthor = null;
        float dataCanEditNameTextViewResourcesGetDimensionR_dimen_margin_0NameTextViewResourcesGetDimensionR_dimen_margin_12 = 0;
        boolean dataFirstPhotoUrlJavaLangObjectNull = false;
        boolean dataCanEdit = false;
        // Each variable is read once into a final local, so one pass never mixes old and new
        // values if a setter runs at the same time.
        final nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType contentType = mContentType;
        final nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsFragment.ReviewsAdapter.Listener listener = mListener;
        java.lang.String dataFirstPhotoUrl = null;
        int dataFirstPhotoUrlViewVISIBLEViewGONE = 0;
        java.lang.String dataBody = null;
        final nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Review data = mData;
        int dataRating = 0;
        org.threeten.bp.ZonedDateTime dataTimeStamp = null;

        // 0xc matches a data change (0x4) or a full invalidate (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

                // With a null review, every local keeps its default: canEdit false, rating 0 and
                // all strings and the timestamp null. This gives a hidden edit text, a hidden
                // photo and margin_12 end padding on the name.
                if (data != null) {
                    // read data.canEdit
                    dataCanEdit = data.getCanEdit();
                    // read data.rating
                    dataRating = data.getRating();
                    // read data.firstPhotoUrl
                    dataFirstPhotoUrl = data.getFirstPhotoUrl();
                    // read data.body
                    dataBody = data.getBody();
                    // read data.author
                    dataAuthor = data.getAuthor();
                    // read data.timeStamp()
                    dataTimeStamp = data.timeStamp();
                }
            // The 0x100 to 0x800 bits record which canEdit branch was taken. They are set only on
            // the local copy, and the later checks test just 0xc, 0x9 and 0x8.
            if((dirtyFlags & 0xcL) != 0) {
                if(dataCanEdit) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }




                // read data.canEdit ? @dimen/margin_0 : @dimen/margin_12
                dataCanEditNameTextViewResourcesGetDimensionR_dimen_margin_0NameTextViewResourcesGetDimensionR_dimen_margin_12 = dataCanEdit ? nameTextView.getResources().getDimension(R.dimen.margin_0) : nameTextView.getResources().getDimension(R.dimen.margin_12);
                // read data.canEdit ? View.VISIBLE : View.GONE
                dataCanEditViewVISIBLEViewGONE = dataCanEdit ? View.VISIBLE : View.GONE;

            // read data.firstPhotoUrl != null
            dataFirstPhotoUrlJavaLangObjectNull = ( dataFirstPhotoUrl != null);
            // Bits 0x1000 and 0x2000 likewise record whether a photo URL was present. Only the
            // local copy changes.
            if((dirtyFlags & 0xcL) != 0) {
                if(dataFirstPhotoUrlJavaLangObjectNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


            // read data.firstPhotoUrl != null ? View.VISIBLE : View.GONE
            dataFirstPhotoUrlViewVISIBLEViewGONE = dataFirstPhotoUrlJavaLangObjectNull ? View.VISIBLE : View.GONE;
        }

        // 0x9 matches a content type change (0x1) or a full invalidate (0x8). The TIP test
        // compares by reference, so a null content type counts as not TIP, which keeps the rating
        // bar visible and the date padding at margin_12.
        if ((dirtyFlags & 0x9L) != 0) {

                // read contentType == ContentType.TIP
                contentTypeIsTip = (contentType) == (nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType.TIP);
            if((dirtyFlags & 0x9L) != 0) {
                if(contentTypeIsTip) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read contentType == ContentType.TIP ? View.GONE : View.VISIBLE
                contentTypeIsTipViewGONEViewVISIBLE = contentTypeIsTip ? View.GONE : View.VISIBLE;
                // read contentType == ContentType.TIP ? @dimen/margin_0 : @dimen/margin_12
                contentTypeIsTipDateTextViewResourcesGetDimensionR_dimen_margin_0DateTextViewResourcesGetDimensionR_dimen_margin_12 = contentTypeIsTip ? dateTextView.getResources().getDimension(R.dimen.margin_0) : dateTextView.getResources().getDimension(R.dimen.margin_12);
        }
        // Example: canEdit true shows editTextView and gives nameTextView margin_0 end padding.
        // canEdit false hides editTextView and uses margin_12, which the name keeps while the edit
        // text is gone.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyTextView, dataBody);
            // The timestamp may be null when the review is null, and it is passed to setTimestamp
            // as is.
            nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsBindingsKt.setTimestamp(this.dateTextView, dataTimeStamp);
            this.editTextView.setVisibility(dataCanEditViewVISIBLEViewGONE);
            // The URL is passed even when null. The visibility on the next line hides the image in
            // that case.
            nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.PhotosBindingsKt.setPhotoUrl(this.imageView, dataFirstPhotoUrl);
            this.imageView.setVisibility(dataFirstPhotoUrlViewVISIBLEViewGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.nameTextView, dataCanEditNameTextViewResourcesGetDimensionR_dimen_margin_0NameTextViewResourcesGetDimensionR_dimen_margin_12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, dataAuthor);
            nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsBindingsKt.setRating(this.ratingBar, dataRating);
        }
        // Example: contentType TIP gives the date margin_0 start padding and hides the rating bar.
        // Any other value, null included, gives margin_12 and a visible rating bar.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.dateTextView, contentTypeIsTipDateTextViewResourcesGetDimensionR_dimen_margin_0DateTextViewResourcesGetDimensionR_dimen_margin_12);
            this.ratingBar.setVisibility(contentTypeIsTipViewGONEViewVISIBLE);
        }
        // Listener objects are final and never change, so they are attached only on a full
        // invalidate pass.
        if ((dirtyFlags & 0x8L) != 0) {

            this.editTextView.setOnClickListener(mCallback35);
            this.imageView.setOnClickListener(mCallback36);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor.
        switch(sourceId) {
            // Edit text tap: calls onItemClick with the current review, which may be null. Nothing
            // happens when no listener is set.
            case 1: {
                // localize variables for thread safety
                // listener
                nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsFragment.ReviewsAdapter.Listener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // data
                nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Review data = mData;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onItemClick(data);
                }
                break;
            }
            // Photo tap: needs both a listener and a review, then passes the review's first photo
            // URL, which may be null.
            case 2: {
                // localize variables for thread safety
                // listener
                nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsFragment.ReviewsAdapter.Listener listener = mListener;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // data.firstPhotoUrl
                java.lang.String dataFirstPhotoUrl = null;
                // data
                nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Review data = mData;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {


                        // read data.firstPhotoUrl
                        dataFirstPhotoUrl = data.getFirstPhotoUrl();

                        listener.onPhotoClick(dataFirstPhotoUrl);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentType
        flag 1 (0x2L): listener
        flag 2 (0x4L): data
        flag 3 (0x8L): null
        flags 4, 6 (0x10L, 0x40L): contentType != ContentType.TIP
        flags 5, 7 (0x20L, 0x80L): contentType == ContentType.TIP
        flags 8, 10 (0x100L, 0x400L): !data.canEdit
        flags 9, 11 (0x200L, 0x800L): data.canEdit
        flag 12 (0x1000L): data.firstPhotoUrl == null
        flag 13 (0x2000L): data.firstPhotoUrl != null
    */

}
