/*
 * Binds the activity_promo_code layout, a LinearLayout root with a promo-code input field and a
 * toolbar. inflate creates the view tree and hands it to bind. bind finds the edit text and then
 * the toolbar by ID, throws with the resource name of the first one missing, and otherwise returns
 * the binding.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Binding-class voor promo-code-scherm.
 */
public final class ActivityPromoCodeBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; the input field and toolbar are found
     * under it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Inputveld voor promo-text, zie {@code R.id.edittext_promo}.
     */
    @NonNull
    public final EditText edittextPromo;

    /**
     * De promo-code-toolbar, zie {@code R.id.toolbar}.
     */
    @NonNull
    public final Toolbar toolbar;

    private ActivityPromoCodeBinding(@NonNull LinearLayout rootView,
            @NonNull EditText edittextPromo, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.edittextPromo = edittextPromo;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the root is attached in the next step, so bind
        // always receives the inflated root itself.
        View root = inflater.inflate(R.layout.activity_promo_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPromoCodeBinding bind(@NonNull View rootView) {
         int id;
        // The edit text is checked first, so with both views missing the message names
        // edittext_promo.
        missingId: {
            EditText edittextPromo = ViewBindings.findChildViewById(rootView, R.id.edittext_promo);
            if (edittextPromo == null) {
                id = R.id.edittext_promo;
                break missingId;
            }

            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                id = R.id.toolbar;
                break missingId;
            }

            // The cast requires a LinearLayout root, otherwise ClassCastException is thrown.
            return new ActivityPromoCodeBinding((LinearLayout) rootView, edittextPromo, toolbar);
        }
        // Reached only by a break above; the ID becomes its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
