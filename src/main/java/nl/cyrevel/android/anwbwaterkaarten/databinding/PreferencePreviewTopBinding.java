/*
 * Binds the preference_preview_top layout, a LinearLayout root with a checkbox container plus
 * center and top divider views, as final fields. inflate produces the tree and delegates to bind.
 * bind checks the three children in order (container, center divider, top divider), stops at the
 * first one missing, and throws with that id's resource name. So a returned binding always has
 * every field set.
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

public final class PreferencePreviewTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final View itemDividerCenter;

  @NonNull
  public final View itemDividerTop;

  private PreferencePreviewTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkboxContainer, @NonNull View itemDividerCenter,
      @NonNull View itemDividerTop) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.itemDividerCenter = itemDividerCenter;
    this.itemDividerTop = itemDividerTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencePreviewTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencePreviewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call; a true attachToParent requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.preference_preview_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencePreviewTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox_container;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      // When both dividers are missing, only the center divider is reported, because it is checked
      // first.
      id = R.id.item_divider_center;
      View itemDividerCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemDividerCenter == null) {
        break missingId;
      }

      id = R.id.item_divider_top;
      View itemDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (itemDividerTop == null) {
        break missingId;
      }

      // The top-level element must be a LinearLayout or this cast throws, even though all three
      // children were found.
      return new PreferencePreviewTopBinding((LinearLayout) rootView, checkboxContainer,
          itemDividerCenter, itemDividerTop);
    }
    // getResourceName maps the last id tried to its package:type/entry form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
