/*
 * Does nothing; ShareClickListener uses it to ignore share-image errors.
 */
package com.zenralix.meetyou.module.billing;

final class EmptyShareCallback implements rx.functions.Action1 {
    @Override
    public final void call(Object obj) {
    }

    EmptyShareCallback() {
    }
}
