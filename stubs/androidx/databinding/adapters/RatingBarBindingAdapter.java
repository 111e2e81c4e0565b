// Stand-in for androidx.databinding.adapters.RatingBarBindingAdapter (databinding-adapters, not
// served): sets a RatingBar's rating and reports its changes to a two-way binding.
package androidx.databinding.adapters;

import android.widget.RatingBar;

import androidx.databinding.InverseBindingListener;

public class RatingBarBindingAdapter {
    public static void setRating(RatingBar view, float rating) {
        if (view.getRating() != rating) {
            view.setRating(rating);
        }
    }

    public static void setListeners(RatingBar view, final OnRatingChanged listener, final InverseBindingListener ratingChange) {
        if (ratingChange == null) {
            view.setOnRatingBarChangeListener(listener == null ? null : listener::onRatingChanged);
        } else {
            view.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                if (listener != null) {
                    listener.onRatingChanged(ratingBar, rating, fromUser);
                }
                ratingChange.onChange();
            });
        }
    }

    /**
     * The library's setListeners takes RatingBar.OnRatingBarChangeListener; this stub uses its own
     * interface with the same method.
     */
    public interface OnRatingChanged {
        void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser);
    }
}
