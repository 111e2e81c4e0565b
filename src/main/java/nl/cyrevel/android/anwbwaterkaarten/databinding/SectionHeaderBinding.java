/*
 * Wraps one inflated section_header layout and gives typed access to its arrow icon, its title
 * text and its root row. Callers either use an inflate overload, each of which ends in bind, or
 * pass an already inflated view straight to bind. bind checks each required child in a fixed order
 * and throws with the first missing id. It builds the object only when every view is found.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dropDownArrow;

  @NonNull
  public final LinearLayout sectionHeader;

  @NonNull
  public final TextView sectionHeaderTitle;

  private SectionHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView dropDownArrow,
      @NonNull LinearLayout sectionHeader, @NonNull TextView sectionHeaderTitle) {
    this.rootView = rootView;
    this.dropDownArrow = dropDownArrow;
    this.sectionHeader = sectionHeader;
    this.sectionHeaderTitle = sectionHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // it without attaching. When attachToParent is true, parent must be non-null, because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drop_down_arrow;
      ImageView dropDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (dropDownArrow == null) {
        break missingId;
      }

      LinearLayout sectionHeader = (LinearLayout) rootView;

      id = R.id.section_header_title;
      TextView sectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderTitle == null) {
        break missingId;
      }

      return new SectionHeaderBinding((LinearLayout) rootView, dropDownArrow, sectionHeader,
          sectionHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
