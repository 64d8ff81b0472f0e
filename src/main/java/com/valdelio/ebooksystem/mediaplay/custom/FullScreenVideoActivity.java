/*
 * Builds a VideoView in code as the whole content view, hands it the extra parsed as a URI and
 * starts playback at once; without the extra the screen stays empty and nothing plays.
 */
package com.valdelio.ebooksystem.mediaplay.custom;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * 全屏视频播放. Plays the "video_url" extra full screen (the manifest gives it a full-screen theme).
 */
public class FullScreenVideoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView videoView = new VideoView(this);
		setContentView(videoView);
		String url = getIntent().getStringExtra("video_url");
		if (url != null) {
			videoView.setVideoURI(Uri.parse(url));
			videoView.start();
		}
	}
}
