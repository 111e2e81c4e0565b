// Stand-in for com.cruxlab.sectionedrecyclerview.lib.SectionAdapter (not served): a section with a
// header row before its items; a pinned header stays on top in a SectionHeaderLayout while the
// section is scrolled.
package com.cruxlab.sectionedrecyclerview.lib;

import android.view.ViewGroup;

public abstract class SectionAdapter<IVH extends BaseSectionAdapter.ItemViewHolder, HVH extends BaseSectionAdapter.HeaderViewHolder>
        extends BaseSectionAdapter<IVH> {
    final boolean headerVisible;
    final boolean headerPinned;

    public SectionAdapter(boolean isHeaderVisible, boolean isHeaderPinned) {
        headerVisible = isHeaderVisible;
        headerPinned = isHeaderPinned;
    }

    public abstract HVH onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(HVH holder);

    public final void notifyHeaderChanged() {
        if (manager != null) {
            manager.notifyHeaderChanged(this);
        }
    }
}
