/*
 * Binds the channel row layout to its data. It holds references to three of the layout's views and
 * to two bindable variables: a click listener and the connected channel that the row shows. A
 * concrete subclass implements the setters and updates the views, and this class only exposes the
 * getters and the static factories. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.item_poi_detail_channel, and both bind overloads end in ViewDataBinding.bind with
 * that layout. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ConnectedChannel;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ChannelsFragment;

/**
 * Callers get an instance only through inflate or bind, because the constructor is protected and
 * the setters are abstract.
 */
public abstract class ItemPoiDetailChannelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * Listener whose onItemClick receives the row's channel. The subclass reads it when the click
   * happens, so it can be replaced after the row is bound.
   */
  @Bindable
  protected ChannelsFragment.ChannelsAdapter.Listener mListener;

  /**
   * Channel shown by the row. The subclass reads its name for the label.
   */
  @Bindable
  protected ConnectedChannel mData;

  /**
   * The subclass casts the three views out of its mapped bindings array and passes them in, with
   * _localFieldCount set to 0.
   */
  protected ItemPoiDetailChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevron, RelativeLayout contentView, ImageView iconImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.contentView = contentView;
    this.iconImageView = iconImageView;
  }

  public abstract void setListener(@Nullable ChannelsFragment.ChannelsAdapter.Listener listener);

  @Nullable
  public ChannelsFragment.ChannelsAdapter.Listener getListener() {
    return mListener;
  }

  public abstract void setData(@Nullable ConnectedChannel data);

  @Nullable
  public ConnectedChannel getData() {
    return mData;
  }

  /**
   * Uses the default binding component, then takes the same path as the four-argument overload.
   */
  @NonNull
  public static ItemPoiDetailChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_poi_detail_channel, root, attach, component)
   */
  @NonNull
  @Deprecated
  public static ItemPoiDetailChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPoiDetailChannelBinding>inflateInternal(inflater, R.layout.item_poi_detail_channel, root, attachToRoot, component);
  }

  /**
   * With no parent, the row is inflated detached, as in the two-argument overload below.
   */
  @NonNull
  public static ItemPoiDetailChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_poi_detail_channel, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemPoiDetailChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPoiDetailChannelBinding>inflateInternal(inflater, R.layout.item_poi_detail_channel, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, instead of inflating a new one.
   */
  public static ItemPoiDetailChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemPoiDetailChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose which binding to create for the view.
    return (ItemPoiDetailChannelBinding)bind(component, view, R.layout.item_poi_detail_channel);
  }
}
