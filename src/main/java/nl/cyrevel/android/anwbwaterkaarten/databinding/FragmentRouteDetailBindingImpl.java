/*
 * Provides the concrete binding for fragment_route_detail. It maps 17 view ids to slots 1 to 17 of
 * an 18-entry array and passes those slots, cast, to the parent constructor. Slot 0 is the root
 * LinearLayout. The layout has no variables or observed fields, so binding work is reduced to a
 * single dirty flag. invalidateAll sets that flag and requests a rebind, and executeBindings
 * clears it. hasPendingBindings reports whether it is set, and every read and write of the flag
 * happens under synchronized(this).
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.cyrevel.android.anwbwaterkaarten.R;

public class FragmentRouteDetailBindingImpl extends FragmentRouteDetailBinding {

    /**
     * Null, because this layout declares no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the index where mapBindings stores that view in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, off_route_view maps to 1, so the constructor below casts bindings[1] to
        // ConstraintLayout for offRouteView. Slot 0 is not listed because it holds the root.
        sViewsWithIds.put(R.id.off_route_view, 1);
        sViewsWithIds.put(R.id.off_route_title, 2);
        sViewsWithIds.put(R.id.route_bottom_sheet_close_button, 3);
        sViewsWithIds.put(R.id.off_route_description, 4);
        sViewsWithIds.put(R.id.peek_view, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.linearLayout3, 7);
        sViewsWithIds.put(R.id.stop_route, 8);
        sViewsWithIds.put(R.id.stop_route_image, 9);
        sViewsWithIds.put(R.id.show_information, 10);
        sViewsWithIds.put(R.id.dtg_route_image, 11);
        sViewsWithIds.put(R.id.show_information_text, 12);
        sViewsWithIds.put(R.id.item_divider_bottom, 13);
        sViewsWithIds.put(R.id.route_container, 14);
        sViewsWithIds.put(R.id.routeRecyclerViewBottomSheet, 15);
        sViewsWithIds.put(R.id.noPoiInListLinear, 16);
        sViewsWithIds.put(R.id.poi_container, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRouteDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array length: one root slot plus the 17 ids mapped above. Adding an id without
        // raising this number would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentRouteDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The cast order must follow the parent's
        // parameter list, which is why bindings[11] comes first, for dtgRouteImage.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, which mapBindings has already read. setRootTag then attaches this
        // binding to the root so it can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1L is the only flag listed in the mapping at the bottom. It is assigned, not ORed
            // in, because no other bits are used.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once; the call is made outside the
        // lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that executeBindings uses to clear it, so a
            // completed pass is seen as complete.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only resets the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
