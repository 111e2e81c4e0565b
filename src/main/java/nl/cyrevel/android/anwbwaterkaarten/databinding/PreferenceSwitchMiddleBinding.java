/*
 * Binds the preference_switch_middle layout: a LinearLayout root with a checkbox container, a
 * summary text view and a center divider, exposed as final fields. Both inflate paths end in bind.
 * bind searches for the three children in order: container, summary, divider. Only when every
 * lookup succeeds does it build the binding; otherwise it throws a NullPointerException carrying
 * the first missing id's resource name.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class PreferenceSwitchMiddleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final TextView checkboxSummary;

  /**
   * This is the center divider; the middle variant has no bottom divider field, unlike the bottom
   * switch binding.
   */
  @NonNull
  public final View itemDividerCenter;

  private PreferenceSwitchMiddleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkboxContainer, @NonNull TextView checkboxSummary,
      @NonNull View itemDividerCenter) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.checkboxSummary = checkboxSummary;
    this.itemDividerCenter = itemDividerCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceSwitchMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceSwitchMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the attachToParent branch alone decides attachment.
    View root = inflater.inflate(R.layout.preference_switch_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceSwitchMiddleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox_container;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      // A missing container stops the search at once, so the summary and divider are not checked.
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.checkbox_summary;
      TextView checkboxSummary = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSummary == null) {
        break missingId;
      }

      id = R.id.item_divider_center;
      View itemDividerCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemDividerCenter == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws after all lookups pass.
      return new PreferenceSwitchMiddleBinding((LinearLayout) rootView, checkboxContainer,
          checkboxSummary, itemDividerCenter);
    }
    // id holds the lookup that failed, and it is turned into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
