/*
 * Binds the activity_poi_details layout, a LinearLayout root with one required toolbar. With a
 * single view to find, bind skips the labelled block the other bindings use and throws straight
 * away when the toolbar is absent, naming it in the message.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Binding-class voor poi-details.
 */
public final class ActivityPoiDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * De poi-details-toolbar, zie {@code R.id.toolbar}.
     */
    @NonNull
    public final Toolbar toolbar;

    private ActivityPoiDetailsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPoiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is created detached and without layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPoiDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_poi_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPoiDetailsBinding bind(@NonNull View rootView) {
        int id = R.id.toolbar;
        // findChildViewById searches the views below the root, so a root that itself carried the
        // toolbar ID would not match.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            // The message then reads "Missing required view with ID: " followed by the
            // package:id/toolbar name.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
        return new ActivityPoiDetailsBinding((LinearLayout) rootView, toolbar);
    }
}
