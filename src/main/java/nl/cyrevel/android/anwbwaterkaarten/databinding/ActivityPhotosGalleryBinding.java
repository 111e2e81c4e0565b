/*
 * Binds the activity_photos_gallery layout, whose root is a ConstraintLayout, and exposes its
 * close button and the RecyclerView that lists the photos. inflate creates the view tree and
 * passes its root to bind. bind looks up both children by ID and throws on the first one missing;
 * otherwise it wraps them with the root in a binding whose fields never change.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Binding-class voor photo-gallery.
 */
public final class ActivityPhotosGalleryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * De button om de foto-gallery te sluiten, zie {@code R.id.closeButton}.
     */
    @NonNull
    public final ImageView closeButton;

    /**
     * De {@link RecyclerView} voor de photo's, zie {@code R.id.recycler_view}.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private ActivityPhotosGalleryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotosGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotosGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the given parent must be non-null, because it receives the root
        // through addView.
        View root = inflater.inflate(R.layout.activity_photos_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotosGalleryBinding bind(@NonNull View rootView) {
         int id;
        // The close button is checked before the list, so if both IDs are missing the exception
        // names closeButton.
        missingId: {
            ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
            if (closeButton == null) {
                id = R.id.closeButton;
                break missingId;
            }

            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView == null) {
                id = R.id.recycler_view;
                break missingId;
            }

            // The cast requires the given root to be a ConstraintLayout; any other view type makes
            // it throw ClassCastException.
            return new ActivityPhotosGalleryBinding((ConstraintLayout) rootView, closeButton,
                    recyclerView);
        }
        // Reached only by a break from the block above, with id holding the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
