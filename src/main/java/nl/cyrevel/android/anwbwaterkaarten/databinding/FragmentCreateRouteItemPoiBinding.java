/*
 * Binds the fragment_create_route_item_poi layout, a ConstraintLayout holding two text views and
 * an image, to typed final fields. inflate builds the views from that layout and calls bind, which
 * looks up the three children by id and constructs the binding. If a child is missing, bind throws
 * a NullPointerException naming its resource, and bind can also wrap a view tree inflated
 * elsewhere.
 */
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

public final class FragmentCreateRouteItemPoiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView poiImage;

  @NonNull
  public final TextView title;

  private FragmentCreateRouteItemPoiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distance, @NonNull ImageView poiImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.distance = distance;
    this.poiImage = poiImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRouteItemPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRouteItemPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the view is added afterwards; passing attachToParent as true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_create_route_item_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRouteItemPoiBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups run in the order distance, poi_image, title, and only the first missing one is
    // named: with poi_image and title both absent, the message names poi_image.
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.poi_image;
      ImageView poiImage = ViewBindings.findChildViewById(rootView, id);
      if (poiImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check only after all three children were found, so a root that
      // is not a ConstraintLayout throws ClassCastException at this point.
      return new FragmentCreateRouteItemPoiBinding((ConstraintLayout) rootView, distance, poiImage,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
