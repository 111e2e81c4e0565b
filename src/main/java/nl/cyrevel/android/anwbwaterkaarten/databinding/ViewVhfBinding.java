/*
 * Declares the binding type for the view_vhf layout, which exposes one bindable channel string.
 * The static inflate and bind methods hand the layout resource to the data binding library and
 * cast the binding it returns to this type. setChannel is left to a subclass, while getChannel
 * reads the mChannel field that the subclass writes.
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

public abstract class ViewVhfBinding extends ViewDataBinding {
  @Bindable
  protected String mChannel;

  protected ViewVhfBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setChannel(@Nullable String channel);

  @Nullable
  public String getChannel() {
    return mChannel;
  }

  @NonNull
  public static ViewVhfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument pass DataBindingUtil's default component to the
    // deprecated overloads, which do the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewVhfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ViewVhfBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_vhf, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewVhfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewVhfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ViewVhfBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_vhf, null, false, bindingComponent);
  }

  public static ViewVhfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVhfBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Resolves the binding for the view against the view_vhf layout and casts it to this type.
    return (ViewVhfBinding)bind(bindingComponent, view, R.layout.view_vhf);
  }
}
