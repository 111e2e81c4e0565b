/*
 * Holds typed references to the views of the profile_main_fragment_shared_options layout, which is
 * the settings and options section of the profile screen. The layout can be inflated on its own
 * through the inflate overloads. It can also be bound in place from an existing view, which is how
 * ProfileMainFragmentBinding attaches it through its shared field. bind looks up each required ID
 * below the given root in a fixed order, throws on the first one that is missing, and otherwise
 * builds an instance whose public final fields never change after construction. No lookup here is
 * optional, so each one must exist in the layout.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * An instance is only a bundle of view references fixed at bind time. It holds no listeners or
 * other state of its own.
 */
public final class ProfileMainFragmentSharedOptionsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the LinearLayout that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aisDevicesArrow;

  /**
   * Declared as plain View, so only View methods are available on it without a cast. The same
   * applies to the two badge fields below.
   */
  @NonNull
  public final View aisStatusIcon;

  @NonNull
  public final View btnAreaDownloadBadge;

  /**
   * Declared as a RelativeLayout, so this row is a layout container rather than a Button. The
   * other btn-prefixed RelativeLayout fields below are typed the same way.
   */
  @NonNull
  public final RelativeLayout btnAreasDownload;

  @NonNull
  public final ImageView btnAreasDownloadMore;

  @NonNull
  public final View btnBoatBadge;

  @NonNull
  public final RelativeLayout btnGpsShare;

  @NonNull
  public final RelativeLayout btnHelpAndFeedback;

  @NonNull
  public final RelativeLayout btnLegend;

  @NonNull
  public final RelativeLayout btnMapOptions;

  @NonNull
  public final RelativeLayout btnMyAisDevices;

  @NonNull
  public final RelativeLayout btnMyBoat;

  @NonNull
  public final RelativeLayout btnMyDevices;

  @NonNull
  public final RelativeLayout btnMyLanguage;

  @NonNull
  public final ImageView btnMyLanguageMore;

  @NonNull
  public final RelativeLayout btnMyLanguageMorePreviewContainer;

  @NonNull
  public final TextView btnMyLanguageMorePreviewText;

  @NonNull
  public final RelativeLayout manualVhf;

  @NonNull
  public final TextView mapVersionLabel;

  @NonNull
  public final TextView mapVersionValue;

  @NonNull
  public final RelativeLayout newsletter;

  @NonNull
  public final TextView poiVersionLabel;

  @NonNull
  public final TextView poiVersionValue;

  @NonNull
  public final RelativeLayout policeDocument;

  /**
   * This field and profileLogoutButton are declared as real Button widgets, unlike the
   * RelativeLayout rows above.
   */
  @NonNull
  public final Button profileDeleteButton;

  @NonNull
  public final Button profileLogoutButton;

  @NonNull
  public final TextView profilePrivacyPolicy;

  @NonNull
  public final TextView profileTermsOfUse;

  @NonNull
  public final TextView textAreasDownload;

  @NonNull
  public final TextView textBoatSection;

  @NonNull
  public final TextView versionLabel;

  @NonNull
  public final TextView versionValue;

  private ProfileMainFragmentSharedOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aisDevicesArrow, @NonNull View aisStatusIcon,
      @NonNull View btnAreaDownloadBadge, @NonNull RelativeLayout btnAreasDownload,
      @NonNull ImageView btnAreasDownloadMore, @NonNull View btnBoatBadge,
      @NonNull RelativeLayout btnGpsShare, @NonNull RelativeLayout btnHelpAndFeedback,
      @NonNull RelativeLayout btnLegend, @NonNull RelativeLayout btnMapOptions,
      @NonNull RelativeLayout btnMyAisDevices, @NonNull RelativeLayout btnMyBoat,
      @NonNull RelativeLayout btnMyDevices, @NonNull RelativeLayout btnMyLanguage,
      @NonNull ImageView btnMyLanguageMore,
      @NonNull RelativeLayout btnMyLanguageMorePreviewContainer,
      @NonNull TextView btnMyLanguageMorePreviewText, @NonNull RelativeLayout manualVhf,
      @NonNull TextView mapVersionLabel, @NonNull TextView mapVersionValue,
      @NonNull RelativeLayout newsletter, @NonNull TextView poiVersionLabel,
      @NonNull TextView poiVersionValue, @NonNull RelativeLayout policeDocument,
      @NonNull Button profileDeleteButton, @NonNull Button profileLogoutButton,
      @NonNull TextView profilePrivacyPolicy, @NonNull TextView profileTermsOfUse,
      @NonNull TextView textAreasDownload, @NonNull TextView textBoatSection,
      @NonNull TextView versionLabel, @NonNull TextView versionValue) {
    this.rootView = rootView;
    this.aisDevicesArrow = aisDevicesArrow;
    this.aisStatusIcon = aisStatusIcon;
    this.btnAreaDownloadBadge = btnAreaDownloadBadge;
    this.btnAreasDownload = btnAreasDownload;
    this.btnAreasDownloadMore = btnAreasDownloadMore;
    this.btnBoatBadge = btnBoatBadge;
    this.btnGpsShare = btnGpsShare;
    this.btnHelpAndFeedback = btnHelpAndFeedback;
    this.btnLegend = btnLegend;
    this.btnMapOptions = btnMapOptions;
    this.btnMyAisDevices = btnMyAisDevices;
    this.btnMyBoat = btnMyBoat;
    this.btnMyDevices = btnMyDevices;
    this.btnMyLanguage = btnMyLanguage;
    this.btnMyLanguageMore = btnMyLanguageMore;
    this.btnMyLanguageMorePreviewContainer = btnMyLanguageMorePreviewContainer;
    this.btnMyLanguageMorePreviewText = btnMyLanguageMorePreviewText;
    this.manualVhf = manualVhf;
    this.mapVersionLabel = mapVersionLabel;
    this.mapVersionValue = mapVersionValue;
    this.newsletter = newsletter;
    this.poiVersionLabel = poiVersionLabel;
    this.poiVersionValue = poiVersionValue;
    this.policeDocument = policeDocument;
    this.profileDeleteButton = profileDeleteButton;
    this.profileLogoutButton = profileLogoutButton;
    this.profilePrivacyPolicy = profilePrivacyPolicy;
    this.profileTermsOfUse = profileTermsOfUse;
    this.textAreasDownload = textAreasDownload;
    this.textBoatSection = textBoatSection;
    this.versionLabel = versionLabel;
    this.versionValue = versionValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMainFragmentSharedOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent LayoutParams and stays detached until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileMainFragmentSharedOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets LayoutInflater build LayoutParams from it while still
    // returning this layout's own root, which bind requires. If attachToParent is true and parent
    // is null, the addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.profile_main_fragment_shared_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileMainFragmentSharedOptionsBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so that after a break the message below names the view that
    // was absent.
    int id;
    // Every break jumps past the return at the end of this block to the throw that follows it. The
    // order of the lookups below therefore decides which ID is reported when several are missing.
    missingId: {
      id = R.id.ais_devices_arrow;
      // The element type is inferred from the variable. A view that has this ID but a different
      // class causes a ClassCastException at this assignment, not a null result.
      ImageView aisDevicesArrow = ViewBindings.findChildViewById(rootView, id);
      if (aisDevicesArrow == null) {
        break missingId;
      }

      id = R.id.ais_status_icon;
      // Because the target type is plain View, this lookup succeeds for any view class that
      // carries the ID.
      View aisStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (aisStatusIcon == null) {
        break missingId;
      }

      id = R.id.btn_area_download_badge;
      View btnAreaDownloadBadge = ViewBindings.findChildViewById(rootView, id);
      if (btnAreaDownloadBadge == null) {
        break missingId;
      }

      id = R.id.btn_areas_download;
      RelativeLayout btnAreasDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnAreasDownload == null) {
        break missingId;
      }

      id = R.id.btn_areas_download_more;
      ImageView btnAreasDownloadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAreasDownloadMore == null) {
        break missingId;
      }

      id = R.id.btn_boat_badge;
      View btnBoatBadge = ViewBindings.findChildViewById(rootView, id);
      if (btnBoatBadge == null) {
        break missingId;
      }

      id = R.id.btn_gps_share;
      RelativeLayout btnGpsShare = ViewBindings.findChildViewById(rootView, id);
      if (btnGpsShare == null) {
        break missingId;
      }

      id = R.id.btn_help_and_feedback;
      RelativeLayout btnHelpAndFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpAndFeedback == null) {
        break missingId;
      }

      id = R.id.btn_legend;
      RelativeLayout btnLegend = ViewBindings.findChildViewById(rootView, id);
      if (btnLegend == null) {
        break missingId;
      }

      id = R.id.btn_map_options;
      RelativeLayout btnMapOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnMapOptions == null) {
        break missingId;
      }

      id = R.id.btn_my_ais_devices;
      RelativeLayout btnMyAisDevices = ViewBindings.findChildViewById(rootView, id);
      if (btnMyAisDevices == null) {
        break missingId;
      }

      id = R.id.btn_my_boat;
      RelativeLayout btnMyBoat = ViewBindings.findChildViewById(rootView, id);
      if (btnMyBoat == null) {
        break missingId;
      }

      id = R.id.btn_my_devices;
      RelativeLayout btnMyDevices = ViewBindings.findChildViewById(rootView, id);
      if (btnMyDevices == null) {
        break missingId;
      }

      id = R.id.btn_my_language;
      RelativeLayout btnMyLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnMyLanguage == null) {
        break missingId;
      }

      id = R.id.btn_my_language_more;
      ImageView btnMyLanguageMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMyLanguageMore == null) {
        break missingId;
      }

      id = R.id.btn_my_language_more_preview_container;
      // Binding requires this preview container and the text inside it, along with the arrow, as
      // separate views. Removing either one from the layout makes bind throw.
      RelativeLayout btnMyLanguageMorePreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnMyLanguageMorePreviewContainer == null) {
        break missingId;
      }

      id = R.id.btn_my_language_more_preview_text;
      TextView btnMyLanguageMorePreviewText = ViewBindings.findChildViewById(rootView, id);
      if (btnMyLanguageMorePreviewText == null) {
        break missingId;
      }

      id = R.id.manual_vhf;
      RelativeLayout manualVhf = ViewBindings.findChildViewById(rootView, id);
      if (manualVhf == null) {
        break missingId;
      }

      id = R.id.map_version_label;
      // Versions are bound as label and value pairs for map, POI and the plain version fields.
      // Each half of a pair is required on its own.
      TextView mapVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapVersionLabel == null) {
        break missingId;
      }

      id = R.id.map_version_value;
      TextView mapVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (mapVersionValue == null) {
        break missingId;
      }

      id = R.id.newsletter;
      RelativeLayout newsletter = ViewBindings.findChildViewById(rootView, id);
      if (newsletter == null) {
        break missingId;
      }

      id = R.id.poi_version_label;
      TextView poiVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (poiVersionLabel == null) {
        break missingId;
      }

      id = R.id.poi_version_value;
      TextView poiVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (poiVersionValue == null) {
        break missingId;
      }

      id = R.id.police_document;
      RelativeLayout policeDocument = ViewBindings.findChildViewById(rootView, id);
      if (policeDocument == null) {
        break missingId;
      }

      id = R.id.profile_delete_button;
      // The Button type is enforced through the variable type, so a layout that changes this
      // element to another class fails with a ClassCastException here.
      Button profileDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (profileDeleteButton == null) {
        break missingId;
      }

      id = R.id.profile_logout_button;
      Button profileLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (profileLogoutButton == null) {
        break missingId;
      }

      id = R.id.profile_privacy_policy;
      TextView profilePrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (profilePrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.profile_terms_of_use;
      TextView profileTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (profileTermsOfUse == null) {
        break missingId;
      }

      id = R.id.text_areas_download;
      TextView textAreasDownload = ViewBindings.findChildViewById(rootView, id);
      if (textAreasDownload == null) {
        break missingId;
      }

      id = R.id.text_boat_section;
      TextView textBoatSection = ViewBindings.findChildViewById(rootView, id);
      if (textBoatSection == null) {
        break missingId;
      }

      id = R.id.version_label;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      id = R.id.version_value;
      TextView versionValue = ViewBindings.findChildViewById(rootView, id);
      if (versionValue == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout. When ProfileMainFragmentBinding
      // binds the view with ID shared, that view itself must therefore be a LinearLayout, or this
      // line throws a ClassCastException.
      return new ProfileMainFragmentSharedOptionsBinding((LinearLayout) rootView, aisDevicesArrow,
          aisStatusIcon, btnAreaDownloadBadge, btnAreasDownload, btnAreasDownloadMore, btnBoatBadge,
          btnGpsShare, btnHelpAndFeedback, btnLegend, btnMapOptions, btnMyAisDevices, btnMyBoat,
          btnMyDevices, btnMyLanguage, btnMyLanguageMore, btnMyLanguageMorePreviewContainer,
          btnMyLanguageMorePreviewText, manualVhf, mapVersionLabel, mapVersionValue, newsletter,
          poiVersionLabel, poiVersionValue, policeDocument, profileDeleteButton,
          profileLogoutButton, profilePrivacyPolicy, profileTermsOfUse, textAreasDownload,
          textBoatSection, versionLabel, versionValue);
    }
    // Converts the numeric ID into its package:type/entry form. A missing version_value, for
    // example, yields a name ending in id/version_value.
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this throw, a bad sub-layout also makes the enclosing
    // ProfileMainFragmentBinding.bind fail, since that method calls this one without catching the
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
