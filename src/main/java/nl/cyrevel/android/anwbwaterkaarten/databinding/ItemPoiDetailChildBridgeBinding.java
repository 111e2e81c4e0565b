/*
 * Binds the child-bridge row layout to its data. It holds references to a LinearLayout and a
 * RecyclerView and to three bindable variables: a position index, the list of bridges and a
 * listener. The row shows one bridge from the list, chosen by the index. A concrete subclass
 * implements the setters, and the getters return the stored fields directly. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.item_poi_detail_child_bridge, and
 * both bind overloads end in ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ChildBridgesFragment;
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.Bridge;

public abstract class ItemPoiDetailChildBridgeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentView;

  /**
   * Nested list view. This binding only holds the reference, and nothing here fills the list.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Position in mDataList of the bridge this row shows. It is boxed, so it may be null.
   */
  @Bindable
  protected Integer mIndex;

  /**
   * Whole list of bridges. The row reads only the entry at mIndex.
   */
  @Bindable
  protected List<Bridge> mDataList;

  /**
   * Stored so callers can read it back. The subclass binds no view to it.
   */
  @Bindable
  protected ChildBridgesFragment.ChildBridgesAdapter.Listener mListener;

  /**
   * The subclass casts the two views out of its mapped bindings array and passes them in, with
   * _localFieldCount set to 0.
   */
  protected ItemPoiDetailChildBridgeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentView, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.list = list;
  }

  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  public abstract void setDataList(@Nullable List<Bridge> dataList);

  @Nullable
  public List<Bridge> getDataList() {
    return mDataList;
  }

  public abstract void setListener(@Nullable ChildBridgesFragment.ChildBridgesAdapter.Listener listener);

  @Nullable
  public ChildBridgesFragment.ChildBridgesAdapter.Listener getListener() {
    return mListener;
  }

  /**
   * Uses the default binding component, then delegates to the four-argument overload.
   */
  @NonNull
  public static ItemPoiDetailChildBridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_poi_detail_child_bridge, root, attach, component)
   */
  @NonNull
  @Deprecated
  public static ItemPoiDetailChildBridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPoiDetailChildBridgeBinding>inflateInternal(inflater, R.layout.item_poi_detail_child_bridge, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and leaves the row detached.
   */
  @NonNull
  public static ItemPoiDetailChildBridgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_poi_detail_child_bridge, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemPoiDetailChildBridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPoiDetailChildBridgeBinding>inflateInternal(inflater, R.layout.item_poi_detail_child_bridge, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_poi_detail_child_bridge.
   */
  public static ItemPoiDetailChildBridgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemPoiDetailChildBridgeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPoiDetailChildBridgeBinding)bind(component, view, R.layout.item_poi_detail_child_bridge);
  }
}
