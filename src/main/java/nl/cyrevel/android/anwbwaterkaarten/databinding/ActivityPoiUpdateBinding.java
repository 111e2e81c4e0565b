/*
 * Binds the activity_poi_update layout, whose ConstraintLayout root holds a close button, a
 * loading layout with a progress bar, the last-update text and its layout, a toolbar and an update
 * button. bind checks seven child IDs in a fixed order and throws for the first missing one. The
 * eighth field, partialDownloadsContainer, is not looked up; it is the root itself, so it and
 * getRoot return the same object. Every field is final and non-null once bind returns.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Binding-class voor poi-update-scherm.
 */
public final class ActivityPoiUpdateBinding implements ViewBinding {
    /**
     * Same object as partialDownloadsContainer; both are set from the one root passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Knop om het poi-update-scherm te sluiten, zie {@code R.id.close_button}.
     */
    @NonNull
    public final ImageButton closeButton;

    /**
     * progress-bar, zie {@code R.id.loader_progressbar}.
     */
    @NonNull
    public final ProgressBar loaderProgressbar;

    /**
     * laad-layout, zie {@code R.id.loading_layout}.
     */
    @NonNull
    public final RelativeLayout loadingLayout;

    /**
     * De container voor de deel-downloads; dit is het root-view zelf.
     */
    @NonNull
    public final ConstraintLayout partialDownloadsContainer;

    /**
     * De tekst over de laatste update, zie {@code R.id.poi_update_last_date}.
     */
    @NonNull
    public final TextView poiUpdateLastDate;

    /**
     * De layout met de update-tekst, zie {@code R.id.poi_update_text_layout}.
     */
    @NonNull
    public final LinearLayout poiUpdateTextLayout;

    /**
     * De poi-update-toolbar, zie {@code R.id.toolbar}.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Knop om de pois te updaten, zie {@code R.id.update_pois_button}.
     */
    @NonNull
    public final LinearLayout updatePoisButton;

    /**
     * Receives the root twice, as rootView and as partialDownloadsContainer.
     */
    private ActivityPoiUpdateBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton closeButton, @NonNull ProgressBar loaderProgressbar,
            @NonNull RelativeLayout loadingLayout,
            @NonNull ConstraintLayout partialDownloadsContainer, @NonNull TextView poiUpdateLastDate,
            @NonNull LinearLayout poiUpdateTextLayout, @NonNull Toolbar toolbar,
            @NonNull LinearLayout updatePoisButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.loaderProgressbar = loaderProgressbar;
        this.loadingLayout = loadingLayout;
        this.partialDownloadsContainer = partialDownloadsContainer;
        this.poiUpdateLastDate = poiUpdateLastDate;
        this.poiUpdateTextLayout = poiUpdateTextLayout;
        this.toolbar = toolbar;
        this.updatePoisButton = updatePoisButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPoiUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPoiUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root is attached below when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_poi_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPoiUpdateBinding bind(@NonNull View rootView) {
         int id;
        // Lookups run close_button, loader_progressbar, loading_layout, poi_update_last_date,
        // poi_update_text_layout, toolbar, update_pois_button. For example, if toolbar and
        // update_pois_button are both missing, only toolbar is named.
        missingId: {
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
            if (closeButton == null) {
                id = R.id.close_button;
                break missingId;
            }

            ProgressBar loaderProgressbar = ViewBindings.findChildViewById(rootView, R.id.loader_progressbar);
            if (loaderProgressbar == null) {
                id = R.id.loader_progressbar;
                break missingId;
            }

            RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, R.id.loading_layout);
            if (loadingLayout == null) {
                id = R.id.loading_layout;
                break missingId;
            }

            // findChildViewById looks only below the root, so the container, being the root
            // itself, is taken by a cast instead of an ID lookup and needs no null check.
            ConstraintLayout partialDownloadsContainer = (ConstraintLayout) rootView;

            TextView poiUpdateLastDate = ViewBindings.findChildViewById(rootView, R.id.poi_update_last_date);
            if (poiUpdateLastDate == null) {
                id = R.id.poi_update_last_date;
                break missingId;
            }

            LinearLayout poiUpdateTextLayout = ViewBindings.findChildViewById(rootView, R.id.poi_update_text_layout);
            if (poiUpdateTextLayout == null) {
                id = R.id.poi_update_text_layout;
                break missingId;
            }

            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                id = R.id.toolbar;
                break missingId;
            }

            LinearLayout updatePoisButton = ViewBindings.findChildViewById(rootView, R.id.update_pois_button);
            if (updatePoisButton == null) {
                id = R.id.update_pois_button;
                break missingId;
            }

            // The root must be a ConstraintLayout, both for this cast and for the one above.
            return new ActivityPoiUpdateBinding((ConstraintLayout) rootView, closeButton,
                    loaderProgressbar, loadingLayout, partialDownloadsContainer, poiUpdateLastDate,
                    poiUpdateTextLayout, toolbar, updatePoisButton);
        }
        // Reached only through a break above, so id always holds the first missing view's ID here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
