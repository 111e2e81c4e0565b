/*
 * Gives typed access to the views of the routes screen layout (R.layout.fragment_routes). Either
 * inflate method builds the view tree and hands its root to bind, which looks up fifteen required
 * children by id and, only if every one is found, passes them with the root to the private
 * constructor. Every field is final and set once there. As a result, an instance never holds a
 * null view, and a layout missing any of these ids makes bind throw instead of returning.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Each public field points at one child view found inside the root. Callers read these fields
 * directly rather than calling findViewById themselves.
 */
public final class FragmentRoutesBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, and only after all fifteen lookups
   * succeed. A root of another type therefore fails with a ClassCastException, not with the
   * missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addRouteContainer;

  @NonNull
  public final TextView addRouteDesc;

  @NonNull
  public final TextView addRouteTitle;

  @NonNull
  public final ImageView createRouteArrow;

  @NonNull
  public final RelativeLayout filterButton;

  @NonNull
  public final CardView filterButtonsMainContainer;

  @NonNull
  public final CardView planRouteButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout routesContainer;

  @NonNull
  public final LinearLayout routesHeaderContainer;

  @NonNull
  public final SwipeRefreshLayout routesRefreshContainer;

  @NonNull
  public final CardView sortActiveView;

  @NonNull
  public final RelativeLayout sortByDateButton;

  @NonNull
  public final RelativeLayout sortByDistanceButton;

  @NonNull
  public final RelativeLayout sortByTitleButton;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only once every lookup
   * has returned a non-null view.
   */
  private FragmentRoutesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addRouteContainer, @NonNull TextView addRouteDesc,
      @NonNull TextView addRouteTitle, @NonNull ImageView createRouteArrow,
      @NonNull RelativeLayout filterButton, @NonNull CardView filterButtonsMainContainer,
      @NonNull CardView planRouteButton, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout routesContainer, @NonNull LinearLayout routesHeaderContainer,
      @NonNull SwipeRefreshLayout routesRefreshContainer, @NonNull CardView sortActiveView,
      @NonNull RelativeLayout sortByDateButton, @NonNull RelativeLayout sortByDistanceButton,
      @NonNull RelativeLayout sortByTitleButton) {
    this.rootView = rootView;
    this.addRouteContainer = addRouteContainer;
    this.addRouteDesc = addRouteDesc;
    this.addRouteTitle = addRouteTitle;
    this.createRouteArrow = createRouteArrow;
    this.filterButton = filterButton;
    this.filterButtonsMainContainer = filterButtonsMainContainer;
    this.planRouteButton = planRouteButton;
    this.recyclerView = recyclerView;
    this.routesContainer = routesContainer;
    this.routesHeaderContainer = routesHeaderContainer;
    this.routesRefreshContainer = routesRefreshContainer;
    this.sortActiveView = sortActiveView;
    this.sortByDateButton = sortByDateButton;
    this.sortByDistanceButton = sortByDistanceButton;
    this.sortByTitleButton = sortByTitleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater has no container to build layout params from, so the root's
   * layout_* attributes from the XML are not applied until something adds it to a parent.
   */
  @NonNull
  public static FragmentRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred here, yet passing parent still lets the inflater build layout
    // params for the root. The root is then added by hand below, so bind always receives the
    // layout's own root view.
    View root = inflater.inflate(R.layout.fragment_routes, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    // Attaching before binding means a missing child still throws, but the half-built view has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRoutesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each lookup first stores its id in id, and a failed lookup breaks out of this labelled
    // block. So the code after the block always sees the id of the first missing view in this
    // fixed order. For example, if only add_route_title is absent, id holds R.id.add_route_title
    // when the exception is built.
    missingId: {
      id = R.id.add_route_container;
      ConstraintLayout addRouteContainer = ViewBindings.findChildViewById(rootView, id);
      if (addRouteContainer == null) {
        break missingId;
      }

      id = R.id.add_route_desc;
      TextView addRouteDesc = ViewBindings.findChildViewById(rootView, id);
      if (addRouteDesc == null) {
        break missingId;
      }

      id = R.id.add_route_title;
      TextView addRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (addRouteTitle == null) {
        break missingId;
      }

      id = R.id.create_route_arrow;
      ImageView createRouteArrow = ViewBindings.findChildViewById(rootView, id);
      if (createRouteArrow == null) {
        break missingId;
      }

      id = R.id.filter_button;
      RelativeLayout filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_buttons_main_container;
      CardView filterButtonsMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonsMainContainer == null) {
        break missingId;
      }

      id = R.id.plan_route_button;
      CardView planRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (planRouteButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.routes_container;
      LinearLayout routesContainer = ViewBindings.findChildViewById(rootView, id);
      if (routesContainer == null) {
        break missingId;
      }

      id = R.id.routes_header_container;
      LinearLayout routesHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (routesHeaderContainer == null) {
        break missingId;
      }

      id = R.id.routes_refresh_container;
      SwipeRefreshLayout routesRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (routesRefreshContainer == null) {
        break missingId;
      }

      id = R.id.sort_active_view;
      CardView sortActiveView = ViewBindings.findChildViewById(rootView, id);
      if (sortActiveView == null) {
        break missingId;
      }

      id = R.id.sort_by_date_button;
      RelativeLayout sortByDateButton = ViewBindings.findChildViewById(rootView, id);
      if (sortByDateButton == null) {
        break missingId;
      }

      id = R.id.sort_by_distance_button;
      RelativeLayout sortByDistanceButton = ViewBindings.findChildViewById(rootView, id);
      if (sortByDistanceButton == null) {
        break missingId;
      }

      id = R.id.sort_by_title_button;
      RelativeLayout sortByTitleButton = ViewBindings.findChildViewById(rootView, id);
      if (sortByTitleButton == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have returned non-null views.
      return new FragmentRoutesBinding((ConstraintLayout) rootView, addRouteContainer, addRouteDesc,
          addRouteTitle, createRouteArrow, filterButton, filterButtonsMainContainer, planRouteButton,
          recyclerView, routesContainer, routesHeaderContainer, routesRefreshContainer,
          sortActiveView, sortByDateButton, sortByDistanceButton, sortByTitleButton);
    }
    // getResourceName gives the full "package:type/entry" form, so the message ends with something
    // like "id/add_route_title". That makes the failing layout entry easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
