/*
 * Declares the data-binding holder for the point-of-interest detail layout. Final fields expose
 * its views, and five bindable variables carry the content, click listener, boat dimensions,
 * display mode and a from-route flag into the layout's expressions. The setters are abstract, so
 * the concrete binding returned by inflate or bind supplies how a new value reaches the views;
 * each getter only reads its protected field. Every factory reaches ViewDataBinding with this
 * layout's id, and the overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailClickListener;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiDetailFragment;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.BoatDimensions;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent;

public abstract class FragmentPoiDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accessoryLayout;

  @NonNull
  public final HorizontalScrollView accessoryLayoutScroll;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView belowAccessoryText;

  @NonNull
  public final LinearLayout belowAccessoryTextContainer;

  @NonNull
  public final ImageView callButton;

  @NonNull
  public final ConstraintLayout centerButtons;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final AppCompatTextView feedbackButton;

  @NonNull
  public final FrameLayout feedbackContent;

  @NonNull
  public final LinearLayout feedbackSection;

  @NonNull
  public final View itemDividerBottom;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ImageView mailButton;

  @NonNull
  public final View mailSeparator;

  @NonNull
  public final LinearLayout peekView;

  @NonNull
  public final ImageView poiIconImageView;

  @NonNull
  public final AppCompatTextView recommendedTextView;

  @NonNull
  public final RelativeLayout routeButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatTextView toggleButton;

  @NonNull
  public final View view;

  @NonNull
  public final AppCompatTextView websiteButton;

  /**
   * Held as LiveData: the layout reads its current value, and later updates are observed only
   * while a lifecycle owner is set on the binding.
   */
  @Bindable
  protected LiveData<PoiDetailContent> mPoi;

  @Bindable
  protected PoiDetailClickListener mListener;

  @Bindable
  protected BoatDimensions mDimensions;

  @Bindable
  protected PoiDetailFragment.Mode mMode;

  /**
   * Boxed, so it can be null as well as true or false; it reads null until a value is stored.
   */
  @Bindable
  protected Boolean mIsFromRoute;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable values it tracks; the
   * view arguments are then stored in the public fields one for one.
   */
  protected FragmentPoiDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout accessoryLayout, HorizontalScrollView accessoryLayoutScroll, TextView backButton,
      TextView belowAccessoryText, LinearLayout belowAccessoryTextContainer, ImageView callButton,
      ConstraintLayout centerButtons, ImageView closeButton, AppCompatTextView feedbackButton,
      FrameLayout feedbackContent, LinearLayout feedbackSection, View itemDividerBottom,
      ConstraintLayout linearLayout, ImageView mailButton, View mailSeparator,
      LinearLayout peekView, ImageView poiIconImageView, AppCompatTextView recommendedTextView,
      RelativeLayout routeButton, NestedScrollView scrollView, AppCompatTextView titleTextView,
      AppCompatTextView toggleButton, View view, AppCompatTextView websiteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessoryLayout = accessoryLayout;
    this.accessoryLayoutScroll = accessoryLayoutScroll;
    this.backButton = backButton;
    this.belowAccessoryText = belowAccessoryText;
    this.belowAccessoryTextContainer = belowAccessoryTextContainer;
    this.callButton = callButton;
    this.centerButtons = centerButtons;
    this.closeButton = closeButton;
    this.feedbackButton = feedbackButton;
    this.feedbackContent = feedbackContent;
    this.feedbackSection = feedbackSection;
    this.itemDividerBottom = itemDividerBottom;
    this.linearLayout = linearLayout;
    this.mailButton = mailButton;
    this.mailSeparator = mailSeparator;
    this.peekView = peekView;
    this.poiIconImageView = poiIconImageView;
    this.recommendedTextView = recommendedTextView;
    this.routeButton = routeButton;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
    this.toggleButton = toggleButton;
    this.view = view;
    this.websiteButton = websiteButton;
  }

  /**
   * The getter below returns mPoi as it stands, so it gives null until a value has been stored
   * there.
   */
  public abstract void setPoi(@Nullable LiveData<PoiDetailContent> poi);

  @Nullable
  public LiveData<PoiDetailContent> getPoi() {
    return mPoi;
  }

  public abstract void setListener(@Nullable PoiDetailClickListener listener);

  @Nullable
  public PoiDetailClickListener getListener() {
    return mListener;
  }

  public abstract void setDimensions(@Nullable BoatDimensions dimensions);

  @Nullable
  public BoatDimensions getDimensions() {
    return mDimensions;
  }

  /**
   * Accepts null; getMode then returns null as well, because nothing here supplies a default.
   */
  public abstract void setMode(@Nullable PoiDetailFragment.Mode mode);

  @Nullable
  public PoiDetailFragment.Mode getMode() {
    return mMode;
  }

  public abstract void setIsFromRoute(@Nullable Boolean isFromRoute);

  @Nullable
  public Boolean getIsFromRoute() {
    return mIsFromRoute;
  }

  @NonNull
  public static FragmentPoiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which ends in the same inflateInternal call as the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout by id and returns its binding; root and attachToRoot are forwarded to
    // the inflation unchanged.
    return ViewDataBinding.<FragmentPoiDetailBinding>inflateInternal(inflater, R.layout.fragment_poi_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPoiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller must place getRoot() in a hierarchy.
    return ViewDataBinding.<FragmentPoiDetailBinding>inflateInternal(inflater, R.layout.fragment_poi_detail, null, false, component);
  }

  @NonNull
  public static FragmentPoiDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPoiDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the binding for the view and this layout id; the cast expects the
    // view to come from fragment_poi_detail.
    return (FragmentPoiDetailBinding)bind(component, view, R.layout.fragment_poi_detail);
  }
}
