/*
 * Binds the view_info_action layout to typed fields: a ConstraintLayout holding an icon, title and
 * subtitle labels, a guideline, and top and bottom buttons. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each child by ID and builds the binding through
 * the private constructor, so a binding exists only when every required view was found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class ViewInfoActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bottomButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final Button topButton;

  private ViewInfoActionBinding(@NonNull ConstraintLayout rootView, @NonNull Button bottomButton,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline4,
      @NonNull ImageView icon, @NonNull TextView subtitleLabel, @NonNull TextView titleLabel,
      @NonNull Button topButton) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.container = container;
    this.guideline4 = guideline4;
    this.icon = icon;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.topButton = topButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached to any container.
   */
  @NonNull
  public static ViewInfoActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflating with true would
    // return the parent instead of the layout root that bind expects. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_info_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoActionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming the first view not found. For example, if no icon exists, id holds
    // R.id.icon and the exception message names that resource.
    missingId: {
      id = R.id.bottomButton;
      Button bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      // container is the root itself rather than a looked-up child, so container and getRoot()
      // return the same object. A root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitleLabel;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.topButton;
      Button topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      return new ViewInfoActionBinding((ConstraintLayout) rootView, bottomButton, container,
          guideline4, icon, subtitleLabel, titleLabel, topButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
