/*
 * Holds typed references to the views of the route_item layout, so callers need not repeat id
 * lookups. Either inflate overload builds the layout and passes its root to bind; a caller can
 * also hand an already inflated view straight to bind. bind looks up each required child by id and
 * only then builds the binding. Fields never change once the constructor sets them. Every public
 * view field is non-null, because bind throws rather than return a binding with a gap.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class RouteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final View routeBottomDivider;

  @NonNull
  public final TextView routeDistance;

  @NonNull
  public final LinearLayout routeImagesLayout;

  /**
   * This is the root view itself. bind gets it by casting rootView, not by a child lookup.
   */
  @NonNull
  public final LinearLayout routeItemContainer;

  @NonNull
  public final TextView routeName;

  @NonNull
  public final Button startButton;

  private RouteItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView moreButton,
      @NonNull View routeBottomDivider, @NonNull TextView routeDistance,
      @NonNull LinearLayout routeImagesLayout, @NonNull LinearLayout routeItemContainer,
      @NonNull TextView routeName, @NonNull Button startButton) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.routeBottomDivider = routeBottomDivider;
    this.routeDistance = routeDistance;
    this.routeImagesLayout = routeImagesLayout;
    this.routeItemContainer = routeItemContainer;
    this.routeName = routeName;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the root's layout params from parent
    // without adding it. The add happens below only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.route_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // id is reassigned just before each lookup. After a break it therefore names exactly the child
    // that was not found, and the message below depends on that.
    missingId: {
      id = R.id.more_button;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.route_bottom_divider;
      View routeBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (routeBottomDivider == null) {
        break missingId;
      }

      id = R.id.route_distance;
      TextView routeDistance = ViewBindings.findChildViewById(rootView, id);
      if (routeDistance == null) {
        break missingId;
      }

      id = R.id.route_images_layout;
      LinearLayout routeImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeImagesLayout == null) {
        break missingId;
      }

      // The root doubles as the container, so this step cannot break out. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout routeItemContainer = (LinearLayout) rootView;

      id = R.id.route_name;
      TextView routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
        break missingId;
      }

      id = R.id.start_button;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      return new RouteItemBinding((LinearLayout) rootView, moreButton, routeBottomDivider,
          routeDistance, routeImagesLayout, routeItemContainer, routeName, startButton);
    }
    // id holds the lookup that just failed, e.g. "Missing required view with ID:
    // nl.cyrevel.android.anwbwaterkaarten:id/route_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Ends with an exception rather than a binding with a null field, so callers can rely on every
    // public field being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
