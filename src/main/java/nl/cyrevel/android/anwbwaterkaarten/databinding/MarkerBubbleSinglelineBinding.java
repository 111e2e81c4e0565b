/*
 * Holds direct references to a one-line bubble that has only a title. bind finds bubble_container
 * and then markerTitle under the given root, treats the root itself as infoWindowContainer, and
 * throws on the first view it cannot find. Both inflate methods create the layout and end in bind.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class MarkerBubbleSinglelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root; it is a separate view from infoWindowContainer, which is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout bubbleContainer;

  @NonNull
  public final ConstraintLayout infoWindowContainer;

  @NonNull
  public final AppCompatTextView markerTitle;

  private MarkerBubbleSinglelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubbleContainer, @NonNull ConstraintLayout infoWindowContainer,
      @NonNull AppCompatTextView markerTitle) {
    this.rootView = rootView;
    this.bubbleContainer = bubbleContainer;
    this.infoWindowContainer = infoWindowContainer;
    this.markerTitle = markerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerBubbleSinglelineBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerBubbleSinglelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the optional attach step follows, so
    // bind always gets this layout's own root.
    View root = inflater.inflate(R.layout.marker_bubble_singleline, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerBubbleSinglelineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bubble_container;
      ConstraintLayout bubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContainer == null) {
        break missingId;
      }

      // Casts the root; a root that is not a ConstraintLayout throws ClassCastException instead of
      // reaching the missing-view message.
      ConstraintLayout infoWindowContainer = (ConstraintLayout) rootView;

      id = R.id.markerTitle;
      AppCompatTextView markerTitle = ViewBindings.findChildViewById(rootView, id);
      if (markerTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new MarkerBubbleSinglelineBinding((ConstraintLayout) rootView, bubbleContainer,
          infoWindowContainer, markerTitle);
    }
    // If bubble_container is missing, markerTitle is never checked, so the message names
    // bubble_container alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
