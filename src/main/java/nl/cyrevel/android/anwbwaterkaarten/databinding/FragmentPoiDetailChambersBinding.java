/*
 * Base binding for the chambers layout, exposing one RecyclerView named chamberList. Each static
 * inflate and bind method forwards to the base class's inflateInternal or bind with this layout's
 * resource id, and the forms without a component argument fill in the default binding component.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract public class FragmentPoiDetailChambersBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RecyclerView chamberList;

  /**
   * Only subclasses construct it, once the views have been mapped; the RecyclerView is stored as
   * given.
   */
  protected FragmentPoiDetailChambersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView chamberList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chamberList = chamberList;
  }

  @NonNull
  public static FragmentPoiDetailChambersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPoiDetailChambersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPoiDetailChambersBinding>inflateInternal(inflater, nl.cyrevel.android.anwbwaterkaarten.R.layout.fragment_poi_detail_chambers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPoiDetailChambersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPoiDetailChambersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is not attached and receives no layout params from
    // a parent.
    return ViewDataBinding.<FragmentPoiDetailChambersBinding>inflateInternal(inflater, nl.cyrevel.android.anwbwaterkaarten.R.layout.fragment_poi_detail_chambers, null, false, component);
  }

  public static FragmentPoiDetailChambersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPoiDetailChambersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind matches the view against this layout id, and the cast relies on it returning
    // this layout's binding type.
    return (FragmentPoiDetailChambersBinding)bind(component, view, nl.cyrevel.android.anwbwaterkaarten.R.layout.fragment_poi_detail_chambers);
  }
}
