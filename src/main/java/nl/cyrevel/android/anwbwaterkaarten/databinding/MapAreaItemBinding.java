/*
 * Holds typed references to the nineteen child views of the map_area_item layout under a
 * LinearLayout root, so callers reach each view through a field instead of a lookup. Both inflate
 * overloads inflate the layout unattached, add it to the parent only on request, and hand the root
 * to bind. bind resolves every id in one fixed order and builds the object only after all nineteen
 * are found. The first missing id stops the remaining lookups and is reported by its resource name
 * in a NullPointerException.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class MapAreaItemBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot and never looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryDesc;

  @NonNull
  public final ImageButton countryItemIcon;

  @NonNull
  public final TextView countryTitle;

  @NonNull
  public final TextView mapAreaButtonTitle;

  @NonNull
  public final ConstraintLayout mapAreaContainer;

  @NonNull
  public final TextView mapAreaDescText;

  /**
   * A progress indicator from the Material Components library, not a framework ProgressBar.
   */
  @NonNull
  public final CircularProgressIndicator mapAreaDownloadProgressBar;

  @NonNull
  public final LinearLayout mapAreaHeader;

  @NonNull
  public final TextView mapAreaHeaderLabel;

  @NonNull
  public final ImageButton mapAreaIconButton;

  /**
   * A RelativeLayout, so changing the layout's container type here requires changing this field
   * and its lookup together.
   */
  @NonNull
  public final RelativeLayout mapAreaIconContainer;

  @NonNull
  public final TextView mapAreaSize;

  @NonNull
  public final RelativeLayout mapAreaSizeContainerRegion;

  @NonNull
  public final TextView mapAreaSizeRegion;

  @NonNull
  public final TextView mapAreaTitle;

  @NonNull
  public final LinearLayout mapAreaTitleContainer;

  @NonNull
  public final LinearLayout mapCountryContainer;

  /**
   * Typed as plain View, so whatever view class the layout uses under this id is accepted without
   * a narrower cast.
   */
  @NonNull
  public final View partialDownloadsBottomSpacer;

  /**
   * Also a plain View; the lookup accepts any view class with this id.
   */
  @NonNull
  public final View topHeaderSeparator;

  /**
   * Private: instances come only from bind, which guarantees that every argument is non-null.
   */
  private MapAreaItemBinding(@NonNull LinearLayout rootView, @NonNull TextView countryDesc,
      @NonNull ImageButton countryItemIcon, @NonNull TextView countryTitle,
      @NonNull TextView mapAreaButtonTitle, @NonNull ConstraintLayout mapAreaContainer,
      @NonNull TextView mapAreaDescText,
      @NonNull CircularProgressIndicator mapAreaDownloadProgressBar,
      @NonNull LinearLayout mapAreaHeader, @NonNull TextView mapAreaHeaderLabel,
      @NonNull ImageButton mapAreaIconButton, @NonNull RelativeLayout mapAreaIconContainer,
      @NonNull TextView mapAreaSize, @NonNull RelativeLayout mapAreaSizeContainerRegion,
      @NonNull TextView mapAreaSizeRegion, @NonNull TextView mapAreaTitle,
      @NonNull LinearLayout mapAreaTitleContainer, @NonNull LinearLayout mapCountryContainer,
      @NonNull View partialDownloadsBottomSpacer, @NonNull View topHeaderSeparator) {
    this.rootView = rootView;
    this.countryDesc = countryDesc;
    this.countryItemIcon = countryItemIcon;
    this.countryTitle = countryTitle;
    this.mapAreaButtonTitle = mapAreaButtonTitle;
    this.mapAreaContainer = mapAreaContainer;
    this.mapAreaDescText = mapAreaDescText;
    this.mapAreaDownloadProgressBar = mapAreaDownloadProgressBar;
    this.mapAreaHeader = mapAreaHeader;
    this.mapAreaHeaderLabel = mapAreaHeaderLabel;
    this.mapAreaIconButton = mapAreaIconButton;
    this.mapAreaIconContainer = mapAreaIconContainer;
    this.mapAreaSize = mapAreaSize;
    this.mapAreaSizeContainerRegion = mapAreaSizeContainerRegion;
    this.mapAreaSizeRegion = mapAreaSizeRegion;
    this.mapAreaTitle = mapAreaTitle;
    this.mapAreaTitleContainer = mapAreaTitleContainer;
    this.mapCountryContainer = mapCountryContainer;
    this.partialDownloadsBottomSpacer = partialDownloadsBottomSpacer;
    this.topHeaderSeparator = topHeaderSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapAreaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_area_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapAreaItemBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // A break exits this block with id holding the failed lookup, and control skips to the throw
    // after it.
    missingId: {
      // Lookups run in this fixed order, so the reported id is the first missing one, not
      // necessarily the only one.
      id = R.id.country_desc;
      // findChildViewById searches beneath rootView, not rootView itself, so the root's own id can
      // never satisfy these lookups.
      TextView countryDesc = ViewBindings.findChildViewById(rootView, id);
      if (countryDesc == null) {
        break missingId;
      }

      id = R.id.country_item_icon;
      ImageButton countryItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryItemIcon == null) {
        break missingId;
      }

      id = R.id.country_title;
      TextView countryTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryTitle == null) {
        break missingId;
      }

      id = R.id.map_area_button_title;
      TextView mapAreaButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapAreaButtonTitle == null) {
        break missingId;
      }

      id = R.id.map_area_container;
      ConstraintLayout mapAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapAreaContainer == null) {
        break missingId;
      }

      id = R.id.map_area_desc_text;
      TextView mapAreaDescText = ViewBindings.findChildViewById(rootView, id);
      if (mapAreaDescText == null) {
        break missingId;
      }

      id = R.id.map_area_download_progress_bar;
      CircularProgressIndicator mapAreaDownloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mapAreaDownloadProgressBar == null) {
        break missingId;
      }

      // For example, if map_area_header is absent, the seven lookups above succeed, id is left set
      // to R.id.map_area_header, and the later twelve views are never searched.
      id = R.id.map_area_header;
      LinearLayout mapAreaHeader = ViewBindings.findChildViewById(rootView, id);
      if (mapAreaHeader == null) {
        break missingId;
      }

      id = R.id.map_area_header_label;
      TextView mapAreaHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapAreaHeaderLabel == null) {
        break missingId;
      }

      id = R.id.map_area_icon_button;
      ImageButton mapAreaIconButton = ViewBindings.findChildViewById(rootView, id);
      if (mapAreaIconButton == null) {
        break missingId;
      }

      id = R.id.map_area_icon_container;
      RelativeLayout mapAreaIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapAreaIconContainer == null) {
        break missingId;
      }

      id = R.id.map_area_size;
      TextView mapAreaSize = ViewBindings.findChildViewById(rootView, id);
      if (mapAreaSize == null) {
        break missingId;
      }

      id = R.id.map_area_size_container_region;
      RelativeLayout mapAreaSizeContainerRegion = ViewBindings.findChildViewById(rootView, id);
      if (mapAreaSizeContainerRegion == null) {
        break missingId;
      }

      id = R.id.map_area_size_region;
      TextView mapAreaSizeRegion = ViewBindings.findChildViewById(rootView, id);
      if (mapAreaSizeRegion == null) {
        break missingId;
      }

      id = R.id.map_area_title;
      TextView mapAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapAreaTitle == null) {
        break missingId;
      }

      id = R.id.map_area_title_container;
      LinearLayout mapAreaTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapAreaTitleContainer == null) {
        break missingId;
      }

      id = R.id.map_country_container;
      LinearLayout mapCountryContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapCountryContainer == null) {
        break missingId;
      }

      id = R.id.partial_downloads_bottom_spacer;
      View partialDownloadsBottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (partialDownloadsBottomSpacer == null) {
        break missingId;
      }

      // The last of the nineteen lookups; reaching the return means every field can be filled.
      id = R.id.topHeaderSeparator;
      View topHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderSeparator == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MapAreaItemBinding((LinearLayout) rootView, countryDesc, countryItemIcon,
          countryTitle, mapAreaButtonTitle, mapAreaContainer, mapAreaDescText,
          mapAreaDownloadProgressBar, mapAreaHeader, mapAreaHeaderLabel, mapAreaIconButton,
          mapAreaIconContainer, mapAreaSize, mapAreaSizeContainerRegion, mapAreaSizeRegion,
          mapAreaTitle, mapAreaTitleContainer, mapCountryContainer, partialDownloadsBottomSpacer,
          topHeaderSeparator);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
