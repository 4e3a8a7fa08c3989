/*
 * An empty final class with no fields, methods or constructors.
 */
package com.zenralix.meetyou.protocol;

public final class FreeCoins {
}
