/*
 * Holds one mutable string value behind a getter and a setter, and nothing else.
 */
package com.zenralix.meetyou.module.main.me.setting.item;

public final class SettingValue {
    private String value;

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
