/*
 * Binds the views of the activity_permission_tour layout to typed fields, so callers reach the
 * location-settings button and the logo without looking them up. Both inflate overloads create the
 * layout and pass its root to bind. bind finds each required child by ID and throws at the first
 * one that is absent; otherwise it builds a binding whose fields never change. The layout root
 * must be a LinearLayout, because bind casts it.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Binding-class voor permission-scherm.
 */
public final class ActivityPermissionTourBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; both child views below are found under it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * De knop op het scherm, zie {@code R.id.btn_location_setting}.
     */
    @NonNull
    public final AppCompatButton btnLocationSetting;

    /**
     * De image van het logo van Water Kaarten.
     */
    @NonNull
    public final AppCompatImageView logoWaterkaarten;

    private ActivityPermissionTourBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnLocationSetting,
            @NonNull AppCompatImageView logoWaterkaarten) {
        this.rootView = rootView;
        this.btnLocationSetting = btnLocationSetting;
        this.logoWaterkaarten = logoWaterkaarten;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPermissionTourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPermissionTourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but attaching
        // is left to the next step, so a binding is made the same way whether attachToParent is
        // true or false.
        View root = inflater.inflate(R.layout.activity_permission_tour, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPermissionTourBinding bind(@NonNull View rootView) {
         int id;
        // Labelled block: each failed lookup records its ID and breaks out to the throw below, so
        // only the first missing view in check order is reported. For example, with both views
        // gone the message names btn_location_setting.
        missingId: {
            AppCompatButton btnLocationSetting = ViewBindings.findChildViewById(rootView, R.id.btn_location_setting);
            if (btnLocationSetting == null) {
                id = R.id.btn_location_setting;
                break missingId;
            }

            AppCompatImageView logoWaterkaarten = ViewBindings.findChildViewById(rootView, R.id.logo_waterkaarten);
            if (logoWaterkaarten == null) {
                id = R.id.logo_waterkaarten;
                break missingId;
            }

            return new ActivityPermissionTourBinding((LinearLayout) rootView, btnLocationSetting,
                    logoWaterkaarten);
        }
        // getResourceName turns the numeric ID into its package:id/name form for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
