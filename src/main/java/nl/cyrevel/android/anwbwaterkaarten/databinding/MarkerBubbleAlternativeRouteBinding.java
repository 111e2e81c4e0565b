/*
 * Holds direct references to the child views of a bubble that shows hours, minutes and kilometres,
 * each value next to its own unit label. Both inflate methods end in bind, and a caller that
 * already has an inflated root can call bind directly. bind looks up each required child by id in
 * a fixed order and either builds the holder or throws, naming the first view it could not find.
 * Every field is final, so one holder always points into the single view tree it was bound to.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class MarkerBubbleAlternativeRouteBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the incoming view to ConstraintLayout,
   * so any other root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed LinearLayoutCompat here, while the holders for the other bubble layouts read the same
   * bubble_container id as a ConstraintLayout, so code shared across bubbles cannot assume one
   * type for it.
   */
  @NonNull
  public final LinearLayoutCompat bubbleContainer;

  /**
   * Same object as rootView: bind assigns the cast root itself rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout infoWindowContainer;

  @NonNull
  public final TextView markerDurationHour;

  @NonNull
  public final TextView markerDurationHourUnit;

  @NonNull
  public final TextView markerDurationKm;

  @NonNull
  public final TextView markerDurationKmUnit;

  @NonNull
  public final TextView markerDurationMinutes;

  @NonNull
  public final TextView markerDurationMinutesUnit;

  private MarkerBubbleAlternativeRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bubbleContainer, @NonNull ConstraintLayout infoWindowContainer,
      @NonNull TextView markerDurationHour, @NonNull TextView markerDurationHourUnit,
      @NonNull TextView markerDurationKm, @NonNull TextView markerDurationKmUnit,
      @NonNull TextView markerDurationMinutes, @NonNull TextView markerDurationMinutesUnit) {
    this.rootView = rootView;
    this.bubbleContainer = bubbleContainer;
    this.infoWindowContainer = infoWindowContainer;
    this.markerDurationHour = markerDurationHour;
    this.markerDurationHourUnit = markerDurationHourUnit;
    this.markerDurationKm = markerDurationKm;
    this.markerDurationKmUnit = markerDurationKmUnit;
    this.markerDurationMinutes = markerDurationMinutes;
    this.markerDurationMinutesUnit = markerDurationMinutesUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerBubbleAlternativeRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerBubbleAlternativeRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attaching here would
    // make inflate return parent instead of the new root, which bind could not use.
    View root = inflater.inflate(R.layout.marker_bubble_alternative_route, parent, false);
    // A true flag needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerBubbleAlternativeRouteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bubble_container;
      LinearLayoutCompat bubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContainer == null) {
        break missingId;
      }

      // Not a lookup: a root that is not a ConstraintLayout throws ClassCastException here instead
      // of taking the missing-view path.
      ConstraintLayout infoWindowContainer = (ConstraintLayout) rootView;

      id = R.id.markerDurationHour;
      TextView markerDurationHour = ViewBindings.findChildViewById(rootView, id);
      if (markerDurationHour == null) {
        break missingId;
      }

      id = R.id.markerDurationHourUnit;
      TextView markerDurationHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (markerDurationHourUnit == null) {
        break missingId;
      }

      id = R.id.markerDurationKm;
      TextView markerDurationKm = ViewBindings.findChildViewById(rootView, id);
      if (markerDurationKm == null) {
        break missingId;
      }

      id = R.id.markerDurationKmUnit;
      TextView markerDurationKmUnit = ViewBindings.findChildViewById(rootView, id);
      if (markerDurationKmUnit == null) {
        break missingId;
      }

      id = R.id.markerDurationMinutes;
      TextView markerDurationMinutes = ViewBindings.findChildViewById(rootView, id);
      if (markerDurationMinutes == null) {
        break missingId;
      }

      id = R.id.markerDurationMinutesUnit;
      TextView markerDurationMinutesUnit = ViewBindings.findChildViewById(rootView, id);
      if (markerDurationMinutesUnit == null) {
        break missingId;
      }

      // Reached only after all seven lookups found their view.
      return new MarkerBubbleAlternativeRouteBinding((ConstraintLayout) rootView, bubbleContainer,
          infoWindowContainer, markerDurationHour, markerDurationHourUnit, markerDurationKm,
          markerDurationKmUnit, markerDurationMinutes, markerDurationMinutesUnit);
    }
    // id still holds the failed lookup, so a layout lacking both markerDurationKm and
    // markerDurationMinutes reports only markerDurationKm, the earlier check; getResourceName
    // gives the package:type/entry form of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
