/*
 * Binds the daily reward layout, whose only mapped view is the root FrameLayout. One dirty bit
 * tracks pending work. bind checks the root's tag, and the constructor maps the view, stores the
 * binding on the root and schedules a first pass. executeBindings then only clears that bit, since
 * the layout has no variables or expressions.
 */
package com.zenralix.meetyou.databinding;

import android.view.View;
import android.widget.FrameLayout;

public final class ActivityDailyRewardBinding extends android.databinding.ViewDataBinding {
   private long mDirtyFlags;
   private final FrameLayout rootLayout;

   private ActivityDailyRewardBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
      super(bindingComponent, view, 0);
      this.mDirtyFlags = -1L;
      // The array of size 1 holds only the root at slot 0. No id table is passed because no child
      // view is kept.
      Object[] views = mapBindings(bindingComponent, view, 1, null, null);
      this.rootLayout = (FrameLayout)views[0];
      this.rootLayout.setTag(null);
      this.setRootTag(view);
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   public static ActivityDailyRewardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
      // A missing or different tag fails the equals check, so a view inflated from another layout
      // throws here instead of being cast.
      if (!"layout/activity_daily_reward_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new ActivityDailyRewardBinding(bindingComponent, view);
   }

   @Override
   public final boolean hasPendingBindings() {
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
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected final void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
