/*
 * Declares the typed handle for the reviews section layout: nine view fields, including a second
 * feedback frame and a second write-review button whose names end in Top, plus three bindable
 * inputs, which are a ReviewsClickListener, a Reviews model and a LiveData of
 * PoiReviewManager.ReviewsState. The setters are abstract so a subclass decides how a new value
 * schedules a rebind, and the getters return the stored fields. Static inflate and bind overloads
 * forward, with DataBindingUtil's default component, to ViewDataBinding's inflateInternal or bind
 * for fragment_poi_detail_reviews.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import nl.cyrevel.android.anwbwaterkaarten.R;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.PoiReviewManager;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.model.Reviews;
import nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.ReviewsClickListener;

@SuppressWarnings("unchecked")
public abstract class FragmentPoiDetailReviewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView errorTextView;

  /**
   * The feedback frame without the Top suffix; it is kept separate from feedbackContentTop so each
   * one can be shown or hidden on its own.
   */
  @NonNull
  public final FrameLayout feedbackContent;

  @NonNull
  public final FrameLayout feedbackContentTop;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout loadMoreButton;

  @NonNull
  public final LinearLayout noInternetLayout;

  /**
   * The write-review button without the Top suffix; writeReviewButtonTop is a separate view of the
   * same type.
   */
  @NonNull
  public final AppCompatTextView writeReviewButton;

  @NonNull
  public final AppCompatTextView writeReviewButtonTop;

  @Bindable
  protected ReviewsClickListener mListener;

  /**
   * The reviews model whose values a subclass binds into the views.
   */
  @Bindable
  protected Reviews mReviews;

  /**
   * Held as LiveData so a subclass can observe it and rebind when it emits; that observation needs
   * a lifecycle owner.
   */
  @Bindable
  protected LiveData<PoiReviewManager.ReviewsState> mState;

  protected FragmentPoiDetailReviewsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dateTextView, TextView errorTextView,
      FrameLayout feedbackContent, FrameLayout feedbackContentTop, RecyclerView list,
      ConstraintLayout loadMoreButton, LinearLayout noInternetLayout,
      AppCompatTextView writeReviewButton, AppCompatTextView writeReviewButtonTop) {
    // _localFieldCount sets how many observable inputs the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTextView = dateTextView;
    this.errorTextView = errorTextView;
    this.feedbackContent = feedbackContent;
    this.feedbackContentTop = feedbackContentTop;
    this.list = list;
    this.loadMoreButton = loadMoreButton;
    this.noInternetLayout = noInternetLayout;
    this.writeReviewButton = writeReviewButton;
    this.writeReviewButtonTop = writeReviewButtonTop;
  }

  /**
   * Implementations are expected to store the listener and request a rebind.
   */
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

  /**
   * Passing a different LiveData replaces the earlier one as the state source.
   */
  public abstract void setState(@Nullable LiveData<PoiReviewManager.ReviewsState> state);

  @Nullable
  public LiveData<PoiReviewManager.ReviewsState> getState() {
    return mState;
  }

  @NonNull
  public static FragmentPoiDetailReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentPoiDetailReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the reviews layout, optionally under root, and returns its binding.
    return ViewDataBinding.<FragmentPoiDetailReviewsBinding>inflateInternal(inflater, R.layout.fragment_poi_detail_reviews, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPoiDetailReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentPoiDetailReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned detached and the caller must
    // attach it.
    return ViewDataBinding.<FragmentPoiDetailReviewsBinding>inflateInternal(inflater, R.layout.fragment_poi_detail_reviews, null, false, component);
  }

  public static FragmentPoiDetailReviewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentPoiDetailReviewsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view hierarchy that was inflated from fragment_poi_detail_reviews.
    return (FragmentPoiDetailReviewsBinding)bind(component, view, R.layout.fragment_poi_detail_reviews);
  }
}
