/*
 * Declares the binding for a row in OpeningListFragment's opening list. It exposes a LinearLayout
 * content view and holds three bindable values: an index, a list of BridgeOpening and a listener
 * from OpeningListFragment.OpeningsAdapter. Instances come from the static inflate or bind
 * factories, which use the item_poi_detail_opening layout. The abstract setters are left to a
 * concrete subclass, and the getters return the last stored values.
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

import java.util.List;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.OpeningListFragment;
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.BridgeOpening;

public abstract class ItemPoiDetailOpeningBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentView;

  /**
   * The index is a boxed Integer, so an unset index reads as null, and unboxing getIndex() without
   * a check throws NullPointerException.
   */
  @Bindable
  protected Integer mIndex;

  /**
   * Starts null like the other bindable fields; the getter hands back the stored list itself.
   */
  @Bindable
  protected List<BridgeOpening> mDataList;

  @Bindable
  protected OpeningListFragment.OpeningsAdapter.Listener mListener;

  /**
   * Only the content view is passed up; every other value reaches the row through the bindable
   * fields.
   */
  protected ItemPoiDetailOpeningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
  }

  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  public abstract void setDataList(@Nullable List<BridgeOpening> dataList);

  @Nullable
  public List<BridgeOpening> getDataList() {
    return mDataList;
  }

  public abstract void setListener(@Nullable OpeningListFragment.OpeningsAdapter.Listener listener);

  @Nullable
  public OpeningListFragment.OpeningsAdapter.Listener getListener() {
    return mListener;
  }

  /**
   * Uses the default binding component; when attachToRoot is true, the row is also added to root.
   */
  @NonNull
  public static ItemPoiDetailOpeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPoiDetailOpeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPoiDetailOpeningBinding>inflateInternal(inflater, R.layout.item_poi_detail_opening, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and no container's layout parameters are used.
   */
  @NonNull
  public static ItemPoiDetailOpeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPoiDetailOpeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPoiDetailOpeningBinding>inflateInternal(inflater, R.layout.item_poi_detail_opening, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_poi_detail_opening; the cast relies on that layout
   * resolving to this binding type.
   */
  public static ItemPoiDetailOpeningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPoiDetailOpeningBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPoiDetailOpeningBinding)bind(component, view, R.layout.item_poi_detail_opening);
  }
}
