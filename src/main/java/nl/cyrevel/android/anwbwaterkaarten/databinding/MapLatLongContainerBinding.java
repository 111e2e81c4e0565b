/*
 * Gives typed access to the latitude and longitude labels of the map_lat_long_container layout and
 * to its ConstraintLayout root. inflate builds the layout unattached, adds it to the parent only
 * on request, and calls bind. bind finds the two labels and passes the root itself as
 * latlonContainer. A missing label raises a NullPointerException naming its id.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class MapLatLongContainerBinding implements ViewBinding {
  /**
   * Backing field for getRoot; it holds the same object as latlonContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelLat;

  @NonNull
  public final TextView labelLon;

  /**
   * Always the root view itself, since bind passes the root for both constructor slots.
   */
  @NonNull
  public final ConstraintLayout latlonContainer;

  private MapLatLongContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelLat, @NonNull TextView labelLon,
      @NonNull ConstraintLayout latlonContainer) {
    this.rootView = rootView;
    this.labelLat = labelLat;
    this.labelLon = labelLon;
    this.latlonContainer = latlonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLatLongContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLatLongContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.map_lat_long_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLatLongContainerBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // A break skips to the throw, with id naming the label that was not found.
    missingId: {
      id = R.id.label_lat;
      TextView labelLat = ViewBindings.findChildViewById(rootView, id);
      if (labelLat == null) {
        break missingId;
      }

      // Reached only after label_lat was found, so a layout missing both labels reports label_lat.
      id = R.id.label_lon;
      TextView labelLon = ViewBindings.findChildViewById(rootView, id);
      if (labelLon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only beneath
      // rootView; a root of any other type throws ClassCastException.
      ConstraintLayout latlonContainer = (ConstraintLayout) rootView;

      return new MapLatLongContainerBinding(latlonContainer, labelLat, labelLon,
          latlonContainer);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
