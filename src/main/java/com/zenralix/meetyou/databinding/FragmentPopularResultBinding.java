package com.zenralix.meetyou.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.widget.LoadingView;
import com.zenralix.meetyou.module.widget.TitleView;

public final class FragmentPopularResultBinding extends android.databinding.h {
   /**
    * Maps each view id to its slot in the views array. Slot 0 is the root, and slots 1 to 3 must
    * match the casts in the constructor.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final LoadingView loadView;
   private long mDirtyFlags;
   private final LinearLayout rootLayout;
   public final RecyclerView recycleView;
   public final TitleView toolbar;

   static {
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.recycle_view, 2);
      sViewsWithIds.put(R.id.load_view, 3);
   }

   private FragmentPopularResultBinding(android.arch.lifecycle.b bindingComponent, View view) {
      super(view, 0);
      this.mDirtyFlags = -1L;
      // The count 4 is one past the highest slot mapped above.
      Object[] views = a(bindingComponent, view, 4, null, sViewsWithIds);
      this.loadView = (LoadingView)views[3];
      this.rootLayout = (LinearLayout)views[0];
      this.rootLayout.setTag(null);
      this.recycleView = (RecyclerView)views[2];
      this.toolbar = (TitleView)views[1];
      this.a(view);
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      this.e();
   }

   public static FragmentPopularResultBinding bind(View view, android.arch.lifecycle.b bindingComponent) {
      // A null tag also fails the equals check and throws, so only views carrying this exact tag
      // can be bound.
      if (!"layout/fragment_popular_result_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new FragmentPopularResultBinding(bindingComponent, view);
   }

   @Override
   public final boolean c() {
      synchronized (this) {
         boolean pending;
         if (this.mDirtyFlags != 0L) {
            pending = true;
         } else {
            pending = false;
         }
         return pending;
      }
   }

   @Override
   protected final boolean a(int localFieldId, int fieldId) {
      return false;
   }

   @Override
   protected final void b() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }
}
