/*
 * Holds typed references to the action button, image, subtitle and title of the generic fullscreen
 * modal layout. The inflate and bind methods all pass the fragment_generic_fullscreen_modal layout
 * id to ViewDataBinding, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views and gives them to the
 * protected constructor, which stores each one in a final field.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;

public abstract class FragmentGenericFullscreenModalBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView modalImageView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleLabel;

  /**
   * The view arguments are positional: a subclass has to pass button, image, subtitle and title in
   * this order, because the two TextView parameters can be swapped without any type error.
   */
  protected FragmentGenericFullscreenModalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, ImageView modalImageView, TextView subtitle,
      TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.modalImageView = modalImageView;
    this.subtitle = subtitle;
    this.titleLabel = titleLabel;
  }

  @NonNull
  public static FragmentGenericFullscreenModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenericFullscreenModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded to inflateInternal, so with true the inflated tree is added to
    // root.
    return ViewDataBinding.<FragmentGenericFullscreenModalBinding>inflateInternal(inflater, R.layout.fragment_generic_fullscreen_modal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGenericFullscreenModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenericFullscreenModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the returned tree is not attached anywhere.
    return ViewDataBinding.<FragmentGenericFullscreenModalBinding>inflateInternal(inflater, R.layout.fragment_generic_fullscreen_modal, null, false, component);
  }

  public static FragmentGenericFullscreenModalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGenericFullscreenModalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that bind returns. The layout id tells bind
    // which layout the view is expected to root.
    return (FragmentGenericFullscreenModalBinding)bind(component, view, R.layout.fragment_generic_fullscreen_modal);
  }
}
