/*
 * Holds typed references to the views of the fragment_request_newsletter layout: three buttons, an
 * image view, a linear layout and two text views. It creates itself either by inflating that
 * layout or by binding a view that is already inflated. Each inflate and bind overload without a
 * component argument fetches DataBindingUtil's default component and delegates to the overload
 * that takes one. That overload passes the layout id to ViewDataBinding. The view fields are
 * filled once in the constructor and stay final.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;

public abstract class FragmentRequestNewsletterBinding extends ViewDataBinding {
  @NonNull
  public final Button latestNewsletterButton;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ImageView modalImageView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleLabel;

  /**
   * The view arguments come in alphabetical order of their names, matching the fields. Swapping
   * two of the same type, such as negativeButton and positiveButton, would still compile but would
   * attach the wrong view to each field.
   */
  protected FragmentRequestNewsletterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button latestNewsletterButton, LinearLayout linearLayout5, ImageView modalImageView,
      Button negativeButton, Button positiveButton, TextView subtitle, TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.latestNewsletterButton = latestNewsletterButton;
    this.linearLayout5 = linearLayout5;
    this.modalImageView = modalImageView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.subtitle = subtitle;
    this.titleLabel = titleLabel;
  }

  @NonNull
  public static FragmentRequestNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is null unless the app registered one with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRequestNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, LayoutInflater adds the inflated view to root. With false, root only
    // supplies its layout parameters.
    return ViewDataBinding.<FragmentRequestNewsletterBinding>inflateInternal(inflater, R.layout.fragment_request_newsletter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRequestNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRequestNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the returned root view gets no container layout parameters and
    // is not attached anywhere; the caller must add it.
    return ViewDataBinding.<FragmentRequestNewsletterBinding>inflateInternal(inflater, R.layout.fragment_request_newsletter, null, false, component);
  }

  public static FragmentRequestNewsletterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRequestNewsletterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from fragment_request_newsletter. The cast relies on that
    // layout id producing this binding type.
    return (FragmentRequestNewsletterBinding)bind(component, view, R.layout.fragment_request_newsletter);
  }
}
