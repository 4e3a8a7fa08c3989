/*
 * Exposes the sign-in form's email and password fields, switch checkbox, forgot-password text and
 * sign-in button as typed fields, looked up once through the id-to-slot table. No variables or
 * expressions are bound. The dirty flag only records that the first or an invalidated pass is
 * still due, and setVariable refuses every id by returning false.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.meetyou.R;

public final class FragmentSigninMainBinding extends android.databinding.ViewDataBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final Button btnSignIn;
   public final CheckBox btnSwitch;
   public final EditText etEmail;
   public final EditText etPassword;
   private long mDirtyFlags;
   private final LinearLayout rootLayout;
   public final TextView tvForgotPasswd;

   static {
      // The array gets a slot for each entry, but slots 1 and 6 are not kept in fields; slots 2 to
      // 5 and 7 are cast below.
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.et_email, 2);
      sViewsWithIds.put(R.id.et_passwd, 3);
      sViewsWithIds.put(R.id.btn_switch, 4);
      sViewsWithIds.put(R.id.tv_forgot_passwd, 5);
      sViewsWithIds.put(R.id.textView5, 6);
      sViewsWithIds.put(R.id.btn_sign_in, 7);
   }

   private FragmentSigninMainBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
      super(bindingComponent, view, 0);
      this.mDirtyFlags = -1L;
      // Size 8 is the root slot plus the seven id-mapped children. Each cast must match the view
      // type in the layout, or it throws ClassCastException.
      Object[] views = mapBindings(bindingComponent, view, 8, null, sViewsWithIds);
      this.btnSignIn = (Button)views[7];
      this.btnSwitch = (CheckBox)views[4];
      this.etEmail = (EditText)views[2];
      this.etPassword = (EditText)views[3];
      this.rootLayout = (LinearLayout)views[0];
      this.rootLayout.setTag(null);
      this.tvForgotPasswd = (TextView)views[5];
      this.setRootTag(view);
      // Setting the flag under the lock lets hasPendingBindings, which reads it under the same
      // lock, report the pending first pass.
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   /**
    * Callers must pass the root inflated from the sign-in layout; any other tag, or none, throws.
    */
   public static FragmentSigninMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
      if (!"layout/fragment_signin_main_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new FragmentSigninMainBinding(bindingComponent, view);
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
