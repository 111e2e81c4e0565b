/*
 * Binds the route_information_warning layout, a LinearLayout root with a detail text, a warning
 * description text, a poi image, a drop-down arrow image, two separator lines and two Space views.
 * Both inflate overloads end in bind, which finds the eight children in a fixed order and
 * constructs the binding only if all are present. A missing child makes bind throw a
 * NullPointerException carrying that child's resource name. detail_text, poi_image and the
 * value_line and value_spacer ids are the same R.id constants that RouteInformationPoiBinding
 * looks up, but each binding searches only below the root passed to it.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Holds only final references, so a binding stays tied to the views found when bind ran.
 */
public final class RouteInformationWarningBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final ImageView dropDownArrow;

    @NonNull
    public final ImageView poiImage;

    /**
     * Typed as plain View, like valueLineTop, so the lookup accepts any view class carrying the
     * id.
     */
    @NonNull
    public final View valueLineBottom;

    @NonNull
    public final View valueLineTop;

    @NonNull
    public final Space valueSpacerBottom;

    @NonNull
    public final Space valueSpacerTop;

    @NonNull
    public final AppCompatTextView warningDesc;

    private RouteInformationWarningBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView detailText, @NonNull ImageView dropDownArrow,
            @NonNull ImageView poiImage, @NonNull View valueLineBottom, @NonNull View valueLineTop,
            @NonNull Space valueSpacerBottom, @NonNull Space valueSpacerTop,
            @NonNull AppCompatTextView warningDesc) {
        this.rootView = rootView;
        this.detailText = detailText;
        this.dropDownArrow = dropDownArrow;
        this.poiImage = poiImage;
        this.valueLineBottom = valueLineBottom;
        this.valueLineTop = valueLineTop;
        this.valueSpacerBottom = valueSpacerBottom;
        this.valueSpacerTop = valueSpacerTop;
        this.warningDesc = warningDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteInformationWarningBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must add the root to a container and its
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteInformationWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is this layout's root; a null parent with
        // attachToParent true makes addView below throw NullPointerException.
        View root = inflater.inflate(R.layout.route_information_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RouteInformationWarningBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run from detail_text to warning_desc; e.g. if detail_text and
            // drop_down_arrow are found but poi_image is not, id holds R.id.poi_image when the
            // block is left.
            id = R.id.detail_text;
            AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.drop_down_arrow;
            ImageView dropDownArrow = ViewBindings.findChildViewById(rootView, id);
            if (dropDownArrow == null) {
                break missingId;
            }

            id = R.id.poi_image;
            ImageView poiImage = ViewBindings.findChildViewById(rootView, id);
            if (poiImage == null) {
                break missingId;
            }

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

            id = R.id.warning_desc;
            AppCompatTextView warningDesc = ViewBindings.findChildViewById(rootView, id);
            if (warningDesc == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the cast throws ClassCastException only after all
            // eight lookups have succeeded.
            return new RouteInformationWarningBinding((LinearLayout) rootView, detailText,
                    dropDownArrow, poiImage, valueLineBottom, valueLineTop, valueSpacerBottom,
                    valueSpacerTop, warningDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the first missing view, and getResourceName throws
        // Resources.NotFoundException instead if the id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
