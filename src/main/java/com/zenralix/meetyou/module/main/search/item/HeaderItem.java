/*
 * Holds the title text of a section header row in the search result list.
 */
package com.zenralix.meetyou.module.main.search.item;

public final class HeaderItem {

    private String title;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
