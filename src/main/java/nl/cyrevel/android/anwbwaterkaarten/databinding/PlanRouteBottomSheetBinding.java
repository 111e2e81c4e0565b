/*
 * Holds typed references to the views of the plan_route_bottom_sheet layout, so callers reach them
 * through fields instead of repeated id lookups. The two inflate overloads create the view tree
 * and pass its root to bind. bind looks up each required child by id, stops at the first one
 * absent and throws. Otherwise it calls the private constructor with every view it found. All
 * fields are final and set once, and getRoot returns the same root that bind received.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class PlanRouteBottomSheetBinding implements ViewBinding {
  /**
   * Kept private behind getRoot to satisfy the ViewBinding contract; bind also stores this same
   * object in poiBottomSheetContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button blueButton;

  @NonNull
  public final TextView descRouteCreate;

  @NonNull
  public final RelativeLayout enterTitle;

  @NonNull
  public final Button greenButton;

  @NonNull
  public final EditText nameRoute;

  @NonNull
  public final LinearLayout poiBottomSheetContainer;

  @NonNull
  public final LinearLayout recordRouteLayout;

  @NonNull
  public final Button redButton;

  @NonNull
  public final Button routeBottomSheetCloseButton;

  @NonNull
  public final LinearLayout routeBottomSheetContainerInner;

  @NonNull
  public final LinearLayout routeCreationBottomSheet;

  @NonNull
  public final Button saveRouteButton;

  @NonNull
  public final LinearLayout saveRouteLayout;

  @NonNull
  public final LinearLayout savedRouteLayout;

  @NonNull
  public final Button startRouteButton;

  @NonNull
  public final LinearLayout startRouteLayout;

  @NonNull
  public final TextView titleRouteCreate;

  /**
   * Private, so instances come only from bind, which passes only non-null views found under one
   * root.
   */
  private PlanRouteBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button blueButton,
      @NonNull TextView descRouteCreate, @NonNull RelativeLayout enterTitle,
      @NonNull Button greenButton, @NonNull EditText nameRoute,
      @NonNull LinearLayout poiBottomSheetContainer, @NonNull LinearLayout recordRouteLayout,
      @NonNull Button redButton, @NonNull Button routeBottomSheetCloseButton,
      @NonNull LinearLayout routeBottomSheetContainerInner,
      @NonNull LinearLayout routeCreationBottomSheet, @NonNull Button saveRouteButton,
      @NonNull LinearLayout saveRouteLayout, @NonNull LinearLayout savedRouteLayout,
      @NonNull Button startRouteButton, @NonNull LinearLayout startRouteLayout,
      @NonNull TextView titleRouteCreate) {
    this.rootView = rootView;
    this.blueButton = blueButton;
    this.descRouteCreate = descRouteCreate;
    this.enterTitle = enterTitle;
    this.greenButton = greenButton;
    this.nameRoute = nameRoute;
    this.poiBottomSheetContainer = poiBottomSheetContainer;
    this.recordRouteLayout = recordRouteLayout;
    this.redButton = redButton;
    this.routeBottomSheetCloseButton = routeBottomSheetCloseButton;
    this.routeBottomSheetContainerInner = routeBottomSheetContainerInner;
    this.routeCreationBottomSheet = routeCreationBottomSheet;
    this.saveRouteButton = saveRouteButton;
    this.saveRouteLayout = saveRouteLayout;
    this.savedRouteLayout = savedRouteLayout;
    this.startRouteButton = startRouteButton;
    this.startRouteLayout = startRouteLayout;
    this.titleRouteCreate = titleRouteCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanRouteBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are dropped; use the three-argument form when the container
    // is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanRouteBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with false, because inflating with true would return the parent instead of
    // the layout root that bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.plan_route_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanRouteBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each search, so at a break it names exactly the view that failed;
    // lookups run in field order, and when several views are missing only the first is reported.
    missingId: {
      id = R.id.blue_button;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches; the result is cast to the declared type at assignment, so a view of
      // another class under this id throws ClassCastException.
      Button blueButton = ViewBindings.findChildViewById(rootView, id);
      if (blueButton == null) {
        break missingId;
      }

      id = R.id.desc_route_create;
      TextView descRouteCreate = ViewBindings.findChildViewById(rootView, id);
      if (descRouteCreate == null) {
        break missingId;
      }

      id = R.id.enter_title;
      RelativeLayout enterTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterTitle == null) {
        break missingId;
      }

      id = R.id.green_button;
      Button greenButton = ViewBindings.findChildViewById(rootView, id);
      if (greenButton == null) {
        break missingId;
      }

      id = R.id.name_route;
      EditText nameRoute = ViewBindings.findChildViewById(rootView, id);
      if (nameRoute == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, because the child search would never
      // match the root's own id; this field and getRoot therefore hold the same object, and the
      // cast throws if the root is not a LinearLayout.
      LinearLayout poiBottomSheetContainer = (LinearLayout) rootView;

      id = R.id.record_route_layout;
      LinearLayout recordRouteLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordRouteLayout == null) {
        break missingId;
      }

      id = R.id.red_button;
      Button redButton = ViewBindings.findChildViewById(rootView, id);
      if (redButton == null) {
        break missingId;
      }

      id = R.id.route_bottom_sheet_close_button;
      Button routeBottomSheetCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (routeBottomSheetCloseButton == null) {
        break missingId;
      }

      id = R.id.route_bottom_sheet_container_inner;
      LinearLayout routeBottomSheetContainerInner = ViewBindings.findChildViewById(rootView, id);
      if (routeBottomSheetContainerInner == null) {
        break missingId;
      }

      id = R.id.route_creation_bottom_sheet;
      LinearLayout routeCreationBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (routeCreationBottomSheet == null) {
        break missingId;
      }

      id = R.id.save_route_button;
      Button saveRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (saveRouteButton == null) {
        break missingId;
      }

      id = R.id.save_route_layout;
      LinearLayout saveRouteLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveRouteLayout == null) {
        break missingId;
      }

      id = R.id.saved_route_layout;
      LinearLayout savedRouteLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedRouteLayout == null) {
        break missingId;
      }

      id = R.id.start_route_button;
      Button startRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (startRouteButton == null) {
        break missingId;
      }

      id = R.id.start_route_layout;
      LinearLayout startRouteLayout = ViewBindings.findChildViewById(rootView, id);
      if (startRouteLayout == null) {
        break missingId;
      }

      id = R.id.title_route_create;
      TextView titleRouteCreate = ViewBindings.findChildViewById(rootView, id);
      if (titleRouteCreate == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null.
      return new PlanRouteBottomSheetBinding((LinearLayout) rootView, blueButton, descRouteCreate,
          enterTitle, greenButton, nameRoute, poiBottomSheetContainer, recordRouteLayout, redButton,
          routeBottomSheetCloseButton, routeBottomSheetContainerInner, routeCreationBottomSheet,
          saveRouteButton, saveRouteLayout, savedRouteLayout, startRouteButton, startRouteLayout,
          titleRouteCreate);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry; for example,
    // if red_button is absent, id still equals R.id.red_button and the message ends in
    // :id/red_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as null, so every value bind returns keeps its
    // NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
