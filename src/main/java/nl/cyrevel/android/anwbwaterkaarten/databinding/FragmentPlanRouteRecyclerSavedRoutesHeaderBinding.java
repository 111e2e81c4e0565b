package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * <p>The type Fragment plan route recycler saved routes header binding.</p>
 */
public final class FragmentPlanRouteRecyclerSavedRoutesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Gradient.
   */
  @NonNull
  public final View gradient;

  /**
   * The Title.
   */
  @NonNull
  public final TextView title;

  /**
   * The Title container.
   */
  @NonNull
  public final LinearLayout titleContainer;

  /**
   * The Value.
   */
  @NonNull
  public final TextView value;

  private FragmentPlanRouteRecyclerSavedRoutesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View gradient, @NonNull TextView title, @NonNull LinearLayout titleContainer,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.title = title;
    this.titleContainer = titleContainer;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * <p>Inflate fragment plan route recycler saved routes header binding.</p>
   *
   * @param inflater the inflater
   * @return the fragment plan route recycler saved routes header binding
   */
  @NonNull
  public static FragmentPlanRouteRecyclerSavedRoutesHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * <p>Inflate fragment plan route recycler saved routes header binding.</p>
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment plan route recycler saved routes header binding
   */
  @NonNull
  public static FragmentPlanRouteRecyclerSavedRoutesHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the layout root is returned, then added by hand when
    // asked. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_plan_route_recycler_saved_routes_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * <p>Bind fragment plan route recycler saved routes header binding.</p>
   *
   * @param rootView the root view
   * @return the fragment plan route recycler saved routes header binding
   */
  @NonNull
  public static FragmentPlanRouteRecyclerSavedRoutesHeaderBinding bind(@NonNull View rootView) {
    // Lookups run in the order gradient, title, titleContainer, value, and id is set before each
    // one. After a break, id names the first missing view, and later ones are never checked.
    int id;
    missingId: {
      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.title;
      // title and value are both TextView. The constructor takes them by position, so swapping
      // them in the call below still compiles.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root must be the ConstraintLayout of fragment_plan_route_recycler_saved_routes_header;
      // another root type throws ClassCastException.
      return new FragmentPlanRouteRecyclerSavedRoutesHeaderBinding((ConstraintLayout) rootView,
          gradient, title, titleContainer, value);
    }
    // The exception carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
