/*
 * Holds the sign-up bio screen's toolbar and bio text field as typed fields for callers to read
 * and fill; no variable or expression is bound. The constructor maps three slots through the id
 * table, tags the root with this binding and schedules one pass. That pass only clears bit 1 of
 * the dirty flags.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.widget.Toolbar;

public final class FragmentSignupBioInfoBinding extends android.databinding.ViewDataBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final EditText etBio;
   private long mDirtyFlags;
   private final LinearLayout rootLayout;
   public final Toolbar toolbar;

   static {
      // The toolbar takes slot 1 and the bio field slot 2, matching the casts in the constructor;
      // slot 0 is the root.
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.et_bio, 2);
   }

   private FragmentSignupBioInfoBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
      super(bindingComponent, view, 0);
      this.mDirtyFlags = -1L;
      // Size 3 is the root plus the two table entries.
      Object[] views = mapBindings(bindingComponent, view, 3, null, sViewsWithIds);
      this.etBio = (EditText)views[2];
      this.rootLayout = (LinearLayout)views[0];
      this.rootLayout.setTag(null);
      this.toolbar = (Toolbar)views[1];
      this.setRootTag(view);
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   public static FragmentSignupBioInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
      // The root must carry the bio-info layout tag; any other tag, or none, throws.
      if (!"layout/fragment_signup_bio_info_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new FragmentSignupBioInfoBinding(bindingComponent, view);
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
         // Clearing under the lock pairs with hasPendingBindings and invalidateAll, which read and
         // set the same field under this object's monitor.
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
