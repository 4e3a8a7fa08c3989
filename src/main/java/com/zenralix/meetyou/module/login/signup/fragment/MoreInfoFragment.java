/*
 * The last sign-up step, acting as a hub over the shared SignupState. Tapping the tags or bio rows
 * opens TagsFragment or BioInfoFragment with the same state, and the interested-in row opens a
 * dialog handled by InterestedInPickListener. onResume redraws all three labels from the state, so
 * edits made on those screens show on return. The toolbar's right image sends the registration
 * request, whose reply RegisterCallback handles.
 */
package com.zenralix.meetyou.module.login.signup.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.FragmentSignupMoreInfoBinding;
import com.zenralix.meetyou.module.login.signup.dialog.AgeDialog;
import com.zenralix.meetyou.module.login.signup.model.SignupState;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.rxnet.ApiProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class MoreInfoFragment extends SwitchableFragment implements View.OnClickListener {

    /**
     * Package-private, as are the binding and the options, so InterestedInPickListener and
     * RegisterCallback can reach them.
     */
    SignupState signupState;

    FragmentSignupMoreInfoBinding binding;

    /**
     * The order of these options matches filter types 1, 4 and 7 at positions 0, 1 and 2 in both
     * onResume and InterestedInPickListener.
     */
    String[] interestedOptions;

    public static MoreInfoFragment newInstance(SignupState signupState) {
        MoreInfoFragment fragment = new MoreInfoFragment();
        fragment.signupState = signupState;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the options are loaded before onCreateView reads
        // index 0 for the default label.
        interestedOptions = getResources().getStringArray(R.array.interested_in);
    }

    @Override
    public void onResume() {
        super.onResume();

        //
        // show interests, comma separated
        //
        String[] interests = signupState.userInfo.interests;
        String tagsText;
        // The guard ensures there is a trailing comma to delete: {"music", "travel"} builds
        // "music,travel," and becomes "music,travel". A null or empty array shows an empty label.
        if (interests != null && interests.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (String interest : interests) {
                builder.append(interest).append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            tagsText = builder.toString();
        } else {
            tagsText = "";
        }
        binding.tvTags.setText(tagsText);

        //
        // show interested in
        //
        if (signupState.userInfo.interestedFilter != null) {
            String interestedText = null;
            int type = signupState.userInfo.interestedFilter.type;
            if (type == 1) {
                interestedText = interestedOptions[0];
            } else if (type == 4) {
                interestedText = interestedOptions[1];
            } else if (type == 7) {
                interestedText = interestedOptions[2];
            }
            binding.tvInterested.setText(interestedText);
        }

        //
        // show bio
        //
        binding.tvBio.setText(signupState.userInfo.bio);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (signupState == null) {
            getActivity().finish();
            return null;
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup_more_info, container, false);
            binding.toolbar.getRightImageView().setOnClickListener(this);
            binding.tvTags.setOnClickListener(this);
            // This sets only the label; the stored filter comes from InterestedInPickListener when
            // the user picks.
            binding.tvInterested.setText(interestedOptions[0]);
            binding.tvInterested.setOnClickListener(this);
            binding.tvBio.setOnClickListener(this);
            return binding.getRoot();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right_image: {
                MeetYouProto$UserInfo userInfo = signupState.userInfo;
                // encode the password
                String userName = signupState.userName != null ? android.arch.lifecycle.a_2.a_3.e(signupState.userName) : "";
                // use open id if not null
                String openId = signupState.fbUserInfo != null ? signupState.fbUserInfo.getOpenId() : "";

                // In RxJava, subscribeOn acts on the source wherever it sits in the chain, so the
                // request still runs on io and the reply is delivered on the main thread.
                ApiProvider.register(userInfo, userName, openId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new RegisterCallback(this, getContext(), getString(R.string.signing_up)));
            }
            break;

            case R.id.tv_tags: {
                // The same signupState object goes to the tags screen, so the tags chosen there
                // show up when onResume redraws.
                replaceFragment(TagsFragment.newInstance(signupState));
            }
            break;

            case R.id.tv_interested: {
                AgeDialog.Builder<String> builder = new AgeDialog.Builder<>(getContext());
                builder.setTitle(getString(R.string.interested_in));
                builder.setItems(interestedOptions);
                // The listener writes the chosen filter and updates the label itself.
                builder.setOnSelectListener(new InterestedInPickListener(this));
                builder.build();
            }
            break;

            case R.id.tv_bio: {
                // BioInfoFragment writes the bio into this same state and returns with
                // onBackPressed.
                replaceFragment(BioInfoFragment.newInstance(signupState));
            }
            break;
        }
    }
}
