/*
 * Declares the views and bindable variables of the photo list item and the static ways to create
 * it. inflate builds a new view hierarchy from item_poi_detail_photo, while bind attaches to a
 * view that already exists. A subclass does the concrete work of setting the data and listener and
 * pushing them into the views. The overloads without a component pass the default
 * DataBindingComponent.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Photo;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.PhotosFragment;

public abstract class ItemPoiDetailPhotoBinding extends ViewDataBinding {

  /**
   * The views are final and are assigned once in the constructor from the mapped view array.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Holds the last photo the subclass stored through setData. getData just returns it, so it is
   * null before any set.
   */
  @Bindable
  protected Photo mData;

  @Bindable
  protected PhotosFragment.PhotosAdapter.Listener mListener;

  protected ItemPoiDetailPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentView, ImageView imageView, TextView nameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
  }

  public abstract void setData(@Nullable Photo data);

  @Nullable
  public Photo getData() {
    return mData;
  }

  public abstract void setListener(
      @Nullable PhotosFragment.PhotosAdapter.Listener listener);

  @Nullable
  public PhotosFragment.PhotosAdapter.Listener getListener() {
    return mListener;
  }

  /**
   * With attachToRoot true the new hierarchy is added to root. root may be null, and the view is
   * then created without a parent.
   */
  @NonNull
  public static ItemPoiDetailPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPoiDetailPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPoiDetailPhotoBinding>inflateInternal(inflater, R.layout.item_poi_detail_photo, root, attachToRoot, component);
  }

  /**
   * Creates the hierarchy with no parent, the same as passing null and false to the three-argument
   * form.
   */
  @NonNull
  public static ItemPoiDetailPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPoiDetailPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPoiDetailPhotoBinding>inflateInternal(inflater, R.layout.item_poi_detail_photo, null, false, component);
  }

  /**
   * Wraps a view that was already inflated; the cast assumes the view came from
   * item_poi_detail_photo.
   */
  public static ItemPoiDetailPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPoiDetailPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPoiDetailPhotoBinding)bind(component, view, R.layout.item_poi_detail_photo);
  }
}
