/*
 * Page with one text field for the bio: bindData writes the given text into it, and getText reads
 * the current text back unchanged.
 */
package com.zenralix.meetyou.module.main.me.edit.viewpager.page;

import android.content.Context;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ItemBioPageBinding;

public class EditBioPage extends BasePage<String> {

    private ItemBioPageBinding mBinding;

    {
        // Instance initializers run right after BasePage's constructor, so the binding exists
        // before the constructor body runs and before any bindData call.
        mBinding = (ItemBioPageBinding) init();
    }

    public EditBioPage(Context context) {
        super(context);
    }

    @Override
    public int onBindLayout() {
        return R.layout.item_bio_page;
    }

    @Override
    public void bindData(String data) {
        mBinding.etBio.setText(data);
    }

    public String getText() {
        return mBinding.etBio.getText().toString();
    }
}
