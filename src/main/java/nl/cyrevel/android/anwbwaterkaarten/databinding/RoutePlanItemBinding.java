/*
 * Binds the route_plan_item layout, rooted in a ConstraintLayout, to six children. These are a
 * title and a subtitle text, a close image button, a button text view and two card views. inflate
 * builds the view tree and passes the root to bind, which resolves each child by id in a fixed
 * order. The result is either a complete binding whose fields all point into the given tree, or a
 * NullPointerException naming the first missing id.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Root and children are final fields, set once in the constructor and never reassigned.
 */
public final class RoutePlanItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView routePlanItemButton;

  @NonNull
  public final TextView routePlanItemButtonText;

  @NonNull
  public final ImageButton routePlanItemClose;

  @NonNull
  public final CardView routePlanItemContainer;

  @NonNull
  public final TextView routePlanItemSubtitle;

  @NonNull
  public final TextView routePlanItemTitle;

  /**
   * Only bind calls this private constructor, after every lookup has returned non-null.
   */
  private RoutePlanItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView routePlanItemButton, @NonNull TextView routePlanItemButtonText,
      @NonNull ImageButton routePlanItemClose, @NonNull CardView routePlanItemContainer,
      @NonNull TextView routePlanItemSubtitle, @NonNull TextView routePlanItemTitle) {
    this.rootView = rootView;
    this.routePlanItemButton = routePlanItemButton;
    this.routePlanItemButtonText = routePlanItemButtonText;
    this.routePlanItemClose = routePlanItemClose;
    this.routePlanItemContainer = routePlanItemContainer;
    this.routePlanItemSubtitle = routePlanItemSubtitle;
    this.routePlanItemTitle = routePlanItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutePlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutePlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without receiving the view. It is added below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.route_plan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutePlanItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // Each id is assigned before its lookup, so a break leaves id set to the child that failed.
    // That keeps the message accurate.
    missingId: {
      id = R.id.route_plan_item_button;
      CardView routePlanItemButton = ViewBindings.findChildViewById(rootView, id);
      if (routePlanItemButton == null) {
        break missingId;
      }

      id = R.id.route_plan_item_button_text;
      TextView routePlanItemButtonText = ViewBindings.findChildViewById(rootView, id);
      if (routePlanItemButtonText == null) {
        break missingId;
      }

      id = R.id.route_plan_item_close;
      ImageButton routePlanItemClose = ViewBindings.findChildViewById(rootView, id);
      if (routePlanItemClose == null) {
        break missingId;
      }

      id = R.id.route_plan_item_container;
      CardView routePlanItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (routePlanItemContainer == null) {
        break missingId;
      }

      id = R.id.route_plan_item_subtitle;
      TextView routePlanItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (routePlanItemSubtitle == null) {
        break missingId;
      }

      id = R.id.route_plan_item_title;
      TextView routePlanItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (routePlanItemTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise. getRoot returns this same object.
      return new RoutePlanItemBinding((ConstraintLayout) rootView, routePlanItemButton,
          routePlanItemButtonText, routePlanItemClose, routePlanItemContainer, routePlanItemSubtitle,
          routePlanItemTitle);
    }
    // Example: "Missing required view with ID:
    // nl.cyrevel.android.anwbwaterkaarten:id/route_plan_item_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
