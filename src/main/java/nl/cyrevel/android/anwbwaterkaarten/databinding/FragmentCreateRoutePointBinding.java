/*
 * Binds the fragment_create_route_point layout to typed final fields: header and name texts, a
 * delete image, top and bottom switch containers with their images and extra-dot cards, and
 * further cards and containers. inflate builds the layout and hands its root to bind. bind looks
 * up sixteen children by id in a fixed order, takes the root itself as container, and passes all
 * seventeen references to the private constructor. If any lookup returns null, bind stops at that
 * first one and throws a NullPointerException with its resource name. getRoot returns the same
 * ConstraintLayout as container.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Instances come only from bind, and all fields are final, so binding a different view tree needs
 * a new bind call.
 */
public final class FragmentCreateRoutePointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSwitchContainer;

  @NonNull
  public final CardView bottomSwitchExtraDot;

  @NonNull
  public final ImageView bottomSwitchImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  /**
   * Filled from the root itself in bind, so it is the same object getRoot returns, not a separate
   * child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout rectangle;

  @NonNull
  public final ConstraintLayout switchContainer;

  @NonNull
  public final TextView switchTitle;

  @NonNull
  public final ConstraintLayout topSwitchContainer;

  /**
   * The top switch carries two extra-dot cards, this one and topSwitchExtraDot2, while the bottom
   * switch carries one.
   */
  @NonNull
  public final CardView topSwitchExtraDot;

  @NonNull
  public final CardView topSwitchExtraDot2;

  @NonNull
  public final ImageView topSwitchImage;

  /**
   * Stores references unchecked; bind guarantees each looked-up view is non-null before calling.
   */
  private FragmentCreateRoutePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSwitchContainer, @NonNull CardView bottomSwitchExtraDot,
      @NonNull ImageView bottomSwitchImage, @NonNull CardView cardView, @NonNull CardView cardView2,
      @NonNull CardView cardView3, @NonNull ConstraintLayout container,
      @NonNull ImageView deleteButton, @NonNull TextView header, @NonNull TextView name,
      @NonNull ConstraintLayout rectangle, @NonNull ConstraintLayout switchContainer,
      @NonNull TextView switchTitle, @NonNull ConstraintLayout topSwitchContainer,
      @NonNull CardView topSwitchExtraDot, @NonNull CardView topSwitchExtraDot2,
      @NonNull ImageView topSwitchImage) {
    this.rootView = rootView;
    this.bottomSwitchContainer = bottomSwitchContainer;
    this.bottomSwitchExtraDot = bottomSwitchExtraDot;
    this.bottomSwitchImage = bottomSwitchImage;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.container = container;
    this.deleteButton = deleteButton;
    this.header = header;
    this.name = name;
    this.rectangle = rectangle;
    this.switchContainer = switchContainer;
    this.switchTitle = switchTitle;
    this.topSwitchContainer = topSwitchContainer;
    this.topSwitchExtraDot = topSwitchExtraDot;
    this.topSwitchExtraDot2 = topSwitchExtraDot2;
    this.topSwitchImage = topSwitchImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRoutePointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRoutePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching is done by hand below, while the parent, if
    // given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_create_route_point, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here, so a parent is
      // required whenever attaching.
      parent.addView(root);
    }
    // A layout lacking any of the sixteen required ids fails here with the exception bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRoutePointBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups follow the order written below, and id is set before each search, so after a break
    // it names the first absent view: with header and switch_title both missing, the message names
    // header.
    missingId: {
      id = R.id.bottom_switch_container;
      ConstraintLayout bottomSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSwitchContainer == null) {
        break missingId;
      }

      id = R.id.bottom_switch_extra_dot;
      // Each declared type is enforced by a cast at its assignment, so a view found under this id
      // that is not a CardView throws ClassCastException rather than reaching the missing-id
      // message.
      CardView bottomSwitchExtraDot = ViewBindings.findChildViewById(rootView, id);
      if (bottomSwitchExtraDot == null) {
        break missingId;
      }

      id = R.id.bottom_switch_image;
      ImageView bottomSwitchImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSwitchImage == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      // Taken straight from the root, so it never triggers the missing-id path; a root of another
      // view type throws ClassCastException here, before the later lookups.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rectangle;
      ConstraintLayout rectangle = ViewBindings.findChildViewById(rootView, id);
      if (rectangle == null) {
        break missingId;
      }

      id = R.id.switch_container;
      ConstraintLayout switchContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchContainer == null) {
        break missingId;
      }

      id = R.id.switch_title;
      TextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      id = R.id.top_switch_container;
      ConstraintLayout topSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (topSwitchContainer == null) {
        break missingId;
      }

      id = R.id.top_switch_extra_dot;
      CardView topSwitchExtraDot = ViewBindings.findChildViewById(rootView, id);
      if (topSwitchExtraDot == null) {
        break missingId;
      }

      // A separate id from top_switch_extra_dot; both are required, so a layout holding only one
      // of them fails on the other.
      id = R.id.top_switch_extra_dot2;
      CardView topSwitchExtraDot2 = ViewBindings.findChildViewById(rootView, id);
      if (topSwitchExtraDot2 == null) {
        break missingId;
      }

      id = R.id.top_switch_image;
      ImageView topSwitchImage = ViewBindings.findChildViewById(rootView, id);
      if (topSwitchImage == null) {
        break missingId;
      }

      // The root is cast a second time for the private root field, giving it the same object as
      // container.
      return new FragmentCreateRoutePointBinding((ConstraintLayout) rootView, bottomSwitchContainer,
          bottomSwitchExtraDot, bottomSwitchImage, cardView, cardView2, cardView3, container,
          deleteButton, header, name, rectangle, switchContainer, switchTitle, topSwitchContainer,
          topSwitchExtraDot, topSwitchExtraDot2, topSwitchImage);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
