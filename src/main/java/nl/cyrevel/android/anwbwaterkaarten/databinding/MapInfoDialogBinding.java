/*
 * Gives typed access to the six child views of the map_info_dialog layout: an arrow image, an
 * action button, a close button, an inner container, a description and a title. The root is a
 * ConstraintLayout. inflate builds the layout unattached, adds it to the parent only when asked,
 * and passes the root to bind. bind looks up the six ids in a fixed order and returns an instance
 * only when all are present; the first missing id is thrown as a NullPointerException with its
 * resource name.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class MapInfoDialogBinding implements ViewBinding {
  /**
   * The layout root, reached through getRoot and never looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mapDialogArrow;

  /**
   * A Button, while mapDialogClose is an ImageButton; the lookups expect those exact classes under
   * their ids.
   */
  @NonNull
  public final Button mapDialogButton;

  @NonNull
  public final ImageButton mapDialogClose;

  /**
   * A ConstraintLayout found beneath the root, so it is a separate view from rootView even though
   * both have the same type.
   */
  @NonNull
  public final ConstraintLayout mapDialogContainer;

  @NonNull
  public final TextView mapDialogDesc;

  @NonNull
  public final TextView mapDialogTitle;

  /**
   * Private: only bind creates instances, after it has checked that every view is non-null.
   */
  private MapInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mapDialogArrow, @NonNull Button mapDialogButton,
      @NonNull ImageButton mapDialogClose, @NonNull ConstraintLayout mapDialogContainer,
      @NonNull TextView mapDialogDesc, @NonNull TextView mapDialogTitle) {
    this.rootView = rootView;
    this.mapDialogArrow = mapDialogArrow;
    this.mapDialogButton = mapDialogButton;
    this.mapDialogClose = mapDialogClose;
    this.mapDialogContainer = mapDialogContainer;
    this.mapDialogDesc = mapDialogDesc;
    this.mapDialogTitle = mapDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.map_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoDialogBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still set to the lookup that failed, and control goes to
    // the throw below.
    missingId: {
      // The order is fixed: if both the arrow and the title were missing, only map_dialog_arrow
      // would be reported.
      id = R.id.map_dialog_arrow;
      ImageView mapDialogArrow = ViewBindings.findChildViewById(rootView, id);
      if (mapDialogArrow == null) {
        break missingId;
      }

      id = R.id.map_dialog_button;
      Button mapDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (mapDialogButton == null) {
        break missingId;
      }

      id = R.id.map_dialog_close;
      ImageButton mapDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (mapDialogClose == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so this matches a descendant and never
      // the root itself.
      id = R.id.map_dialog_container;
      ConstraintLayout mapDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapDialogContainer == null) {
        break missingId;
      }

      id = R.id.map_dialog_desc;
      TextView mapDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (mapDialogDesc == null) {
        break missingId;
      }

      id = R.id.map_dialog_title;
      TextView mapDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapDialogTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MapInfoDialogBinding((ConstraintLayout) rootView, mapDialogArrow, mapDialogButton,
          mapDialogClose, mapDialogContainer, mapDialogDesc, mapDialogTitle);
    }
    // getResourceName supplies the readable id name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
