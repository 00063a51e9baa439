/*
 * Tracks page-based loading: the next page index, a fixed page size and a total page count.
 * getDefaultConfig gives index 1, size 80 and a total of Integer.MAX_VALUE. The index moves
 * forward with each successful load and goes back to 1 on reset.
 */
package com.obtano.common.refreshLayout;

public class RefreshConfig {

    public static final int DEF_START_INDEX = 1;

    private int pagerIndex;
    private final int pagerSize;
    private int totalPage;

    private RefreshConfig(Builder builder) {
        this.pagerIndex = builder.pagerIndex;
        this.pagerSize = builder.pagerSize;
        this.totalPage = builder.totalPage;
    }

    /**
     * Pre-increment: from 1 the call returns 2 and leaves the index at 2.
     */
    public int incrementAndGetPagerIndex() {
        return ++pagerIndex;
    }

    /**
     * Always goes back to 1, even when the builder set a different starting index.
     */
    public void resetPagerIndex() {
        pagerIndex = DEF_START_INDEX;
    }

    public int getPagerIndex() {
        return pagerIndex;
    }

    public int getPagerSize() {
        return pagerSize;
    }

    public void resetTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static RefreshConfig getDefaultConfig() {

        return new RefreshConfig(newBuilder());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private int pagerIndex = 1;
        private int pagerSize = 80;
        private int totalPage = Integer.MAX_VALUE;

        public Builder pagerSize(int pagerSize) {
            this.pagerSize = pagerSize;
            return this;
        }

        public Builder pagerIndex(int pagerIndex) {
            this.pagerIndex = pagerIndex;
            return this;
        }

        public Builder totalPage(int totalPage) {
            this.totalPage = totalPage;
            return this;
        }

        public RefreshConfig build() {
            return new RefreshConfig(this);
        }
    }
}
