package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * <p>The type Fragment plan poi binding.</p>
 */
public final class FragmentPlanPoiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The City label.
   */
  @NonNull
  public final TextView cityLabel;

  /**
   * The Distance label.
   */
  @NonNull
  public final TextView distanceLabel;

  /**
   * The Start button.
   */
  @NonNull
  public final ImageView startButton;

  /**
   * The Title.
   */
  @NonNull
  public final TextView title;

  private FragmentPlanPoiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cityLabel,
      @NonNull TextView distanceLabel, @NonNull ImageView startButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.cityLabel = cityLabel;
    this.distanceLabel = distanceLabel;
    this.startButton = startButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * <p>Inflate fragment plan poi binding.</p>
   *
   * @param inflater the inflater
   * @return the fragment plan poi binding
   */
  @NonNull
  public static FragmentPlanPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * <p>Inflate fragment plan poi binding.</p>
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment plan poi binding
   */
  @NonNull
  public static FragmentPlanPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the layout root is returned, then added by hand when
    // asked. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_plan_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * <p>Bind fragment plan poi binding.</p>
   *
   * @param rootView the root view
   * @return the fragment plan poi binding
   */
  @NonNull
  public static FragmentPlanPoiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.city_label;
      TextView cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.id.distance_label;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.start_button;
      // start_button must be an ImageView in this layout. The same id is a CardView in the saved
      // route layout, and each binding casts to its own type.
      ImageView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs rootView to be the ConstraintLayout root of fragment_plan_poi; any other
      // root type throws ClassCastException.
      return new FragmentPlanPoiBinding((ConstraintLayout) rootView, cityLabel, distanceLabel,
          startButton, title);
    }
    // id holds the first lookup that failed, in the order cityLabel, distanceLabel, startButton,
    // title. Its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
