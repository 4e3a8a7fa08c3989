/*
 * Binds the sign-up basic-info form and carries one variable, a SignupState whose userName fills
 * the name field. Two dirty bits split the work: setInfo sets bit 1, and construction or
 * invalidateAll sets bit 2. executeBindings snapshots and clears the bits under the lock, rewrites
 * the name when either bit is set, and reloads the HTML bottom tips only on bit 2. setVariable
 * routes the info id to setInfo, so both entry points end in the same rebind.
 */
package com.zenralix.meetyou.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.login.signup.model.SignupState;
import com.zenralix.meetyou.module.widget.Toolbar;

public final class FragmentSignupBasicInfoBinding extends android.databinding.ViewDataBinding {
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final CheckBox btnSwitch;
   public final EditText etEmail;
   public final EditText etName;
   public final EditText etUsername;
   private SignupState info;
   private long mDirtyFlags;
   private final LinearLayout rootLayout;
   public final RadioGroup rgSex;
   public final TextView etAge;
   public final TextView tvBottomTips;
   public final Toolbar toolbar;

   static {
      sViewsWithIds.put(R.id.toolbar, 3);
      sViewsWithIds.put(R.id.et_email, 4);
      sViewsWithIds.put(R.id.btn_switch, 5);
      sViewsWithIds.put(R.id.et_username, 6);
      sViewsWithIds.put(R.id.et_age, 7);
      sViewsWithIds.put(R.id.rg_sex, 8);
      sViewsWithIds.put(R.id.rbtn_boy, 9);
      sViewsWithIds.put(R.id.rbtn_girl, 10);
   }

   private FragmentSignupBasicInfoBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
      super(bindingComponent, view, 0);
      this.mDirtyFlags = -1L;
      // Slots 1 and 2 are found by tag because they carry expressions, while slots 3 to 10 come
      // from the id table.
      Object[] views = mapBindings(bindingComponent, view, 11, null, sViewsWithIds);
      this.btnSwitch = (CheckBox)views[5];
      this.etAge = (TextView)views[7];
      this.etEmail = (EditText)views[4];
      this.etName = (EditText)views[1];
      this.etName.setTag(null);
      this.etUsername = (EditText)views[6];
      this.rootLayout = (LinearLayout)views[0];
      this.rootLayout.setTag(null);
      this.rgSex = (RadioGroup)views[8];
      this.tvBottomTips = (TextView)views[2];
      this.tvBottomTips.setTag(null);
      this.toolbar = (Toolbar)views[3];
      this.setRootTag(view);
      synchronized (this) {
         // Bit 2 forces the first pass to fill both the name field and the tips.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   public static FragmentSignupBasicInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
      if (!"layout/fragment_signup_basic_info_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new FragmentSignupBasicInfoBinding(bindingComponent, view);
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

   /**
    * Stores the state before marking bit 1, so the pass scheduled here reads the new value. It
    * then notifies listeners with property id 14 and requests the rebind.
    */
   public final void setInfo(SignupState info) {
      this.info = info;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(14);
      super.requestRebind();
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Copying and clearing the flags in one locked step means a setInfo call during the pass
         // sets a fresh bit and gets its own pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      SignupState info = this.info;
      String nameText = null;
      // Mask 3 covers both bits. After only setInfo, flags are 1 and 1 & 3 is nonzero, so the name
      // updates. A null info leaves nameText null, and a null userName becomes an empty string.
      if ((dirtyFlags & 3L) != 0L && info != null) {
         nameText = info.userName != null ? info.userName : "";
      }
      if ((dirtyFlags & 3L) != 0L) {
         android.databinding.adapters.TextViewBindingAdapter.setText((TextView) etName, (CharSequence) nameText);
      }
      // The tips come from a fixed string resource, so Html.fromHtml parses them only on a full
      // pass. Flags of 1 fail the 2 & 1 test, and flags of 2 pass it.
      if ((2L & dirtyFlags) != 0L) {
         android.databinding.adapters.TextViewBindingAdapter.setText(tvBottomTips,
                 Html.fromHtml(tvBottomTips.getResources().getString(R.string.basic_info_bottom_tips)));
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 2 alone satisfies both the mask 3 and mask 2 tests, so the next pass redoes the
         // name and the tips.
         mDirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Any other id is refused. A value that is not a SignupState fails the cast.
      if (com.zenralix.meetyou.BR.info == variableId) {
         setInfo((SignupState) variable);
         return true;
      }
      return false;
   }
}
