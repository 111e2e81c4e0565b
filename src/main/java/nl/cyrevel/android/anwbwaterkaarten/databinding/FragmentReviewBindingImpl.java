/*
 * Binds a review-entry screen to one click listener, four LiveData values (state, mode, review,
 * poi) and three plain values (content type, add-content message, disclaimer). Setters and change
 * callbacks only store the value, raise a bit in mDirtyFlags and request a rebind. executeBindings
 * then snapshots those bits and re-reads and pushes to views only the values whose masks overlap
 * the snapshot. User edits in the two text inputs and the rating bar flow back into the current
 * UserReview's observable fields through inverse listeners, which lead back into the same
 * dirty-bit path. An included add-content-message binding is kept in step for invalidation,
 * pending checks, lifecycle owner and execution.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailBindingsKt;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AddContentMessage;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.HeaderModel;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Text;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.Attachment;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.ReviewBindingsKt;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.ReviewClickListener;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.ReviewViewModel;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.UserReview;

/**
 * Implements OnClickListener.Listener so that the six click callbacks built in the constructor can
 * report back here with their source id, which _internalCallbackOnClick turns into a
 * ReviewClickListener call.
 */
public class FragmentReviewBindingImpl extends FragmentReviewBinding implements OnClickListener.Listener {

    /**
     * Describes 20 binding slots in total, the same count passed to mapBindings; slot 1, the
     * ConstraintLayout mboundView1, hosts the include that fills slot 18 from
     * view_add_content_message.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that are located by id because no binding
     * expression touches them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, new String[] {"view_add_content_message"}, new int[] {18},
                new int[] {R.layout.view_add_content_message});
        sViewsWithIds = new SparseIntArray();
        // peek_view lands in slot 19, which the private constructor passes to the superclass as a
        // LinearLayout.
        sViewsWithIds.put(R.id.peek_view, 19);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final ConstraintLayout mboundView10;
    /**
     * Binding of the included layout in slot 18; invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings call it directly, so they rely on mapBindings having
     * filled that slot.
     */
    @Nullable
    private final ViewAddContentMessageBinding mboundView11;
    @NonNull
    private final AppCompatTextView mboundView16;
    // click callbacks
    @Nullable
    private final View.OnClickListener mCallback39;
    @Nullable
    private final View.OnClickListener mCallback40;
    @Nullable
    private final View.OnClickListener mCallback41;
    @Nullable
    private final View.OnClickListener mCallback42;
    @Nullable
    private final View.OnClickListener mCallback37;
    @Nullable
    private final View.OnClickListener mCallback38;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameTextInputandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the name input's current text into review.value.name. If the LiveData, its value
        // or the field is null, the edit is dropped without error. Setting the field reaches
        // onChangeReviewName, which raises bit 0x1, so the next pass re-applies the name under
        // mask 0x2025.
        @Override
        public void onChange() {
            // Inverse of mReview.name.get()
            //         is mReview.name.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameTextInput);
            // localize variables for thread safety
            LiveData<UserReview> review = FragmentReviewBindingImpl.this.mReview;
            if (review != null) {
                UserReview reviewGetValue = review.getValue();
                if (reviewGetValue != null) {
                    ObservableField<String> reviewName = reviewGetValue.getName();
                    if (reviewName != null) {
                        reviewName.set(callbackArg_0);
                    }
                }
            }
        }
    };
    private InverseBindingListener ratingBarandroidRatingAttrChanged = new InverseBindingListener() {
        // Same path as the name input, but the value is the float read straight from the rating
        // bar; setting it reaches onChangeReviewRating, bit 0x80, which is rebound under mask
        // 0x20a4.
        @Override
        public void onChange() {
            // Inverse of mReview.rating.get()
            //         is mReview.rating.set((float) callbackArg_0)
            float callbackArg_0 = ratingBar.getRating();
            // localize variables for thread safety
            LiveData<UserReview> review = FragmentReviewBindingImpl.this.mReview;
            if (review != null) {
                UserReview reviewGetValue = review.getValue();
                if (reviewGetValue != null) {
                    ObservableFloat reviewRating = reviewGetValue.getRating();
                    if (reviewRating != null) {
                        reviewRating.set(callbackArg_0);
                    }
                }
            }
        }
    };
    private InverseBindingListener reviewTextInputandroidTextAttrChanged = new InverseBindingListener() {
        // Pushes the review text input into review.value.review; the resulting change raises bit
        // 0x10, which is rebound under mask 0x2034.
        @Override
        public void onChange() {
            // Inverse of mReview.review.get()
            //         is mReview.review.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(reviewTextInput);
            // localize variables for thread safety
            LiveData<UserReview> review = FragmentReviewBindingImpl.this.mReview;
            if (review != null) {
                UserReview reviewGetValue = review.getValue();
                if (reviewGetValue != null) {
                    ObservableField<String> reviewReview = reviewGetValue.getReview();
                    if (reviewReview != null) {
                        reviewReview.set(callbackArg_0);
                    }
                }
            }
        }
    };

    // Constructor
    public FragmentReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills the 20 slots from binding tags, the include
        // table and the id table; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of locally observed objects, matching local ids 0 to 8 handled in
        // onFieldChange. The slot casts must follow the superclass constructor's parameter order,
        // and a slot whose view has another type fails here with ClassCastException.
        super(bindingComponent, root, 9
            , (AppCompatTextView) bindings[13]
            , (ImageView) bindings[4]
            , (ImageView) bindings[9]
            , (RelativeLayout) bindings[17]
            , (TextInputEditText) bindings[7]
            , (LinearLayout) bindings[19]
            , (ImageView) bindings[11]
            , (AppCompatTextView) bindings[3]
            , (RatingBar) bindings[6]
            , (AppCompatTextView) bindings[12]
            , (TextInputEditText) bindings[8]
            , (FrameLayout) bindings[5]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[2]
            );
        // Each bound view has its tag cleared once located, so the tags that marked binding slots
        // do not stay on the views.
        this.addPhotoButton.setTag(null);
        this.closeButton.setTag(null);
        this.dismissKeyboardButton.setTag(null);
        this.loadingLayout.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ViewAddContentMessageBinding) bindings[18];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView11);
        this.mboundView16 = (AppCompatTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.nameTextInput.setTag(null);
        this.photoPreview.setTag(null);
        this.placeTextView.setTag(null);
        this.ratingBar.setTag(null);
        this.removePhotoButton.setTag(null);
        this.reviewTextInput.setTag(null);
        this.scrollView.setTag(null);
        this.submitReviewButton.setTag(null);
        this.takePhotoButton.setTag(null);
        this.titleTextView.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 3);
        mCallback42 = new OnClickListener(this, 6);
        mCallback37 = new OnClickListener(this, 1);
        mCallback40 = new OnClickListener(this, 4);
        mCallback38 = new OnClickListener(this, 2);
        mCallback41 = new OnClickListener(this, 5);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2000 and schedules the first
        // full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x2000 appears in every mask that executeBindings tests, so it
        // alone forces every read and every view write, and any other pending bit would add
        // nothing.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // The included layout gets its own full invalidation, because its bits live in its own
        // binding; requestRebind then schedules this binding's pass.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when any local bit is set, or when the included binding has work of
        // its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes numeric variable ids to the typed setters. An unknown id returns false and
        // changes nothing. A value of the wrong type for a known id fails with ClassCastException
        // at the cast.
        boolean variableSet = true;
        if (14 == variableId) {
            setListener((ReviewClickListener) variable);
        }
        else if (24 == variableId) {
            setState((LiveData<ReviewViewModel.State>) variable);
        }
        else if (16 == variableId) {
            setMode((LiveData<ReviewViewModel.Mode>) variable);
        }
        else if (4 == variableId) {
            setContentType((ContentType) variable);
        }
        else if (22 == variableId) {
            setReview((LiveData<UserReview>) variable);
        }
        else if (21 == variableId) {
            setPoi((LiveData<PoiDetailContent>) variable);
        }
        else if (1 == variableId) {
            setAddContentMessage((AddContentMessage) variable);
        }
        else if (8 == variableId) {
            setDisclaimer((Text) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable ReviewClickListener Listener) {
        // Bit 0x200 is in no mask that executeBindings tests; the new listener takes effect on the
        // next click because each click callback reads mListener when it runs.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable LiveData<ReviewViewModel.State> State) {
        // Moves LiveData observation under local id 1 to the new object, so later value changes
        // reach onChangeState. Bit 0x2 drives the loading layout through mask 0x2002.
        updateLiveDataRegistration(1, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setMode(@Nullable LiveData<ReviewViewModel.Mode> Mode) {
        // Observed under local id 3; bit 0x8 feeds the photo preview (0x202c), the submit action
        // (0x2008) and the title (0x2408), and also forces a re-read of the review value (0x20fd).
        updateLiveDataRegistration(3, Mode);
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setContentType(@Nullable ContentType ContentType) {
        // Not observed, so a later change inside the object is not noticed. Bit 0x400 drives the
        // rating bar visibility, the review hint and, together with the mode, the title.
        this.mContentType = ContentType;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setReview(@Nullable LiveData<UserReview> Review) {
        // Observed under local id 5. Bit 0x20 sits in the mask of every review-derived binding, so
        // a new review LiveData re-reads the name, text, attachment, rating and photo preview.
        updateLiveDataRegistration(5, Review);
        this.mReview = Review;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setPoi(@Nullable LiveData<PoiDetailContent> Poi) {
        // Observed under local id 8; bit 0x100 re-reads the chain down to the header title under
        // mask 0x2100.
        updateLiveDataRegistration(8, Poi);
        this.mPoi = Poi;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setAddContentMessage(@Nullable AddContentMessage AddContentMessage) {
        // Bit 0x800 drives both the included message data and the fade swap between the message
        // and the scroll view.
        this.mAddContentMessage = AddContentMessage;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setDisclaimer(@Nullable Text Disclaimer) {
        // Bit 0x1000 is tested only by mask 0x3000, which updates the disclaimer text view.
        this.mDisclaimer = Disclaimer;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the included binding, so the LiveData bound inside it is
        // observed under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id under which an object was registered through
        // updateRegistration or updateLiveDataRegistration. A true return means a bit was raised
        // and a rebind is wanted. Ids outside 0 to 8 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeReviewName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeState((LiveData<ReviewViewModel.State>) object, fieldId);
            case 2 :
                return onChangeReviewGetValue((UserReview) object, fieldId);
            case 3 :
                return onChangeMode((LiveData<ReviewViewModel.Mode>) object, fieldId);
            case 4 :
                return onChangeReviewReview((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeReview((LiveData<UserReview>) object, fieldId);
            case 6 :
                return onChangeReviewAttachment((ObservableField<Attachment>) object, fieldId);
            case 7 :
                return onChangeReviewRating((ObservableFloat) object, fieldId);
            case 8 :
                return onChangePoi((LiveData<PoiDetailContent>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReviewName(ObservableField<String> ReviewName, int fieldId) {
        // Only fieldId 0, a change of the whole object, raises the bit; any other property id
        // returns false and triggers no rebind. Every handler below follows the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(LiveData<ReviewViewModel.State> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReviewGetValue(UserReview ReviewGetValue, int fieldId) {
        // Bit 0x4 is in every review-derived mask (0x2025, 0x2034, 0x2064, 0x20a4, 0x202c), so a
        // change reported by the UserReview itself refreshes all of them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMode(LiveData<ReviewViewModel.Mode> Mode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReviewReview(ObservableField<String> ReviewReview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReview(LiveData<UserReview> Review, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReviewAttachment(ObservableField<Attachment> ReviewAttachment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReviewRating(ObservableFloat ReviewRating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePoi(LiveData<PoiDetailContent> Poi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // listener
        ReviewClickListener listener = mListener;
        // state
        LiveData<ReviewViewModel.State> state = mState;
        // mode
        LiveData<ReviewViewModel.Mode> mode = mMode;
        // contentType
        ContentType contentType = mContentType;
        // review
        LiveData<UserReview> review = mReview;
        // poi
        LiveData<PoiDetailContent> poi = mPoi;
        // addContentMessage
        AddContentMessage addContentMessage = mAddContentMessage;
        // disclaimer
        Text disclaimer = mDisclaimer;
        // These defaults (null, false, 0 which equals View.VISIBLE, and true for the null check)
        // only reach views that a skipped read leaves untouched. Each view write is gated by a
        // mask contained in the mask of the read that feeds it.
        ReviewViewModel.State stateGetValue = null;
        ReviewViewModel.Mode modeGetValue = null;
        boolean contentTypeTIP = false;
        int contentTypeTIPViewGONEViewVISIBLE = 0;
        String contentTypeTIPStringPoiShareTipsStringPoiShareExperience = null;
        UserReview reviewGetValue = null;
        String reviewNameGetValue = null;
        String reviewReviewGetValue = null;
        int reviewAttachmentGetValueViewGONEViewVISIBLE = 0;
        float reviewRatingGetValue = 0.0f;
        Text poiGetValueHeaderModelTitle = null;
        boolean addContentMessageJavaLangObjectNull = true;
        int addContentMessageViewVISIBLEViewINVISIBLE = 0;
        int addContentMessageViewGONEViewVISIBLE = 0;

        // Mask 0x2002 covers a full invalidation or a state change; a null LiveData leaves
        // stateGetValue null, which is passed on to the loading layout.
        if ((dirtyFlags & 0x2002L) != 0) {
                if (state != null) {
                    // read state.getValue()
                    stateGetValue = state.getValue();
                }
        }
        // Mask 0x242c joins the masks of every write that uses the mode: photo preview (0x202c),
        // action (0x2008) and title (0x2408). For example, a content type change alone (0x400)
        // still reads the mode for the title.
        if ((dirtyFlags & 0x242cL) != 0) {
                if (mode != null) {
                    // read mode.getValue()
                    modeGetValue = mode.getValue();
                }
        }
        // A null contentType compares unequal to TIP, so it is treated like any other non-tip
        // type.
        if ((dirtyFlags & 0x2400L) != 0) {
                // read contentType == ContentType.TIP
                contentTypeTIP = (contentType) == (ContentType.TIP);
                if(contentTypeTIP) {
                        dirtyFlags |= 0x220000L;
                }
                else {
                        dirtyFlags |= 0x110000L;
                }

                // read contentType == ContentType.TIP ? View.GONE : View.VISIBLE
                contentTypeTIPViewGONEViewVISIBLE = ((contentTypeTIP) ? (View.GONE) : (View.VISIBLE));
                // read contentType == ContentType.TIP ? @string/poi_share_tips : @string/poi_share_experience
                contentTypeTIPStringPoiShareTipsStringPoiShareExperience = ((contentTypeTIP) ? (reviewTextInput.getResources().getString(R.string.poi_share_tips)) : (reviewTextInput.getResources().getString(R.string.poi_share_experience)));
        }
        // Mask 0x20fd is the union of the masks that need the UserReview value, including the mode
        // bit 0x8 because the photo preview takes both. Worked case: setMode alone gives 0x8, so
        // the value is re-read, while name (0x2025), text (0x2034), attachment (0x2064) and rating
        // (0x20a4) are all skipped.
        if ((dirtyFlags & 0x20fdL) != 0) {
                if (review != null) {
                    // read review.getValue()
                    reviewGetValue = review.getValue();
                }
                // Registering the current UserReview under id 2 moves observation to it, so
                // replacing the LiveData value stops reports from the previous object.
                updateRegistration(2, reviewGetValue);

                if((dirtyFlags & 0x2025L) != 0) {
                    ObservableField<String> reviewName = null;
                    if (reviewGetValue != null) {
                        // read review.getValue().getName()
                        reviewName = reviewGetValue.getName();
                    }
                    // Re-registered on each read so the name field of a replaced UserReview no
                    // longer reaches onChangeReviewName; the same pattern holds for ids 4, 6 and 7
                    // below.
                    updateRegistration(0, reviewName);
                    if (reviewName != null) {
                        // read review.getValue().getName().get()
                        reviewNameGetValue = reviewName.get();
                    }
                }
                if((dirtyFlags & 0x2034L) != 0) {
                    ObservableField<String> reviewReview = null;
                    if (reviewGetValue != null) {
                        // read review.getValue().getReview()
                        reviewReview = reviewGetValue.getReview();
                    }
                    updateRegistration(4, reviewReview);
                    if (reviewReview != null) {
                        // read review.getValue().getReview().get()
                        reviewReviewGetValue = reviewReview.get();
                    }
                }
                if((dirtyFlags & 0x2064L) != 0) {
                    ObservableField<Attachment> reviewAttachment = null;
                    Attachment reviewAttachmentGetValue = null;
                    if (reviewGetValue != null) {
                        // read review.getValue().getAttachment()
                        reviewAttachment = reviewGetValue.getAttachment();
                    }
                    updateRegistration(6, reviewAttachment);
                    if (reviewAttachment != null) {
                        // read review.getValue().getAttachment().get()
                        reviewAttachmentGetValue = reviewAttachment.get();
                    }
                    // A null attachment, or a null field or review, hides the attachment container
                    // with GONE. Any non-null attachment shows it with VISIBLE.
                    boolean reviewAttachmentGetValueJavaLangObjectNull = reviewAttachmentGetValue == null;
                    if(reviewAttachmentGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }

                    // read review.getValue().getAttachment().get() == null ? View.GONE : View.VISIBLE
                    reviewAttachmentGetValueViewGONEViewVISIBLE = (reviewAttachmentGetValueJavaLangObjectNull) ? View.GONE : View.VISIBLE;
                }
                if((dirtyFlags & 0x20a4L) != 0) {
                    ObservableFloat reviewRating = null;
                    if (reviewGetValue != null) {
                        // read review.getValue().getRating()
                        reviewRating = reviewGetValue.getRating();
                    }
                    updateRegistration(7, reviewRating);
                    // With a null review or rating field the bar is set to the 0.0f default.
                    if (reviewRating != null) {
                        // read review.getValue().getRating().get()
                        reviewRatingGetValue = reviewRating.get();
                    }
                }
        }
        // Walks poi, value, header model and title; a null at any step passes a null title to the
        // place text view.
        if ((dirtyFlags & 0x2100L) != 0) {
                PoiDetailContent poiGetValue = null;
                HeaderModel poiGetValueHeaderModel = null;
                if (poi != null) {
                    // read poi.getValue()
                    poiGetValue = poi.getValue();
                }
                if (poiGetValue != null) {
                    // read poi.getValue().getHeaderModel()
                    poiGetValueHeaderModel = poiGetValue.getHeaderModel();
                }
                if (poiGetValueHeaderModel != null) {
                    // read poi.getValue().getHeaderModel().getTitle()
                    poiGetValueHeaderModelTitle = poiGetValueHeaderModel.getTitle();
                }
        }
        // The null check defaults to true, but it is only used under this same mask, where it is
        // always recomputed.
        if ((dirtyFlags & 0x2800L) != 0) {
                // read addContentMessage == null
                addContentMessageJavaLangObjectNull = ((addContentMessage) == (null));
                if(addContentMessageJavaLangObjectNull) {
                        dirtyFlags |= 0x808000L;
                }
                else {
                        dirtyFlags |= 0x404000L;
                }

                // read addContentMessage == null ? View.VISIBLE : View.INVISIBLE
                addContentMessageViewVISIBLEViewINVISIBLE = ((addContentMessageJavaLangObjectNull) ? (View.VISIBLE) : (View.INVISIBLE));
                // read addContentMessage == null ? View.GONE : View.VISIBLE
                addContentMessageViewGONEViewVISIBLE = ((addContentMessageJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {
            // Click listeners and text watchers point at fixed objects, so they are set only on a
            // full invalidation (0x2000) and never re-set by the narrower bits.
            this.addPhotoButton.setOnClickListener(mCallback40);
            this.closeButton.setOnClickListener(mCallback37);
            this.dismissKeyboardButton.setOnClickListener(mCallback38);
            // Only the inverse listener is given, so every text change in the name input runs
            // nameTextInputandroidTextAttrChanged and nothing else.
            TextViewBindingAdapter.setTextWatcher(this.nameTextInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameTextInputandroidTextAttrChanged);
            // Every rating change on the bar runs ratingBarandroidRatingAttrChanged, which writes
            // the value back into the review's rating field.
            RatingBarBindingAdapter.setListeners(this.ratingBar, (RatingBarBindingAdapter.OnRatingChanged)null, ratingBarandroidRatingAttrChanged);
            this.removePhotoButton.setOnClickListener(mCallback39);
            TextViewBindingAdapter.setTextWatcher(this.reviewTextInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, reviewTextInputandroidTextAttrChanged);
            this.submitReviewButton.setOnClickListener(mCallback42);
            this.takePhotoButton.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0x2002L) != 0) {
            // The loading layout receives the raw state value, which may be null.
            ReviewBindingsKt.setState(this.loadingLayout, stateGetValue);
        }
        if ((dirtyFlags & 0x2064L) != 0) {
            this.mboundView10.setVisibility(reviewAttachmentGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2800L) != 0) {
            // The included binding receives its data before the fade changes, and it executes at
            // the end of this pass.
            this.mboundView11.setData(addContentMessage);
            ReviewBindingsKt.setFadeVisibility(this.mboundView11.getRoot(), addContentMessageViewGONEViewVISIBLE);
            ReviewBindingsKt.setFadeVisibility(this.scrollView, addContentMessageViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            // Mask 0x3000 means only a full invalidation or setDisclaimer rewrites this text.
            PoiDetailBindingsKt.setTitle(this.mboundView16, disclaimer);
        }
        if ((dirtyFlags & 0x2025L) != 0) {
            TextViewBindingAdapter.setText(this.nameTextInput, reviewNameGetValue);
        }
        if ((dirtyFlags & 0x202cL) != 0) {
            // Receives both the mode and the whole UserReview. It reruns on bits 0x4, 0x8 or 0x20
            // but not on an attachment change alone (0x40), because 0x202c does not contain 0x40.
            ReviewBindingsKt.setPhotoPreviewSrc(this.photoPreview, modeGetValue, reviewGetValue);
        }
        if ((dirtyFlags & 0x2100L) != 0) {
            PoiDetailBindingsKt.setTitle(this.placeTextView, poiGetValueHeaderModelTitle);
        }
        if ((dirtyFlags & 0x20a4L) != 0) {
            RatingBarBindingAdapter.setRating(this.ratingBar, reviewRatingGetValue);
        }
        if ((dirtyFlags & 0x2400L) != 0) {
            // Visibility and hint are applied together under the content type mask.
            this.ratingBar.setVisibility(contentTypeTIPViewGONEViewVISIBLE);
            this.reviewTextInput.setHint(contentTypeTIPStringPoiShareTipsStringPoiShareExperience);
        }
        if ((dirtyFlags & 0x2034L) != 0) {
            TextViewBindingAdapter.setText(this.reviewTextInput, reviewReviewGetValue);
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            ReviewBindingsKt.setAction(this.submitReviewButton, modeGetValue);
        }
        if ((dirtyFlags & 0x2408L) != 0) {
            // Runs when either the mode (0x8) or the content type (0x400) changes, since the title
            // is derived from both.
            ReviewBindingsKt.setTitle(this.titleTextView, modeGetValue, contentType);
        }
        // Runs the included binding's own pending bindings last, after it has received this pass's
        // data.
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The source id comes from the OnClickListener that fired. In every case the listener is
        // read at click time, and a null listener makes the click do nothing. Ids without a case
        // are ignored.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // listener
                ReviewClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onRemovePhotoClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // listener
                ReviewClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onSubmitReviewClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener
                ReviewClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onCloseClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // listener
                ReviewClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onAddPhotoClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                ReviewClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onKeyboardDismissClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // listener
                ReviewClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onTakePhotoClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
