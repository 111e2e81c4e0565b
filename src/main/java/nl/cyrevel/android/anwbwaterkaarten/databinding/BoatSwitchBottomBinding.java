/*
 * Declares the binding type for the boat_switch_bottom layout. It holds the checkbox container and
 * the bottom divider views, plus three bindable values: title, value and click listener. The
 * setters for those values are abstract and are filled in by BoatSwitchBottomBindingImpl. Callers
 * get an instance from the static inflate or bind methods, which all hand
 * R.layout.boat_switch_bottom to the data-binding library. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The getters only return the stored fields, so with the
 * shown subclass they reflect the last setter call even before bindings execute.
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

import nl.cyrevel.android.anwbwaterkaarten.R;

@SuppressWarnings("unused")
public abstract class BoatSwitchBottomBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final View itemDividerBottom;

  /**
   * Last title passed to setTitle. The subclass reads it when it pushes values into the included
   * content binding.
   */
  @Bindable
  protected String mTitle;

  /**
   * Boxed, so it can hold null. Null is stored as is here and only becomes false when the content
   * binding applies it to the switch.
   */
  @Bindable
  protected Boolean mValue;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected BoatSwitchBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout checkboxContainer, View itemDividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxContainer = checkboxContainer;
    this.itemDividerBottom = itemDividerBottom;
  }

  /**
   * Implementations store the title, mark it dirty and request a rebind, so the view changes on a
   * later pass and not inside this call.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setValue(@Nullable Boolean value);

  @Nullable
  public Boolean getValue() {
    return mValue;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Uses the default component set on DataBindingUtil, which may be null.
   */
  @NonNull
  public static BoatSwitchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoatSwitchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BoatSwitchBottomBinding>inflateInternal(inflater, R.layout.boat_switch_bottom, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() in a view
   * tree itself.
   */
  @NonNull
  public static BoatSwitchBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoatSwitchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BoatSwitchBottomBinding>inflateInternal(inflater, R.layout.boat_switch_bottom, null, false, component);
  }

  @NonNull
  public static BoatSwitchBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library result, so the view is expected to come from the boat_switch_bottom layout.
   */
  @Deprecated
  public static BoatSwitchBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BoatSwitchBottomBinding)bind(component, view, R.layout.boat_switch_bottom);
  }
}
