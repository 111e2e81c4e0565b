/*
 * Holds typed references to the views of the map_top_buttons layout, a ConstraintLayout root with
 * labels, buttons and containers. Three of its children are included layouts, exposed as their own
 * bindings. bind finds each include's root by ID and passes it to that layout's bind, so a failure
 * inside an include surfaces from the nested bind rather than from this one. All other child views
 * are resolved by ID in a fixed order, and the first missing one aborts binding with an exception
 * naming it.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class MapTopButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aisButton;

  @NonNull
  public final LinearLayout aisHiddenButton;

  @NonNull
  public final TextView aisText;

  @NonNull
  public final ImageView aisTextTransponderImage;

  @NonNull
  public final LinearLayout bearingContainer;

  @NonNull
  public final TextView bearingLabel;

  /**
   * Same object as the root; bind assigns it from rootView without a lookup.
   */
  @NonNull
  public final ConstraintLayout containerMapviewButtonsTop;

  @NonNull
  public final ConstraintLayout controlButtons;

  @NonNull
  public final LinearLayout controlButtonsDynamicZone;

  @NonNull
  public final ImageButton currentLocation;

  /**
   * Nested binding over the view with ID home_search_bar, so its fields reach into that included
   * layout.
   */
  @NonNull
  public final MapSearchBarBinding homeSearchBar;

  @NonNull
  public final ConstraintLayout homeSearchBarContainer;

  @NonNull
  public final ConstraintLayout homeSearchBarProfile;

  /**
   * Nested binding created by passing the home_select_route view to MapRouteSelectBinding.bind;
   * its container field is that same view.
   */
  @NonNull
  public final MapRouteSelectBinding homeSelectRoute;

  /**
   * Nested binding built from the latlon_container view through MapLatLongContainerBinding.bind.
   */
  @NonNull
  public final MapLatLongContainerBinding latlonContainer;

  @NonNull
  public final LinearLayout speedContainer;

  @NonNull
  public final TextView speedLabel;

  @NonNull
  public final TextView speedUnit;

  /**
   * Private; bind calls it only after all views and nested bindings exist.
   */
  private MapTopButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout aisButton,
      @NonNull LinearLayout aisHiddenButton, @NonNull TextView aisText,
      @NonNull ImageView aisTextTransponderImage, @NonNull LinearLayout bearingContainer,
      @NonNull TextView bearingLabel, @NonNull ConstraintLayout containerMapviewButtonsTop,
      @NonNull ConstraintLayout controlButtons,
      @NonNull LinearLayout controlButtonsDynamicZone, @NonNull ImageButton currentLocation,
      @NonNull MapSearchBarBinding homeSearchBar,
      @NonNull ConstraintLayout homeSearchBarContainer,
      @NonNull ConstraintLayout homeSearchBarProfile,
      @NonNull MapRouteSelectBinding homeSelectRoute,
      @NonNull MapLatLongContainerBinding latlonContainer,
      @NonNull LinearLayout speedContainer, @NonNull TextView speedLabel,
      @NonNull TextView speedUnit) {
    this.rootView = rootView;
    this.aisButton = aisButton;
    this.aisHiddenButton = aisHiddenButton;
    this.aisText = aisText;
    this.aisTextTransponderImage = aisTextTransponderImage;
    this.bearingContainer = bearingContainer;
    this.bearingLabel = bearingLabel;
    this.containerMapviewButtonsTop = containerMapviewButtonsTop;
    this.controlButtons = controlButtons;
    this.controlButtonsDynamicZone = controlButtonsDynamicZone;
    this.currentLocation = currentLocation;
    this.homeSearchBar = homeSearchBar;
    this.homeSearchBarContainer = homeSearchBarContainer;
    this.homeSearchBarProfile = homeSearchBarProfile;
    this.homeSelectRoute = homeSelectRoute;
    this.latlonContainer = latlonContainer;
    this.speedContainer = speedContainer;
    this.speedLabel = speedLabel;
    this.speedUnit = speedUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes have no parent to build layout
   * params from.
   */
  @NonNull
  public static MapTopButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapTopButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attachToRoot is false; attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.map_top_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapTopButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out with id holding the missing ID; with bearing_label and
    // speed_unit both absent, the exception names bearing_label, the earlier lookup.
    missingId: {
      id = R.id.ais_button;
      LinearLayout aisButton = ViewBindings.findChildViewById(rootView, id);
      if (aisButton == null) {
        break missingId;
      }

      id = R.id.ais_hidden_button;
      LinearLayout aisHiddenButton = ViewBindings.findChildViewById(rootView, id);
      if (aisHiddenButton == null) {
        break missingId;
      }

      id = R.id.ais_text;
      TextView aisText = ViewBindings.findChildViewById(rootView, id);
      if (aisText == null) {
        break missingId;
      }

      id = R.id.ais_text_transponder_image;
      ImageView aisTextTransponderImage = ViewBindings.findChildViewById(rootView, id);
      if (aisTextTransponderImage == null) {
        break missingId;
      }

      id = R.id.bearing_container;
      LinearLayout bearingContainer = ViewBindings.findChildViewById(rootView, id);
      if (bearingContainer == null) {
        break missingId;
      }

      id = R.id.bearing_label;
      TextView bearingLabel = ViewBindings.findChildViewById(rootView, id);
      if (bearingLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first six
      // lookups succeed.
      ConstraintLayout containerMapviewButtonsTop = (ConstraintLayout) rootView;

      id = R.id.control_buttons;
      ConstraintLayout controlButtons = ViewBindings.findChildViewById(rootView, id);
      if (controlButtons == null) {
        break missingId;
      }

      id = R.id.control_buttons_dynamic_zone;
      LinearLayout controlButtonsDynamicZone = ViewBindings.findChildViewById(rootView, id);
      if (controlButtonsDynamicZone == null) {
        break missingId;
      }

      id = R.id.current_location;
      ImageButton currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.home_search_bar;
      // Looked up as a plain View because the nested bind does its own typing and checks of the
      // included layout's children.
      View homeSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a missing child inside the search
      // bar throws from MapSearchBarBinding.bind, naming that child's ID, even if later IDs here
      // are also missing.
      MapSearchBarBinding binding_homeSearchBar = MapSearchBarBinding.bind(homeSearchBar);

      id = R.id.home_search_bar_container;
      ConstraintLayout homeSearchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchBarContainer == null) {
        break missingId;
      }

      id = R.id.home_search_bar_profile;
      ConstraintLayout homeSearchBarProfile = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchBarProfile == null) {
        break missingId;
      }

      id = R.id.home_select_route;
      // Same pattern as home_search_bar: found as a View, then bound by its own class.
      View homeSelectRoute = ViewBindings.findChildViewById(rootView, id);
      if (homeSelectRoute == null) {
        break missingId;
      }
      // MapRouteSelectBinding.bind casts this view to ConstraintLayout, so the included root must
      // be one.
      MapRouteSelectBinding binding_homeSelectRoute = MapRouteSelectBinding.bind(homeSelectRoute);

      id = R.id.latlon_container;
      View latlonContainer = ViewBindings.findChildViewById(rootView, id);
      if (latlonContainer == null) {
        break missingId;
      }
      // Built only after home_select_route has succeeded; its own checks are left to
      // MapLatLongContainerBinding.
      MapLatLongContainerBinding binding_latlonContainer = MapLatLongContainerBinding.bind(latlonContainer);

      id = R.id.speed_container;
      LinearLayout speedContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedContainer == null) {
        break missingId;
      }

      id = R.id.speed_label;
      TextView speedLabel = ViewBindings.findChildViewById(rootView, id);
      if (speedLabel == null) {
        break missingId;
      }

      id = R.id.speed_unit;
      TextView speedUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedUnit == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as containerMapviewButtonsTop.
      return new MapTopButtonsBinding((ConstraintLayout) rootView, aisButton, aisHiddenButton,
          aisText, aisTextTransponderImage, bearingContainer, bearingLabel,
          containerMapviewButtonsTop, controlButtons, controlButtonsDynamicZone, currentLocation,
          binding_homeSearchBar, homeSearchBarContainer, homeSearchBarProfile,
          binding_homeSelectRoute, binding_latlonContainer, speedContainer, speedLabel, speedUnit);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
