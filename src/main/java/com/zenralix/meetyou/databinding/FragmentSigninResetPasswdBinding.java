/*
 * Exposes the reset-password screen's text field and submit button so callers can read input and
 * attach a click handler. The constructor maps the root and four id-table children, keeping two of
 * them in fields, tags the root with this binding and schedules one pass. No variables exist, so
 * that pass only clears the dirty bit.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;

public final class FragmentSigninResetPasswdBinding extends android.databinding.ViewDataBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final Button btnSubmit;
   public final EditText editText5;
   private long mDirtyFlags;
   private final LinearLayout rootLayout;

   static {
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.textView3, 2);
      sViewsWithIds.put(R.id.editText5, 3);
      sViewsWithIds.put(R.id.btn_submit, 4);
   }

   private FragmentSigninResetPasswdBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
      super(bindingComponent, view, 0);
      this.mDirtyFlags = -1L;
      // Holds five slots: the root at 0 and the four table ids at 1 to 4. Only slots 3 and 4 are
      // cast into fields.
      Object[] views = mapBindings(bindingComponent, view, 5, null, sViewsWithIds);
      this.btnSubmit = (Button)views[4];
      this.editText5 = (EditText)views[3];
      this.rootLayout = (LinearLayout)views[0];
      this.rootLayout.setTag(null);
      this.setRootTag(view);
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   public static FragmentSigninResetPasswdBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
      if (!"layout/fragment_signin_reset_passwd_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new FragmentSigninResetPasswdBinding(bindingComponent, view);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         boolean pending;
         // Any set bit, including the 1 written in the constructor, means a pass is still due.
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
      // With nothing bound, a pass only resets the flag, so hasPendingBindings returns false until
      // invalidateAll sets it again.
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

   /**
    * Returns false for every id because the layout declares no variables.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
