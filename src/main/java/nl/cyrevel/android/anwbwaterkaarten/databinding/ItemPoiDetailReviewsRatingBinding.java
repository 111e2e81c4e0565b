/*
 * Abstract binding for the reviews rating header. It holds the layout's views (three guidelines, a
 * LinearLayout, a RatingBar and two TextViews) along with bindable listener and reviews fields
 * that a subclass fills through setListener and setReviews. The static inflate and bind helpers
 * all work on R.layout.item_poi_detail_reviews_rating: they either inflate it or attach to a view
 * already inflated from it. Overloads without a component argument use DataBindingUtil's default
 * component, and the getters return the last value set, or null if none was set.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Reviews;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsClickListener;

public abstract class ItemPoiDetailReviewsRatingBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingTextView;

  @NonNull
  public final TextView textView5;

  @Bindable
  protected ReviewsClickListener mListener;

  @Bindable
  protected Reviews mReviews;

  /**
   * Receives views that the subclass has already located in the inflated tree. _localFieldCount is
   * the number of observed local fields.
   */
  protected ItemPoiDetailReviewsRatingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, Guideline guideline2, Guideline guideline3,
      LinearLayout linearLayout2, RatingBar ratingBar, TextView ratingTextView, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.linearLayout2 = linearLayout2;
    this.ratingBar = ratingBar;
    this.ratingTextView = ratingTextView;
    this.textView5 = textView5;
  }

  public abstract void setListener(@Nullable ReviewsClickListener listener);

  @Nullable
  public ReviewsClickListener getListener() {
    return mListener;
  }

  public abstract void setReviews(@Nullable Reviews reviews);

  @Nullable
  public Reviews getReviews() {
    return mReviews;
  }

  @NonNull
  public static ItemPoiDetailReviewsRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPoiDetailReviewsRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPoiDetailReviewsRatingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_poi_detail_reviews_rating, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPoiDetailReviewsRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPoiDetailReviewsRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and does not attach, so no parent layout params are applied to
    // the root view.
    return (ItemPoiDetailReviewsRatingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_poi_detail_reviews_rating, null, false, component);
  }

  public static ItemPoiDetailReviewsRatingBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPoiDetailReviewsRatingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPoiDetailReviewsRatingBinding)bind(component, view, R.layout.item_poi_detail_reviews_rating);
  }
}
