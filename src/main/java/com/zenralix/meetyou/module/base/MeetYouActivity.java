/*
 * Base activity that sets its content view through data binding and then calls initViews. It lets
 * subclasses swap the fragment shown in the R.id.content container.
 */
package com.zenralix.meetyou.module.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.zenralix.meetyou.R;

public abstract class MeetYouActivity extends AppCompatActivity {

    private ViewDataBinding binding;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, this.getLayoutId());
        initViews();
    }

    protected final ViewDataBinding getBinding() {
        return this.binding;
    }

    /**
     * Commits while allowing state loss, so a swap after onSaveInstanceState does not throw. It
     * then runs pending transactions, so the new fragment is attached when this returns; the
     * fragment's class name serves as its tag.
     */
    protected final void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragment, fragment.getClass().getName());
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

}
