/*
 * Builds the inside of the picker dialog. It sets the layout, configures the non-cyclic wheel and
 * makes the empty area dismiss the dialog. setOnSelectListener wires the save button to pass the
 * wheel's current item to the listener. The dialog and wheelView fields are package-private so
 * AgeDialog.Builder can read them.
 */
package com.zenralix.meetyou.module.login.signup.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.support.kit.wheel.WheelView;

public final class WheelDialogHelper<T> {
  AgeDialog dialog;
  WheelView wheelView;

  public WheelDialogHelper(final AgeDialog dialog) {
    Window window = dialog.getWindow();
    window.getAttributes().windowAnimations = R.style.AgeDialogTheme;
    this.dialog = dialog;
    // Must come before the findViewById calls below, which search this layout.
    this.dialog.setContentView(R.layout.dialog_age_picker_view);
    wheelView = (WheelView) this.dialog.findViewById(R.id.wv_age);
    // Non-cyclic, so scrolling stops at the first and last item instead of wrapping around.
    wheelView.setCyclic(false);
    // Tapping the empty area dismisses the dialog without calling the listener.
    this.dialog.findViewById(R.id.v_empty).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dialog.dismiss();
      }
    });
  }

  @SuppressWarnings("unchecked") public void setOnSelectListener(
      final AgeDialog.OnSelectListener<T> listener) {
    // Save does not dismiss the dialog; the listener receives the dialog and can close it. A null
    // listener makes save do nothing.
    dialog.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (listener != null) {
          // Example: with the wheel on index 3, the adapter returns items[3].
          Object itemValue = wheelView.getAdapter().getItem(wheelView.getCurrentItem());
          // The cast is unchecked, so an item of another type fails only where the listener uses
          // it as T.
          listener.onSelect(dialog, (T) itemValue);
        }
      }
    });
  }

  public static final class Params<T> {
    public final Context context;
    public CharSequence title;
    public T[] items;
    public AgeDialog.OnSelectListener listener;

    public Params(Context context) {
      this.context = context;
    }
  }
}
