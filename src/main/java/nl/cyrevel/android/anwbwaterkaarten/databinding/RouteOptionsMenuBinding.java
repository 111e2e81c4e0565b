/*
 * Gives typed access to the six action rows of the route_options_menu layout: copy, delete, edit,
 * edit name, share and start. Each row is a LinearLayout child of a LinearLayout root. Callers
 * either inflate the layout, which forwards the new root to bind, or bind a view they already
 * hold. bind checks the children in a fixed order and returns only once each one is found, so all
 * public fields are non-null.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class RouteOptionsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each action field is typed as LinearLayout, not Button. Only LinearLayout and View methods are
   * available on it without a cast.
   */
  @NonNull
  public final LinearLayout copyRouteButton;

  @NonNull
  public final LinearLayout deleteRouteButton;

  @NonNull
  public final LinearLayout editRouteButton;

  @NonNull
  public final LinearLayout editRouteNameButton;

  @NonNull
  public final LinearLayout shareRouteButton;

  @NonNull
  public final LinearLayout startRouteButton;

  private RouteOptionsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout copyRouteButton, @NonNull LinearLayout deleteRouteButton,
      @NonNull LinearLayout editRouteButton, @NonNull LinearLayout editRouteNameButton,
      @NonNull LinearLayout shareRouteButton, @NonNull LinearLayout startRouteButton) {
    this.rootView = rootView;
    this.copyRouteButton = copyRouteButton;
    this.deleteRouteButton = deleteRouteButton;
    this.editRouteButton = editRouteButton;
    this.editRouteNameButton = editRouteNameButton;
    this.shareRouteButton = shareRouteButton;
    this.startRouteButton = startRouteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteOptionsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteOptionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. Attaching is done by
    // hand below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.route_options_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteOptionsMenuBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // Lookups run in field order. When several children are missing, the first in this sequence is
    // the one reported; with edit and share both absent, edit_route_button is named.
    missingId: {
      id = R.id.copy_route_button;
      LinearLayout copyRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (copyRouteButton == null) {
        break missingId;
      }

      id = R.id.delete_route_button;
      LinearLayout deleteRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteRouteButton == null) {
        break missingId;
      }

      id = R.id.edit_route_button;
      LinearLayout editRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (editRouteButton == null) {
        break missingId;
      }

      id = R.id.edit_route_name_button;
      LinearLayout editRouteNameButton = ViewBindings.findChildViewById(rootView, id);
      if (editRouteNameButton == null) {
        break missingId;
      }

      id = R.id.share_route_button;
      LinearLayout shareRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (shareRouteButton == null) {
        break missingId;
      }

      id = R.id.start_route_button;
      LinearLayout startRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (startRouteButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new RouteOptionsMenuBinding((LinearLayout) rootView, copyRouteButton,
          deleteRouteButton, editRouteButton, editRouteNameButton, shareRouteButton,
          startRouteButton);
    }
    // id is the lookup that just failed, e.g.
    // "nl.cyrevel.android.anwbwaterkaarten:id/share_route_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
