/*
 * Declares typed handles to the views of the route-detail layout (R.layout.fragment_route_detail)
 * on top of ViewDataBinding, plus static ways to inflate that layout or bind a view that already
 * exists. Each inflate or bind overload that takes no component fills in
 * DataBindingUtil.getDefaultComponent(). It then passes the call to the overload that takes one,
 * which hands the layout id to ViewDataBinding.inflateInternal or to ViewDataBinding's bind
 * helper. The constructor is protected, so instances come only from a subclass.
 * FragmentRouteDetailBindingImpl is one: it supplies the views in the exact parameter order below.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Abstract, so callers hold this type while the object they get back is a concrete subclass chosen
 * for the layout id.
 */
public abstract class FragmentRouteDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dtgRouteImage;

  @NonNull
  public final View itemDividerBottom;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout noPoiInListLinear;

  @NonNull
  public final TextView offRouteDescription;

  @NonNull
  public final TextView offRouteTitle;

  @NonNull
  public final ConstraintLayout offRouteView;

  @NonNull
  public final ConstraintLayout peekView;

  @NonNull
  public final LinearLayout poiContainer;

  @NonNull
  public final Button routeBottomSheetCloseButton;

  @NonNull
  public final LinearLayout routeContainer;

  @NonNull
  public final RecyclerView routeRecyclerViewBottomSheet;

  @NonNull
  public final RelativeLayout showInformation;

  @NonNull
  public final TextView showInformationText;

  @NonNull
  public final RelativeLayout stopRoute;

  @NonNull
  public final ImageView stopRouteImage;

  @NonNull
  public final View view;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and goes to
   * ViewDataBinding unchanged. Every later argument is stored as-is in the field of the same name.
   * A subclass must pass views in this parameter order, because a swap would store, for example, a
   * TextView in the wrong field without any error here.
   */
  protected FragmentRouteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dtgRouteImage, View itemDividerBottom, LinearLayout linearLayout3,
      LinearLayout noPoiInListLinear, TextView offRouteDescription, TextView offRouteTitle,
      ConstraintLayout offRouteView, ConstraintLayout peekView, LinearLayout poiContainer,
      Button routeBottomSheetCloseButton, LinearLayout routeContainer,
      RecyclerView routeRecyclerViewBottomSheet, RelativeLayout showInformation,
      TextView showInformationText, RelativeLayout stopRoute, ImageView stopRouteImage,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dtgRouteImage = dtgRouteImage;
    this.itemDividerBottom = itemDividerBottom;
    this.linearLayout3 = linearLayout3;
    this.noPoiInListLinear = noPoiInListLinear;
    this.offRouteDescription = offRouteDescription;
    this.offRouteTitle = offRouteTitle;
    this.offRouteView = offRouteView;
    this.peekView = peekView;
    this.poiContainer = poiContainer;
    this.routeBottomSheetCloseButton = routeBottomSheetCloseButton;
    this.routeContainer = routeContainer;
    this.routeRecyclerViewBottomSheet = routeRecyclerViewBottomSheet;
    this.showInformation = showInformation;
    this.showInformationText = showInformationText;
    this.stopRoute = stopRoute;
    this.stopRouteImage = stopRouteImage;
    this.view = view;
  }

  @NonNull
  public static FragmentRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless the app sets one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_route_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to fragment_route_detail. root and attachToRoot go to inflateInternal
    // unchanged, so attachToRoot true needs a non-null root.
    return ViewDataBinding.<FragmentRouteDetailBinding>inflateInternal(inflater, R.layout.fragment_route_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRouteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component lookup as the three-argument overload, then goes on to the parentless
    // form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_route_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout's root is not attached anywhere, and
    // its XML layout params are not resolved against a parent.
    return ViewDataBinding.<FragmentRouteDetailBinding>inflateInternal(inflater, R.layout.fragment_route_detail, null, false, component);
  }

  public static FragmentRouteDetailBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated from fragment_route_detail, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentRouteDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding that ViewDataBinding creates for this layout id is a
    // FragmentRouteDetailBinding. A view from another layout would not meet that.
    return (FragmentRouteDetailBinding)bind(component, view, R.layout.fragment_route_detail);
  }
}
