package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * <p>The type Fragment plan route button binding.</p>
 */
public final class FragmentPlanRouteButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The Icon.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The Title.
   */
  @NonNull
  public final TextView title;

  private FragmentPlanRouteButtonBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * <p>Inflate fragment plan route button binding.</p>
   *
   * @param inflater the inflater
   * @return the fragment plan route button binding
   */
  @NonNull
  public static FragmentPlanRouteButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so layout_ attributes on the CardView root are ignored.
    return inflate(inflater, null, false);
  }

  /**
   * <p>Inflate fragment plan route button binding.</p>
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment plan route button binding
   */
  @NonNull
  public static FragmentPlanRouteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the CardView root is returned. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_plan_route_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * <p>Bind fragment plan route button binding.</p>
   *
   * @param rootView the root view
   * @return the fragment plan route button binding
   */
  @NonNull
  public static FragmentPlanRouteButtonBinding bind(@NonNull View rootView) {
    // After a break, id holds the first missing view; icon is checked before title.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Each include of this layout is bound separately by passing its own root here, so the icon
      // and title found belong to that one button. The root must be a CardView or the cast throws.
      return new FragmentPlanRouteButtonBinding((CardView) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
