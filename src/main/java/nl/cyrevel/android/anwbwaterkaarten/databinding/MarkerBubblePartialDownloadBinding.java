/*
 * Holds direct references to a bubble that has a title, a subtitle and a download-area button. The
 * inflate methods create the layout and hand its root to bind, and bind can also take a root that
 * was inflated elsewhere. bind checks bubble_container, marker_download_area_button,
 * markerSubtitle and markerTitle in that order and stops at the first one it cannot find. The root
 * is stored twice, as rootView and as infoWindowContainer.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class MarkerBubblePartialDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubbleContainer;

  @NonNull
  public final ConstraintLayout infoWindowContainer;

  /**
   * Unlike the text fields, this is a plain Button, so the view found under
   * marker_download_area_button must be a Button or a subclass of it.
   */
  @NonNull
  public final Button markerDownloadAreaButton;

  @NonNull
  public final AppCompatTextView markerSubtitle;

  @NonNull
  public final AppCompatTextView markerTitle;

  private MarkerBubblePartialDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubbleContainer, @NonNull ConstraintLayout infoWindowContainer,
      @NonNull Button markerDownloadAreaButton, @NonNull AppCompatTextView markerSubtitle,
      @NonNull AppCompatTextView markerTitle) {
    this.rootView = rootView;
    this.bubbleContainer = bubbleContainer;
    this.infoWindowContainer = infoWindowContainer;
    this.markerDownloadAreaButton = markerDownloadAreaButton;
    this.markerSubtitle = markerSubtitle;
    this.markerTitle = markerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerBubblePartialDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root without a parent; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerBubblePartialDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root; a parent, when given, only shapes
    // the layout params.
    View root = inflater.inflate(R.layout.marker_bubble_partial_download, parent, false);
    // Attaching needs a non-null parent; passing true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerBubblePartialDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bubble_container;
      ConstraintLayout bubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of another type throws
      // ClassCastException before the button is checked.
      ConstraintLayout infoWindowContainer = (ConstraintLayout) rootView;

      id = R.id.marker_download_area_button;
      Button markerDownloadAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (markerDownloadAreaButton == null) {
        break missingId;
      }

      id = R.id.markerSubtitle;
      AppCompatTextView markerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (markerSubtitle == null) {
        break missingId;
      }

      id = R.id.markerTitle;
      AppCompatTextView markerTitle = ViewBindings.findChildViewById(rootView, id);
      if (markerTitle == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded.
      return new MarkerBubblePartialDownloadBinding((ConstraintLayout) rootView, bubbleContainer,
          infoWindowContainer, markerDownloadAreaButton, markerSubtitle, markerTitle);
    }
    // Resolves the last id tried into its package:type/entry name for the message; a layout
    // missing both the button and markerTitle reports only the button, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
