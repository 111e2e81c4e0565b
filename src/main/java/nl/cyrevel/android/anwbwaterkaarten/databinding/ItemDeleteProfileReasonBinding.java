/*
 * Inflates the item_delete_profile_reason layout and keeps typed references to its root
 * ConstraintLayout, two CardViews named checkbox and checkboxChecked, and a title label. Both
 * inflate overloads lead into bind, which finds each child by ID and either builds the holder or
 * throws, so a returned holder never carries a null child.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class ItemDeleteProfileReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView checkbox;

  @NonNull
  public final CardView checkboxChecked;

  @NonNull
  public final TextView titleLabel;

  private ItemDeleteProfileReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView checkbox, @NonNull CardView checkboxChecked,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxChecked = checkboxChecked;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated root, which the caller adds to the hierarchy itself when inflate ran
    // without attaching.
    return rootView;
  }

  @NonNull
  public static ItemDeleteProfileReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, no layout parameters are taken from a container and
    // nothing is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeleteProfileReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added here by hand, so attachToParent true needs
    // a non-null parent; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_delete_profile_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeleteProfileReasonBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.checkbox;
      CardView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_checked;
      CardView checkboxChecked = ViewBindings.findChildViewById(rootView, id);
      if (checkboxChecked == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; binding a view of another type
      // throws ClassCastException here.
      return new ItemDeleteProfileReasonBinding((ConstraintLayout) rootView, checkbox,
          checkboxChecked, titleLabel);
    }
    // getResourceName turns the integer ID into its full resource name, so the message names the
    // first failed lookup, e.g. checkbox_checked when only the first card was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
