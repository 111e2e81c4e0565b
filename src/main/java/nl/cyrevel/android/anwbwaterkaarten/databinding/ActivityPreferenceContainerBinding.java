/*
 * Binds the activity_preference_container layout: the preference container, an edit container with
 * its message, and a button that is an included layout with its own binding. bind finds each child
 * by ID and throws for the first one missing. The button's view is passed to
 * ButtonPositiveBinding.bind, and the field holds that nested binding, not the raw view. The root
 * must be a ConstraintLayout.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Binding-class voor preference-container.
 */
public final class ActivityPreferenceContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * De layout van de preference-container, zie
     * {@code R.id.activity_preference_container}.
     */
    @NonNull
    public final LinearLayout activityPreferenceContainer;

    /**
     * Nested binding built from the view found under required_edit_button; the button's own views
     * are reached through it.
     */
    @NonNull
    public final ButtonPositiveBinding requiredEditButton;

    /**
     * Container for the required-edit views, see required_edit_container.
     */
    @NonNull
    public final LinearLayout requiredEditContainer;

    /**
     * Message view of the edit section, see required_edit_message. bind throws if it is absent, so
     * it is never null once bind has returned.
     */
    public final TextView requiredEditMessage;

    private ActivityPreferenceContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout activityPreferenceContainer,
            @NonNull ButtonPositiveBinding requiredEditButton,
            @NonNull LinearLayout requiredEditContainer, @NonNull TextView requiredEditMessage) {
        this.rootView = rootView;
        this.activityPreferenceContainer = activityPreferenceContainer;
        this.requiredEditButton = requiredEditButton;
        this.requiredEditContainer = requiredEditContainer;
        this.requiredEditMessage = requiredEditMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreferenceContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreferenceContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_preference_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreferenceContainerBinding bind(@NonNull View rootView) {
         int id;
        missingId: {
            LinearLayout activityPreferenceContainer = ViewBindings.findChildViewById(rootView, R.id.activity_preference_container);
            if (activityPreferenceContainer == null) {
                id = R.id.activity_preference_container;
                break missingId;
            }

            // Looked up as a plain View and bound on its own afterwards; the null check comes
            // first, so ButtonPositiveBinding.bind is never given null.
            View requiredEditButton = ViewBindings.findChildViewById(rootView, R.id.required_edit_button);
            if (requiredEditButton == null) {
                id = R.id.required_edit_button;
                break missingId;
            }
            // Called before the edit container and message are checked, so any exception it throws
            // comes before theirs.
            ButtonPositiveBinding binding_requiredEditButton = ButtonPositiveBinding.bind(requiredEditButton);

            LinearLayout requiredEditContainer = ViewBindings.findChildViewById(rootView, R.id.required_edit_container);
            if (requiredEditContainer == null) {
                id = R.id.required_edit_container;
                break missingId;
            }

            TextView requiredEditMessage = ViewBindings.findChildViewById(rootView, R.id.required_edit_message);
            if (requiredEditMessage == null) {
                id = R.id.required_edit_message;
                break missingId;
            }

            // Stores the nested binding in place of the found button view; the cast needs a
            // ConstraintLayout root.
            return new ActivityPreferenceContainerBinding((ConstraintLayout) rootView,
                    activityPreferenceContainer, binding_requiredEditButton, requiredEditContainer,
                    requiredEditMessage);
        }
        // Reached only by a break from the block above; id names the first missing view in check
        // order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
