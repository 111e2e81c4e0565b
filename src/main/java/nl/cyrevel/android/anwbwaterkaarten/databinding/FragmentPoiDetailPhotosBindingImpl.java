/*
 * Implements the photos binding: it maps nine view slots from the layout, turns the Photos model
 * and the observed state into view properties, and routes two click callbacks to the listener.
 * Each setter sets a dirty bit and requests a rebind. executeBindings then takes and clears all
 * bits under the lock and recomputes only the groups whose inputs changed: photos drives the add
 * button and two visibilities, state drives three PhotosBindingsKt adapters, and the constant bit
 * sets the header title and the scroll click. The state LiveData is observed through local field
 * 0, whose change events set the state bit again, so emissions cause a rebind without any setter
 * call.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.anwbwaterkaarten.generated.callback.OnClickListener;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiPhotoManager;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photos;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.PhotosBindingsKt;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.PhotosClickListener;

public class FragmentPoiDetailPhotosBindingImpl extends FragmentPoiDetailPhotosBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root LinearLayout; 1 to 6 are the status text, no-internet layout,
        // RelativeLayout container, scroll button, feedback frame and add button; 7 is the
        // included header; 8 is the list.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"item_poi_detail_section_header"},
            new int[] {7},
            new int[] {R.layout.item_poi_detail_section_header});
        sViewsWithIds = new SparseIntArray();
        // The list is the one view located by its id, and it goes to slot 8.
        sViewsWithIds.put(R.id.list, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView01;
    /**
     * Attached to the add-photo button; its source id 2 selects onAddPhotoClick in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback9;
    /**
     * Attached to the scroll-more button; its source id 1 selects onScrollMoreClick.
     */
    @Nullable
    private final View.OnClickListener mCallback8;
    @NonNull
    private final ItemPoiDetailSectionHeaderBinding mboundView0;
    /**
     * Container whose visibility follows photos.noInternet; it has no public field, so it is kept
     * here.
     */
    @NonNull
    private final RelativeLayout mboundView3;

    public FragmentPoiDetailPhotosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPoiDetailPhotosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the state LiveData.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[6]
            , (FrameLayout) bindings[5]
            , (RecyclerView) bindings[8]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            );
        this.addPhotoButton.setTag(null);
        this.feedbackContent.setTag(null);
        this.mboundView0 = (ItemPoiDetailSectionHeaderBinding) bindings[7];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.noInternetLayout.setTag(null);
        this.scrollMoreButton.setTag(null);
        this.statusTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 2);
        // Both callbacks are created once and reused; the integer comes back as sourceId, so one
        // dispatch method can tell the two buttons apart.
        mCallback8 = new OnClickListener(this, 1);
        // Runs after the callbacks exist, because the first pass hands them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for a full pass because every group mask includes it: 0xa is
                // photos plus constant, and 0x9 is state plus constant.
                mDirtyFlags = 0x8L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 20, 14 and 24 select photos, listener and state; any other id returns false, which
        // tells the caller the variable does not belong to this layout.
        if (20 == variableId) {
            setPhotos((Photos) variable);
        }
        else if (14 == variableId) {
            setListener((PhotosClickListener) variable);
        }
        else if (24 == variableId) {
            setState((LiveData<PoiPhotoManager.PhotosState>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x2 and requests a rebind; the views do not change until
     * executeBindings runs.
     */
    public void setPhotos(@Nullable Photos Photos) {
        this.mPhotos = Photos;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is set, but no binding group tests it, because clicks read mListener when they
     * happen, so a new listener takes effect without rebinding.
     */
    public void setListener(@Nullable PhotosClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setState(@Nullable LiveData<PoiPhotoManager.PhotosState> State) {
        // Moves the observer in slot 0 from any earlier LiveData to this one, so only the current
        // LiveData's emissions mark the binding dirty.
        updateLiveDataRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // A lifecycle owner is what allows the state LiveData to be observed; the header receives
        // the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; a change reported for any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeState((LiveData<PoiPhotoManager.PhotosState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(LiveData<PoiPhotoManager.PhotosState> State, int fieldId) {
        // fieldId 0 is the id the framework uses for a change to the whole object; setting 0x1
        // again makes the next pass re-read state.getValue().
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass schedules a new rebind rather than being lost.
            mDirtyFlags = 0;
        }
        Photos photos = mPhotos;
        // Defaults for a null photos: readOnly and noInternet read as false, so the feedback frame
        // and the container are VISIBLE and the add button is enabled.
        boolean photosNoInternet = false;
        int photosReadOnlyViewGONEViewVISIBLE = 0;
        int photosNoInternetViewGONEViewVISIBLE = 0;
        boolean photosNoInternetViewVisibilityDelegate = false;
        boolean photosReadOnlyViewVisibilityDelegate = false;
        LiveData<PoiPhotoManager.PhotosState> state = mState;
        PoiPhotoManager.PhotosState stateValue = null;
        PhotosClickListener listener = mListener;

        // Photos group: runs when photos changed or on full invalidation.
        if ((dirtyFlags & 0xaL) != 0) {

                if (photos != null) {
                    // read photos.readOnly
                    photosReadOnlyViewVisibilityDelegate = photos.getReadOnly();
                    // read photos.noInternet
                    photosNoInternetViewVisibilityDelegate = photos.getNoInternet();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(photosReadOnlyViewVisibilityDelegate) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(photosNoInternetViewVisibilityDelegate) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read photos.readOnly ? View.GONE : View.VISIBLE
                photosReadOnlyViewGONEViewVISIBLE = ((photosReadOnlyViewVisibilityDelegate) ? (View.GONE) : (View.VISIBLE));
                // read !photos.noInternet
                photosNoInternet = !photosNoInternetViewVisibilityDelegate;
                // read photos.noInternet ? View.GONE : View.VISIBLE
                photosNoInternetViewGONEViewVISIBLE = ((photosNoInternetViewVisibilityDelegate) ? (View.GONE) : (View.VISIBLE));
        }
        // State group: runs when state changed or on full invalidation; a null LiveData leaves
        // stateValue null for the adapters.
        if ((dirtyFlags & 0x9L) != 0) {

                if (state != null) {
                    // read state.getValue()
                    stateValue = state.getValue();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Example: photos.noInternet true makes photosNoInternet false, so the button is
            // disabled, not focusable and not clickable, while the RelativeLayout container goes
            // GONE.
            this.addPhotoButton.setEnabled(photosNoInternet);
            this.addPhotoButton.setFocusable(photosNoInternet);
            // Attaches the add callback and makes the button clickable only while photosNoInternet
            // is true.
            ViewBindingAdapter.setOnClick(this.addPhotoButton, mCallback9, photosNoInternet);
            // readOnly true hides the feedback frame, and false shows it.
            this.feedbackContent.setVisibility(photosReadOnlyViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(photosNoInternetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Constant group: runs only after invalidation, including the first pass, because
            // nothing else sets 0x8.
            this.mboundView0.setTitle(getRoot().getResources().getString(R.string.slipway_photos));
            this.scrollMoreButton.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The three PhotosBindingsKt adapters decide how each view reflects the state;
            // stateValue is passed to them as is, even when it is null.
            PhotosBindingsKt.setInternetState(this.noInternetLayout, stateValue);
            PhotosBindingsKt.setArrowState(this.scrollMoreButton, stateValue);
            PhotosBindingsKt.setStatusState(this.statusTextView, stateValue);
        }
        // The header is executed last so its title is applied in this same pass.
        executeBindingsOn(mboundView0);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // listener
        PhotosClickListener listener = mListener;
        // listener.onAddPhotoClick
        PhotosClickListener listenerOnAddPhotoClickCallbackOnClick = null;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener.onScrollMoreClick
        PhotosClickListener listenerOnScrollMoreClickCallbackOnClick = null;

        // sourceId comes from the OnClickListener that fired: 2 for add photo and 1 for scroll
        // more.
        switch(sourceId) {
            case 2: {
                // listener.onAddPhotoClick()
                listenerOnAddPhotoClickCallbackOnClick = listener;

                listenerJavaLangObjectNull = (listener) != (null);
                // A click that arrives before setListener, or after the listener is set to null,
                // does nothing rather than throwing.
                if (listenerJavaLangObjectNull) {
                    listenerOnAddPhotoClickCallbackOnClick.onAddPhotoClick();
                }
                break;
            }
            case 1: {
                // listener.onScrollMoreClick()
                listenerOnScrollMoreClickCallbackOnClick = listener;

                listenerJavaLangObjectNull = (listener) != (null);
                // Same null guard for the scroll button, which reads the listener that is current
                // at click time.
                if (listenerJavaLangObjectNull) {
                    listenerOnScrollMoreClickCallbackOnClick.onScrollMoreClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): photos
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
        flag 4 (0x10L): photos.noInternet ? View.GONE : View.VISIBLE
        flag 5 (0x20L): photos.noInternet ? View.VISIBLE : View.GONE
        flag 6 (0x40L): photos.readOnly ? View.GONE : View.VISIBLE
        flag 7 (0x80L): photos.readOnly ? View.VISIBLE : View.GONE
    flag mapping end*/
}
