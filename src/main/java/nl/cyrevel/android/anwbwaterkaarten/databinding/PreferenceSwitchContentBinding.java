/*
 * Binds the preference_switch_content layout: a RelativeLayout root holding a SwitchCompat and a
 * title text view. inflate builds the tree and calls bind. bind finds the switch by an app id and
 * the title by the platform title id, in that order. It returns a binding only when both exist and
 * otherwise throws with the name of the first id not found.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class PreferenceSwitchContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the AndroidX SwitchCompat, so the layout must use that class or a subclass under this
   * id.
   */
  @NonNull
  public final SwitchCompat buttonYn;

  @NonNull
  public final TextView title;

  private PreferenceSwitchContentBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat buttonYn, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonYn = buttonYn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceSwitchContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceSwitchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.preference_switch_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceSwitchContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_yn;
      // The generic return is cast to SwitchCompat on assignment, so a plain view under this id
      // throws ClassCastException here.
      SwitchCompat buttonYn = ViewBindings.findChildViewById(rootView, id);
      if (buttonYn == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This root is a RelativeLayout, so the cast differs from the LinearLayout roots in the
      // sibling bindings.
      return new PreferenceSwitchContentBinding((RelativeLayout) rootView, buttonYn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
