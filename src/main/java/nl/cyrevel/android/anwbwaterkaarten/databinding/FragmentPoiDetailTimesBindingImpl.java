/*
 * Fills the times layout. setTimes stores the model and sets bit 0x1, and invalidateAll sets 0x2.
 * executeBindings then passes the model to the WebView through setHtml and sets the title of the
 * included section header. The header is a child binding that gets the lifecycle owner, is
 * invalidated with this one and is executed at the end of each pass. No LiveData or observable
 * field is tracked, so views change only through setTimes or invalidateAll.
 */
package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.cyrevel.android.anwbwaterkaarten.R;

public class FragmentPoiDetailTimesBindingImpl extends FragmentPoiDetailTimesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are three slots: index 0 is the root LinearLayout, index 1 the WebView, and the
        // included section header lands in slot 2; no view is looked up by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"item_poi_detail_section_header"}, new int[] {2}, new int[] {R.layout.item_poi_detail_section_header});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailSectionHeaderBinding mboundView0;

    public FragmentPoiDetailTimesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPoiDetailTimesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Zero local fields, because nothing here is observed.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            );
        this.mboundView0 = (nl.cyrevel.android.anwbwaterkaarten.databinding.ItemPoiDetailSectionHeaderBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-refresh bit, so the first pass sets
        // both the header and the HTML.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the only variable id this layout accepts; any other id returns false.
        if (26 == variableId) {
            setTimes((nl.cyrevel.android.waterkaarten.modules.poi.detail.model.TimesModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimes(@Nullable nl.cyrevel.android.waterkaarten.modules.poi.detail.model.TimesModel Times) {
        this.mTimes = Times;
        synchronized(this) {
            // Bit 0x1 triggers only the WebView update, not the fixed header.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no local field was registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nl.cyrevel.android.waterkaarten.modules.poi.detail.model.TimesModel times = mTimes;
        java.lang.String sectionHeader = null;

        // The title is a fixed resource string, so it is loaded only on a full refresh (0x2) and
        // not when times changes.
        if ((dirtyFlags & 0x2L) != 0) {
            sectionHeader = getRoot().getResources().getString(R.string.detailadapter_openingstijden);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Mask 0x3 covers a times change or a full refresh; times may be null and goes to
            // setHtml unchanged.
            nl.cyrevel.android.waterkaarten.modules.poi.detail.sections.OpeningTimesBindingsKt.setHtml(this.webView, times);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setTitle(sectionHeader);
        }
        // Runs the header's own pending bindings after its title was set above.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
