package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * <p>The type Fragment plan route saved route binding.</p>
 */
public final class FragmentPlanRouteSavedRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Distance label.
   */
  @NonNull
  public final TextView distanceLabel;

  /**
   * The Options button.
   */
  @NonNull
  public final TextView optionsButton;

  /**
   * The Start button.
   */
  @NonNull
  public final CardView startButton;

  /**
   * The Title.
   */
  @NonNull
  public final TextView title;

  private FragmentPlanRouteSavedRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distanceLabel, @NonNull TextView optionsButton,
      @NonNull CardView startButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.distanceLabel = distanceLabel;
    this.optionsButton = optionsButton;
    this.startButton = startButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * <p>Inflate fragment plan route saved route binding.</p>
   *
   * @param inflater the inflater
   * @return the fragment plan route saved route binding
   */
  @NonNull
  public static FragmentPlanRouteSavedRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater drops the layout_ attributes of the root.
    return inflate(inflater, null, false);
  }

  /**
   * <p>Inflate fragment plan route saved route binding.</p>
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment plan route saved route binding
   */
  @NonNull
  public static FragmentPlanRouteSavedRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the layout root is returned rather than the parent.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_plan_route_saved_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * <p>Bind fragment plan route saved route binding.</p>
   *
   * @param rootView the root view
   * @return the fragment plan route saved route binding
   */
  @NonNull
  public static FragmentPlanRouteSavedRouteBinding bind(@NonNull View rootView) {
    // After a break, id names the first missing view in lookup order: distanceLabel,
    // optionsButton, startButton, title.
    int id;
    missingId: {
      id = R.id.distance_label;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.options_button;
      TextView optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      // start_button is a CardView here but an ImageView in the poi layout. The typed local casts
      // the found view, so a different class throws ClassCastException.
      id = R.id.start_button;
      CardView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // distanceLabel, optionsButton and title are all TextView and are passed by position, so
      // their order here must match the constructor. The root must be a ConstraintLayout.
      return new FragmentPlanRouteSavedRouteBinding((ConstraintLayout) rootView, distanceLabel,
          optionsButton, startButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
