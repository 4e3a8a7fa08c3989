/*
 * Gives callers typed references to the popular-result screen's title bar, list and loading view
 * without repeated lookups; the layout binds no variables or expressions. The static table maps
 * each child's resource id to its slot in the array built by mapBindings, and the constructor
 * casts those slots into the fields. Bit 1 of mDirtyFlags marks a pending pass, and
 * executeBindings only clears it.
 */
package com.zenralix.meetyou.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.widget.LoadingView;
import com.zenralix.meetyou.module.widget.TitleView;

public final class FragmentPopularResultBinding extends android.databinding.ViewDataBinding {
   /**
    * Maps resource ids to array slots. Slot 0 is the root, found by its layout tag, so the ids
    * start at 1.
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

   private FragmentPopularResultBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
      super(bindingComponent, view, 0);
      this.mDirtyFlags = -1L;
      // Size 4 covers the root plus the three id-mapped children in the table above.
      Object[] views = mapBindings(bindingComponent, view, 4, null, sViewsWithIds);
      this.loadView = (LoadingView)views[3];
      this.rootLayout = (LinearLayout)views[0];
      // Clears the layout tag that bind checked, once mapping has consumed it.
      this.rootLayout.setTag(null);
      this.recycleView = (RecyclerView)views[2];
      this.toolbar = (TitleView)views[1];
      this.setRootTag(view);
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   public static FragmentPopularResultBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
      if (!"layout/fragment_popular_result_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new FragmentPopularResultBinding(bindingComponent, view);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         boolean pending;
         // True from construction or invalidateAll until executeBindings has run.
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
      // Marks a full pass as pending again, which hasPendingBindings reports until the scheduled
      // pass clears it.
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
