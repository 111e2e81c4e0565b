/*
 * Binds the views of the fragment_create_route layout to typed final fields so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind finds each required child by id and passes them all to the private
 * constructor, and it can also be called directly on a tree inflated elsewhere. The object holds
 * nothing but these references, and getRoot returns the root ConstraintLayout that both rootView
 * fields point to. Three children are wrapped in ButtonPositiveBinding or ButtonNegativeBinding
 * objects, so those classes' bind methods run as part of this one.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so
 * one binding describes one inflated tree for its whole lifetime.
 */
public final class FragmentCreateRouteBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root here and to the public rootView field, so
   * the two always refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView backButtonText;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final View bottomSheetHandle;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final ConstraintLayout metaContainer;

  /**
   * Holds a wrapper binding for the included layout at pick_point_button rather than the raw view.
   */
  @NonNull
  public final ButtonPositiveBinding pickPointButton;

  @NonNull
  public final LinearLayout poiContainer;

  @NonNull
  public final RecyclerView routeItemsRecycler;

  @NonNull
  public final RecyclerView routePointsRecycler;

  /**
   * Unlike the pick-point and start buttons, this included layout is wrapped in
   * ButtonNegativeBinding.
   */
  @NonNull
  public final ButtonNegativeBinding saveButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ButtonPositiveBinding startButton;

  @NonNull
  public final TextView timeLabel;

  /**
   * Stores the references unchecked; bind has already rejected any missing child before calling
   * it.
   */
  private FragmentCreateRouteBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView backButtonText, @NonNull LinearLayout bottomButtons,
      @NonNull View bottomSheetHandle, @NonNull ImageButton closeButton,
      @NonNull LinearLayout dataContainer, @NonNull TextView distanceLabel,
      @NonNull ConstraintLayout metaContainer, @NonNull ButtonPositiveBinding pickPointButton,
      @NonNull LinearLayout poiContainer, @NonNull RecyclerView routeItemsRecycler,
      @NonNull RecyclerView routePointsRecycler, @NonNull ButtonNegativeBinding saveButton,
      @NonNull NestedScrollView scrollView, @NonNull ButtonPositiveBinding startButton,
      @NonNull TextView timeLabel) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonText = backButtonText;
    this.bottomButtons = bottomButtons;
    this.bottomSheetHandle = bottomSheetHandle;
    this.closeButton = closeButton;
    this.dataContainer = dataContainer;
    this.distanceLabel = distanceLabel;
    this.metaContainer = metaContainer;
    this.pickPointButton = pickPointButton;
    this.poiContainer = poiContainer;
    this.routeItemsRecycler = routeItemsRecycler;
    this.routePointsRecycler = routePointsRecycler;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.startButton = startButton;
    this.timeLabel = timeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentCreateRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and the inflater has no parent to
    // derive its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below; passing the parent
    // still lets the inflater build the root's layout params for that parent type.
    View root = inflater.inflate(R.layout.fragment_create_route, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException,
      // so the parent may only be omitted when not attaching.
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so a layout lacking any required id fails here
    // with bind's exception.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRouteBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Each step writes id before searching, so when a break leaves this block, id still holds the
    // view that was not found. Only the first missing view in this order is reported: if
    // close_button and time_label are both absent, the message names close_button.
    missingId: {
      id = R.id.back_button;
      // The cast to the declared type happens at this assignment, so a view found under this id
      // that is not an ImageButton throws ClassCastException instead of taking the missing-id
      // path.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button_text;
      TextView backButtonText = ViewBindings.findChildViewById(rootView, id);
      if (backButtonText == null) {
        break missingId;
      }

      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_handle;
      View bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.data_container;
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.distance_label;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.meta_container;
      ConstraintLayout metaContainer = ViewBindings.findChildViewById(rootView, id);
      if (metaContainer == null) {
        break missingId;
      }

      id = R.id.pick_point_button;
      View pickPointButton = ViewBindings.findChildViewById(rootView, id);
      if (pickPointButton == null) {
        break missingId;
      }
      // Runs only after the null check above, so ButtonPositiveBinding.bind always receives a
      // found view; any failure inside it comes from that class, not from this block.
      ButtonPositiveBinding binding_pickPointButton = ButtonPositiveBinding.bind(pickPointButton);

      id = R.id.poi_container;
      LinearLayout poiContainer = ViewBindings.findChildViewById(rootView, id);
      if (poiContainer == null) {
        break missingId;
      }

      // The root itself becomes the rootView field with no lookup, so it can never reach the
      // missing-id path; a root of another view type throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.route_items_recycler;
      RecyclerView routeItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (routeItemsRecycler == null) {
        break missingId;
      }

      id = R.id.route_points_recycler;
      RecyclerView routePointsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (routePointsRecycler == null) {
        break missingId;
      }

      id = R.id.save_button;
      View saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      ButtonNegativeBinding binding_saveButton = ButtonNegativeBinding.bind(saveButton);

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.start_button;
      View startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }
      ButtonPositiveBinding binding_startButton = ButtonPositiveBinding.bind(startButton);

      id = R.id.time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      // The root is cast again for rootView_, giving it the same object as rootLayout.
      return new FragmentCreateRouteBinding((ConstraintLayout) rootView, rootLayout, backButton,
          backButtonText, bottomButtons, bottomSheetHandle, closeButton, dataContainer,
          distanceLabel, metaContainer, binding_pickPointButton, poiContainer, routeItemsRecycler,
          routePointsRecycler, binding_saveButton, scrollView, binding_startButton, timeLabel);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
