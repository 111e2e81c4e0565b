/*
 * Binds the view_badge_bottom_navigation layout, a FrameLayout badge with a number text inside.
 * inflate inflates unattached, adds the view to the parent on request, and calls bind. bind takes
 * the root itself as the badge layout and looks up only the number view. If that view is absent,
 * it throws a NullPointerException carrying its resource name.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class ViewBadgeBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because bind casts the root instead of looking up a child.
   */
  @NonNull
  public final FrameLayout badgeLayout;

  @NonNull
  public final TextView badgeNumber;

  private ViewBadgeBottomNavigationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout badgeLayout, @NonNull TextView badgeNumber) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.badgeNumber = badgeNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBadgeBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBadgeBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_badge_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBadgeBottomNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the lookup below can leave the block, so badge_number is the only id the error path
      // can report. A root that is not a FrameLayout fails this cast first.
      FrameLayout badgeLayout = (FrameLayout) rootView;

      id = R.id.badge_number;
      TextView badgeNumber = ViewBindings.findChildViewById(rootView, id);
      if (badgeNumber == null) {
        break missingId;
      }

      return new ViewBadgeBottomNavigationBinding((FrameLayout) rootView, badgeLayout, badgeNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
