/*
 * Wraps the purchase_price_item layout in an object that holds typed references to its root
 * ConstraintLayout and fourteen child views. The children form a plain group (checkbox, parent
 * layout, monthly, old monthly and month-label texts, validity text, plus mostPopularText) and a
 * matching group prefixed variant, which carries total-price texts in place of the old monthly
 * price. Both inflate methods end in bind, and callers may also pass an already inflated view to
 * bind directly. bind looks up every child by id in a fixed order and constructs the binding only
 * once all of them are found. The object holds nothing beyond these final references.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * Instances come only from bind because the constructor is private, and since every field is final
 * a binding keeps pointing at the views found at bind time.
 */
public final class PurchasePriceItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout so
     * callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below is set once from bind's lookups and is never null, because bind
     * throws before construction if any lookup fails.
     */
    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final LinearLayout itemParentLayout;

    @NonNull
    public final TextView monthlyPrice;

    @NonNull
    public final AppCompatTextView mostPopularText;

    @NonNull
    public final TextView oldMonthlyPrice;

    @NonNull
    public final TextView purchaseItemMonthLabel;

    @NonNull
    public final TextView validityTimeText;

    @NonNull
    public final CheckBox variantCheckbox;

    @NonNull
    public final LinearLayout variantItemParentLayout;

    @NonNull
    public final TextView variantMonthlyPrice;

    @NonNull
    public final TextView variantOldTotalPrice;

    @NonNull
    public final TextView variantPurchaseItemMonthLabel;

    @NonNull
    public final TextView variantTotalPrice;

    @NonNull
    public final TextView variantValidityTimeText;

    private PurchasePriceItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
            @NonNull LinearLayout itemParentLayout, @NonNull TextView monthlyPrice,
            @NonNull AppCompatTextView mostPopularText, @NonNull TextView oldMonthlyPrice,
            @NonNull TextView purchaseItemMonthLabel, @NonNull TextView validityTimeText,
            @NonNull CheckBox variantCheckbox, @NonNull LinearLayout variantItemParentLayout,
            @NonNull TextView variantMonthlyPrice, @NonNull TextView variantOldTotalPrice,
            @NonNull TextView variantPurchaseItemMonthLabel, @NonNull TextView variantTotalPrice,
            @NonNull TextView variantValidityTimeText) {
        // Stores the references as given and checks nothing, since bind has already rejected any
        // missing view.
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.itemParentLayout = itemParentLayout;
        this.monthlyPrice = monthlyPrice;
        this.mostPopularText = mostPopularText;
        this.oldMonthlyPrice = oldMonthlyPrice;
        this.purchaseItemMonthLabel = purchaseItemMonthLabel;
        this.validityTimeText = validityTimeText;
        this.variantCheckbox = variantCheckbox;
        this.variantItemParentLayout = variantItemParentLayout;
        this.variantMonthlyPrice = variantMonthlyPrice;
        this.variantOldTotalPrice = variantOldTotalPrice;
        this.variantPurchaseItemMonthLabel = variantPurchaseItemMonthLabel;
        this.variantTotalPrice = variantTotalPrice;
        this.variantValidityTimeText = variantValidityTimeText;
    }

    /**
     * Meets ViewBinding.getRoot with a narrower return type, returning the same view that was
     * passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater cannot build layout params for the root, so the root's layout_
     * attributes are not applied; the caller must add the returned root to a container itself.
     */
    @NonNull
    public static PurchasePriceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchasePriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false even when attaching, so the inflater returns the layout's own root rather
        // than the parent, while the parent, if given, still supplies layout params for that root.
        View root = inflater.inflate(R.layout.purchase_price_item, parent, false);
        // With attachToParent true the parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a child is missing the exception is thrown while the
        // root is already in the parent.
        return bind(root);
    }

    /**
     * The view passed in must be a ConstraintLayout, or the cast at the return throws
     * ClassCastException; that cast runs only after all fourteen lookups succeed.
     */
    @NonNull
    public static PurchasePriceItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches below rootView, so an id carried only by the
            // root itself is not found. Lookups run in field order: if checkbox is found but
            // item_parent_layout is not, id still holds R.id.item_parent_layout when the block is
            // left, and the exception names that view.
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.item_parent_layout;
            LinearLayout itemParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemParentLayout == null) {
                break missingId;
            }

            id = R.id.monthly_price;
            TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
            if (monthlyPrice == null) {
                break missingId;
            }

            id = R.id.most_popular_text;
            AppCompatTextView mostPopularText = ViewBindings.findChildViewById(rootView, id);
            if (mostPopularText == null) {
                break missingId;
            }

            id = R.id.old_monthly_price;
            TextView oldMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
            if (oldMonthlyPrice == null) {
                break missingId;
            }

            id = R.id.purchase_item_month_label;
            TextView purchaseItemMonthLabel = ViewBindings.findChildViewById(rootView, id);
            if (purchaseItemMonthLabel == null) {
                break missingId;
            }

            id = R.id.validity_time_text;
            TextView validityTimeText = ViewBindings.findChildViewById(rootView, id);
            if (validityTimeText == null) {
                break missingId;
            }

            id = R.id.variant_checkbox;
            CheckBox variantCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (variantCheckbox == null) {
                break missingId;
            }

            id = R.id.variant_item_parent_layout;
            LinearLayout variantItemParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (variantItemParentLayout == null) {
                break missingId;
            }

            id = R.id.variant_monthly_price;
            TextView variantMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
            if (variantMonthlyPrice == null) {
                break missingId;
            }

            id = R.id.variant_old_total_price;
            TextView variantOldTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (variantOldTotalPrice == null) {
                break missingId;
            }

            id = R.id.variant_purchase_item_month_label;
            TextView variantPurchaseItemMonthLabel = ViewBindings.findChildViewById(rootView, id);
            if (variantPurchaseItemMonthLabel == null) {
                break missingId;
            }

            id = R.id.variant_total_price;
            TextView variantTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (variantTotalPrice == null) {
                break missingId;
            }

            id = R.id.variant_validity_time_text;
            TextView variantValidityTimeText = ViewBindings.findChildViewById(rootView, id);
            if (variantValidityTimeText == null) {
                break missingId;
            }

            // The cast is the first point where the root's type is checked.
            return new PurchasePriceItemBinding((ConstraintLayout) rootView, checkbox, itemParentLayout,
                    monthlyPrice, mostPopularText, oldMonthlyPrice, purchaseItemMonthLabel, validityTimeText,
                    variantCheckbox, variantItemParentLayout, variantMonthlyPrice, variantOldTotalPrice,
                    variantPurchaseItemMonthLabel, variantTotalPrice, variantValidityTimeText);
        }
        // Turns the int id into its full resource name, e.g.
        // "nl.cyrevel.android.anwbwaterkaarten:id/checkbox", so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // If the id had no resource name, getResourceName would throw Resources.NotFoundException
        // instead of this NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
