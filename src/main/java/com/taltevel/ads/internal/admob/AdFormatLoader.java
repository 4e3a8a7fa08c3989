package com.taltevel.ads.internal.admob;

import android.content.Context;
import android.os.Bundle;

import com.taltevel.ads.AdException;

/**
 * Interface to load different ad formats. The type {@code <T>} represent different formats of ads.
 */
public interface AdFormatLoader<T> {

    /**
     * Notified when ad loading is completed or failed.
     */
    interface LoadListener<T> {

        /**
         * Will be triggered if ads is successfully loaded.
         */
        void onAdLoaded(T ad);

        /**
         * Will be triggered if ads loading failed with some error.
         */
        void onAdFailed(AdException error);
    }

    /**
     * Notified of user interaction with a loaded ad.
     */
    interface InteractionListener<T> {

        /**
         * Will be called when the ad is opened.
         */
        void onAdOpened();

        /**
         * Will be called when the ad takes the user away from the app.
         */
        void onAdLeftApplication();
    }

    /**
     * This method takes in different parameters to load ads.
     *
     * @param context The context that can be used by the adapter where possible.
     * @param parameters The parameters which indicate the loader materials, like placement id.
     * @param loadListener Will be triggered when ad loading is completed or failed.
     * @param interactionListener Will be notified of interaction with the loaded ad.
     */
    void loadAd(Context context, Bundle parameters, LoadListener<T> loadListener,
                InteractionListener<T> interactionListener);
}
