/*
 * Binds the section_item_legend layout and exposes its container, icon, title, inner parent row,
 * toggle switch and separator as typed fields. inflate inflates without attaching, adds the root
 * to the parent only on request, then calls bind. bind looks up the six children in a fixed order
 * and stops at the first one missing, turning its id into a NullPointerException message. An
 * instance is built only once all six are found, and getRoot returns the LinearLayout passed to
 * bind.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class SectionItemLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout legendItemContainer;

  @NonNull
  public final ImageView legendItemImage;

  @NonNull
  public final TextView legendItemTitle;

  @NonNull
  public final LinearLayout legendParent;

  /**
   * Declared as AppCompat's SwitchCompat, so the view under legend_switch must be that class or a
   * subclass. Otherwise the assignment in bind fails at run time.
   */
  @NonNull
  public final SwitchCompat legendSwitch;

  /**
   * Typed as a plain View, so any widget class under the separator id is accepted.
   */
  @NonNull
  public final View separator;

  private SectionItemLegendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout legendItemContainer, @NonNull ImageView legendItemImage,
      @NonNull TextView legendItemTitle, @NonNull LinearLayout legendParent,
      @NonNull SwitchCompat legendSwitch, @NonNull View separator) {
    this.rootView = rootView;
    this.legendItemContainer = legendItemContainer;
    this.legendItemImage = legendItemImage;
    this.legendItemTitle = legendItemTitle;
    this.legendParent = legendParent;
    this.legendSwitch = legendSwitch;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionItemLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionItemLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the addView call below, so
    // the same path serves both attach choices.
    View root = inflater.inflate(R.layout.section_item_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionItemLegendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.legend_item_container;
      LinearLayout legendItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (legendItemContainer == null) {
        break missingId;
      }

      id = R.id.legend_item_image;
      ImageView legendItemImage = ViewBindings.findChildViewById(rootView, id);
      if (legendItemImage == null) {
        break missingId;
      }

      id = R.id.legend_item_title;
      TextView legendItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (legendItemTitle == null) {
        break missingId;
      }

      id = R.id.legend_parent;
      LinearLayout legendParent = ViewBindings.findChildViewById(rootView, id);
      if (legendParent == null) {
        break missingId;
      }

      id = R.id.legend_switch;
      SwitchCompat legendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (legendSwitch == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. A root of any other class throws
      // ClassCastException here instead of the missing-id error.
      return new SectionItemLegendBinding((LinearLayout) rootView, legendItemContainer,
          legendItemImage, legendItemTitle, legendParent, legendSwitch, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
