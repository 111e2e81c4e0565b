/*
 * Holds typed references to the six views of the delete-profile layout so callers can use them
 * without looking each view up. The static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, passing the fragment_delete_profile
 * layout id. The overloads without a component fill it in with
 * DataBindingUtil.getDefaultComponent(). The class is abstract: a concrete subclass finds the
 * views and hands them to the protected constructor, which stores them once in final fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.utils.views.NoChangingBackgroundTextInputLayout;

@SuppressWarnings("unused")
public abstract class FragmentDeleteProfileBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only in the constructor, so a binding keeps the same views
   * for its whole life.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextInputEditText customReasonTextField;

  @NonNull
  public final NoChangingBackgroundTextInputLayout customReasonTextFieldContainer;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final RecyclerView reasonRecycler;

  @NonNull
  public final TextView titleLabel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The view arguments are positional, so a
   * subclass has to pass them in exactly this order: close button, text field, its container,
   * delete button, recycler, title.
   */
  protected FragmentDeleteProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, TextInputEditText customReasonTextField,
      NoChangingBackgroundTextInputLayout customReasonTextFieldContainer, Button deleteButton,
      RecyclerView reasonRecycler, TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.customReasonTextField = customReasonTextField;
    this.customReasonTextFieldContainer = customReasonTextFieldContainer;
    this.deleteButton = deleteButton;
    this.reasonRecycler = reasonRecycler;
    this.titleLabel = titleLabel;
  }

  @NonNull
  public static FragmentDeleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the component taken from
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding. attachToRoot is
    // forwarded, so with true the inflated tree is added to root.
    return ViewDataBinding.<FragmentDeleteProfileBinding>inflateInternal(inflater, R.layout.fragment_delete_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is returned detached.
    return ViewDataBinding.<FragmentDeleteProfileBinding>inflateInternal(inflater, R.layout.fragment_delete_profile, null, false, component);
  }

  public static FragmentDeleteProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeleteProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. ViewDataBinding.bind returns the general type, so the
    // cast narrows it, and the layout id tells bind which layout the view is expected to root.
    return (FragmentDeleteProfileBinding)bind(component, view, R.layout.fragment_delete_profile);
  }
}
