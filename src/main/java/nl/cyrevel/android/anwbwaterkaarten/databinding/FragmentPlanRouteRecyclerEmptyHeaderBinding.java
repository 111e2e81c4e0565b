package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * <p>The type Fragment plan route recycler empty header binding.</p>
 */
public final class FragmentPlanRouteRecyclerEmptyHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Gradient.
   */
  @NonNull
  public final View gradient;

  private FragmentPlanRouteRecyclerEmptyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View gradient) {
    this.rootView = rootView;
    this.gradient = gradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * <p>Inflate fragment plan route recycler empty header binding.</p>
   *
   * @param inflater the inflater
   * @return the fragment plan route recycler empty header binding
   */
  @NonNull
  public static FragmentPlanRouteRecyclerEmptyHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * <p>Inflate fragment plan route recycler empty header binding.</p>
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment plan route recycler empty header binding
   */
  @NonNull
  public static FragmentPlanRouteRecyclerEmptyHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the layout root is returned, and it is added by hand
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_plan_route_recycler_empty_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * <p>Bind fragment plan route recycler empty header binding.</p>
   *
   * @param rootView the root view
   * @return the fragment plan route recycler empty header binding
   */
  @NonNull
  public static FragmentPlanRouteRecyclerEmptyHeaderBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block; the id is used directly both for the
    // lookup and for the message.
    View gradient = ViewBindings.findChildViewById(rootView, R.id.gradient);
    if (gradient == null) {
      String missingId = rootView.getResources().getResourceName(R.id.gradient);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // gradient is declared as View, so any view class under that id is accepted. Only the root
    // cast can throw, and it needs a ConstraintLayout.
    return new FragmentPlanRouteRecyclerEmptyHeaderBinding((ConstraintLayout) rootView, gradient);
  }
}
