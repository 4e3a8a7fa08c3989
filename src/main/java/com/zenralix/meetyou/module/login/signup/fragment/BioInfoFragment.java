/*
 * Edits the bio held in the shared SignupState. The text field is prefilled from userInfo.bio, and
 * the toolbar's right image writes the text back and goes back, where MoreInfoFragment's onResume
 * shows the new value.
 */
package com.zenralix.meetyou.module.login.signup.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.FragmentSignupBioInfoBinding;
import com.zenralix.meetyou.module.login.signup.model.SignupState;

public final class BioInfoFragment extends SwitchableFragment implements View.OnClickListener {

    private FragmentSignupBioInfoBinding binding;

    private SignupState signupState;

    public static BioInfoFragment newInstance(SignupState userInfo) {
        BioInfoFragment fragment = new BioInfoFragment();
        fragment.signupState = userInfo;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As in the other sign-up steps, a fragment re-created without its state closes the
        // activity.
        if (signupState == null) {
            getActivity().finish();
            return null;
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup_bio_info, container, false);
            binding.etBio.setText(signupState.userInfo.bio);
            binding.toolbar.getRightImageView().setOnClickListener(this);
            return binding.getRoot();
        }
    }

    /**
     * Only the toolbar's right image is given this listener, so no view-id check is needed.
     */
    @Override
    public void onClick(View v) {
        // The bio is saved before going back so that the previous step reads the new text when it
        // resumes.
        signupState.userInfo.bio = binding.etBio.getText().toString();
        getActivity().onBackPressed();
    }
}
