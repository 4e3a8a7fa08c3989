/*
 * Shows a single-column wheel picker. Because the constructor is private, Builder is the only way
 * in: it collects the title, items and listener into a Params. build() creates the dialog, whose
 * constructor lets WheelDialogHelper set the content view. It then fills the title and the wheel
 * adapter from Params, wires the save listener and shows the dialog.
 */
package com.zenralix.meetyou.module.login.signup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.support.kit.wheel.WheelAdapter;

import java.util.Arrays;

public final class AgeDialog extends Dialog {
  private WheelDialogHelper wheelPicker;

  /**
   * The helper sets the content view here, so the views that build() looks up exist by the time it
   * runs.
   */
  private AgeDialog(Context context) {
    super(context, R.style.AgeDialogTheme);
    wheelPicker = new WheelDialogHelper(this);
  }

  public interface OnSelectListener<T> {
    void onSelect(DialogInterface dialog, T item);
  }

  /**
   * The setters return the raw Builder type, so a chained call loses the T typing after the first
   * setter.
   */
  public static final class Builder<T> {
    private final WheelDialogHelper.Params<T> params;

    public Builder(Context context) {
      params = new WheelDialogHelper.Params<T>(context);
    }

    public Builder setTitle(CharSequence title) {
      params.title = title;
      return this;
    }

    public Builder setItems(T[] items) {
      params.items = items;
      return this;
    }

    public Builder setOnSelectListener(OnSelectListener<T> listener) {
      params.listener = listener;
      return this;
    }

    /**
     * The dialog is shown before it is returned. Items must be set first, since the adapter reads
     * items.length.
     */
    public AgeDialog build() {
      AgeDialog dialog = new AgeDialog(params.context);
      WheelDialogHelper wheelPicker = dialog.wheelPicker;
      TextView tvTitle = (TextView) wheelPicker.dialog.findViewById(R.id.tv_title);
      tvTitle.setText(params.title);
      // The adapter holds this array reference, so later writes to the array show in the wheel.
      final T[] items = params.items;
      wheelPicker.wheelView.setAdapter(new WheelAdapter() {
        @Override public int getItemsCount() {
          return items.length;
        }

        @Override public Object getItem(int i) {
          return items[i];
        }

        @Override public int indexOf(Object o) {
          // Uses equals through List.indexOf. It returns the first match when items repeat and -1
          // when none matches.
          return Arrays.asList(items).indexOf(o);
        }
      });
      wheelPicker.setOnSelectListener(params.listener);
      dialog.setOnCancelListener(null);
      dialog.show();
      return dialog;
    }
  }
}
