package com.zenralix.meetyou.module.main.me.edit.model;

/**
 * Holds the label text of one editable row in the profile edit list.
 */
public final class EditModel {

    private String text;

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
