/*
 * Binds the preference_preview_middle layout, whose LinearLayout root doubles as the checkbox
 * container and holds a center divider. Unlike the other preview bindings, bind looks up only one
 * child by id. The container field is taken from the root view itself, so rootView and
 * checkboxContainer refer to the same object.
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

public final class PreferencePreviewMiddleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final View itemDividerCenter;

  private PreferencePreviewMiddleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkboxContainer, @NonNull View itemDividerCenter) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.itemDividerCenter = itemDividerCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencePreviewMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencePreviewMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching waits for the attachToParent check.
    View root = inflater.inflate(R.layout.preference_preview_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencePreviewMiddleBinding bind(@NonNull View rootView) {
    // The root view itself is the checkbox container.
    LinearLayout checkboxContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.item_divider_center;
      // The divider is the only view checked, so any failure here always names
      // item_divider_center.
      View itemDividerCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemDividerCenter == null) {
        break missingId;
      }

      // Both the root and container arguments are the same LinearLayout, cast once for each
      // parameter type.
      return new PreferencePreviewMiddleBinding((LinearLayout) rootView, checkboxContainer,
          itemDividerCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
