/*
 * Exposes the fifteen views of the fragment_review layout together with eight binding variables.
 * The views are six AppCompatTextViews, three ImageViews, two TextInputEditTexts, a rating bar and
 * three layouts. Static inflate and bind methods create the binding for that layout, and the
 * overloads without a component fall back to DataBindingUtil's default component. Four variables
 * are plain values: content message, content type, disclaimer text and click listener. The other
 * four are LiveData streams for the mode, the point of interest, the user review and the state.
 * The getters read the protected fields directly, while every setter is abstract.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.AddContentMessage;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.PoiDetailContent;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Text;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.ReviewClickListener;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.ReviewViewModel;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.reviews.UserReview;

public abstract class FragmentReviewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addPhotoButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView dismissKeyboardButton;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final TextInputEditText nameTextInput;

  @NonNull
  public final LinearLayout peekView;

  @NonNull
  public final ImageView photoPreview;

  @NonNull
  public final AppCompatTextView placeTextView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final AppCompatTextView removePhotoButton;

  @NonNull
  public final TextInputEditText reviewTextInput;

  @NonNull
  public final FrameLayout scrollView;

  @NonNull
  public final AppCompatTextView submitReviewButton;

  @NonNull
  public final AppCompatTextView takePhotoButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * The Bindable fields are protected so an implementing subclass can assign them; nothing in this
   * class writes them, so each getter returns null until that happens.
   */
  @Bindable
  protected AddContentMessage mAddContentMessage;

  @Bindable
  protected ContentType mContentType;

  @Bindable
  protected Text mDisclaimer;

  @Bindable
  protected ReviewClickListener mListener;

  /**
   * These variables hold the LiveData object itself rather than a snapshot value. Views can then
   * follow later values without the setter being called again, provided a lifecycle owner is set
   * on the binding.
   */
  @Bindable
  protected LiveData<ReviewViewModel.Mode> mMode;

  @Bindable
  protected LiveData<PoiDetailContent> mPoi;

  @Bindable
  protected LiveData<UserReview> mReview;

  @Bindable
  protected LiveData<ReviewViewModel.State> mState;

  /**
   * The view arguments follow the field order, alphabetical by name. Several share the type
   * AppCompatTextView or ImageView, so a swapped argument would compile yet attach the wrong view
   * to a field.
   */
  protected FragmentReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addPhotoButton, ImageView closeButton, ImageView dismissKeyboardButton,
      RelativeLayout loadingLayout, TextInputEditText nameTextInput, LinearLayout peekView,
      ImageView photoPreview, AppCompatTextView placeTextView, RatingBar ratingBar,
      AppCompatTextView removePhotoButton, TextInputEditText reviewTextInput, FrameLayout scrollView,
      AppCompatTextView submitReviewButton, AppCompatTextView takePhotoButton,
      AppCompatTextView titleTextView) {
    // The local field count goes to ViewDataBinding, which uses it to size its table of observed
    // fields, such as the LiveData variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhotoButton = addPhotoButton;
    this.closeButton = closeButton;
    this.dismissKeyboardButton = dismissKeyboardButton;
    this.loadingLayout = loadingLayout;
    this.nameTextInput = nameTextInput;
    this.peekView = peekView;
    this.photoPreview = photoPreview;
    this.placeTextView = placeTextView;
    this.ratingBar = ratingBar;
    this.removePhotoButton = removePhotoButton;
    this.reviewTextInput = reviewTextInput;
    this.scrollView = scrollView;
    this.submitReviewButton = submitReviewButton;
    this.takePhotoButton = takePhotoButton;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the LiveData container, not the current mode; getValue on it gives the value, which
   * may be null.
   */
  @Nullable
  public LiveData<ReviewViewModel.Mode> getMode() {
    return mMode;
  }

  @Nullable
  public AddContentMessage getAddContentMessage() {
    return mAddContentMessage;
  }

  /**
   * The setter is abstract here, so any write to mAddContentMessage and any view refresh depend on
   * the implementing subclass.
   */
  public abstract void setAddContentMessage(@Nullable AddContentMessage addContentMessage);

  @Nullable
  public ReviewClickListener getListener() {
    return mListener;
  }

  public abstract void setListener(@Nullable ReviewClickListener listener);

  @Nullable
  public ContentType getContentType() {
    return mContentType;
  }

  public abstract void setContentType(@Nullable ContentType contentType);

  @Nullable
  public Text getDisclaimer() {
    return mDisclaimer;
  }

  public abstract void setDisclaimer(@Nullable Text disclaimer);

  @Nullable
  public LiveData<PoiDetailContent> getPoi() {
    return mPoi;
  }

  /**
   * Takes the LiveData container, not a PoiDetailContent value, matching the type that getPoi
   * returns.
   */
  public abstract void setPoi(@Nullable LiveData<PoiDetailContent> poi);

  @Nullable
  public LiveData<ReviewViewModel.State> getState() {
    return mState;
  }

  public abstract void setState(@Nullable LiveData<ReviewViewModel.State> state);

  @Nullable
  public LiveData<UserReview> getReview() {
    return mReview;
  }

  public abstract void setReview(@Nullable LiveData<UserReview> review);

  /**
   * setMode pairs with getMode above and, like the other setters, leaves storing mMode to the
   * implementing subclass.
   */
  public abstract void setMode(@Nullable LiveData<ReviewViewModel.Mode> mode);

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is null unless the app registered one with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, LayoutInflater
    // also adds the inflated view to it.
    return ViewDataBinding.<FragmentReviewBinding>inflateInternal(inflater, R.layout.fragment_review, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and attachToRoot false leaves the returned binding's root detached and
    // without container layout parameters.
    return ViewDataBinding.<FragmentReviewBinding>inflateInternal(inflater, R.layout.fragment_review, null, false, component);
  }

  public static FragmentReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_review. The cast assumes that layout id produces
    // this binding type.
    return (FragmentReviewBinding)bind(component, view, R.layout.fragment_review);
  }
}
