package com.zenralix.meetyou.module.filter.state;

public final class FilterState extends android.databinding.BaseObservable {
    private String keyword;
    private boolean enabled;

    public final String getKeyword() {
        return keyword;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    /**
     * Unlike setKeyword, this calls notifyChange() after storing the value, so only changes to enabled
     * trigger it.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyChange();
    }
}
