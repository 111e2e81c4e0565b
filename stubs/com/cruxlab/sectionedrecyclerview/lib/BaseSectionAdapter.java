// Stand-in for com.cruxlab.sectionedrecyclerview.lib.BaseSectionAdapter (not served): the items of
// one section of a SectionDataManager; its notify calls refresh the manager's adapter.
package com.cruxlab.sectionedrecyclerview.lib;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSectionAdapter<IVH extends BaseSectionAdapter.ItemViewHolder> {
    SectionDataManager manager;

    public abstract int getItemCount();

    public abstract IVH onCreateItemViewHolder(ViewGroup parent, short type);

    public abstract void onBindItemViewHolder(IVH holder, int position);

    /** Item type within the section. */
    public short getItemViewType(int position) {
        return 0;
    }

    public final void notifyDataSetChanged() {
        if (manager != null) {
            manager.notifySectionsChanged();
        }
    }

    public abstract static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract static class HeaderViewHolder {
        public final View itemView;

        public HeaderViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
