/*
 * Binds the activity_waterways layout's toolbar and list view to typed fields. Its root is a
 * CoordinatorLayout, which bind casts to and getRoot returns, so the layout's root must stay that
 * type. Either inflate overload ends in bind, which throws naming the first of the two views it
 * cannot find.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class ActivityWaterwaysBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ListView waterwaysListView;

  private ActivityWaterwaysBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ListView waterwaysListView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.waterwaysListView = waterwaysListView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterwaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterwaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the root; parent still supplies layout
    // parameters. The addView below attaches only when asked, and only with a non-null parent.
    View root = inflater.inflate(R.layout.activity_waterways, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterwaysBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Checked after the toolbar, so a missing list view is reported only when the toolbar was
      // found.
      id = R.id.waterwaysListView;
      ListView waterwaysListView = ViewBindings.findChildViewById(rootView, id);
      if (waterwaysListView == null) {
        break missingId;
      }

      return new ActivityWaterwaysBinding((CoordinatorLayout) rootView, toolbar, waterwaysListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
