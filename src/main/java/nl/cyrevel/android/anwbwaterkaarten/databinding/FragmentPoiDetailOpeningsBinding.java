/*
 * Declares the typed handle for the openings section layout, which exposes one RecyclerView, and
 * provides static factories that either inflate fragment_poi_detail_openings or attach to a view
 * that is already inflated. The three-argument and one-argument inflate overloads and bind(View)
 * forward to their deprecated counterparts with DataBindingUtil's default component. As a result,
 * every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout
 * id. A concrete subclass fills in the list field through the protected constructor.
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

@SuppressWarnings("unchecked")
public abstract class FragmentPoiDetailOpeningsBinding extends ViewDataBinding {
  /**
   * The list view that the subclass locates; it is set once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final RecyclerView list;

  protected FragmentPoiDetailOpeningsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    // _localFieldCount tells the base class how many observable inputs to track; the openings
    // subclass passes 0 because it has none.
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static FragmentPoiDetailOpeningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentPoiDetailOpeningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, optionally under root, and returns the binding for its root view.
    return ViewDataBinding.<FragmentPoiDetailOpeningsBinding>inflateInternal(inflater, R.layout.fragment_poi_detail_openings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPoiDetailOpeningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentPoiDetailOpeningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view comes back detached, so the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<FragmentPoiDetailOpeningsBinding>inflateInternal(inflater, R.layout.fragment_poi_detail_openings, null, false, component);
  }

  public static FragmentPoiDetailOpeningsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentPoiDetailOpeningsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view hierarchy that was inflated from fragment_poi_detail_openings.
    return (FragmentPoiDetailOpeningsBinding)bind(component, view, R.layout.fragment_poi_detail_openings);
  }
}
