/*
 * Binds the section_item_facility layout to an object holding its container, icon, title and value
 * views. Both inflate overloads inflate the layout unattached, add it to the parent only on
 * request, and hand the root to bind. bind resolves the four children one by one in declaration
 * order and builds the object only when all four are found. The root must be a LinearLayout, or
 * the final cast in bind fails.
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

public final class SectionItemFacilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id under the root and kept apart from rootView, which is what getRoot returns.
   */
  @NonNull
  public final LinearLayout facilityItemContainer;

  @NonNull
  public final ImageView facilityItemImage;

  @NonNull
  public final TextView facilityItemTitle;

  @NonNull
  public final TextView facilityItemValue;

  private SectionItemFacilityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout facilityItemContainer, @NonNull ImageView facilityItemImage,
      @NonNull TextView facilityItemTitle, @NonNull TextView facilityItemValue) {
    this.rootView = rootView;
    this.facilityItemContainer = facilityItemContainer;
    this.facilityItemImage = facilityItemImage;
    this.facilityItemTitle = facilityItemTitle;
    this.facilityItemValue = facilityItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionItemFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionItemFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_item_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionItemFacilityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before every lookup is what lets the code after the block report exactly which
      // view was missing. Only the first absent view in this order is reported.
      id = R.id.facility_item_container;
      LinearLayout facilityItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (facilityItemContainer == null) {
        break missingId;
      }

      id = R.id.facility_item_image;
      ImageView facilityItemImage = ViewBindings.findChildViewById(rootView, id);
      if (facilityItemImage == null) {
        break missingId;
      }

      id = R.id.facility_item_title;
      TextView facilityItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (facilityItemTitle == null) {
        break missingId;
      }

      id = R.id.facility_item_value;
      TextView facilityItemValue = ViewBindings.findChildViewById(rootView, id);
      if (facilityItemValue == null) {
        break missingId;
      }

      return new SectionItemFacilityBinding((LinearLayout) rootView, facilityItemContainer,
          facilityItemImage, facilityItemTitle, facilityItemValue);
    }
    // getResourceName gives the full package:type/entry name. For example, when only the title
    // view is absent, the message ends in id/facility_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
