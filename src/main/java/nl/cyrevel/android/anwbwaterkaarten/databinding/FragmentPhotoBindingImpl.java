/*
 * Binds a photo-upload screen's views to five variables: a click listener, LiveData for a loading
 * state, a place of interest and a user photo, and an optional add-content message. Each setter
 * stores its variable, observes it if it is LiveData, sets a bit in mDirtyFlags and requests a
 * rebind. Changes seen by the observers arrive through onFieldChange and set bits the same way.
 * executeBindings takes and clears the bits under the lock, reads only the values those bits need
 * and updates only the views that depend on them. Button clicks reach _internalCallbackOnClick
 * through numbered callbacks, and text typed in the name field is written back into the photo's
 * name through nameTextInputAttrChanged.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Implements the callback Listener so that each numbered OnClickListener built in the constructor
 * hands its click back to _internalCallbackOnClick with its own id.
 */
public class FragmentPhotoBindingImpl extends FragmentPhotoBinding implements nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one included layout: slot 0, the root, contains the add-content message
     * layout, and that layout's binding lands at index 11 of the bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array indexes for views found by their id rather than by a binding
     * tag; here these are indexes 12 to 14.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 is the size of the bindings array and must match the count the public constructor
        // passes to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"view_add_content_message"},
            new int[] {11},
            new int[] {nl.cyrevel.android.anwbwaterkaarten.R.layout.view_add_content_message});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(nl.cyrevel.android.anwbwaterkaarten.R.id.peek_view, 12);
        sViewsWithIds.put(nl.cyrevel.android.anwbwaterkaarten.R.id.titleTextView, 13);
        sViewsWithIds.put(nl.cyrevel.android.anwbwaterkaarten.R.id.photoPreview, 14);
    }
    /**
     * Root view at index 0, which holds the included message layout.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * Binding of the included message layout; this class invalidates it, checks it for pending
     * work, gives it the lifecycle owner and executes it alongside itself.
     */
    @androidx.annotation.NonNull
    private final nl.cyrevel.android.anwbwaterkaarten.databinding.ViewAddContentMessageBinding mboundView01;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout photoContainer;
    /**
     * Five fixed click callbacks, each built with the id that _internalCallbackOnClick switches
     * on: 1 close, 2 remove photo, 3 add photo, 4 take photo, 5 submit. They are attached to their
     * buttons only during a full rebind.
     */
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener mCallback2;
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener mCallback4;
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener mCallback3;
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener mCallback5;
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Two-way path for the name field. On each text change it reads the field's text and writes it
     * into the current photo's name ObservableField. The LiveData, its value and the name field
     * are each checked for null, so with no photo set the typed text is not stored anywhere. The
     * write can fire onChangePhotoName, which marks bit 0x4 for the next pass.
     */
    private androidx.databinding.InverseBindingListener nameTextInputAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of photo.getValue().getName().get()
            //         is photo.getValue().getName().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameTextInput);
            // photo != null
            boolean photoJavaLangObjectNull = false;
            // photo.getValue().getName()
            androidx.databinding.ObservableField<java.lang.String> photoGetValueName = null;
            // photo.getValue()
            nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.UserPhoto photoGetValue = null;
            // photo
            androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.UserPhoto> photo = mPhoto;


            // mPhoto is read at change time, so the text goes to whichever photo LiveData is set
            // when the user types, not the one set at construction.
            photoJavaLangObjectNull = (photo) != (null);
            if (photoJavaLangObjectNull) {


                photoGetValue = photo.getValue();
                if (photoGetValue != null) {

                    photoGetValueName = photoGetValue.getName();
                    if (photoGetValueName != null) {


                        photoGetValueName.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    // Bits 0-7 mark changed fields and variables, bit 8 requests a full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 15-slot array, using the include and id tables
     * above. The private constructor then picks each view out by its index.
     */
    public FragmentPhotoBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed to super is the number of local observation ids, 0 to 5, which onFieldChange
     * dispatches on. Each cast below must match the view type at that index in the layout.
     */
    private FragmentPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // The tags that were used to find each view during mapping are cleared now that the view
        // is held in a field.
        this.addPhotoButton.setTag(null);
        this.closeButton.setTag(null);
        this.loadingLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.mboundView01 = (nl.cyrevel.android.anwbwaterkaarten.databinding.ViewAddContentMessageBinding) bindings[11];
        // Links the included binding to this one as its container.
        setContainedBinding(this.mboundView01);
        this.photoContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.photoContainer.setTag(null);
        this.nameTextInput.setTag(null);
        this.placeTextView.setTag(null);
        this.removePhotoButton.setTag(null);
        this.scrollView.setTag(null);
        this.submitPhotosButton.setTag(null);
        this.takePhotoButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 2);
        mCallback4 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 4);
        mCallback3 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 3);
        mCallback5 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 5);
        mCallback1 = new nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings attaches the listeners and fills
        // every view even before any variable is set.
        invalidateAll();
    }

    /**
     * Assigns 0x100 rather than ORing it in. That bit is part of every mask executeBindings tests,
     * so no earlier bit is lost: 0x100 & 0x102, 0x100 & 0x110, 0x100 & 0x12d and 0x100 & 0x180 are
     * all non-zero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work while any bit of this binding is still set, or when the included
     * binding has pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable to its setter by numeric id: 14 listener, 24 state, 21 poi, 19 photo, 1
     * add-content message. An unknown id changes nothing and returns false; a value of the wrong
     * type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setListener((nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoClickListener) variable);
        }
        else if (24 == variableId) {
            setState((androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoViewModel.State>) variable);
        }
        else if (21 == variableId) {
            setPoi((androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent>) variable);
        }
        else if (19 == variableId) {
            setPhoto((androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.UserPhoto>) variable);
        }
        else if (1 == variableId) {
            setAddContentMessage((nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AddContentMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener and marks bit 0x40. No block in executeBindings tests that bit, because
     * the click callbacks read mListener when the click happens. A new or null listener therefore
     * takes effect at the next click.
     */
    @Override
    public void setListener(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoViewModel.State> State) {
        // Registers the new LiveData under local id 1, so its value changes reach onChangeState.
        // Bit 0x2 then refreshes only the loading layout.
        updateLiveDataRegistration(1, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setPoi(@Nullable androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent> Poi) {
        // Registers the poi LiveData under local id 4. Bit 0x10 drives only the place title.
        updateLiveDataRegistration(4, Poi);
        this.mPoi = Poi;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setPhoto(@Nullable androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.UserPhoto> Photo) {
        // Registers the photo LiveData under local id 5. Bit 0x20 is in both photo masks, 0x125
        // and 0x129, so a new photo LiveData refreshes both the name text and the photo container.
        updateLiveDataRegistration(5, Photo);
        this.mPhoto = Photo;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setAddContentMessage(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AddContentMessage AddContentMessage) {
        // The message is a plain object and is not observed. Bit 0x80 drives the message data and
        // the fade visibility of both the message and the scroll view.
        this.mAddContentMessage = AddContentMessage;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included binding so its LiveData is observed under the same
        // lifecycle as this one.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object changes. localFieldId is the id it was registered under: 0
     * photo value, 1 state, 2 photo name, 3 photo attachment, 4 poi, 5 photo LiveData. Each
     * handler treats only fieldId 0 as a change; for any other value it marks no bit and returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePhotoGetValue((nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.UserPhoto) object, fieldId);
            case 1 :
                return onChangeState((androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoViewModel.State>) object, fieldId);
            case 2 :
                return onChangePhotoName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePhotoAttachment((androidx.databinding.ObservableField<java.io.File>) object, fieldId);
            case 4 :
                return onChangePoi((androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent>) object, fieldId);
            case 5 :
                return onChangePhoto((androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.UserPhoto>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 reruns the photo block from the current LiveData value. It is in both 0x125 and
     * 0x129, so both the name and the container are refreshed.
     */
    private boolean onChangePhotoGetValue(nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.UserPhoto object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoViewModel.State> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is in 0x125 but not 0x129, so only the name text is set again.
     */
    private boolean onChangePhotoName(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in 0x129 but not 0x125, so only the container visibility is recomputed.
     */
    private boolean onChangePhotoAttachment(androidx.databinding.ObservableField<java.io.File> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePoi(androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoto(androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.UserPhoto> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits in one locked step, so a change that arrives while the views
     * update sets a fresh bit for the next pass instead of being wiped. Values are read first,
     * each only when its mask matches, and the views are then written under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoClickListener listener = mListener;
        androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoViewModel.State> state = mState;
        androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent> poi = mPoi;
        androidx.lifecycle.LiveData<nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.UserPhoto> photo = mPhoto;
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AddContentMessage addContentMessage = mAddContentMessage;
        // read state.getValue()
        nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoViewModel.State stateGetValue = null;
        // read poi.getValue().headerModel.title
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Text poiGetValueHeaderModelTitle = null;
        // read poi.getValue()
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent poiGetValue = null;
        // read photo.getValue()
        nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.UserPhoto photoGetValue = null;
        // read addContentMessage == null
        boolean addContentMessageJavaLangObjectNull = false;
        // read photo.getValue().attachment
        androidx.databinding.ObservableField<java.io.File> photoGetValueAttachment = null;
        // read photo.getValue().name
        androidx.databinding.ObservableField<java.lang.String> photoGetValueName = null;
        // read poi.getValue().headerModel
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.HeaderModel poiGetValueHeaderModel = null;
        // read photo.getValue().attachment.get()
        java.io.File photoGetValueAttachmentGet = null;
        // read addContentMessage == null ? View.GONE : View.VISIBLE
        int addContentMessageViewGONEViewVISIBLE = 0;
        // read addContentMessage == null ? View.VISIBLE : View.INVISIBLE
        int addContentMessageViewVISIBLEViewINVISIBLE = 0;
        // read photo.getValue().name.get()
        java.lang.String photoGetValueNameGet = null;
        // read photo.getValue().attachment.get() == null ? View.GONE : View.VISIBLE
        int photoGetValueAttachmentJavaLangObjectNullViewGONEViewVISIBLE = 0;
        // read photo.getValue().attachment.get() == null
        boolean photoGetValueAttachmentJavaLangObjectNull = false;

        // Mask 0x102 covers a state change or a full rebind. A null LiveData yields a null state,
        // which is still passed on to the loading layout.
        if ((dirtyFlags & 0x102L) != 0) {



                // read state.getValue()
                stateGetValue = (state != null) ? state.getValue() : null;
        }
        // Reads the title through a chain of null checks. A missing poi, value or header model
        // leaves the title null, and null is still passed to setTitle.
        if ((dirtyFlags & 0x110L) != 0) {



                // read poi.getValue()
                poiGetValue = (poi != null) ? poi.getValue() : null;


                // read poi.getValue().headerModel
                poiGetValueHeaderModel = (poiGetValue != null) ? poiGetValue.getHeaderModel() : null;


                // read poi.getValue().headerModel.title
                poiGetValueHeaderModelTitle = (poiGetValueHeaderModel != null) ? poiGetValueHeaderModel.getTitle() : null;
        }
        // 0x12d joins the photo bits 0x1, 0x4, 0x8 and 0x20 with 0x100. Example: if only the name
        // field changed, dirtyFlags is 0x4. Then 0x4 & 0x12d and 0x4 & 0x125 are non-zero while
        // 0x4 & 0x129 is 0, so the name is re-read and set and the attachment and container are
        // left as they are.
        if ((dirtyFlags & 0x12dL) != 0) {



                // read photo.getValue()
                photoGetValue = (photo != null) ? photo.getValue() : null;
                // Points local id 0 at the current photo object on every pass, so once the
                // LiveData emits a different photo, changes to the new photo are the ones
                // observed.
                updateRegistration(0, photoGetValue);

                if((dirtyFlags & 0x125L) != 0) {
                    if(photoGetValue != null) {
                            // read photo.getValue().name
                            photoGetValueName = photoGetValue.getName();
                    }
                    // Registers the name field under id 2 even when it is null, so id 2 always
                    // follows the current photo's name field.
                    updateRegistration(2, photoGetValueName);
                    if(photoGetValueName != null) {
                            // read photo.getValue().name.get()
                            photoGetValueNameGet = photoGetValueName.get();
                    }
                }

                // The container shows only when the attachment field holds a file. A null file
                // gives 8 (View.GONE) and a file gives 0 (View.VISIBLE). A missing photo or
                // attachment field also counts as null and hides the container.
                if((dirtyFlags & 0x129L) != 0) {
                    if(photoGetValue != null) {
                            // read photo.getValue().attachment
                            photoGetValueAttachment = photoGetValue.getAttachment();
                    }
                    // Points id 3 at the current attachment field, for the same reason as id 2
                    // above.
                    updateRegistration(3, photoGetValueAttachment);
                    if(photoGetValueAttachment != null) {
                            // read photo.getValue().attachment.get()
                            photoGetValueAttachmentGet = photoGetValueAttachment.get();
                    }

                        // read photo.getValue().attachment.get() == null
                        photoGetValueAttachmentJavaLangObjectNull = (photoGetValueAttachmentGet) == (null);
                    if((dirtyFlags & 0x129L) != 0) {
                        if(photoGetValueAttachmentJavaLangObjectNull) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read photo.getValue().attachment.get() == null ? View.GONE : View.VISIBLE
                        photoGetValueAttachmentJavaLangObjectNullViewGONEViewVISIBLE = ((photoGetValueAttachmentJavaLangObjectNull) ? (8) : (0));
                }
        }
        // A null message shows the scroll view and hides the message: the message gets 8
        // (View.GONE) and the scroll view 0 (View.VISIBLE). A non-null message gets 0, and the
        // scroll view gets 4 (View.INVISIBLE), so it keeps its place in the layout while hidden.
        if ((dirtyFlags & 0x180L) != 0) {



                // read addContentMessage == null
                addContentMessageJavaLangObjectNull = (addContentMessage) == (null);
            if((dirtyFlags & 0x180L) != 0) {
                if(addContentMessageJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read addContentMessage == null ? View.GONE : View.VISIBLE
                addContentMessageViewGONEViewVISIBLE = ((addContentMessageJavaLangObjectNull) ? (8) : (0));
                // read addContentMessage == null ? View.VISIBLE : View.INVISIBLE
                addContentMessageViewVISIBLEViewINVISIBLE = ((addContentMessageJavaLangObjectNull) ? (0) : (4));
        }
        // The callbacks and the inverse text listener are fixed objects, so they are attached only
        // on a full rebind and later variable changes do not reattach them. The text watcher
        // passes null for the three plain text hooks and uses only the inverse listener.
        if ((dirtyFlags & 0x100L) != 0) {

            this.addPhotoButton.setOnClickListener(mCallback3);
            this.closeButton.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameTextInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameTextInputAttrChanged);
            this.removePhotoButton.setOnClickListener(mCallback2);
            this.submitPhotosButton.setOnClickListener(mCallback5);
            this.takePhotoButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            // Passes the state value to setState, or null when the LiveData or its value is
            // absent.
            nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoBindingsKt.setState(this.loadingLayout, stateGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // The message data goes to the included binding before both visibilities are applied.
            // That binding's own views update when it executes at the end of this method.
            this.mboundView01.setData(addContentMessage);
            nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.ReviewBindingsKt.setFadeVisibility(this.mboundView01.getRoot(), addContentMessageViewGONEViewVISIBLE);
            nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.ReviewBindingsKt.setFadeVisibility(this.scrollView, addContentMessageViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x129L) != 0) {

            // The container's visibility changes immediately, unlike the two faded visibility
            // changes above.
            this.photoContainer.setVisibility(photoGetValueAttachmentJavaLangObjectNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x125L) != 0) {

            // Sets the name text from the photo's name field, or null when there is no photo or no
            // name field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextInput, photoGetValueNameGet);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailBindingsKt.setTitle(this.placeTextView, poiGetValueHeaderModelTitle);
        }
        // Runs the included binding's pending work last, so it uses the message data set earlier
        // in this same pass.
        executeBindingsOn(mboundView01);
    }
    /**
     * Dispatches a click by the id its callback was built with. Each case reads mListener at that
     * moment, and a null listener makes the click do nothing. An id outside 1 to 5 matches no case
     * and is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // listener.onCloseClick()
                nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoClickListener androidAnwbWaterkaartenModulesPoiDetailPhotosPhotoFragmentListener = mListener;
                // listener != null
                boolean listenerOnCloseClickJavaLangObjectNull = false;



                // mListener is copied into a local once, so the null check and the call that
                // follows both use the same listener.
                listenerOnCloseClickJavaLangObjectNull = (androidAnwbWaterkaartenModulesPoiDetailPhotosPhotoFragmentListener) != (null);
                if (listenerOnCloseClickJavaLangObjectNull) {


                    androidAnwbWaterkaartenModulesPoiDetailPhotosPhotoFragmentListener.onCloseClick();
                }
                break;
            }
            case 2: {
                // listener.onRemovePhotoClick()
                nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoClickListener androidAnwbWaterkaartenModulesPoiDetailPhotosPhotoFragmentListener1 = mListener;
                // listener != null
                boolean listenerOnRemovePhotoClickJavaLangObjectNull = false;



                listenerOnRemovePhotoClickJavaLangObjectNull = (androidAnwbWaterkaartenModulesPoiDetailPhotosPhotoFragmentListener1) != (null);
                if (listenerOnRemovePhotoClickJavaLangObjectNull) {


                    androidAnwbWaterkaartenModulesPoiDetailPhotosPhotoFragmentListener1.onRemovePhotoClick();
                }
                break;
            }
            case 3: {
                // listener.onAddPhotoClick()
                nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoClickListener androidAnwbWaterkaartenModulesPoiDetailPhotosPhotoFragmentListener2 = mListener;
                // listener != null
                boolean listenerOnAddPhotoClickJavaLangObjectNull = false;



                listenerOnAddPhotoClickJavaLangObjectNull = (androidAnwbWaterkaartenModulesPoiDetailPhotosPhotoFragmentListener2) != (null);
                if (listenerOnAddPhotoClickJavaLangObjectNull) {


                    androidAnwbWaterkaartenModulesPoiDetailPhotosPhotoFragmentListener2.onAddPhotoClick();
                }
                break;
            }
            case 4: {
                // listener.onTakePhotoClick()
                nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoClickListener androidAnwbWaterkaartenModulesPoiDetailPhotosPhotoFragmentListener3 = mListener;
                // listener != null
                boolean listenerOnTakePhotoClickJavaLangObjectNull = false;



                listenerOnTakePhotoClickJavaLangObjectNull = (androidAnwbWaterkaartenModulesPoiDetailPhotosPhotoFragmentListener3) != (null);
                if (listenerOnTakePhotoClickJavaLangObjectNull) {


                    androidAnwbWaterkaartenModulesPoiDetailPhotosPhotoFragmentListener3.onTakePhotoClick();
                }
                break;
            }
            case 5: {
                // listener.onSubmitPhotosClick()
                nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoClickListener androidAnwbWaterkaartenModulesPoiDetailPhotosPhotoFragmentListener4 = mListener;
                // listener != null
                boolean listenerOnSubmitPhotosClickJavaLangObjectNull = false;



                listenerOnSubmitPhotosClickJavaLangObjectNull = (androidAnwbWaterkaartenModulesPoiDetailPhotosPhotoFragmentListener4) != (null);
                if (listenerOnSubmitPhotosClickJavaLangObjectNull) {


                    androidAnwbWaterkaartenModulesPoiDetailPhotosPhotoFragmentListener4.onSubmitPhotosClick();
                }
                break;
            }
        }
    }

}
