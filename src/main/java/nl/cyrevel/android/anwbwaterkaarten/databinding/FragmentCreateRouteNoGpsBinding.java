/*
 * Binds the fragment_create_route_no_gps layout to typed fields for its containers and three card
 * views. inflate builds that layout and passes the root to bind, which finds six children by id
 * and uses the root itself as the container field. If a child is absent, bind throws a
 * NullPointerException naming the first missing resource instead of returning. The binding keeps
 * only these final references, and getRoot returns the same ConstraintLayout as container.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class FragmentCreateRouteNoGpsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSwitchContainer;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardView4;

  /**
   * Not a child lookup: bind assigns the root here, so container and getRoot() return one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ConstraintLayout topSwitchContainer;

  /**
   * Stores the references as given; bind has already checked every looked-up child for null.
   */
  private FragmentCreateRouteNoGpsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSwitchContainer, @NonNull CardView cardView2,
      @NonNull CardView cardView3, @NonNull CardView cardView4, @NonNull ConstraintLayout container,
      @NonNull LinearLayout contentContainer, @NonNull ConstraintLayout topSwitchContainer) {
    this.rootView = rootView;
    this.bottomSwitchContainer = bottomSwitchContainer;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.container = container;
    this.contentContainer = contentContainer;
    this.topSwitchContainer = topSwitchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRouteNoGpsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is attached nowhere and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRouteNoGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the view is added below; attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_create_route_no_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRouteNoGpsBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookup order is bottom_switch_container, cardView2, cardView3, cardView4, content_container,
    // top_switch_container; if cardView3 and content_container are both missing, only cardView3 is
    // named.
    missingId: {
      id = R.id.bottom_switch_container;
      ConstraintLayout bottomSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSwitchContainer == null) {
        break missingId;
      }

      id = R.id.cardView2;
      // The declared type is enforced by a cast at the assignment, so a view under this id that is
      // not a CardView throws ClassCastException rather than taking the missing-id path.
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it cannot trigger the missing-id path; a root that
      // is not a ConstraintLayout throws ClassCastException here, before the last two lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.top_switch_container;
      ConstraintLayout topSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (topSwitchContainer == null) {
        break missingId;
      }

      // The root is cast again for the private root field, giving it the same object as container.
      return new FragmentCreateRouteNoGpsBinding((ConstraintLayout) rootView,
          bottomSwitchContainer, cardView2, cardView3, cardView4, container, contentContainer,
          topSwitchContainer);
    }
    // Reached only through a break, with id still set to the child whose lookup returned null;
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
