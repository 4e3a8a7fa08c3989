package android.arch.lifecycle;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Own static helpers that the shrinker merged into one class and moved into this package. Here only
 * the member that the bindings call; the ad SDK's issue writes the rest of this class.
 */
public final class a_2 {

    public static final class a_3 {

        /** The vertical list layout of the bound recycler views (ActivitySelected, ItemEdit, MeView). */
        public static RecyclerView.LayoutManager b(Context context) {
            return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        }
    }
}
