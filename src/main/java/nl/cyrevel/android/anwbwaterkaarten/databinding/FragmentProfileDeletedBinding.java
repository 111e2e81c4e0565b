/*
 * Declares the base data binding for the profile-deleted layout. It exposes one included layout,
 * infoActionView, as its own ViewInfoActionBinding and declares no bindable variables. Every
 * static inflate or bind method ends in ViewDataBinding's inflateInternal or bind for
 * R.layout.fragment_profile_deleted, and the non-deprecated overloads fill in DataBindingUtil's
 * default component.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;

public abstract class FragmentProfileDeletedBinding extends ViewDataBinding {
  @NonNull
  public final ViewInfoActionBinding infoActionView;

  /**
   * Receives from the subclass the child binding of the included info-action layout, along with
   * the count of observed fields.
   */
  protected FragmentProfileDeletedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewInfoActionBinding infoActionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoActionView = infoActionView;
  }

  @NonNull
  public static FragmentProfileDeletedBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentProfileDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileDeletedBinding>inflateInternal(inflater, R.layout.fragment_profile_deleted, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileDeletedBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentProfileDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileDeletedBinding>inflateInternal(inflater, R.layout.fragment_profile_deleted, null, false, component);
  }

  @NonNull
  public static FragmentProfileDeletedBinding bind(@NonNull View view) {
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
  public static FragmentProfileDeletedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from fragment_profile_deleted; the cast
    // assumes that layout.
    return (FragmentProfileDeletedBinding)bind(component, view, R.layout.fragment_profile_deleted);
  }
}
