/*
 * Declares the binding for the facilities row of a point-of-interest detail screen. It exposes
 * four views from the item_poi_detail_facilities layout as final fields and holds three bindable
 * values: a title string, a list of FacilityItem and a click listener. Callers get an instance
 * from the static inflate or bind factories, which go through ViewDataBinding with this layout
 * resource, and then push values through the abstract setters. The getters only return what the
 * last setter stored; carrying the values into the views is left to the concrete subclass.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.FacilityItem;

public abstract class ItemPoiDetailFacilitiesBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout button;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final TextView titleTextView;

  /**
   * Backing fields start null, so each getter returns null until its setter has run.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected List<FacilityItem> mFacilities;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The views arrive already resolved from the inflated hierarchy, and _localFieldCount is passed
   * unchanged to ViewDataBinding.
   */
  protected ItemPoiDetailFacilitiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout button, ImageView chevron, LinearLayout iconContainer,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.chevron = chevron;
    this.iconContainer = iconContainer;
    this.titleTextView = titleTextView;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setFacilities(@Nullable List<FacilityItem> facilities);

  @Nullable
  public List<FacilityItem> getFacilities() {
    return mFacilities;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Uses the default binding component; when attachToRoot is true, the new hierarchy is added to
   * root as well as being returned.
   */
  @NonNull
  public static ItemPoiDetailFacilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPoiDetailFacilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPoiDetailFacilitiesBinding>inflateInternal(inflater, R.layout.item_poi_detail_facilities, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and no container's layout parameters are
   * applied.
   */
  @NonNull
  public static ItemPoiDetailFacilitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPoiDetailFacilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPoiDetailFacilitiesBinding>inflateInternal(inflater, R.layout.item_poi_detail_facilities, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_poi_detail_facilities instead of inflating a new one.
   * The cast relies on that layout resource resolving to this binding type.
   */
  public static ItemPoiDetailFacilitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPoiDetailFacilitiesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPoiDetailFacilitiesBinding)bind(component, view, R.layout.item_poi_detail_facilities);
  }
}
