/*
 * Binds the reg_devicemanager layout, a LinearLayout root holding a close ImageButton, a Toolbar,
 * and a label plus a LinearLayout list for linked devices. The inflate overloads create the view
 * and hand it to bind. bind finds the four children in order and throws a NullPointerException
 * naming the first one that is missing, so a built binding has every field non-null.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Holds only final view references, so it carries no state that changes after bind returns.
 */
public final class RegDevicemanagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView devicemanagerLinkeddevicesLabel;

    @NonNull
    public final LinearLayout devicemanagerLinkeddevicesList;

    @NonNull
    public final Toolbar toolbar;

    private RegDevicemanagerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton,
            @NonNull TextView devicemanagerLinkeddevicesLabel,
            @NonNull LinearLayout devicemanagerLinkeddevicesList, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.devicemanagerLinkeddevicesLabel = devicemanagerLinkeddevicesLabel;
        this.devicemanagerLinkeddevicesList = devicemanagerLinkeddevicesList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegDevicemanagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are dropped and the caller
        // must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegDevicemanagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by addView below, which
        // throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.reg_devicemanager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegDevicemanagerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Checked in the order close_button, label, list, toolbar; if two are missing, only
            // the earlier one is reported.
            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.devicemanager_linkeddevices_label;
            TextView devicemanagerLinkeddevicesLabel = ViewBindings.findChildViewById(rootView, id);
            if (devicemanagerLinkeddevicesLabel == null) {
                break missingId;
            }

            id = R.id.devicemanager_linkeddevices_list;
            LinearLayout devicemanagerLinkeddevicesList = ViewBindings.findChildViewById(rootView, id);
            if (devicemanagerLinkeddevicesList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // four lookups have passed.
            return new RegDevicemanagerBinding((LinearLayout) rootView, closeButton,
                    devicemanagerLinkeddevicesLabel, devicemanagerLinkeddevicesList, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
