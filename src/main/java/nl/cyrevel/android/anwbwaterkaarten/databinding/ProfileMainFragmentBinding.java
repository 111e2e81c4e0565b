/*
 * Holds typed references to the views of the profile_main_fragment layout, so callers do not have
 * to look views up by ID themselves. The inflate overloads turn the layout resource into a view
 * tree and pass its root to bind. bind looks up each listed ID below that root, stops at the first
 * required view that is missing, and otherwise builds one instance whose public final fields point
 * at the views it found. The nested shared section is bound through
 * ProfileMainFragmentSharedOptionsBinding.bind, so both classes depend on the same sub-layout.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Every field is assigned once in the private constructor, so an instance shows the view tree as
 * it was when bind ran. Views added or replaced later are not reflected in it.
 */
public final class ProfileMainFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boatSizeLayout;

  @NonNull
  public final TextView btnButText;

  @NonNull
  public final CardView btnBuy;

  @NonNull
  public final ConstraintLayout buyContainerView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * One of the two fields that may be null. bind fetches it without a check, so it stays null
   * whenever the inflated layout has no view with this ID, and callers must test it before use.
   */
  @Nullable
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView daysContainer;

  @NonNull
  public final TextView heightBoatProfile;

  @NonNull
  public final TextView heightBoatProfileTitle;

  @NonNull
  public final TextView lengthBoatProfile;

  @NonNull
  public final TextView lengthBoatProfileTitle;

  /**
   * Like constraintLayout, this is filled only when the layout contains the ID and is null
   * otherwise.
   */
  @Nullable
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView nameBoatProfile;

  @NonNull
  public final ImageView photoBoatImage;

  @NonNull
  public final RelativeLayout photoBoatLayout;

  @NonNull
  public final View profileDragView;

  @NonNull
  public final NestedScrollView profileMainScroll;

  /**
   * Holds a nested binding rather than a view. Its getRoot is the view that carries the ID shared
   * inside this layout.
   */
  @NonNull
  public final ProfileMainFragmentSharedOptionsBinding shared;

  @NonNull
  public final TextView textDays;

  @NonNull
  public final TextView textDaysLeft;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView widthBoatProfile;

  @NonNull
  public final TextView widthBoatProfileTitle;

  private ProfileMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boatSizeLayout, @NonNull TextView btnButText, @NonNull CardView btnBuy,
      @NonNull ConstraintLayout buyContainerView, @NonNull ImageButton closeButton,
      @Nullable ConstraintLayout constraintLayout, @NonNull CardView daysContainer,
      @NonNull TextView heightBoatProfile, @NonNull TextView heightBoatProfileTitle,
      @NonNull TextView lengthBoatProfile, @NonNull TextView lengthBoatProfileTitle,
      @Nullable LinearLayout linearLayout4, @NonNull TextView nameBoatProfile,
      @NonNull ImageView photoBoatImage, @NonNull RelativeLayout photoBoatLayout,
      @NonNull View profileDragView, @NonNull NestedScrollView profileMainScroll,
      @NonNull ProfileMainFragmentSharedOptionsBinding shared, @NonNull TextView textDays,
      @NonNull TextView textDaysLeft, @NonNull TextView textEmail,
      @NonNull ConstraintLayout topBar, @NonNull TextView widthBoatProfile,
      @NonNull TextView widthBoatProfileTitle) {
    this.rootView = rootView;
    this.boatSizeLayout = boatSizeLayout;
    this.btnButText = btnButText;
    this.btnBuy = btnBuy;
    this.buyContainerView = buyContainerView;
    this.closeButton = closeButton;
    this.constraintLayout = constraintLayout;
    this.daysContainer = daysContainer;
    this.heightBoatProfile = heightBoatProfile;
    this.heightBoatProfileTitle = heightBoatProfileTitle;
    this.lengthBoatProfile = lengthBoatProfile;
    this.lengthBoatProfileTitle = lengthBoatProfileTitle;
    this.linearLayout4 = linearLayout4;
    this.nameBoatProfile = nameBoatProfile;
    this.photoBoatImage = photoBoatImage;
    this.photoBoatLayout = photoBoatLayout;
    this.profileDragView = profileDragView;
    this.profileMainScroll = profileMainScroll;
    this.shared = shared;
    this.textDays = textDays;
    this.textDaysLeft = textDaysLeft;
    this.textEmail = textEmail;
    this.topBar = topBar;
    this.widthBoatProfile = widthBoatProfile;
    this.widthBoatProfileTitle = widthBoatProfileTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the view has no parent LayoutParams and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is always passed with false here. When a parent is given, LayoutInflater can then
    // build LayoutParams from it, and inflate still returns the layout's own root instead of the
    // parent, which is the view bind needs. If attachToParent is true while parent is null, the
    // addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.profile_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileMainFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the error message names exactly the
    // view that was missing.
    int id;
    // Any break out of this labelled block skips the return and falls through to the throw at its
    // end. Because the lookups run in a fixed order, the first missing ID is the one reported.
    missingId: {
      id = R.id.boatSizeLayout;
      // The element type is taken from the variable it is assigned to. If a view with this ID
      // exists but has a different class, the assignment fails with a ClassCastException instead
      // of producing null.
      LinearLayout boatSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (boatSizeLayout == null) {
        break missingId;
      }

      id = R.id.btn_but_text;
      TextView btnButText = ViewBindings.findChildViewById(rootView, id);
      if (btnButText == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      CardView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.buy_container_view;
      ConstraintLayout buyContainerView = ViewBindings.findChildViewById(rootView, id);
      if (buyContainerView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Optional view, may be null
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);

      // The optional lookup just above never breaks, so a layout without constraintLayout still
      // binds. Every other ID in this block aborts binding when it is absent.
      id = R.id.days_container;
      CardView daysContainer = ViewBindings.findChildViewById(rootView, id);
      if (daysContainer == null) {
        break missingId;
      }

      id = R.id.height_boat_profile;
      TextView heightBoatProfile = ViewBindings.findChildViewById(rootView, id);
      if (heightBoatProfile == null) {
        break missingId;
      }

      id = R.id.height_boat_profile_title;
      TextView heightBoatProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (heightBoatProfileTitle == null) {
        break missingId;
      }

      id = R.id.length_boat_profile;
      TextView lengthBoatProfile = ViewBindings.findChildViewById(rootView, id);
      if (lengthBoatProfile == null) {
        break missingId;
      }

      id = R.id.length_boat_profile_title;
      TextView lengthBoatProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (lengthBoatProfileTitle == null) {
        break missingId;
      }

      // Optional view, may be null
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, R.id.linearLayout4);

      id = R.id.name_boat_profile;
      TextView nameBoatProfile = ViewBindings.findChildViewById(rootView, id);
      if (nameBoatProfile == null) {
        break missingId;
      }

      id = R.id.photo_boat_image;
      ImageView photoBoatImage = ViewBindings.findChildViewById(rootView, id);
      if (photoBoatImage == null) {
        break missingId;
      }

      id = R.id.photo_boat_layout;
      RelativeLayout photoBoatLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoBoatLayout == null) {
        break missingId;
      }

      id = R.id.profile_drag_view;
      View profileDragView = ViewBindings.findChildViewById(rootView, id);
      if (profileDragView == null) {
        break missingId;
      }

      id = R.id.profile_main_scroll;
      NestedScrollView profileMainScroll = ViewBindings.findChildViewById(rootView, id);
      if (profileMainScroll == null) {
        break missingId;
      }

      id = R.id.shared;
      // This is looked up as a plain View because it is only handed on to the nested bind.
      View shared = ViewBindings.findChildViewById(rootView, id);
      if (shared == null) {
        break missingId;
      }
      // The nested bind runs its own required checks. If the shared sub-layout lacks, for example,
      // version_value, the exception comes from that class and names the inner ID, not shared.
      ProfileMainFragmentSharedOptionsBinding sharedBinding = ProfileMainFragmentSharedOptionsBinding.bind(shared);

      id = R.id.text_days;
      TextView textDays = ViewBindings.findChildViewById(rootView, id);
      if (textDays == null) {
        break missingId;
      }

      id = R.id.text_days_left;
      TextView textDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (textDaysLeft == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.width_boat_profile;
      TextView widthBoatProfile = ViewBindings.findChildViewById(rootView, id);
      if (widthBoatProfile == null) {
        break missingId;
      }

      id = R.id.width_boat_profile_title;
      TextView widthBoatProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (widthBoatProfileTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of any other class fails here with a
      // ClassCastException, and only after all the lookups have succeeded.
      return new ProfileMainFragmentBinding((LinearLayout) rootView, boatSizeLayout, btnButText,
          btnBuy, buyContainerView, closeButton, constraintLayout, daysContainer,
          heightBoatProfile, heightBoatProfileTitle, lengthBoatProfile, lengthBoatProfileTitle,
          linearLayout4, nameBoatProfile, photoBoatImage, photoBoatLayout, profileDragView,
          profileMainScroll, sharedBinding, textDays, textDaysLeft, textEmail, topBar,
          widthBoatProfile, widthBoatProfileTitle);
    }
    // Converts the numeric ID into its package:type/entry form. A missing text_email, for example,
    // is reported with an entry name ending in id/text_email.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
