// Stand-in for com.cruxlab.sectionedrecyclerview.lib.SectionDataManager (not served): keeps the
// sections in order and gives one RecyclerView adapter over them. A section takes its header row
// (when visible) and then its items; view types are registered per (section type, header or item
// type), so sections added with the same type share view holders.
package com.cruxlab.sectionedrecyclerview.lib;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectionDataManager {
    private static final int HEADER = -1;

    private final List<BaseSectionAdapter<?>> sections = new ArrayList<>();
    private final List<Short> sectionTypes = new ArrayList<>();
    /** View type n stands for viewTypeKeys[n]: section type in the high bits, item type or HEADER below. */
    private final List<Long> viewTypeKeys = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    SectionHeaderLayout headerLayout;

    public void addSection(BaseSectionAdapter<?> section, short type) {
        int start = adapter.getItemCount();
        section.manager = this;
        sections.add(section);
        sectionTypes.add(type);
        adapter.notifyItemRangeInserted(start, sectionSize(sections.size() - 1));
        refreshHeaderLayout();
    }

    public void removeSection(int section) {
        int start = firstPosition(section);
        int count = sectionSize(section);
        sections.remove(section).manager = null;
        sectionTypes.remove(section);
        adapter.notifyItemRangeRemoved(start, count);
        refreshHeaderLayout();
    }

    public int getSectionCount() {
        return sections.size();
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    static boolean hasHeader(BaseSectionAdapter<?> section) {
        return section instanceof SectionAdapter && ((SectionAdapter<?, ?>) section).headerVisible;
    }

    BaseSectionAdapter<?> getSection(int index) {
        return sections.get(index);
    }

    /** Index of the section at an adapter position, or -1. */
    int sectionIndex(int position) {
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            start += sectionSize(i);
            if (position < start) {
                return i;
            }
        }
        return -1;
    }

    int firstPosition(int section) {
        int start = 0;
        for (int i = 0; i < section; i++) {
            start += sectionSize(i);
        }
        return start;
    }

    private int sectionSize(int section) {
        BaseSectionAdapter<?> adapter = sections.get(section);
        return (hasHeader(adapter) ? 1 : 0) + adapter.getItemCount();
    }

    void notifySectionsChanged() {
        adapter.notifyDataSetChanged();
        refreshHeaderLayout();
    }

    void notifyHeaderChanged(SectionAdapter<?, ?> section) {
        int index = sections.indexOf(section);
        if (index >= 0 && hasHeader(section)) {
            adapter.notifyItemChanged(firstPosition(index));
        }
        refreshHeaderLayout();
    }

    private void refreshHeaderLayout() {
        if (headerLayout != null) {
            headerLayout.update();
        }
    }

    private static long key(short sectionType, int itemType) {
        return ((long) sectionType << 32) | (itemType & 0xFFFFFFFFL);
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return firstPosition(sections.size());
        }

        @Override
        public int getItemViewType(int position) {
            int index = sectionIndex(position);
            BaseSectionAdapter<?> section = sections.get(index);
            int inSection = position - firstPosition(index) - (hasHeader(section) ? 1 : 0);
            long key = key(sectionTypes.get(index), inSection < 0 ? HEADER : section.getItemViewType(inSection));
            int viewType = viewTypeKeys.indexOf(key);
            if (viewType < 0) {
                viewTypeKeys.add(key);
                viewType = viewTypeKeys.size() - 1;
            }
            return viewType;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            long key = viewTypeKeys.get(viewType);
            short sectionType = (short) (key >> 32);
            int itemType = (int) key;
            BaseSectionAdapter<?> section = sections.get(sectionTypes.indexOf(sectionType));
            if (itemType == HEADER) {
                return new HeaderWrapper(((SectionAdapter<?, ?>) section).onCreateHeaderViewHolder(parent));
            }
            return section.onCreateItemViewHolder(parent, (short) itemType);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int index = sectionIndex(position);
            BaseSectionAdapter section = sections.get(index);
            int inSection = position - firstPosition(index) - (hasHeader(section) ? 1 : 0);
            if (holder instanceof HeaderWrapper) {
                ((SectionAdapter) section).onBindHeaderViewHolder(((HeaderWrapper) holder).header);
            } else {
                section.onBindItemViewHolder((BaseSectionAdapter.ItemViewHolder) holder, inSection);
            }
        }
    }

    /** The RecyclerView holder of a section header row. */
    static class HeaderWrapper extends RecyclerView.ViewHolder {
        final BaseSectionAdapter.HeaderViewHolder header;

        HeaderWrapper(BaseSectionAdapter.HeaderViewHolder header) {
            super(header.itemView);
            this.header = header;
        }
    }
}
