/*
 * Describes the photo screen layout as an abstract binding: it exposes twelve views as public
 * final fields and holds five bindable variables, three of them LiveData holders for the place,
 * the user photo and the screen state, plus a message and a click listener. A subclass supplies
 * the setters and decides how each variable reaches the views. The static inflate and bind methods
 * build instances for R.layout.fragment_photo through ViewDataBinding, and the overloads without a
 * component argument fill in the default component from DataBindingUtil.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;

import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AddContentMessage;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoClickListener;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.PhotoViewModel;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.photos.UserPhoto;

public abstract class FragmentPhotoBinding extends ViewDataBinding {

    /** The view widgets. */
    public final AppCompatTextView addPhotoButton;
    public final ImageView closeButton;
    public final RelativeLayout loadingLayout;
    public final TextInputEditText nameTextInput;
    public final LinearLayout peekView;
    public final ImageView photoPreview;
    public final AppCompatTextView placeTextView;
    public final AppCompatTextView removePhotoButton;
    public final NestedScrollView scrollView;
    public final AppCompatTextView submitPhotosButton;
    public final AppCompatTextView takePhotoButton;
    public final AppCompatTextView titleTextView;

    /** The variables. */
    @Bindable
    protected LiveData<PoiDetailContent> mPoi;
    /**
     * Returns the LiveData holder itself, not its current value; the field stays null until
     * something assigns it.
     */
    public LiveData<PoiDetailContent> getPoi() {
        return mPoi;
    }

    @Bindable
    protected LiveData<UserPhoto> mPhoto;
    public LiveData<UserPhoto> getPhoto() {
        return mPhoto;
    }

    @Bindable
    protected LiveData<PhotoViewModel.State> mState;
    public LiveData<PhotoViewModel.State> getState() {
        return mState;
    }

    /**
     * Unlike the three LiveData variables, this message is held as a plain object.
     */
    @Bindable
    protected AddContentMessage mAddContentMessage;
    public AddContentMessage getAddContentMessage() {
        return mAddContentMessage;
    }

    @Bindable
    protected PhotoClickListener mListener;
    public PhotoClickListener getListener() {
        return mListener;
    }

    /**
     * Receives views that the subclass has already located, and stores each in its public field;
     * _localFieldCount tells the superclass how many observable fields the subclass tracks.
     */
    protected FragmentPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView addPhotoButton, ImageView closeButton, RelativeLayout loadingLayout, TextInputEditText nameTextInput, LinearLayout peekView, ImageView photoPreview, AppCompatTextView placeTextView, AppCompatTextView removePhotoButton, NestedScrollView scrollView, AppCompatTextView submitPhotosButton, AppCompatTextView takePhotoButton, AppCompatTextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPhotoButton = addPhotoButton;
        this.closeButton = closeButton;
        this.loadingLayout = loadingLayout;
        this.nameTextInput = nameTextInput;
        this.peekView = peekView;
        this.photoPreview = photoPreview;
        this.placeTextView = placeTextView;
        this.removePhotoButton = removePhotoButton;
        this.scrollView = scrollView;
        this.submitPhotosButton = submitPhotosButton;
        this.takePhotoButton = takePhotoButton;
        this.titleTextView = titleTextView;
    }

    /**
     * The setters are abstract, so whether a new value marks the binding dirty or observes the
     * LiveData is decided entirely by the subclass.
     */
    public abstract void setPoi(@Nullable LiveData<PoiDetailContent> poi);
    public abstract void setPhoto(@Nullable LiveData<UserPhoto> photo);
    public abstract void setState(@Nullable LiveData<PhotoViewModel.State> state);
    public abstract void setAddContentMessage(@Nullable AddContentMessage addContentMessage);
    public abstract void setListener(@Nullable PhotoClickListener listener);

    /** Inflates the view. */
    @NonNull
    public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /** Inflates the view. */
    @NonNull
    @Deprecated
    public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the inflated root stays detached and the
        // cast assumes the layout produces this binding type.
        return (nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPhotoBinding)ViewDataBinding.inflateInternal(inflater, nl.cyrevel.android.anwbwaterkaarten.R.layout.fragment_photo, null, false, bindingComponent);
    }
    /** Inflates the view. */
    @NonNull
    public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /** Inflates the view. */
    @NonNull
    @Deprecated
    public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a parent given, the root receives that parent's layout parameters and is added to
        // it only when attachToRoot is true.
        return (nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPhotoBinding)ViewDataBinding.inflateInternal(inflater, nl.cyrevel.android.anwbwaterkaarten.R.layout.fragment_photo, root, attachToRoot, bindingComponent);
    }
    /** Binds the view. */
    @NonNull
    public static FragmentPhotoBinding bind(@NonNull View view) {
        // Binds a view tree that is already inflated instead of inflating a new one, using the
        // default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /** Binds the view. */
    @NonNull
    @Deprecated
    public static FragmentPhotoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects the view to be the root of a fragment_photo layout, since the layout id passed
        // here selects which binding is created.
        return (nl.cyrevel.android.anwbwaterkaarten.databinding.FragmentPhotoBinding)bind(bindingComponent, view, nl.cyrevel.android.anwbwaterkaarten.R.layout.fragment_photo);
    }
}
