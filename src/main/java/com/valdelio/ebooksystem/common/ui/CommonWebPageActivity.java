/*
 * Builds the WebView in code and reads the extras once in onCreate; the back-key flag stored there
 * is the only state onKeyDown consults later.
 */
package com.valdelio.ebooksystem.common.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

/**
 * 通用网页. Loads the "url" extra in a WebView; with "disable_back_key" true the back key does
 * nothing.
 */
public class CommonWebPageActivity extends Activity {
	private boolean disableBackKey = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			disableBackKey = bundle.getBoolean("disable_back_key", false);
			String url = bundle.getString("url");
			if (url != null)
				webView.loadUrl(url);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true without calling super keeps Activity from tracking the back key, so the
		// key-up that would finish the page does nothing.
		if (disableBackKey && keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}
}
