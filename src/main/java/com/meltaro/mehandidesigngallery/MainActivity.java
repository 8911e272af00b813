package com.meltaro.mehandidesigngallery;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

/**
 * Starts on the grid of all designs and hands the Back key to the fragment that is shown.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			showFragment(new GridFragment());
		}
	}

	public void showFragment(Fragment fragment) {
		getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
	}

	@Override
	public void onBackPressed() {
		((AppFragment) getFragmentManager().findFragmentById(android.R.id.content)).goBack();
	}
}
