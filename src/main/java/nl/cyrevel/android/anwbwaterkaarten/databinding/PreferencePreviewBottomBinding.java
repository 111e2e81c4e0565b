/*
 * Binds the preference_preview_bottom layout, a LinearLayout root that holds a checkbox container
 * and a bottom divider, and exposes them as final fields. Both inflate paths call bind on the new
 * tree. bind resolves the two children by id, container first, and builds the binding only when
 * both exist; otherwise it throws a NullPointerException that names the first id not found.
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

public final class PreferencePreviewBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final View itemDividerBottom;

  private PreferencePreviewBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkboxContainer, @NonNull View itemDividerBottom) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.itemDividerBottom = itemDividerBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencePreviewBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencePreviewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that adding to parent is decided below; attachToParent
    // true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.preference_preview_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencePreviewBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox_container;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      // If the container is missing, the divider is never searched, and only the container's id is
      // reported.
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.item_divider_bottom;
      View itemDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemDividerBottom == null) {
        break missingId;
      }

      // The layout's top element must be a LinearLayout, or this cast throws ClassCastException.
      return new PreferencePreviewBottomBinding((LinearLayout) rootView, checkboxContainer,
          itemDividerBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
