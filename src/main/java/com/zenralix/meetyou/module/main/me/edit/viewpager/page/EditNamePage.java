/*
 * Page with one text field for a name: bindData fills it, and getText returns its contents with
 * leading and trailing whitespace trimmed.
 */
package com.zenralix.meetyou.module.main.me.edit.viewpager.page;

import android.content.Context;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ItemEditNameBinding;

public class EditNamePage extends BasePage<String> {

    private ItemEditNameBinding mBinding;

    {
        mBinding = (ItemEditNameBinding) init();
    }

    public EditNamePage(Context context) {
        super(context);
    }

    @Override
    public int onBindLayout() {
        return R.layout.item_edit_name;
    }

    @Override
    public void bindData(String data) {
        mBinding.renameInput.setText(data);
    }

    public String getText() {
        // Because of the trim, input made only of spaces comes back as an empty string.
        return mBinding.renameInput.getText().toString().trim();
    }
}
