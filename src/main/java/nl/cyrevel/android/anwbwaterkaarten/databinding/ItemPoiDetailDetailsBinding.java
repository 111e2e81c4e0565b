/*
 * Binds the details row layout to its data. It holds references to the root LinearLayout, an image
 * and two text views, and to two bindable variables: a listener and a DetailsModel. The subclass
 * implements the setters and decides what each view shows, and the getters return the stored
 * fields. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_poi_detail_details, and both bind overloads end in ViewDataBinding.bind.
 * DataBindingUtil.getDefaultComponent() is supplied when no component is given.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.DetailsModel;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.InformationFragment;

public abstract class ItemPoiDetailDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentView;

  /**
   * Shows the model's logo drawable, and is cleared when the model has no logo.
   */
  @NonNull
  public final ImageView facilityItemImage;

  /**
   * Receives the text of the model's key string resource.
   */
  @NonNull
  public final TextView facilityItemTitle;

  /**
   * Filled by DetailsBindingsKt.setTitle from the whole model, not from a single property.
   */
  @NonNull
  public final TextView facilityItemValue;

  /**
   * Stored so callers can read it back. The subclass binds no view to it.
   */
  @Bindable
  protected InformationFragment.InfoAdapter.Listener mListener;

  /**
   * Model that supplies the key resource id, an optional logo resource id and the value text for
   * the row.
   */
  @Bindable
  protected DetailsModel mData;

  /**
   * The subclass casts the four views out of its mapped bindings array and passes them in, with
   * _localFieldCount set to 0.
   */
  protected ItemPoiDetailDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentView, ImageView facilityItemImage,
      TextView facilityItemTitle, TextView facilityItemValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.facilityItemImage = facilityItemImage;
    this.facilityItemTitle = facilityItemTitle;
    this.facilityItemValue = facilityItemValue;
  }

  public abstract void setListener(@Nullable InformationFragment.InfoAdapter.Listener listener);

  @Nullable
  public InformationFragment.InfoAdapter.Listener getListener() {
    return mListener;
  }

  public abstract void setData(@Nullable DetailsModel data);

  @Nullable
  public DetailsModel getData() {
    return mData;
  }

  /**
   * Uses the default binding component, then delegates to the four-argument overload.
   */
  @NonNull
  public static ItemPoiDetailDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_poi_detail_details, root, attach, component)
   */
  @NonNull
  @Deprecated
  public static ItemPoiDetailDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPoiDetailDetailsBinding>inflateInternal(inflater, R.layout.item_poi_detail_details, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and leaves the row detached.
   */
  @NonNull
  public static ItemPoiDetailDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_poi_detail_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemPoiDetailDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPoiDetailDetailsBinding>inflateInternal(inflater, R.layout.item_poi_detail_details, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_poi_detail_details.
   */
  public static ItemPoiDetailDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemPoiDetailDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPoiDetailDetailsBinding)bind(component, view, R.layout.item_poi_detail_details);
  }
}
