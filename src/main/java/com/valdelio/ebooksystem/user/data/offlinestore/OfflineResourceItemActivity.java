/*
 * Hosts OfflineResourceItemFragment as the whole content view; the activity itself reads no
 * extras.
 */
package com.valdelio.ebooksystem.user.data.offlinestore;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 离线缓存条目页. Shows the resources of the group named by the "group_name" extra.
 */
public class OfflineResourceItemActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped on recreation, when the fragment manager has already restored the fragment.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new OfflineResourceItemFragment()).commit();
		}
	}
}
