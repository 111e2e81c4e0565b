/*
 * Abstract data-binding class for the view_add_content_message layout, holding one bindable
 * variable, an AddContentMessage kept in mData, which a subclass applies to the views. The inflate
 * and bind statics only choose the layout id and a binding component. Object creation is left to
 * ViewDataBinding's inflateInternal and bind. The overloads without a component use
 * DataBindingUtil's default one.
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
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AddContentMessage;

public abstract class ViewAddContentMessageBinding extends ViewDataBinding {
  @Bindable
  protected AddContentMessage mData;

  protected ViewAddContentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable AddContentMessage data);

  @Nullable
  public AddContentMessage getData() {
    return mData;
  }

  @NonNull
  public static ViewAddContentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAddContentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAddContentMessageBinding>inflateInternal(inflater, R.layout.view_add_content_message, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAddContentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAddContentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewAddContentMessageBinding>inflateInternal(inflater, R.layout.view_add_content_message, null, false, component);
  }

  /**
   * Does not inflate anything. The view must already be the root of this layout, because the
   * layout id is passed along to pick the binding.
   */
  public static ViewAddContentMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAddContentMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewAddContentMessageBinding)bind(component, view, R.layout.view_add_content_message);
  }
}
