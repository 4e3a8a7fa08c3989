/*
 * An empty final class with no fields or methods.
 */
package com.zenralix.meetyou.module.main.me.setting.item;

public final class SettingsPlaceholder {
}
