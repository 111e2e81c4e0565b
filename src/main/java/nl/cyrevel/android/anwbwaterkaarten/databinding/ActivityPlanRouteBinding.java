/*
 * Binds the activity_plan_route layout: a close button, the RecyclerView of route items, a boat
 * container and an item close view, plus an item button, its text, a title and a subtitle that may
 * be absent. bind looks up each child by ID. The four required ones end in an exception when
 * missing, while the four optional ones are stored as whatever the lookup returned, so those
 * fields can be null. Callers must therefore null-check routePlanItemButton,
 * routePlanItemButtonText, routePlanItemSubtitle and routePlanItemTitle before using them.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Binding-class voor plan-route-scherm.
 */
public final class ActivityPlanRouteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * De knop om de plan-route te sluiten, zie {@code R.id.plan_route_close}.
     */
    @NonNull
    public final ImageButton planRouteClose;

    /**
     * De {@link RecyclerView} om de plan-route-items in te tonen, zie {@code R.id.plan_route_recycler}.
     */
    @NonNull
    public final RecyclerView planRouteRecycler;

    /**
     * Container voor de boot, zie {@code R.id.route_plan_boat_container}.
     */
    @NonNull
    public final View routePlanBoatContainer;

    /**
     * Knop van het plan-route-item, zie {@code R.id.route_plan_item_button}.
     */
    @Nullable
    public final CardView routePlanItemButton;

    /**
     * Tekst voor {@link #routePlanItemButton}, zie {@code R.id.route_plan_item_button_text}.
     */
    @Nullable
    public final TextView routePlanItemButtonText;

    /**
     * Close view of the plan-route item, see route_plan_item_close. It is held as a plain View
     * and, unlike the other item views, it is required, so bind fails when it is missing.
     */
    @NonNull
    public final View routePlanItemClose;

    /**
     * Ondertitel van het plan-route-item, zie {@code R.id.route_plan_item_subtitle}.
     */
    @Nullable
    public final TextView routePlanItemSubtitle;

    /**
     * Titel van het plan-route-item, zie {@code R.id.route_plan_item_title}.
     */
    @Nullable
    public final TextView routePlanItemTitle;

    /**
     * Called only from bind; the nullable item views arrive exactly as their lookups returned
     * them.
     */
    private ActivityPlanRouteBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton planRouteClose, @NonNull RecyclerView planRouteRecycler,
            @NonNull View routePlanBoatContainer, @Nullable CardView routePlanItemButton,
            @Nullable TextView routePlanItemButtonText, @NonNull View routePlanItemClose,
            @Nullable TextView routePlanItemSubtitle, @Nullable TextView routePlanItemTitle) {
        this.rootView = rootView;
        this.planRouteClose = planRouteClose;
        this.planRouteRecycler = planRouteRecycler;
        this.routePlanBoatContainer = routePlanBoatContainer;
        this.routePlanItemButton = routePlanItemButton;
        this.routePlanItemButtonText = routePlanItemButtonText;
        this.routePlanItemClose = routePlanItemClose;
        this.routePlanItemSubtitle = routePlanItemSubtitle;
        this.routePlanItemTitle = routePlanItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlanRouteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlanRouteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater give the root matching layout params; the root is
        // attached only below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_plan_route, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlanRouteBinding bind(@NonNull View rootView) {
         int id;
        // The required lookups run in this order: plan_route_close, plan_route_recycler,
        // route_plan_boat_container, then route_plan_item_close. The first absent one is the one
        // reported.
        missingId: {
            ImageButton planRouteClose = ViewBindings.findChildViewById(rootView, R.id.plan_route_close);
            if (planRouteClose == null) {
                id = R.id.plan_route_close;
                break missingId;
            }

            RecyclerView planRouteRecycler = ViewBindings.findChildViewById(rootView, R.id.plan_route_recycler);
            if (planRouteRecycler == null) {
                id = R.id.plan_route_recycler;
                break missingId;
            }

            View routePlanBoatContainer = ViewBindings.findChildViewById(rootView, R.id.route_plan_boat_container);
            if (routePlanBoatContainer == null) {
                id = R.id.route_plan_boat_container;
                break missingId;
            }

            // Optional views: not present in every layout variant
            CardView routePlanItemButton = ViewBindings.findChildViewById(rootView, R.id.route_plan_item_button);

            // No null check here: a missing button text is stored as null.
            TextView routePlanItemButtonText = ViewBindings.findChildViewById(rootView, R.id.route_plan_item_button_text);

            // Required even though it sits among the optional item views, so a layout without it
            // fails with this ID even when the other item views are absent too.
            View routePlanItemClose = ViewBindings.findChildViewById(rootView, R.id.route_plan_item_close);
            if (routePlanItemClose == null) {
                id = R.id.route_plan_item_close;
                break missingId;
            }

            // Subtitle and title, like the button views, are kept as null when absent.
            TextView routePlanItemSubtitle = ViewBindings.findChildViewById(rootView, R.id.route_plan_item_subtitle);

            TextView routePlanItemTitle = ViewBindings.findChildViewById(rootView, R.id.route_plan_item_title);

            // The root must be a LinearLayout for this cast to succeed.
            return new ActivityPlanRouteBinding((LinearLayout) rootView, planRouteClose,
                    planRouteRecycler, routePlanBoatContainer, routePlanItemButton,
                    routePlanItemButtonText, routePlanItemClose, routePlanItemSubtitle,
                    routePlanItemTitle);
        }
        // Reached only by a break from the block above, with id set to the first missing required
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
