package com.zenralix.meetyou.module.base;

import android.databinding.c;
import android.databinding.h;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    private h binding;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set after super.onCreate. getBinding returns null before onCreate.
        binding = c.a(this, getLayoutId());
    }

    /**
     * Unchecked cast. Ask for the binding class generated for getLayoutId's layout, or the
     * caller's assignment throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    protected final <T extends h> T getBinding() {
        return (T) binding;
    }
}
