/*
 * Binds the views of the map areas layout. inflate inflates the layout unattached, adds the root
 * to the parent when asked and calls bind. bind checks seven child views by id in the order of the
 * fields and stops at the first missing one, throwing a NullPointerException with its resource
 * name. partialDownloadsContainer is not looked up and holds the same view as rootView.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Binding for activity_map_areas. partialDownloadsContainer is the root itself, so it is a cast
 * and not a child lookup.
 */
public final class ActivityMapAreasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout downloadAllAreasButton;

  @NonNull
  public final TextView downloadAllAreasSize;

  @NonNull
  public final RecyclerView mapAreasRecycler;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final ConstraintLayout partialDownloadsContainer;

  @NonNull
  public final TextView partialDownloadsNoConnection;

  @NonNull
  public final TextView partialDownloadsWifiWarning;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind creates instances, after all seven lookups succeed.
   */
  private ActivityMapAreasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull LinearLayout downloadAllAreasButton,
      @NonNull TextView downloadAllAreasSize, @NonNull RecyclerView mapAreasRecycler,
      @NonNull ConstraintLayout partialDownloadsContainer,
      @NonNull TextView partialDownloadsNoConnection, @NonNull TextView partialDownloadsWifiWarning,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.downloadAllAreasButton = downloadAllAreasButton;
    this.downloadAllAreasSize = downloadAllAreasSize;
    this.mapAreasRecycler = mapAreasRecycler;
    this.partialDownloadsContainer = partialDownloadsContainer;
    this.partialDownloadsNoConnection = partialDownloadsNoConnection;
    this.partialDownloadsWifiWarning = partialDownloadsWifiWarning;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapAreasBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapAreasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_map_areas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapAreasBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the failing id for the message
    // and skips the remaining views.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.download_all_areas_button;
      LinearLayout downloadAllAreasButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadAllAreasButton == null) {
        break missingId;
      }

      id = R.id.download_all_areas_size;
      TextView downloadAllAreasSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadAllAreasSize == null) {
        break missingId;
      }

      id = R.id.map_areas_recycler;
      RecyclerView mapAreasRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mapAreasRecycler == null) {
        break missingId;
      }

      // id is not updated because this step cannot break: the container is the root itself, which
      // a cast fails on only when it is not a ConstraintLayout.
      ConstraintLayout partialDownloadsContainer = (ConstraintLayout) rootView;

      id = R.id.partial_downloads_no_connection;
      TextView partialDownloadsNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (partialDownloadsNoConnection == null) {
        break missingId;
      }

      id = R.id.partial_downloads_wifi_warning;
      TextView partialDownloadsWifiWarning = ViewBindings.findChildViewById(rootView, id);
      if (partialDownloadsWifiWarning == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast above has already thrown if the root is not a ConstraintLayout, so this cast
      // cannot fail.
      return new ActivityMapAreasBinding((ConstraintLayout) rootView, closeButton,
          downloadAllAreasButton, downloadAllAreasSize, mapAreasRecycler, partialDownloadsContainer,
          partialDownloadsNoConnection, partialDownloadsWifiWarning, toolbar);
    }
    // Reached only by a break; id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
