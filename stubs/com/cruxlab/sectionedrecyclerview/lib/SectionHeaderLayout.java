// Stand-in for com.cruxlab.sectionedrecyclerview.lib.SectionHeaderLayout (not served): a layout
// over the RecyclerView that shows the pinned header of the section at the top of the list once
// that section's own header row has scrolled away.
package com.cruxlab.sectionedrecyclerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.IdentityHashMap;
import java.util.Map;

public class SectionHeaderLayout extends FrameLayout {
    private final Map<SectionAdapter<?, ?>, BaseSectionAdapter.HeaderViewHolder> pinnedHeaders = new IdentityHashMap<>();
    private RecyclerView recyclerView;
    private SectionDataManager manager;

    public SectionHeaderLayout(Context context) {
        super(context);
    }

    public SectionHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(RecyclerView recyclerView, SectionDataManager manager) {
        this.recyclerView = recyclerView;
        this.manager = manager;
        manager.headerLayout = this;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                update();
            }
        });
        update();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void update() {
        removeAllViews();
        pinnedHeaders.keySet().removeIf(section -> section.manager != manager);
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int index = first < 0 ? -1 : manager.sectionIndex(first);
        if (index < 0 || !(manager.getSection(index) instanceof SectionAdapter)) {
            return;
        }
        SectionAdapter section = (SectionAdapter) manager.getSection(index);
        if (!section.headerVisible || !section.headerPinned || first == manager.firstPosition(index)) {
            return;
        }
        BaseSectionAdapter.HeaderViewHolder holder = pinnedHeaders.get(section);
        if (holder == null) {
            holder = section.onCreateHeaderViewHolder(this);
            pinnedHeaders.put(section, holder);
        }
        section.onBindHeaderViewHolder(holder);
        addView(holder.itemView);
    }
}
