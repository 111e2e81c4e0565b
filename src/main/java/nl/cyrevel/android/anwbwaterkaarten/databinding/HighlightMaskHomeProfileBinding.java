/*
 * Inflates the highlight_mask_home_profile layout and keeps typed references to its root
 * ConstraintLayout and to three required children: an arrow image, a MaskableFrameLayout cutout
 * container and a text view. Both inflate overloads lead into bind, which finds the children by ID
 * and either builds the holder or throws, so a caller never gets a holder with a null child.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.view.mask.MaskableFrameLayout;

public final class HighlightMaskHomeProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animatingArrow;

  @NonNull
  public final MaskableFrameLayout cutoutContainer;

  @NonNull
  public final TextView textView3;

  private HighlightMaskHomeProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animatingArrow, @NonNull MaskableFrameLayout cutoutContainer,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.animatingArrow = animatingArrow;
    this.cutoutContainer = cutoutContainer;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated root, which the caller adds to the hierarchy itself when inflate ran
    // without attaching.
    return rootView;
  }

  @NonNull
  public static HighlightMaskHomeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, no layout parameters are taken from a container and
    // nothing is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightMaskHomeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added here by hand, so attachToParent true
    // needs a non-null parent; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.highlight_mask_home_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightMaskHomeProfileBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.animating_arrow;
      ImageView animatingArrow = ViewBindings.findChildViewById(rootView, id);
      if (animatingArrow == null) {
        break missingId;
      }

      id = R.id.cutout_container;
      MaskableFrameLayout cutoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (cutoutContainer == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; binding a view of another type
      // throws ClassCastException here.
      return new HighlightMaskHomeProfileBinding((ConstraintLayout) rootView, animatingArrow,
          cutoutContainer, textView3);
    }
    // getResourceName turns the integer ID into its full resource name, so the message names the
    // first lookup that failed, e.g. animating_arrow when all three children are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
