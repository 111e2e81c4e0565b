/*
 * Typed access to the views of the my-boat screen, plus five layout variables: a StringUtils
 * helper, the displayed boat data, a string value, a loading flag and a flag for hiding the MMSI
 * input. The variables sit in protected @Bindable fields. Each has a concrete getter that returns
 * its field and an abstract setter that a subclass supplies. Views arrive once through the
 * protected constructor, with the MMSI input held as the binding of an included layout. The
 * inflate and bind methods pass the fragment_my_boat layout id to ViewDataBinding, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.osm.data.DisplayableBoatData;
import nl.cyrevel.android.waterkaarten.utils.StringUtils;

@SuppressWarnings("unused")
public abstract class FragmentMyBoatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView boatFragmentImage;

  @NonNull
  public final ProgressBar loaderProgressbar;

  @NonNull
  public final RelativeLayout loadingLayout;

  /**
   * An included layout, kept as its own binding object, so the input's views are reached through
   * it.
   */
  @NonNull
  public final BoatEdittextMiddleBinding mmsiInput;

  @NonNull
  public final AppCompatTextView nameBoatProfile;

  @NonNull
  public final RelativeLayout photoBoatLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected StringUtils mStringUtils;

  @Bindable
  protected DisplayableBoatData mBoatData;

  @Bindable
  protected String mValue;

  /**
   * Boxed Booleans, so each flag can be null as well as true or false, and callers that unbox a
   * getter result risk NullPointerException.
   */
  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected Boolean mHideMMSI;

  /**
   * The view arguments are positional and must follow this order. Both RelativeLayout parameters
   * accept either view without a type error.
   */
  protected FragmentMyBoatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView boatFragmentImage, ProgressBar loaderProgressbar, RelativeLayout loadingLayout,
      BoatEdittextMiddleBinding mmsiInput, AppCompatTextView nameBoatProfile,
      RelativeLayout photoBoatLayout, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boatFragmentImage = boatFragmentImage;
    this.loaderProgressbar = loaderProgressbar;
    this.loadingLayout = loadingLayout;
    this.mmsiInput = mmsiInput;
    this.nameBoatProfile = nameBoatProfile;
    this.photoBoatLayout = photoBoatLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * The setters are abstract, so how a new value is stored and applied to the views is decided by
   * the subclass.
   */
  public abstract void setStringUtils(@Nullable StringUtils stringUtils);

  @Nullable
  public StringUtils getStringUtils() {
    return mStringUtils;
  }

  public abstract void setBoatData(@Nullable DisplayableBoatData boatData);

  @Nullable
  public DisplayableBoatData getBoatData() {
    return mBoatData;
  }

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setHideMMSI(@Nullable Boolean hideMMSI);

  @Nullable
  public Boolean getHideMMSI() {
    return mHideMMSI;
  }

  @NonNull
  public static FragmentMyBoatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBoatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded, so with true the inflated tree is added to root.
    return ViewDataBinding.<FragmentMyBoatBinding>inflateInternal(inflater, R.layout.fragment_my_boat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyBoatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBoatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the returned tree is detached.
    return ViewDataBinding.<FragmentMyBoatBinding>inflateInternal(inflater, R.layout.fragment_my_boat, null, false, component);
  }

  public static FragmentMyBoatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyBoatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that bind returns. The layout id tells bind
    // which layout the view is expected to root.
    return (FragmentMyBoatBinding)bind(component, view, R.layout.fragment_my_boat);
  }
}
