package com.zenralix.meetyou.databinding;

import android.view.View;
import android.widget.FrameLayout;

public final class ActivityDailyRewardBinding extends android.databinding.h {
   private long mDirtyFlags;
   private final FrameLayout rootLayout;

   /**
    * mDirtyFlags starts at -1 and is then set to 1 under the lock, so c() reports pending work
    * until b() clears it.
    */
   private ActivityDailyRewardBinding(android.arch.lifecycle.b bindingComponent, View view) {
      super(view, 0);
      this.mDirtyFlags = -1L;
      Object[] views = a(bindingComponent, view, 1, null, null);
      this.rootLayout = (FrameLayout)views[0];
      this.rootLayout.setTag(null);
      this.a(view);
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      this.e();
   }

   public static ActivityDailyRewardBinding bind(View view, android.arch.lifecycle.b bindingComponent) {
      // A null or different tag fails the equals check and throws. The message carries the tag
      // that was found.
      if (!"layout/activity_daily_reward_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new ActivityDailyRewardBinding(bindingComponent, view);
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
