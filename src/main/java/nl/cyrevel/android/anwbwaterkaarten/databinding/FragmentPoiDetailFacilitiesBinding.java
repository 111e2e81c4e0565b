/*
 * Declares the typed handle for fragment_poi_detail_facilities. It holds a FrameLayout, two nested
 * bindings of the same item layout and two bindable variables: a FacilitiesClickListener and a
 * LiveData of PoiDetailContent. A caller obtains an instance through an inflate or bind factory,
 * each of which resolves R.layout.fragment_poi_detail_facilities through the ViewDataBinding base
 * class. The caller then supplies the variables through the abstract setters. The getters only
 * read back the protected fields, so they return null until something assigns them.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.FacilitiesClickListener;

/**
 * Binding for fragment_poi_detail_facilities: the general container, two included facility rows
 * (primary and technical) and the variables listener and poi.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentPoiDetailFacilitiesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout general;

  /**
   * A nested binding rather than a view: the included row's own fields are reached through it.
   * technical has the same type, so the one item layout appears twice.
   */
  @NonNull
  public final ItemPoiDetailFacilitiesBinding primary;

  @NonNull
  public final ItemPoiDetailFacilitiesBinding technical;

  @Bindable
  protected FacilitiesClickListener mListener;

  /**
   * Held as a LiveData; the rows follow its value once a lifecycle owner is set.
   */
  @Bindable
  protected LiveData<PoiDetailContent> mPoi;

  /**
   * The subclass resolves the views and nested bindings before calling; they are kept in final
   * fields and never reassigned.
   */
  protected FragmentPoiDetailFacilitiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout general, ItemPoiDetailFacilitiesBinding primary,
      ItemPoiDetailFacilitiesBinding technical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.general = general;
    this.primary = primary;
    this.technical = technical;
  }

  /**
   * Abstract, so storing the listener and any rebind it causes are left to the concrete subclass.
   */
  public abstract void setListener(@Nullable FacilitiesClickListener listener);

  @Nullable
  public FacilitiesClickListener getListener() {
    return mListener;
  }

  /**
   * Takes the LiveData itself rather than a value; null is permitted by the annotation.
   */
  public abstract void setPoi(@Nullable LiveData<PoiDetailContent> poi);

  @Nullable
  public LiveData<PoiDetailContent> getPoi() {
    return mPoi;
  }

  @NonNull
  public static FragmentPoiDetailFacilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPoiDetailFacilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPoiDetailFacilitiesBinding>inflateInternal(inflater, R.layout.fragment_poi_detail_facilities, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPoiDetailFacilitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPoiDetailFacilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPoiDetailFacilitiesBinding>inflateInternal(inflater, R.layout.fragment_poi_detail_facilities, null, false, component);
  }

  public static FragmentPoiDetailFacilitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPoiDetailFacilitiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of fragment_poi_detail_facilities, since the lookup is
    // keyed on that layout.
    return (FragmentPoiDetailFacilitiesBinding)bind(component, view, R.layout.fragment_poi_detail_facilities);
  }
}
