/*
 * Binds the preference_switch_top layout, the richest switch variant: a LinearLayout root with a
 * checkbox container, a summary text view, center and top dividers and a top spacer. Callers
 * inflate the layout or pass an existing view to bind. bind checks the five children in a fixed
 * order and builds the binding only when all are present. A missing child produces a
 * NullPointerException naming the first absent id, so a returned instance has every field
 * non-null.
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

public final class PreferenceSwitchTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final TextView checkboxSummary;

  @NonNull
  public final View itemDividerCenter;

  @NonNull
  public final View itemDividerTop;

  /**
   * Held as a plain View because only its presence in the layout is required.
   */
  @NonNull
  public final View itemTopSpacer;

  /**
   * Private, so every instance goes through bind's five presence checks first.
   */
  private PreferenceSwitchTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkboxContainer, @NonNull TextView checkboxSummary,
      @NonNull View itemDividerCenter, @NonNull View itemDividerTop, @NonNull View itemTopSpacer) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.checkboxSummary = checkboxSummary;
    this.itemDividerCenter = itemDividerCenter;
    this.itemDividerTop = itemDividerTop;
    this.itemTopSpacer = itemTopSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceSwitchTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceSwitchTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; if attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.preference_switch_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceSwitchTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox_container;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.checkbox_summary;
      TextView checkboxSummary = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSummary == null) {
        break missingId;
      }

      // The center divider is checked before the top divider, so if both are missing, the error
      // names item_divider_center.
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

      // The spacer is the last check; reaching it means the other four children were all found.
      id = R.id.item_top_spacer;
      View itemTopSpacer = ViewBindings.findChildViewById(rootView, id);
      if (itemTopSpacer == null) {
        break missingId;
      }

      // All five children are found at this point, and the root must also be a LinearLayout for
      // the cast to succeed.
      return new PreferenceSwitchTopBinding((LinearLayout) rootView, checkboxContainer,
          checkboxSummary, itemDividerCenter, itemDividerTop, itemTopSpacer);
    }
    // getResourceName converts the last id attempted into its full package:type/entry name so the
    // message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
