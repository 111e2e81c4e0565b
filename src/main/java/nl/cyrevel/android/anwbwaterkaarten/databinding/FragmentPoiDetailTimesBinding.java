/*
 * Declares the base data binding for the times section layout. It exposes the WebView and holds
 * the bindable TimesModel, and leaves setTimes to a subclass that schedules the rebind. Every
 * static inflate or bind method ends in ViewDataBinding's inflateInternal or bind for
 * R.layout.fragment_poi_detail_times, and the non-deprecated overloads pass DataBindingUtil's
 * default component.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.TimesModel;

public abstract class FragmentPoiDetailTimesBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * It is set by the subclass's setTimes and read both by getTimes and by that subclass's
   * executeBindings.
   */
  @Bindable
  protected TimesModel mTimes;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; webView arrives already
   * found in the view tree.
   */
  protected FragmentPoiDetailTimesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public abstract void setTimes(@Nullable TimesModel times);

  @Nullable
  public TimesModel getTimes() {
    return mTimes;
  }

  @NonNull
  public static FragmentPoiDetailTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so there is a single
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentPoiDetailTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPoiDetailTimesBinding>inflateInternal(inflater, R.layout.fragment_poi_detail_times, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPoiDetailTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentPoiDetailTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPoiDetailTimesBinding>inflateInternal(inflater, R.layout.fragment_poi_detail_times, null, false, component);
  }

  @NonNull
  public static FragmentPoiDetailTimesBinding bind(@NonNull View view) {
    // Binds with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static FragmentPoiDetailTimesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_poi_detail_times.
    return (FragmentPoiDetailTimesBinding)bind(component, view, R.layout.fragment_poi_detail_times);
  }
}
