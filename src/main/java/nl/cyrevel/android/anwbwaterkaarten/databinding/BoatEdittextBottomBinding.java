/*
 * Binds the boat_edittext_bottom layout, whose root is a LinearLayout, to a nested LinearLayout
 * and a plain View field. The inflate overloads inflate the layout and hand its root to bind. bind
 * needs both child ids to be present, and otherwise throws naming the first one that is missing.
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

public final class BoatEdittextBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final View itemDividerBottom;

  private BoatEdittextBottomBinding(@NonNull LinearLayout rootView,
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
  public static BoatEdittextBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoatEdittextBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without being attached, so it picks up parent's layout
    // parameters. attachToParent then decides whether addView runs, which needs a non-null parent.
    View root = inflater.inflate(R.layout.boat_edittext_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoatEdittextBottomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.checkbox_container;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.item_divider_bottom;
      View itemDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemDividerBottom == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the same type getRoot returns; a layout with any other
      // root type throws ClassCastException here.
      return new BoatEdittextBottomBinding((LinearLayout) rootView, checkboxContainer,
          itemDividerBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
