/*
 * Finds and holds the views of the map screen, whose root is a SlidingUpPanelLayout. Unlike the
 * data-binding classes, it keeps no variables and does no rebinding; it only looks views up once.
 * Every path ends in bind, which checks the required ids in a fixed order and throws
 * NullPointerException naming the first one it cannot find. Two views, fadeView and
 * mapTopGradient, are optional and may be null. Two included layouts are wrapped in their own
 * binding objects. The root view is stored twice: as rootView behind getRoot and as the public
 * waterkaartContainer.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.osm.view.OSMMap;
import nl.cyrevel.android.waterkaarten.utils.views.NoScrollRecyclerView;
import nl.cyrevel.android.waterkaarten.utils.views.slidinguppanel.SlidingUpPanelLayout;

public final class FragmentMapBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It is the same object as waterkaartContainer.
   */
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final ConstraintLayout belowStatusbar;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final View centerAnchor;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView containerCrosshair;

  /**
   * An included layout is held as its own binding, so its child views are reached through this
   * object.
   */
  @NonNull
  public final MapTopButtonsBinding containerMapviewButtonsTop;

  @NonNull
  public final ImageView dtgArrowImage;

  @NonNull
  public final View dtgContainer;

  /**
   * Null when the tree has no view with the fade_view id, because bind does not require it.
   */
  @Nullable
  public final View fadeView;

  @NonNull
  public final RelativeLayout fragmentMapLoader;

  @NonNull
  public final ProgressBar loaderProgressbar;

  @NonNull
  public final NoScrollRecyclerView mapInfoDialogRecycler;

  @NonNull
  public final MapMigrateContainerBinding mapMigrateContainer;

  /**
   * Like fadeView, this is optional and is null when map_top_gradient is absent.
   */
  @Nullable
  public final View mapTopGradient;

  @NonNull
  public final RelativeLayout mapviewControlsContainer;

  @NonNull
  public final OSMMap osmmap;

  /**
   * Not a child: bind casts rootView itself into this field.
   */
  @NonNull
  public final SlidingUpPanelLayout waterkaartContainer;

  private FragmentMapBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull ConstraintLayout belowStatusbar, @NonNull RelativeLayout bottomSheet,
      @NonNull View centerAnchor, @NonNull FrameLayout container,
      @NonNull ImageView containerCrosshair,
      @NonNull MapTopButtonsBinding containerMapviewButtonsTop, @NonNull ImageView dtgArrowImage,
      @NonNull View dtgContainer, @Nullable View fadeView, @NonNull RelativeLayout fragmentMapLoader,
      @NonNull ProgressBar loaderProgressbar, @NonNull NoScrollRecyclerView mapInfoDialogRecycler,
      @NonNull MapMigrateContainerBinding mapMigrateContainer, @Nullable View mapTopGradient,
      @NonNull RelativeLayout mapviewControlsContainer, @NonNull OSMMap osmmap,
      @NonNull SlidingUpPanelLayout waterkaartContainer) {
    this.rootView = rootView;
    this.belowStatusbar = belowStatusbar;
    this.bottomSheet = bottomSheet;
    this.centerAnchor = centerAnchor;
    this.container = container;
    this.containerCrosshair = containerCrosshair;
    this.containerMapviewButtonsTop = containerMapviewButtonsTop;
    this.dtgArrowImage = dtgArrowImage;
    this.dtgContainer = dtgContainer;
    this.fadeView = fadeView;
    this.fragmentMapLoader = fragmentMapLoader;
    this.loaderProgressbar = loaderProgressbar;
    this.mapInfoDialogRecycler = mapInfoDialogRecycler;
    this.mapMigrateContainer = mapMigrateContainer;
    this.mapTopGradient = mapTopGradient;
    this.mapviewControlsContainer = mapviewControlsContainer;
    this.osmmap = osmmap;
    this.waterkaartContainer = waterkaartContainer;
  }

  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand keeps the returned view equal to the inflated
    // root. With true, inflate would return parent, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      // parent has to be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The success path returns inside this block, so the code after it runs only on a break.
    // Because id is set before each required lookup, the order of the checks decides what is
    // reported. If both bottom_sheet and osmmap are missing, bottom_sheet is named.
    missingId: {
      id = R.id.below_statusbar;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and yields null when no view has the id.
      ConstraintLayout belowStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (belowStatusbar == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.center_anchor;
      View centerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (centerAnchor == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_crosshair;
      ImageView containerCrosshair = ViewBindings.findChildViewById(rootView, id);
      if (containerCrosshair == null) {
        break missingId;
      }

      id = R.id.container_mapview_buttons_top;
      View containerMapviewButtonsTop = ViewBindings.findChildViewById(rootView, id);
      if (containerMapviewButtonsTop == null) {
        break missingId;
      }
      // The included root is bound by its own class, so its inner views are resolved there and not
      // by the checks in this method.
      MapTopButtonsBinding binding_containerMapviewButtonsTop = MapTopButtonsBinding.bind(containerMapviewButtonsTop);

      id = R.id.dtgArrowImage;
      ImageView dtgArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (dtgArrowImage == null) {
        break missingId;
      }

      id = R.id.dtg_container;
      View dtgContainer = ViewBindings.findChildViewById(rootView, id);
      if (dtgContainer == null) {
        break missingId;
      }

      // Optional lookup: id is not updated and a null result does not break out, so a missing fade
      // view never reaches the error message.
      View fadeView = ViewBindings.findChildViewById(rootView, R.id.fade_view);

      id = R.id.fragment_map_loader;
      RelativeLayout fragmentMapLoader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapLoader == null) {
        break missingId;
      }

      id = R.id.loader_progressbar;
      ProgressBar loaderProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgressbar == null) {
        break missingId;
      }

      id = R.id.map_info_dialog_recycler;
      NoScrollRecyclerView mapInfoDialogRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mapInfoDialogRecycler == null) {
        break missingId;
      }

      id = R.id.map_migrate_container;
      View mapMigrateContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapMigrateContainer == null) {
        break missingId;
      }
      // As with the top buttons, the included root is wrapped in its own binding object.
      MapMigrateContainerBinding binding_mapMigrateContainer = MapMigrateContainerBinding.bind(mapMigrateContainer);

      // Optional in the same way as fadeView.
      View mapTopGradient = ViewBindings.findChildViewById(rootView, R.id.map_top_gradient);

      id = R.id.mapview_controls_container;
      RelativeLayout mapviewControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapviewControlsContainer == null) {
        break missingId;
      }

      id = R.id.osmmap;
      OSMMap osmmap = ViewBindings.findChildViewById(rootView, id);
      if (osmmap == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a SlidingUpPanelLayout. The
      // constructor call below casts the same object again for rootView.
      SlidingUpPanelLayout waterkaartContainer = (SlidingUpPanelLayout) rootView;

      return new FragmentMapBinding((SlidingUpPanelLayout) rootView, belowStatusbar, bottomSheet,
          centerAnchor, container, containerCrosshair, binding_containerMapviewButtonsTop,
          dtgArrowImage, dtgContainer, fadeView, fragmentMapLoader, loaderProgressbar,
          mapInfoDialogRecycler, binding_mapMigrateContainer, mapTopGradient, mapviewControlsContainer,
          osmmap, waterkaartContainer);
    }
    // id still holds the last required id that was tried. getResourceName returns the
    // package:type/entry form, so a missing bottom sheet gives a message ending in
    // ":id/bottom_sheet".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
