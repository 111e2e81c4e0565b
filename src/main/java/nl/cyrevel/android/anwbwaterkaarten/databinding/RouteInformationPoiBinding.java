/*
 * Binds the route_information_poi layout, a LinearLayout root holding eleven child views: texts
 * for detail, distance, recommended, arrival time and vhf, an image, a RatingBar, two separator
 * lines and two Space views. Both inflate overloads end in bind, which finds each child by id in a
 * fixed order and throws a NullPointerException naming the first missing one. Because construction
 * happens only after every lookup succeeds, all fields of a built binding are non-null. The same
 * ids are looked up by RouteInformationWarningBinding for its own layout, and each binding
 * searches only below the root it is given.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Only final references are kept, so one instance serves a single inflated row and holds no other
 * state.
 */
public final class RouteInformationPoiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView distanceText;

    @NonNull
    public final ImageView poiImage;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final AppCompatTextView recommendedText;

    @NonNull
    public final AppCompatTextView timeArrivalText;

    /**
     * Typed as plain View, so any view class carrying this id in the layout passes the lookup.
     */
    @NonNull
    public final View valueLineBottom;

    @NonNull
    public final View valueLineTop;

    /**
     * The two Space fields are bound like any other child, so the layout must contain both even if
     * they only add space.
     */
    @NonNull
    public final Space valueSpacerBottom;

    @NonNull
    public final Space valueSpacerTop;

    @NonNull
    public final TextView vhfText;

    private RouteInformationPoiBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView distanceText,
            @NonNull ImageView poiImage, @NonNull RatingBar ratingBar,
            @NonNull AppCompatTextView recommendedText, @NonNull AppCompatTextView timeArrivalText,
            @NonNull View valueLineBottom, @NonNull View valueLineTop,
            @NonNull Space valueSpacerBottom, @NonNull Space valueSpacerTop,
            @NonNull TextView vhfText) {
        this.rootView = rootView;
        this.detailText = detailText;
        this.distanceText = distanceText;
        this.poiImage = poiImage;
        this.ratingBar = ratingBar;
        this.recommendedText = recommendedText;
        this.timeArrivalText = timeArrivalText;
        this.valueLineBottom = valueLineBottom;
        this.valueLineTop = valueLineTop;
        this.valueSpacerBottom = valueSpacerBottom;
        this.valueSpacerTop = valueSpacerTop;
        this.vhfText = vhfText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteInformationPoiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout_ attributes on the root are ignored and the caller
        // must add the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteInformationPoiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, since addView below is called on
        // it; bind then runs on the already attached root.
        View root = inflater.inflate(R.layout.route_information_poi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RouteInformationPoiBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run detail_text through vhf_text in field order; with detail_text present
            // but distance_text absent, id holds R.id.distance_text when the block is left.
            id = R.id.detail_text;
            AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.distance_text;
            AppCompatTextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = R.id.poi_image;
            ImageView poiImage = ViewBindings.findChildViewById(rootView, id);
            if (poiImage == null) {
                break missingId;
            }

            id = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.recommended_text;
            AppCompatTextView recommendedText = ViewBindings.findChildViewById(rootView, id);
            if (recommendedText == null) {
                break missingId;
            }

            id = R.id.time_arrival_text;
            AppCompatTextView timeArrivalText = ViewBindings.findChildViewById(rootView, id);
            if (timeArrivalText == null) {
                break missingId;
            }

            // Found as plain View, so no type check is made on the separator beyond the id match.
            id = R.id.value_line_bottom;
            View valueLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (valueLineBottom == null) {
                break missingId;
            }

            id = R.id.value_line_top;
            View valueLineTop = ViewBindings.findChildViewById(rootView, id);
            if (valueLineTop == null) {
                break missingId;
            }

            id = R.id.value_spacer_bottom;
            Space valueSpacerBottom = ViewBindings.findChildViewById(rootView, id);
            if (valueSpacerBottom == null) {
                break missingId;
            }

            id = R.id.value_spacer_top;
            Space valueSpacerTop = ViewBindings.findChildViewById(rootView, id);
            if (valueSpacerTop == null) {
                break missingId;
            }

            id = R.id.vhf_text;
            TextView vhfText = ViewBindings.findChildViewById(rootView, id);
            if (vhfText == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the cast runs only after all eleven lookups have
            // succeeded, otherwise it throws ClassCastException.
            return new RouteInformationPoiBinding((LinearLayout) rootView, detailText, distanceText,
                    poiImage, ratingBar, recommendedText, timeArrivalText, valueLineBottom,
                    valueLineTop, valueSpacerBottom, valueSpacerTop, vhfText);
        }
        // getResourceName turns the failing id into its package:id/name form for the message, and
        // throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
