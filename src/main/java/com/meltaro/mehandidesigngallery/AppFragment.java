package com.meltaro.mehandidesigngallery;

import android.app.Fragment;

/**
 * A screen of MainActivity. The Back key calls goBack on the one that is shown.
 */
public abstract class AppFragment extends Fragment {

	public abstract void goBack();

	public void showFragment(Fragment fragment) {
		((MainActivity) getActivity()).showFragment(fragment);
	}
}
