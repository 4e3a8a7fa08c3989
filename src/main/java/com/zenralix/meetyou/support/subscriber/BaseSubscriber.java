/*
 * Gives an RxJava Subscriber whose four callbacks do nothing, so subclasses override only the ones
 * they need.
 */
package com.zenralix.meetyou.support.subscriber;

import rx.Subscriber;

public class BaseSubscriber<T> extends Subscriber<T> {
    static {
        BaseSubscriber.class.getSimpleName();
    }

    @Override
    public void onStart() {
    }

    @Override public void onCompleted() {
    }

    @Override public void onError(final Throwable throwable) {
    }

    @Override public void onNext(final T t) {

    }
}
