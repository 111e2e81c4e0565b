/*
 * Binds the route_information_header layout, a LinearLayout root with two AppCompatTextView
 * children, one for the total distance and one for the total duration of a route. The inflate
 * overloads create the view and pass it to bind, which finds both children or throws a
 * NullPointerException naming the first one missing.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class RouteInformationHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView totalDistanceOfRoute;

    @NonNull
    public final AppCompatTextView totalDurationOfRoute;

    private RouteInformationHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView totalDistanceOfRoute,
            @NonNull AppCompatTextView totalDurationOfRoute) {
        this.rootView = rootView;
        this.totalDistanceOfRoute = totalDistanceOfRoute;
        this.totalDurationOfRoute = totalDurationOfRoute;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteInformationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller adds the root to a container and the root's
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteInformationHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params while the
        // returned view stays this layout's root.
        View root = inflater.inflate(R.layout.route_information_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RouteInformationHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // If total_distance_of_route is missing, the block is left before
            // total_duration_of_route is looked up, so only the distance view is named in the
            // exception.
            id = R.id.total_distance_of_route;
            AppCompatTextView totalDistanceOfRoute = ViewBindings.findChildViewById(rootView, id);
            if (totalDistanceOfRoute == null) {
                break missingId;
            }

            id = R.id.total_duration_of_route;
            AppCompatTextView totalDurationOfRoute = ViewBindings.findChildViewById(rootView, id);
            if (totalDurationOfRoute == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if bind was given a root of
            // another type.
            return new RouteInformationHeaderBinding((LinearLayout) rootView, totalDistanceOfRoute,
                    totalDurationOfRoute);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
