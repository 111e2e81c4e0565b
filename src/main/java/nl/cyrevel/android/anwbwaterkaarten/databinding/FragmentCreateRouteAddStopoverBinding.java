/*
 * Binds the fragment_create_route_add_stopover layout: top and bottom switch containers, three
 * card views and a content LinearLayout, all under a ConstraintLayout root that is also exposed as
 * container. inflate creates the tree and passes it to bind. bind finds each child by id in a
 * fixed order and fails on the first one that is missing. The result is a holder of final view
 * references with no further behaviour beyond getRoot.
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

public final class FragmentCreateRouteAddStopoverBinding implements ViewBinding {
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
   * This is the same object as rootView, since the layout root is the container itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ConstraintLayout topSwitchContainer;

  private FragmentCreateRouteAddStopoverBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentCreateRouteAddStopoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRouteAddStopoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached manually afterwards, so a null parent combined
    // with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_create_route_add_stopover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRouteAddStopoverBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Children are checked in the order bottom_switch_container, cardView2, cardView3, cardView4,
    // content_container, top_switch_container. For example, if cardView3 and top_switch_container
    // are both absent, only cardView3 is reported.
    missingId: {
      id = R.id.bottom_switch_container;
      ConstraintLayout bottomSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSwitchContainer == null) {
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

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      // The cast sits between the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only if the first four children were found; a missing earlier child is
      // reported as a missing view instead.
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

      // The root is cast again for rootView; this cast already succeeded when container was
      // assigned, so it cannot fail here.
      return new FragmentCreateRouteAddStopoverBinding((ConstraintLayout) rootView,
          bottomSwitchContainer, cardView2, cardView3, cardView4, container, contentContainer,
          topSwitchContainer);
    }
    // id still holds the first missing child when the block is left by a break, and
    // getResourceName turns it into a readable name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
