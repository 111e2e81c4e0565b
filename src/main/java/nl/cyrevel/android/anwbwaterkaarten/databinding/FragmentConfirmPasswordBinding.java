/*
 * Holds typed references to the fragment_confirm_password views for data binding: forgot-password,
 * close and delete buttons, an error label, a password field with its container, and a title.
 * Unlike the view-binding holders, the class is abstract and extends ViewDataBinding. Its static
 * inflate and bind methods pass this layout's id to ViewDataBinding's inflateInternal and bind,
 * which supply the instance. Overloads without a component argument fill it in with
 * DataBindingUtil.getDefaultComponent().
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.utils.views.PasswordTextView;

public abstract class FragmentConfirmPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnForgotPassword;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final ConstraintLayout passwordTextContainer;

  @NonNull
  public final PasswordTextView passwordTextField;

  @NonNull
  public final TextView titleLabel;

  /**
   * Each view field is assigned once from the argument passed in. _bindingComponent, _root and
   * _localFieldCount go to the ViewDataBinding constructor unchanged.
   */
  protected FragmentConfirmPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnForgotPassword, ImageButton closeButton, Button deleteButton,
      TextView errorLabel, ConstraintLayout passwordTextContainer,
      PasswordTextView passwordTextField, TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForgotPassword = btnForgotPassword;
    this.closeButton = closeButton;
    this.deleteButton = deleteButton;
    this.errorLabel = errorLabel;
    this.passwordTextContainer = passwordTextContainer;
    this.passwordTextField = passwordTextField;
    this.titleLabel = titleLabel;
  }

  @NonNull
  public static FragmentConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload supplies the default component, so it behaves like the deprecated overload
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to inflateInternal together with the layout id, rather than applied
    // here through a separate addView as the view-binding classes do.
    return ViewDataBinding.<FragmentConfirmPasswordBinding>inflateInternal(inflater, R.layout.fragment_confirm_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // This chains to the deprecated two-argument overload, passing the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and no attachment, so the caller must place the
    // returned root in a hierarchy itself.
    return ViewDataBinding.<FragmentConfirmPasswordBinding>inflateInternal(inflater, R.layout.fragment_confirm_password, null, false, component);
  }

  @NonNull
  public static FragmentConfirmPasswordBinding bind(@NonNull View view) {
    // This calls the deprecated overload with the default component, so the default component is
    // used for views bound this way.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfirmPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the returned binding to this
    // type, so the view should come from fragment_confirm_password.
    return (FragmentConfirmPasswordBinding)bind(component, view, R.layout.fragment_confirm_password);
  }
}
