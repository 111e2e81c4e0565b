/*
 * Binds the route_information_title layout, a ConstraintLayout root with a category title text
 * between a top and a bottom separator view. The inflate overloads create the view and pass it to
 * bind, which finds all three children or throws a NullPointerException naming the first one
 * missing.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

public final class RouteInformationTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both separators are typed as plain View, so any view class with these ids satisfies the
     * lookup.
     */
    @NonNull
    public final View bottomSeparator;

    @NonNull
    public final AppCompatTextView categoryTitle;

    @NonNull
    public final View topSeparator;

    private RouteInformationTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomSeparator, @NonNull AppCompatTextView categoryTitle,
            @NonNull View topSeparator) {
        this.rootView = rootView;
        this.bottomSeparator = bottomSeparator;
        this.categoryTitle = categoryTitle;
        this.topSeparator = topSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteInformationTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is returned unattached and its layout_ attributes
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteInformationTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns this layout's root; attaching, if
        // asked, happens via addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.route_information_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RouteInformationTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Checked in the order bottom_separator, category_title, top_separator, so a missing
            // bottom separator is reported even if the title is also missing.
            id = R.id.bottom_separator;
            View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
            if (bottomSeparator == null) {
                break missingId;
            }

            id = R.id.category_title;
            AppCompatTextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (categoryTitle == null) {
                break missingId;
            }

            id = R.id.top_separator;
            View topSeparator = ViewBindings.findChildViewById(rootView, id);
            if (topSeparator == null) {
                break missingId;
            }

            // Unlike the LinearLayout-rooted bindings, this one requires a ConstraintLayout root,
            // and the cast throws ClassCastException otherwise.
            return new RouteInformationTitleBinding((ConstraintLayout) rootView, bottomSeparator,
                    categoryTitle, topSeparator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
