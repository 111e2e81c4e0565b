/*
 * Holds typed references to the views of the filter layout, which must contain a container and a
 * title. Inflation always goes through bind. bind searches below the root for each id in turn and
 * builds the holder only when both views are found.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class FragmentPlanSearchFilterBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * Found by id below the root, so unlike in the search bar binding it is a different view from
   * rootView.
   */
  public final ConstraintLayout container;

  public final TextView title;

  private FragmentPlanSearchFilterBinding(final ConstraintLayout rootView,
      final ConstraintLayout container, final TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPlanSearchFilterBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPlanSearchFilterBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_plan_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPlanSearchFilterBinding bind(final View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The ids are checked in this order, so if both views are absent the error names the
      // container.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentPlanSearchFilterBinding((ConstraintLayout) rootView, container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
