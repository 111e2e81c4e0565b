/*
 * Abstract binding for a section header layout that carries a single bindable title string. A
 * subclass implements setTitle, and getTitle returns the last title set, or null if none was set.
 * The static inflate overloads inflate R.layout.item_poi_detail_section_header with or without a
 * parent, and the bind overloads attach to a view already inflated from it. Overloads without a
 * component argument use DataBindingUtil's default component.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;

public abstract class ItemPoiDetailSectionHeaderBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  /**
   * No view fields are exposed, so the constructor only passes along the component, the root and
   * the local field count.
   */
  protected ItemPoiDetailSectionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemPoiDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPoiDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPoiDetailSectionHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_poi_detail_section_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPoiDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPoiDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent without attaching, so no parent layout params are applied to the root
    // view.
    return (ItemPoiDetailSectionHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_poi_detail_section_header, null, false, component);
  }

  public static ItemPoiDetailSectionHeaderBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPoiDetailSectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPoiDetailSectionHeaderBinding)bind(component, view, R.layout.item_poi_detail_section_header);
  }
}
