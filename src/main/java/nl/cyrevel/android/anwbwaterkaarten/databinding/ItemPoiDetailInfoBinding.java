/*
 * Declares the binding for one information row on a point-of-interest detail screen. It exposes a
 * RelativeLayout content view and an icon ImageView, and holds two bindable values: an
 * InformationModel and a listener from InformationFragment.InfoAdapter. Instances come from the
 * static inflate or bind factories, which use the item_poi_detail_info layout. Values go in
 * through the abstract setters, and the getters return whatever was stored last.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.InformationModel;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.InformationFragment;

public abstract class ItemPoiDetailInfoBinding extends ViewDataBinding {
  /**
   * Backing fields start null, and the getters return them unchanged, null included.
   */
  @Bindable
  protected InformationFragment.InfoAdapter.Listener mListener;

  @Bindable
  protected InformationModel mData;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * Both views are resolved by the caller before construction; the title view is kept by the
   * subclass instead.
   */
  protected ItemPoiDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentView, ImageView iconImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.iconImageView = iconImageView;
  }

  public abstract void setListener(@Nullable InformationFragment.InfoAdapter.Listener listener);

  @Nullable
  public InformationFragment.InfoAdapter.Listener getListener() {
    return mListener;
  }

  public abstract void setData(@Nullable InformationModel data);

  @Nullable
  public InformationModel getData() {
    return mData;
  }

  /**
   * Uses the default binding component; when attachToRoot is true, the inflated row is also added
   * to root.
   */
  @NonNull
  public static ItemPoiDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPoiDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPoiDetailInfoBinding>inflateInternal(inflater, R.layout.item_poi_detail_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row is neither attached nor given a container's layout
   * parameters.
   */
  @NonNull
  public static ItemPoiDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPoiDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPoiDetailInfoBinding>inflateInternal(inflater, R.layout.item_poi_detail_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_poi_detail_info; the cast depends on that layout
   * resolving to this binding type.
   */
  public static ItemPoiDetailInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPoiDetailInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPoiDetailInfoBinding)bind(component, view, R.layout.item_poi_detail_info);
  }
}
