/*
 * Binds the preference_seekbar layout: a LinearLayout root with a RelativeLayout checkbox
 * container, a bottom divider, a SeekBar and a title text view. Both inflate overloads end in
 * bind. bind looks up the four children in a fixed order and builds the binding only if every one
 * is present. Otherwise it throws a NullPointerException naming the first missing id, so later
 * absences stay unreported until the earlier one is fixed.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class PreferenceSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here the container is a RelativeLayout, not the LinearLayout used by the preview and switch
   * bindings.
   */
  @NonNull
  public final RelativeLayout checkboxContainer;

  @NonNull
  public final View itemDividerBottom;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView title;

  private PreferenceSeekbarBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout checkboxContainer, @NonNull View itemDividerBottom,
      @NonNull SeekBar seekbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.itemDividerBottom = itemDividerBottom;
    this.seekbar = seekbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true and a null parent, addView
    // throws.
    View root = inflater.inflate(R.layout.preference_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceSeekbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox_container;
      // findChildViewById returns a generic type, so if the view under this id is not a
      // RelativeLayout, the assignment throws ClassCastException instead of returning null.
      RelativeLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.item_divider_bottom;
      View itemDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemDividerBottom == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // If both the seekbar and the title are absent, only the seekbar id is reported, since
      // lookups stop at the first failure.
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // The title uses the platform id, so a missing title is reported as android:id/title.
      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout as the layout's top element.
      return new PreferenceSeekbarBinding((LinearLayout) rootView, checkboxContainer,
          itemDividerBottom, seekbar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
