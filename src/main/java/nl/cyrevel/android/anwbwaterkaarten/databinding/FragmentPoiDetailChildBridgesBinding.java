/*
 * Declares the typed handle for fragment_poi_detail_child_bridges, whose only exposed view is the
 * RecyclerView list. Every inflate or bind overload ends at ViewDataBinding.inflateInternal or
 * bind keyed on that layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Binding for the fragment_poi_detail_child_bridges layout. It exposes only the list view and declares no variables.
 */
public abstract class FragmentPoiDetailChildBridgesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  protected FragmentPoiDetailChildBridgesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static FragmentPoiDetailChildBridgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPoiDetailChildBridgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding the base class builds, and the explicit type argument
    // types the result.
    return ViewDataBinding.<FragmentPoiDetailChildBridgesBinding>inflateInternal(inflater, R.layout.fragment_poi_detail_child_bridges, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPoiDetailChildBridgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPoiDetailChildBridgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so no parent's layout parameters apply and the
    // root is returned unattached.
    return ViewDataBinding.<FragmentPoiDetailChildBridgesBinding>inflateInternal(inflater, R.layout.fragment_poi_detail_child_bridges, null, false, component);
  }

  public static FragmentPoiDetailChildBridgesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPoiDetailChildBridgesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_poi_detail_child_bridges, the layout this lookup is keyed on.
    return (FragmentPoiDetailChildBridgesBinding)bind(component, view, R.layout.fragment_poi_detail_child_bridges);
  }
}
