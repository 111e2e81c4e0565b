/*
 * Binds the preference_switch_bottom layout: a LinearLayout root with a checkbox container, a
 * summary text view and a bottom divider, exposed as final fields. Either inflate overload builds
 * the tree and hands it to bind. bind checks the container, then the summary, then the divider. It
 * returns an instance only when all three are found, and otherwise throws with the resource name
 * of the first absent one.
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

public final class PreferenceSwitchBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  /**
   * Looked up by the app's checkbox_summary id, not the platform summary id used in the preview
   * content binding.
   */
  @NonNull
  public final TextView checkboxSummary;

  @NonNull
  public final View itemDividerBottom;

  private PreferenceSwitchBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkboxContainer, @NonNull TextView checkboxSummary,
      @NonNull View itemDividerBottom) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.checkboxSummary = checkboxSummary;
    this.itemDividerBottom = itemDividerBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceSwitchBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceSwitchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; that is left to the attachToParent branch, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.preference_switch_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceSwitchBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox_container;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.checkbox_summary;
      // A view under this id that is not a TextView makes the generic assignment throw
      // ClassCastException rather than reach the null check.
      TextView checkboxSummary = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSummary == null) {
        break missingId;
      }

      id = R.id.item_divider_bottom;
      View itemDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemDividerBottom == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new PreferenceSwitchBottomBinding((LinearLayout) rootView, checkboxContainer,
          checkboxSummary, itemDividerBottom);
    }
    // The id left over from the failed step becomes a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
