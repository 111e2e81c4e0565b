/*
 * Holds typed references to the views of the map_route_select layout: a ConstraintLayout root and
 * two items, each a CardView with a title TextView. inflate creates the views and hands the root
 * to bind. bind resolves the four child IDs in order and throws, naming the first one not found,
 * if any is absent.
 */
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

public final class MapRouteSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view; bind assigns both from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardView item1;

  @NonNull
  public final TextView item1Title;

  @NonNull
  public final CardView item2;

  @NonNull
  public final TextView item2Title;

  private MapRouteSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CardView item1, @NonNull TextView item1Title,
      @NonNull CardView item2, @NonNull TextView item2Title) {
    this.rootView = rootView;
    this.container = container;
    this.item1 = item1;
    this.item1Title = item1Title;
    this.item2 = item2;
    this.item2Title = item2Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapRouteSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapRouteSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens separately, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.map_route_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapRouteSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each missing lookup exits the block with id holding that ID; for example, a layout lacking
    // item_1_title and item_2 reports item_1_title, the earlier of the two.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all child IDs exist.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.item_1;
      CardView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_1_title;
      TextView item1Title = ViewBindings.findChildViewById(rootView, id);
      if (item1Title == null) {
        break missingId;
      }

      id = R.id.item_2;
      CardView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_2_title;
      TextView item2Title = ViewBindings.findChildViewById(rootView, id);
      if (item2Title == null) {
        break missingId;
      }

      return new MapRouteSelectBinding((ConstraintLayout) rootView, container, item1, item1Title,
          item2, item2Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
