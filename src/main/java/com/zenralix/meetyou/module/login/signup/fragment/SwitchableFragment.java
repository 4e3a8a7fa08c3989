/*
 * Base class for signup screens that swap fragments inside the activity's container view.
 */
package com.zenralix.meetyou.module.login.signup.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class SwitchableFragment extends Fragment {
	public final void replaceFragment(Fragment fragment) {
		final FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.replace(com.zenralix.meetyou.R.id.container, fragment);
		// The back-stack entry is named after the class, so Back returns to the previous screen.
		transaction.addToBackStack(fragment.getClass().getName());
		transaction.commit();
	}
}
