package com.renrirex.modulomasagrovet.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.renrirex.modulomasagrovet.MainActivity;

/**
 * Base of every screen shown in a tab of MainActivity. mActivity is the host, set on each attach
 * (a retained fragment keeps its instance across a new activity).
 */
public class BaseFragment extends Fragment {

	public MainActivity mActivity;

	/**
	 * Lets MainActivity hand activity results and permission answers to the screen that asked.
	 */
	public interface ResultBrige {
		void onMyActivityResult(int requestCode, int resultCode, Intent data);

		void onMYRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (MainActivity) activity;
	}

	/**
	 * Back from the host: true when the screen handled it; false lets the host pop the tab.
	 */
	public boolean onBackPressed() {
		return false;
	}
}
