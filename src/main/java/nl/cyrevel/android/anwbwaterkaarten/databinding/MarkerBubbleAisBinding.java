/*
 * Holds typed references to the views of the marker_bubble_ais layout: a ConstraintLayout root
 * with containers named for ship info and no ship info, a title, and rows for call sign,
 * dimensions, speed and type. Each row has its text and container, and three of them also have a
 * divider view. bind resolves sixteen child IDs in a fixed order, reuses the root as
 * infoWindowContainer, and throws naming the first ID it cannot find; both inflate overloads end
 * there. Each field is final, so a binding keeps pointing at the views it was built with.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class MarkerBubbleAisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bubbleContainer;

  @NonNull
  public final LinearLayout callSignContainer;

  /**
   * Typed only as View, so callers get no widget-specific methods; the same holds for the other
   * two divider fields.
   */
  @NonNull
  public final View callSignDivider;

  @NonNull
  public final TextView callSignText;

  @NonNull
  public final TextView dimensionsText;

  @NonNull
  public final LinearLayout dimensionsTextContainer;

  @NonNull
  public final View dimensionsTextDivider;

  /**
   * Same object as rootView, set from the root rather than found among its children.
   */
  @NonNull
  public final ConstraintLayout infoWindowContainer;

  @NonNull
  public final ConstraintLayout noShipInfoContainer;

  @NonNull
  public final ConstraintLayout shipInfoContainer;

  @NonNull
  public final TextView shipNoResults;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final LinearLayout speedTextContainer;

  @NonNull
  public final View speedTextDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final LinearLayout typeTextContainer;

  /**
   * Private; bind calls it only once every lookup has returned a view.
   */
  private MarkerBubbleAisBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bubbleContainer, @NonNull LinearLayout callSignContainer,
      @NonNull View callSignDivider, @NonNull TextView callSignText,
      @NonNull TextView dimensionsText, @NonNull LinearLayout dimensionsTextContainer,
      @NonNull View dimensionsTextDivider, @NonNull ConstraintLayout infoWindowContainer,
      @NonNull ConstraintLayout noShipInfoContainer, @NonNull ConstraintLayout shipInfoContainer,
      @NonNull TextView shipNoResults, @NonNull TextView speedText,
      @NonNull LinearLayout speedTextContainer, @NonNull View speedTextDivider,
      @NonNull TextView titleText, @NonNull TextView typeText,
      @NonNull LinearLayout typeTextContainer) {
    this.rootView = rootView;
    this.bubbleContainer = bubbleContainer;
    this.callSignContainer = callSignContainer;
    this.callSignDivider = callSignDivider;
    this.callSignText = callSignText;
    this.dimensionsText = dimensionsText;
    this.dimensionsTextContainer = dimensionsTextContainer;
    this.dimensionsTextDivider = dimensionsTextDivider;
    this.infoWindowContainer = infoWindowContainer;
    this.noShipInfoContainer = noShipInfoContainer;
    this.shipInfoContainer = shipInfoContainer;
    this.shipNoResults = shipNoResults;
    this.speedText = speedText;
    this.speedTextContainer = speedTextContainer;
    this.speedTextDivider = speedTextDivider;
    this.titleText = titleText;
    this.typeText = typeText;
    this.typeTextContainer = typeTextContainer;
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
  public static MarkerBubbleAisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerBubbleAisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params; attaching is done below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.marker_bubble_ais, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerBubbleAisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id set to that ID, so the message always names the earliest
    // missing view; with call_sign_text and title_text both absent, it reports call_sign_text.
    missingId: {
      id = R.id.bubble_container;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // which is why the root-level container is taken by cast instead.
      LinearLayout bubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContainer == null) {
        break missingId;
      }

      id = R.id.call_sign_container;
      LinearLayout callSignContainer = ViewBindings.findChildViewById(rootView, id);
      if (callSignContainer == null) {
        break missingId;
      }

      id = R.id.call_sign_divider;
      // View is the declared type, so any widget carrying this ID satisfies the lookup.
      View callSignDivider = ViewBindings.findChildViewById(rootView, id);
      if (callSignDivider == null) {
        break missingId;
      }

      id = R.id.call_sign_text;
      TextView callSignText = ViewBindings.findChildViewById(rootView, id);
      if (callSignText == null) {
        break missingId;
      }

      id = R.id.dimensions_text;
      TextView dimensionsText = ViewBindings.findChildViewById(rootView, id);
      if (dimensionsText == null) {
        break missingId;
      }

      id = R.id.dimensions_text_container;
      LinearLayout dimensionsTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (dimensionsTextContainer == null) {
        break missingId;
      }

      id = R.id.dimensions_text_divider;
      View dimensionsTextDivider = ViewBindings.findChildViewById(rootView, id);
      if (dimensionsTextDivider == null) {
        break missingId;
      }

      // This cast runs after seven successful lookups; a root of another type throws
      // ClassCastException here rather than the missing-ID exception.
      ConstraintLayout infoWindowContainer = (ConstraintLayout) rootView;

      id = R.id.no_ship_info_container;
      ConstraintLayout noShipInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (noShipInfoContainer == null) {
        break missingId;
      }

      id = R.id.ship_info_container;
      ConstraintLayout shipInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (shipInfoContainer == null) {
        break missingId;
      }

      id = R.id.ship_no_results;
      TextView shipNoResults = ViewBindings.findChildViewById(rootView, id);
      if (shipNoResults == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.speed_text_container;
      LinearLayout speedTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedTextContainer == null) {
        break missingId;
      }

      id = R.id.speed_text_divider;
      View speedTextDivider = ViewBindings.findChildViewById(rootView, id);
      if (speedTextDivider == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Last lookup; passing it means all sixteen child views are present, so the constructor call
      // below gets no null.
      id = R.id.type_text_container;
      LinearLayout typeTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeTextContainer == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as infoWindowContainer.
      return new MarkerBubbleAisBinding((ConstraintLayout) rootView, bubbleContainer,
          callSignContainer, callSignDivider, callSignText, dimensionsText, dimensionsTextContainer,
          dimensionsTextDivider, infoWindowContainer, noShipInfoContainer, shipInfoContainer,
          shipNoResults, speedText, speedTextContainer, speedTextDivider, titleText, typeText,
          typeTextContainer);
    }
    // Reached only through a break; getResourceName converts the stored numeric ID into the
    // resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
