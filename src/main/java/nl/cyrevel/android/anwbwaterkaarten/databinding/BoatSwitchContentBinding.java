/*
 * Declares the binding type for the boat_switch_content layout. It exposes the layout's switch and
 * three bindable values: title, value and click listener. The setters are abstract and the getters
 * return the stored fields. The static inflate and bind overloads all resolve to the data-binding
 * library with R.layout.boat_switch_content, using DataBindingUtil's default component when none
 * is given. The boat_switch_bottom binding reaches an instance of this type through its include
 * rather than by inflating it.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;

@SuppressWarnings("unused")
public abstract class BoatSwitchContentBinding extends ViewDataBinding {
  /**
   * The only view exposed as a field; the title text view stays private in
   * BoatSwitchContentBindingImpl.
   */
  @NonNull
  public final SwitchCompat buttonYn;

  @Bindable
  protected String mTitle;

  /**
   * Null is allowed here, and the subclass shows it as an unchecked switch.
   */
  @Bindable
  protected Boolean mValue;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected BoatSwitchContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat buttonYn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonYn = buttonYn;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Implementations mark the value dirty and request a rebind, so the switch changes when bindings
   * execute and not during the call.
   */
  public abstract void setValue(@Nullable Boolean value);

  @Nullable
  public Boolean getValue() {
    return mValue;
  }

  /**
   * The listener is attached to the switch itself, not to the whole row, when bindings execute.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static BoatSwitchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoatSwitchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BoatSwitchContentBinding>inflateInternal(inflater, R.layout.boat_switch_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller adds getRoot() itself.
   */
  @NonNull
  public static BoatSwitchContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoatSwitchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BoatSwitchContentBinding>inflateInternal(inflater, R.layout.boat_switch_content, null, false, component);
  }

  @NonNull
  public static BoatSwitchContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library result, so the view is expected to come from the boat_switch_content layout.
   */
  @Deprecated
  public static BoatSwitchContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (BoatSwitchContentBinding)bind(component, view, R.layout.boat_switch_content);
  }
}
