/*
 * Declares the views and bindable state of the review list item, plus the static factories for it.
 * inflate builds a new hierarchy from item_poi_detail_review, and bind wraps a view that already
 * exists. The variants without a component use the default DataBindingComponent. The getters here
 * return whatever the protected fields hold, which is null until a subclass's setData, setListener
 * or setContentType assigns them.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.ContentType;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Review;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsFragment;

/**
 * Ten views are exposed as public final fields, and the constructor takes them in alphabetical
 * order. These include three Guidelines, which only serve as layout constraint anchors and hold no
 * data.
 */
public abstract class ItemPoiDetailReviewBinding extends ViewDataBinding {

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView editTextView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final RatingBar ratingBar;

  @Bindable
  protected Review mData;

  @Bindable
  protected ReviewsFragment.ReviewsAdapter.Listener mListener;

  @Bindable
  protected ContentType mContentType;

  /**
   * _localFieldCount goes straight to the base and tells it how many observable fields the
   * subclass tracks. The ten views are stored once and never reassigned.
   */
  protected ItemPoiDetailReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bodyTextView, ConstraintLayout contentView, TextView dateTextView,
      TextView editTextView, Guideline guidelineEnd, Guideline guidelineStart, Guideline guidelineTop,
      ImageView imageView, TextView nameTextView, RatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyTextView = bodyTextView;
    this.contentView = contentView;
    this.dateTextView = dateTextView;
    this.editTextView = editTextView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
    this.ratingBar = ratingBar;
  }

  /**
   * Abstract, so how a review is written into the views is decided by the concrete binding.
   */
  public abstract void setData(@Nullable Review data);

  @Nullable
  public Review getData() {
    return mData;
  }

  public abstract void setListener(
      @Nullable ReviewsFragment.ReviewsAdapter.Listener listener);

  @Nullable
  public ReviewsFragment.ReviewsAdapter.Listener getListener() {
    return mListener;
  }

  /**
   * Abstract, so any effect a content type has on the views is up to the concrete binding.
   */
  public abstract void setContentType(@Nullable ContentType contentType);

  @Nullable
  public ContentType getContentType() {
    return mContentType;
  }

  /**
   * root may be null, and attachToRoot decides whether the new hierarchy is added to it.
   */
  @NonNull
  public static ItemPoiDetailReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPoiDetailReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPoiDetailReviewBinding>inflateInternal(inflater, R.layout.item_poi_detail_review, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and the default component, like passing null and false to the
   * three-argument form.
   */
  @NonNull
  public static ItemPoiDetailReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component and always inflates without a parent.
   */
  @NonNull
  @Deprecated
  public static ItemPoiDetailReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPoiDetailReviewBinding>inflateInternal(inflater, R.layout.item_poi_detail_review, null, false, component);
  }

  /**
   * Uses the default component to wrap a view that was inflated earlier.
   */
  public static ItemPoiDetailReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from item_poi_detail_review, the layout id passed to
   * the base bind.
   */
  @Deprecated
  public static ItemPoiDetailReviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPoiDetailReviewBinding)bind(component, view, R.layout.item_poi_detail_review);
  }
}
