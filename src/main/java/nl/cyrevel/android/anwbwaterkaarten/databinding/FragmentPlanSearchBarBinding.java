/*
 * Wraps the views of the search bar layout in typed fields, so callers do not repeat lookups. Both
 * inflate overloads pass the new root to bind. bind checks that the input field and the icon exist
 * before it builds the holder. The root view also serves as the container field.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class FragmentPlanSearchBarBinding implements ViewBinding {

  /**
   * The outermost view, returned by getRoot; it is the same object as searchBarContainer.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout searchBarContainer;

  public final EditText searchBarInput;

  public final ImageView searchIcon;

  private FragmentPlanSearchBarBinding(final ConstraintLayout rootView,
      final ConstraintLayout searchBarContainer, final EditText searchBarInput,
      final ImageView searchIcon) {
    this.rootView = rootView;
    this.searchBarContainer = searchBarContainer;
    this.searchBarInput = searchBarInput;
    this.searchIcon = searchIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached copy with no parent, so the caller must add getRoot() to a hierarchy.
   */
  public static FragmentPlanSearchBarBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPlanSearchBarBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating without attaching and then adding the view keeps the result equal to the layout's
    // own root rather than the parent; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_plan_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPlanSearchBarBinding bind(final View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The container is not looked up: the root is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException here, before the missing-view check runs.
      ConstraintLayout searchBarContainer = (ConstraintLayout) rootView;

      id = R.id.search_bar_input;
      EditText searchBarInput = ViewBindings.findChildViewById(rootView, id);
      if (searchBarInput == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      return new FragmentPlanSearchBarBinding((ConstraintLayout) rootView, searchBarContainer,
          searchBarInput, searchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
