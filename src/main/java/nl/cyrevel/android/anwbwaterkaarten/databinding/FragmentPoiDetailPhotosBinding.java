/*
 * Declares the typed handle for the photos section layout: six view fields that the subclass
 * locates, plus three bindable inputs, which are a click listener, a Photos model and a LiveData
 * of PoiPhotoManager.PhotosState. The setters are abstract, so the subclass decides how a new
 * value marks dirty bits and requests a rebind, while the getters return the stored fields. Static
 * inflate and bind overloads forward, with DataBindingUtil's default component, to
 * ViewDataBinding's inflateInternal or bind for fragment_poi_detail_photos.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiPhotoManager;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photos;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.PhotosClickListener;

@SuppressWarnings("unchecked")
public abstract class FragmentPoiDetailPhotosBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addPhotoButton;

  @NonNull
  public final FrameLayout feedbackContent;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final ImageView scrollMoreButton;

  @NonNull
  public final TextView statusTextView;

  @Bindable
  protected PhotosClickListener mListener;

  /**
   * Source of the readOnly and noInternet flags, which the subclass turns into visibility and
   * button enablement.
   */
  @Bindable
  protected Photos mPhotos;

  /**
   * Held as LiveData rather than as a plain value so the subclass can observe it and rebind when
   * it emits; that observation needs a lifecycle owner to be set.
   */
  @Bindable
  protected LiveData<PoiPhotoManager.PhotosState> mState;

  protected FragmentPoiDetailPhotosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView addPhotoButton, FrameLayout feedbackContent,
      RecyclerView list, LinearLayout noInternetLayout, ImageView scrollMoreButton,
      TextView statusTextView) {
    // _localFieldCount is the number of observed inputs; the photos subclass passes 1, for the
    // state LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhotoButton = addPhotoButton;
    this.feedbackContent = feedbackContent;
    this.list = list;
    this.noInternetLayout = noInternetLayout;
    this.scrollMoreButton = scrollMoreButton;
    this.statusTextView = statusTextView;
  }

  /**
   * Implementations store the listener and request a rebind; clicks that arrive later use whatever
   * listener is current.
   */
  public abstract void setListener(@Nullable PhotosClickListener listener);

  @Nullable
  public PhotosClickListener getListener() {
    return mListener;
  }

  /**
   * A null model is allowed; the subclass then treats readOnly and noInternet as false.
   */
  public abstract void setPhotos(@Nullable Photos photos);

  @Nullable
  public Photos getPhotos() {
    return mPhotos;
  }

  /**
   * Passing a different LiveData replaces the earlier one as the observed source.
   */
  public abstract void setState(@Nullable LiveData<PoiPhotoManager.PhotosState> state);

  @Nullable
  public LiveData<PoiPhotoManager.PhotosState> getState() {
    return mState;
  }

  @NonNull
  public static FragmentPoiDetailPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentPoiDetailPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the photos layout, optionally under root, and returns its binding.
    return ViewDataBinding.<FragmentPoiDetailPhotosBinding>inflateInternal(inflater, R.layout.fragment_poi_detail_photos, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPoiDetailPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentPoiDetailPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is returned detached and the caller must attach it.
    return ViewDataBinding.<FragmentPoiDetailPhotosBinding>inflateInternal(inflater, R.layout.fragment_poi_detail_photos, null, false, component);
  }

  public static FragmentPoiDetailPhotosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentPoiDetailPhotosBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view hierarchy that was inflated from fragment_poi_detail_photos.
    return (FragmentPoiDetailPhotosBinding)bind(component, view, R.layout.fragment_poi_detail_photos);
  }
}
