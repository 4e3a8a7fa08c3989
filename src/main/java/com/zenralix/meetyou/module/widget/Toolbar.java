package com.zenralix.meetyou.module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.meetyou.R;

/**
 * The sign-up steps' title bar. Its right-hand action is either a "Next" button (btn_right_image)
 * or a text button (btn_right_text, shown first when the layout gives it a rightText).
 */
public class Toolbar extends FrameLayout {
    private final ImageView rightImage;
    private final TextView rightText;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        rightImage = new WordButton(context);
        rightImage.setId(R.id.btn_right_image);
        rightImage.setContentDescription(context.getText(R.string.next));
        addView(rightImage, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.END | Gravity.CENTER_VERTICAL));
        rightText = new TextView(context);
        rightText.setId(R.id.btn_right_text);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(size / 4, 0, size / 4, 0);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.END | Gravity.CENTER_VERTICAL));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SignupToolbar);
        rightText.setText(a.getText(R.styleable.SignupToolbar_rightText));
        a.recycle();
        if (rightText.getText().length() > 0) {
            showRightText();
        } else {
            showRightImage();
        }
    }

    public ImageView getRightImageView() {
        return rightImage;
    }

    public TextView getRightButton() {
        return rightText;
    }

    public void showRightImage() {
        rightImage.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
    }

    public void showRightText() {
        rightText.setVisibility(VISIBLE);
        rightImage.setVisibility(GONE);
    }
}
