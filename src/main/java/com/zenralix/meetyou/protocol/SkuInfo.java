/*
 * Declares an empty final class with no fields, methods or serialization code.
 */
package com.zenralix.meetyou.protocol;

public final class SkuInfo {
}
