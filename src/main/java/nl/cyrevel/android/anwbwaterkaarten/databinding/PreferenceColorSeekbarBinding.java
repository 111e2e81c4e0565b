/*
 * Binds the preference_color_seekbar layout to typed fields: a LinearLayout root with a title, a
 * container, a ColorSeekBar, a preview view and two spacing views. inflate creates the tree and
 * hands it to bind. bind finds each child by id in fixed order and throws naming the first missing
 * one; otherwise the private constructor stores them. Three fields are typed only as View, so bind
 * checks that they exist but not their class.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.tabs.profile.preference.components.ColorSeekBar;

public final class PreferenceColorSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout checkboxContainer;

  @NonNull
  public final ColorSeekBar colorSeekbar;

  /**
   * Typed as View, so a widget of any class with this id satisfies bind.
   */
  @NonNull
  public final View colorSeekbarPreview;

  @NonNull
  public final View itemBottomSpacer;

  @NonNull
  public final View itemDividerBottom;

  @NonNull
  public final TextView title;

  private PreferenceColorSeekbarBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout checkboxContainer, @NonNull ColorSeekBar colorSeekbar,
      @NonNull View colorSeekbarPreview, @NonNull View itemBottomSpacer,
      @NonNull View itemDividerBottom, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.colorSeekbar = colorSeekbar;
    this.colorSeekbarPreview = colorSeekbarPreview;
    this.itemBottomSpacer = itemBottomSpacer;
    this.itemDividerBottom = itemDividerBottom;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceColorSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceColorSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the returned view is the layout root that bind needs; with
    // attachToParent true the caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.preference_color_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceColorSeekbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkbox_container;
      RelativeLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.color_seekbar;
      // The result is cast to ColorSeekBar at this assignment, so a view of another class under
      // color_seekbar throws ClassCastException instead of reaching the break.
      ColorSeekBar colorSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (colorSeekbar == null) {
        break missingId;
      }

      id = R.id.color_seekbar_preview;
      View colorSeekbarPreview = ViewBindings.findChildViewById(rootView, id);
      if (colorSeekbarPreview == null) {
        break missingId;
      }

      id = R.id.item_bottom_spacer;
      View itemBottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomSpacer == null) {
        break missingId;
      }

      id = R.id.item_divider_bottom;
      View itemDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemDividerBottom == null) {
        break missingId;
      }

      // Uses the platform id android.R.id.title rather than an app id, so the title view must
      // carry that framework id, and a failure is reported as android:id/title.
      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a LinearLayout root.
      return new PreferenceColorSeekbarBinding((LinearLayout) rootView, checkboxContainer,
          colorSeekbar, colorSeekbarPreview, itemBottomSpacer, itemDividerBottom, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
