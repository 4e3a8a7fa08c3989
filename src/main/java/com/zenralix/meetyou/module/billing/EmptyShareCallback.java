package com.zenralix.meetyou.module.billing;

/**
 * Passed to the subscriber next to ShareImageConsumer, and it ignores whatever it receives.
 */
final class EmptyShareCallback implements rx.b.b {
    @Override
    public final void a(Object obj) {
    }

    EmptyShareCallback() {
    }
}
