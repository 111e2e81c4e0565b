/*
 * Holds typed references to the views of the map_migrate_container layout, whose root is a
 * CardView. Both inflate overloads end in bind, which can also be called on a root inflated
 * elsewhere. bind looks up four child views by ID in a fixed order and builds the instance only if
 * all exist; otherwise it throws, naming the first missing ID.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class MapMigrateContainerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView migrateDownloadsNoConnection;

  @NonNull
  public final TextView migrateDownloadsWifiWarning;

  @NonNull
  public final CardView migrateMapsButton;

  @NonNull
  public final Button updateLaterButton;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null.
   */
  private MapMigrateContainerBinding(@NonNull CardView rootView,
      @NonNull TextView migrateDownloadsNoConnection,
      @NonNull TextView migrateDownloadsWifiWarning, @NonNull CardView migrateMapsButton,
      @NonNull Button updateLaterButton) {
    this.rootView = rootView;
    this.migrateDownloadsNoConnection = migrateDownloadsNoConnection;
    this.migrateDownloadsWifiWarning = migrateDownloadsWifiWarning;
    this.migrateMapsButton = migrateMapsButton;
    this.updateLaterButton = updateLaterButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMigrateContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMigrateContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; attaching is done
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.map_migrate_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMigrateContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the missing ID; if both migrate_maps_button
    // and update_later_button are absent, the message names migrate_maps_button, since it is
    // checked first.
    missingId: {
      id = R.id.migrate_downloads_no_connection;
      TextView migrateDownloadsNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (migrateDownloadsNoConnection == null) {
        break missingId;
      }

      id = R.id.migrate_downloads_wifi_warning;
      TextView migrateDownloadsWifiWarning = ViewBindings.findChildViewById(rootView, id);
      if (migrateDownloadsWifiWarning == null) {
        break missingId;
      }

      id = R.id.migrate_maps_button;
      CardView migrateMapsButton = ViewBindings.findChildViewById(rootView, id);
      if (migrateMapsButton == null) {
        break missingId;
      }

      id = R.id.update_later_button;
      Button updateLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (updateLaterButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CardView.
      return new MapMigrateContainerBinding((CardView) rootView, migrateDownloadsNoConnection,
          migrateDownloadsWifiWarning, migrateMapsButton, updateLaterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
