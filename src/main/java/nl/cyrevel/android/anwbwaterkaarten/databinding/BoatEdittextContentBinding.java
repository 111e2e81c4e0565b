/*
 * Declares the typed surface of the boat_edittext_content data-binding layout: three view fields
 * plus five bindable variables. Each variable has an abstract setter and a getter that reads the
 * stored field. Subclasses supply the setters, while this class supplies the factory methods.
 * Those methods go either through ViewDataBinding.inflateInternal with the layout id or through
 * ViewDataBinding's bind, using DataBindingUtil's default component when none is given.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.utils.StringUtils;

public abstract class BoatEdittextContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView boatPreviewValue;

  @NonNull
  public final ImageView preferenceEdittextEditButton;

  @NonNull
  public final RelativeLayout previewContainer;

  @Bindable
  protected StringUtils mStringUtils;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mValue;

  @Bindable
  protected boolean mOptional;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * _localFieldCount goes straight to the ViewDataBinding constructor along with the component and
   * root; the three views are stored as given.
   */
  protected BoatEdittextContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView boatPreviewValue, ImageView preferenceEdittextEditButton,
      RelativeLayout previewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boatPreviewValue = boatPreviewValue;
    this.preferenceEdittextEditButton = preferenceEdittextEditButton;
    this.previewContainer = previewContainer;
  }

  public abstract void setStringUtils(@Nullable StringUtils stringUtils);

  @Nullable
  public StringUtils getStringUtils() {
    return mStringUtils;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  public abstract void setOptional(boolean optional);

  public boolean getOptional() {
    return mOptional;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static BoatEdittextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so callers need not pass one; the overloads that
    // take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BoatEdittextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BoatEdittextContentBinding>inflateInternal(inflater, R.layout.boat_edittext_content, root, attachToRoot, component);
  }

  @NonNull
  public static BoatEdittextContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BoatEdittextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach set to false, the root comes back unattached and without layout
    // parameters from a container.
    return ViewDataBinding.<BoatEdittextContentBinding>inflateInternal(inflater, R.layout.boat_edittext_content, null, false, component);
  }

  @NonNull
  public static BoatEdittextContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BoatEdittextContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so ViewDataBinding's bind can produce the binding for
    // boat_edittext_content, then casts the result to this abstract type.
    return (BoatEdittextContentBinding)bind(component, view, R.layout.boat_edittext_content);
  }
}
