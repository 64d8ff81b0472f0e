/*
 * Hosts OfflineResourceGroupFragment as the whole content view and does nothing else.
 */
package com.valdelio.ebooksystem.user.data.offlinestore;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 离线缓存分组页. The start of the app: shows the stored resources by group.
 */
public class OfflineResourceGroupActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs only on a first creation: after recreation the fragment manager restores the
		// fragment itself, and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new OfflineResourceGroupFragment()).commit();
		}
	}
}
