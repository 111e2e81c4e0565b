/*
 * Declares the typed handle for fragment_poi_detail_channels and exposes its RecyclerView as list.
 * Each inflate or bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_poi_detail_channels, so the binding class that gets built is chosen by that
 * layout id. The overloads without a component fill in DataBindingUtil.getDefaultComponent().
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
 * Binding for the fragment_poi_detail_channels layout. It exposes only the list view and declares no variables.
 */
public abstract class FragmentPoiDetailChannelsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * Protected: only a subclass that has already located the RecyclerView builds this, and
   * _localFieldCount passes straight to the base class.
   */
  protected FragmentPoiDetailChannelsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static FragmentPoiDetailChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot keep their LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPoiDetailChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPoiDetailChannelsBinding>inflateInternal(inflater, R.layout.fragment_poi_detail_channels, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPoiDetailChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPoiDetailChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller adds it where needed.
    return ViewDataBinding.<FragmentPoiDetailChannelsBinding>inflateInternal(inflater, R.layout.fragment_poi_detail_channels, null, false, component);
  }

  public static FragmentPoiDetailChannelsBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPoiDetailChannelsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_poi_detail_channels, the layout this lookup is keyed on.
    return (FragmentPoiDetailChannelsBinding)bind(component, view, R.layout.fragment_poi_detail_channels);
  }
}
