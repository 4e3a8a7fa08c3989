/*
 * Tracks whether the soft keyboard is up by comparing the root view's height with the window's
 * visible frame on each global layout pass. Listeners hear about it only when that state flips, in
 * the order they were added. The constructor registers the layout listener at once, registers it
 * again on each attach and removes it on detach.
 */
package com.zenralix.meetyou.module.main.search;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zenralix.meetyou.App;

import java.util.LinkedList;
import java.util.List;

public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    private final List<Listener> listeners = new LinkedList<>();
    private final View rootView;
    private boolean keyboardShown;

    public KeyboardWatcher(View rootView) {
        this.rootView = rootView;
        keyboardShown = false;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing first keeps a repeated attach from registering the same listener twice,
                // so each layout pass runs the check once.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(KeyboardWatcher.this);
                v.getViewTreeObserver().addOnGlobalLayoutListener(KeyboardWatcher.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(KeyboardWatcher.this);
            }
        });
    }

    @Override
    public final void onGlobalLayout() {
        Rect r = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(r);
        // Subtracts the visible height and the values of a_3.e and a_3.d with 48 from the root
        // height; e.g. a root of 1920, a visible frame of 1100, and 60 and 144 from those calls
        // give 616, which is past 100.
        int heightDiff = this.rootView.getRootView().getHeight() - (r.bottom - r.top)
                - android.arch.lifecycle.a_2.a_3.e(App.getContext())
                - android.arch.lifecycle.a_2.a_3.d(App.getContext(), 48);
        // a large part of the window hidden below the visible frame means the keyboard is up
        if (!this.keyboardShown && heightDiff > 100) {
            // A difference of exactly 100 matches neither branch, so the state stays as it was and
            // only a real crossing notifies.
            this.keyboardShown = true;
            notifyShown();
        } else if (this.keyboardShown && heightDiff < 100) {
            this.keyboardShown = false;
            notifyHidden();
        }
    }

    public final void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    private void notifyShown() {
        for (Listener listener : this.listeners) {
            if (listener != null) {
                listener.onKeyboardShown();
            }
        }
    }

    private void notifyHidden() {
        for (Listener listener : this.listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    public interface Listener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
