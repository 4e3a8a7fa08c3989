package com.zenralix.meetyou.module.main.me.edit.model;

/**
 * Holds the text of a header row; EditPage tells rows apart by this type.
 */
public final class TitleModel {

    private String text;

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

}
