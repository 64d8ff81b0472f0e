/*
 * Tests the item screen for Course A, reached the way a user reaches it: the launcher's group
 * screen, a tap on the Course A row, then the intent that tap started. The tests check the
 * per-group list, edit mode and selection, the space text, playback of a tapped item, the
 * status-button toast and deletion, against both the views and the table.
 */
package com.valdelio.ebooksystem.user.data.offlinestore;

import static com.valdelio.ebooksystem.user.data.offlinestore.ScreenTestSupport.click;
import static com.valdelio.ebooksystem.user.data.offlinestore.ScreenTestSupport.clickRow;
import static com.valdelio.ebooksystem.user.data.offlinestore.ScreenTestSupport.row;
import static com.valdelio.ebooksystem.user.data.offlinestore.ScreenTestSupport.text;
import static com.valdelio.ebooksystem.user.data.offlinestore.ScreenTestSupport.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.mediaplay.custom.FullScreenVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class OfflineResourceItemActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void saveTwoGroups() {
		// The two-group data lets each test check that Course B's Lesson 3 never shows on this
		// screen and is never deleted from it.
		shadowOf(app).checkActivities(true);
		ScreenTestSupport.saveTwoGroups();
	}

	/** Opens Course A the way a user does: the launcher's group screen, then a tap on its row. */
	private Activity openCourseA() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity groups = ScreenTestSupport.start(OfflineResourceGroupActivity.class, launch);
		clickRow(groups, "Course A");
		Intent started = shadowOf(groups).getNextStartedActivity();
		// Started from the recorded intent, so the screen gets exactly the group_name extra that
		// the group screen sent.
		return ScreenTestSupport.start(OfflineResourceItemActivity.class, started);
	}

	@Test
	public void listsOnlyThatGroupsResourcesByName() {
		Activity activity = openCourseA();
		// The titles equal tag2 of a1 and a2, and Lesson 3 of Course B is absent.
		assertEquals(new HashSet<String>(Arrays.asList("Lesson 1", "Lesson 2")), titles(activity));
	}

	@Test
	public void editModeAndSelection() {
		Activity activity = openCourseA();
		View root = activity.getWindow().getDecorView();
		click(activity.findViewById(R.id.edit_text));
		assertEquals("完成", text(root, R.id.edit_text));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_bar_layout).getVisibility());
		View first = row(activity, "Lesson 1").findViewById(R.id.offline_resource_item_select_image);
		View second = row(activity, "Lesson 2").findViewById(R.id.offline_resource_item_select_image);
		// The select image's parent container follows edit mode: VISIBLE here, GONE after edit
		// mode is left.
		assertEquals(View.VISIBLE, ((View) first.getParent()).getVisibility());

		click(first);
		assertEquals("selected", first.getTag());
		assertEquals("全选", text(root, R.id.select_all_text));
		click(second);
		assertEquals("全不选", text(root, R.id.select_all_text));
		click(first);
		assertEquals("unselected", first.getTag());

		// As on the group screen, select-all with a partial selection selects every row, and
		// clicking the edit bar with all rows selected clears them.
		click(activity.findViewById(R.id.select_all_image));
		assertEquals("selected", first.getTag());
		assertEquals("全不选", text(root, R.id.select_all_text));
		click(activity.findViewById(R.id.edit_bar_layout));
		assertEquals("unselected", second.getTag());
		assertEquals("全选", text(root, R.id.select_all_text));

		click(activity.findViewById(R.id.edit_text));
		assertEquals("编辑", text(root, R.id.edit_text));
		assertEquals(View.GONE, activity.findViewById(R.id.edit_bar_layout).getVisibility());
		assertEquals(View.GONE, ((View) first.getParent()).getVisibility());
	}

	@Test
	public void deviceSpaceTextAndBack() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The same 4096-byte blocks as in the group screen test give 2.93MB used and 1000.00KB
		// available, so the item screen shows the same text.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 250);
		Activity activity = openCourseA();
		assertEquals("已用2.93MB, 剩余1000.00KB", text(activity.getWindow().getDecorView(), R.id.device_space_text));
		click(activity.findViewById(R.id.go_back_image));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tappingAnItemPlaysItsVideoFullScreen() {
		Activity activity = openCourseA();
		// Goes through the list's item click, which starts FullScreenVideoActivity with the
		// resource's url as video_url.
		clickRow(activity, "Lesson 2");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FullScreenVideoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("http://localhost/a2.mp4", started.getStringExtra("video_url"));

		Activity player = ScreenTestSupport.start(FullScreenVideoActivity.class, started);
		// The VideoView is the content frame's first child; the START state proves that start()
		// followed setVideoURI.
		VideoView videoView = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://localhost/a2.mp4", shadowOf(videoView).getVideoURIString());
		assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
	}

	@Test
	public void operationImageShowsToast() {
		Activity activity = openCourseA();
		// The row's operation image shows this fixed toast text.
		click(row(activity, "Lesson 1").findViewById(R.id.offline_resource_item_operation_image));
		assertEquals("点击了状态按钮", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteRemovesSelectedResources() {
		Activity activity = openCourseA();
		View delete = activity.findViewById(R.id.delete_resources_btn);
		click(activity.findViewById(R.id.edit_text));
		// With nothing selected, delete leaves both rows.
		click(delete);
		assertEquals(new HashSet<String>(Arrays.asList("Lesson 1", "Lesson 2")), titles(activity));

		click(row(activity, "Lesson 1").findViewById(R.id.offline_resource_item_select_image));
		click(delete);
		assertEquals(new HashSet<String>(Arrays.asList("Lesson 2")), titles(activity));
		assertEquals(1, OfflineResourceManager.queryOfflineResourcesInGroup(app, "Course A").size());
		// Looks a1 up by id, proving that the row left is a2, not only that one row of Course A
		// remains; b1 of Course B is untouched.
		assertTrue(OfflineResourceManager.queryOfflineResource(app, "a1", null, null, null, null, null,
				null, null, null, null, null, null).isEmpty());
		assertEquals(1, OfflineResourceManager.queryOfflineResourcesInGroup(app, "Course B").size());
	}
}
