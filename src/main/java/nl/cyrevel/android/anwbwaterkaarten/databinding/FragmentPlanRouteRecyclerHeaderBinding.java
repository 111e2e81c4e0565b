package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * <p>The type Fragment plan route recycler header binding.</p>
 */
public final class FragmentPlanRouteRecyclerHeaderBinding implements ViewBinding {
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

  private FragmentPlanRouteRecyclerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View gradient, @NonNull TextView title) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * <p>Inflate fragment plan route recycler header binding.</p>
   *
   * @param inflater the inflater
   * @return the fragment plan route recycler header binding
   */
  @NonNull
  public static FragmentPlanRouteRecyclerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * <p>Inflate fragment plan route recycler header binding.</p>
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment plan route recycler header binding
   */
  @NonNull
  public static FragmentPlanRouteRecyclerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the header root is returned rather than the
    // parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_plan_route_recycler_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * <p>Bind fragment plan route recycler header binding.</p>
   *
   * @param rootView the root view
   * @return the fragment plan route recycler header binding
   */
  @NonNull
  public static FragmentPlanRouteRecyclerHeaderBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first missing view; gradient is
    // checked before title.
    int id;
    missingId: {
      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.title;
      // R.id.title is shared with other layouts. The lookup searches only below rootView, so it
      // finds this header's title.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new FragmentPlanRouteRecyclerHeaderBinding((ConstraintLayout) rootView, gradient,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
