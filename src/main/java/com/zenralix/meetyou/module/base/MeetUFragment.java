/*
 * Base fragment that inflates its layout through data binding and routes server result codes to
 * subclass hooks. onCreateView inflates the layout from getLayoutId before calling initViews, so
 * the binding is ready when initViews runs.
 */
package com.zenralix.meetyou.module.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.login.LoginSelectorActivity;

public abstract class MeetUFragment<T> extends Fragment {

    /**
     * Tells the hooks which kind of request a response belongs to.
     */
    public enum ResponseType {
        USER_LIST, LIKE, USER_INFO, USER_LIST_ALL, USER_LIST_POPULAR, TAGS
    }

    private ViewDataBinding binding;

    protected abstract void initViews();

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, this.getLayoutId(), container, false);
        initViews();
        return binding.getRoot();
    }

    protected final ViewDataBinding getBinding() {
        return this.binding;
    }

    /**
     * Codes -3 to -1 go to onResponseError, and 0 passes the data to onResponseData. Code 1 logs
     * the user out and opens the login selector. Any other code is ignored.
     */
    public final void handleResponse(int resultCode, MeetUFragment.ResponseType responseType, T data) {
        new StringBuilder("type:").append(responseType);
        switch (resultCode) {
            case -3:
            case -2:
            case -1:
                onResponseError(responseType);
                break;
            case 0:
                onResponseData(responseType, data);
                break;
            case 1:
                // session no longer valid: log out and ask for a new login
                UserSession.getInstance().logout();
                startActivity(LoginSelectorActivity.createIntent(getContext()));
                break;
            default:
                break;
        }
    }

    /**
     * Both hooks do nothing by default; subclasses override the ones they need.
     */
    protected void onResponseError(MeetUFragment.ResponseType responseType) {
    }

    protected void onResponseData(MeetUFragment.ResponseType responseType, T data) {

    }

}
