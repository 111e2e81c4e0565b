// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters (not served): the
// layouts of a section's items and of its loading and failed states.
package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * The library's parameters also take header, footer and empty-state layouts; this stub keeps only
 * the item, loading and failed layouts.
 */
public final class SectionParameters {
    final Integer itemResourceId;
    final Integer loadingResourceId;
    final Integer failedResourceId;

    private SectionParameters(Builder builder) {
        itemResourceId = builder.itemResourceId;
        loadingResourceId = builder.loadingResourceId;
        failedResourceId = builder.failedResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Integer itemResourceId;
        private Integer loadingResourceId;
        private Integer failedResourceId;

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder loadingResourceId(int loadingResourceId) {
            this.loadingResourceId = loadingResourceId;
            return this;
        }

        public Builder failedResourceId(int failedResourceId) {
            this.failedResourceId = failedResourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
