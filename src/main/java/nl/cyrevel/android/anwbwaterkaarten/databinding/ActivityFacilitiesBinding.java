/*
 * Binds the views of the facilities layout. inflate inflates the layout unattached, adds it to the
 * parent when asked and passes the root to bind. bind looks up the recycler view, then the
 * toolbar, by id and returns a binding only when both exist; otherwise it throws a
 * NullPointerException naming the first missing resource.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Binding for activity_facilities: the toolbar and the list of facilities.
 */
public final class ActivityFacilitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView facilitiesRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private ActivityFacilitiesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView facilitiesRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.facilitiesRecyclerView = facilitiesRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFacilitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind receives the layout root itself; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_facilities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacilitiesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing view's id for the message below.
    missingId: {
      id = R.id.facilities_recycler_view;
      RecyclerView facilitiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (facilitiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityFacilitiesBinding((LinearLayout) rootView, facilitiesRecyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
