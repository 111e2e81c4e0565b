/*
 * Declares the data-binding contract for the item_poi_detail_chamber layout: a LinearLayout
 * content view plus three bindable variables, a LockChamber list, an Integer index into it and a
 * ChambersAdapter listener. Getters read the protected fields directly, while the setters are
 * abstract and are implemented by the Impl subclass, which stores the value and, for the list and
 * the index, schedules a rebind. The static inflate and bind factories all go through
 * ViewDataBinding with a binding component, and the non-deprecated ones supply DataBindingUtil's
 * default component.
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
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ChambersListFragment;
import nl.cyrevel.android.waterkaarten.modules.poi.models.new_structure.LockChamber;

public abstract class ItemPoiDetailChamberBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentView;

  @Bindable
  protected List<LockChamber> mDataList;

  /**
   * Position of the chamber to show within mDataList; when bindings run, null is unboxed to 0.
   */
  @Bindable
  protected Integer mIndex;

  @Bindable
  protected ChambersListFragment.ChambersAdapter.Listener mListener;

  /**
   * _localFieldCount is how many observable objects the binding watches; the Impl passes 0, so it
   * watches none.
   */
  protected ItemPoiDetailChamberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
  }

  public abstract void setDataList(@Nullable List<LockChamber> dataList);

  @Nullable
  public List<LockChamber> getDataList() {
    return mDataList;
  }

  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  public abstract void setListener(@Nullable ChambersListFragment.ChambersAdapter.Listener listener);

  @Nullable
  public ChambersListFragment.ChambersAdapter.Listener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemPoiDetailChamberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the inflater take layout parameters from it even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemPoiDetailChamberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPoiDetailChamberBinding>inflateInternal(inflater, R.layout.item_poi_detail_chamber, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPoiDetailChamberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemPoiDetailChamberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPoiDetailChamberBinding>inflateInternal(inflater, R.layout.item_poi_detail_chamber, null, false, component);
  }

  public static ItemPoiDetailChamberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemPoiDetailChamberBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for an already-inflated view through its layout ID and casts
    // the result to this type.
    return (ItemPoiDetailChamberBinding)bind(component, view, R.layout.item_poi_detail_chamber);
  }
}
