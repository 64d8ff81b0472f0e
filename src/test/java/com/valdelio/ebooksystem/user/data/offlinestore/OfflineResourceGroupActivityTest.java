/*
 * Drives the launcher's group screen through its views and checks both the list it shows and the
 * rows left in OfflineResourceManager's table. Each test starts from
 * ScreenTestSupport.saveTwoGroups, which stores Course A with two resources and Course B with one,
 * and clicks through ScreenTestSupport so that posted work runs before each assertion. The last
 * test follows the empty-list button into CommonWebPageActivity and checks the url it loads and
 * how it handles the back key.
 */
package com.valdelio.ebooksystem.user.data.offlinestore;

import static com.valdelio.ebooksystem.user.data.offlinestore.ScreenTestSupport.click;
import static com.valdelio.ebooksystem.user.data.offlinestore.ScreenTestSupport.clickRow;
import static com.valdelio.ebooksystem.user.data.offlinestore.ScreenTestSupport.row;
import static com.valdelio.ebooksystem.user.data.offlinestore.ScreenTestSupport.save;
import static com.valdelio.ebooksystem.user.data.offlinestore.ScreenTestSupport.text;
import static com.valdelio.ebooksystem.user.data.offlinestore.ScreenTestSupport.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.ui.CommonWebPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class OfflineResourceGroupActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void saveTwoGroups() {
		shadowOf(app).checkActivities(true);
		// The exact title sets asserted below hold only if no rows remain from an earlier test.
		ScreenTestSupport.saveTwoGroups();
	}

	private Activity startFromLauncher() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Proves that the manifest's launcher entry is the group screen, not just that the screen
		// works when started directly.
		assertEquals(OfflineResourceGroupActivity.class.getName(), launch.getComponent().getClassName());
		return ScreenTestSupport.start(OfflineResourceGroupActivity.class, launch);
	}

	@Test
	public void launcherListsOneRowPerGroupAndSkipsResourcesWithoutOne() {
		// r4 adds a third group; r5 has no tag1, and the asserted set shows that a resource
		// without a group gets no row.
		save("r4", "Group X", "Lesson 1", null);
		save("r5", null, "No group", null);
		Activity activity = startFromLauncher();
		assertEquals(new HashSet<String>(Arrays.asList("Course B", "Course A", "Group X")), titles(activity));
		// The empty-store hint is INVISIBLE, not GONE, while rows exist.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.no_resource_hint_layout).getVisibility());
	}

	@Test
	public void editTextTogglesRowSelectColumnAndEditBar() {
		Activity activity = startFromLauncher();
		View edit = activity.findViewById(R.id.edit_text);
		// Looked up once before the clicks, so the later visibility checks hold only if the list
		// keeps updating this same row view.
		View selectColumn = row(activity, "Course B").findViewById(R.id.offline_resource_group_select_layout);
		click(edit);
		// 完成 is the label in edit mode and 编辑 the label outside it; the edit bar and each row's
		// select column are shown only in edit mode.
		assertEquals("完成", text(activity.getWindow().getDecorView(), R.id.edit_text));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_bar_layout).getVisibility());
		assertEquals(View.VISIBLE, selectColumn.getVisibility());
		click(edit);
		assertEquals("编辑", text(activity.getWindow().getDecorView(), R.id.edit_text));
		assertEquals(View.GONE, activity.findViewById(R.id.edit_bar_layout).getVisibility());
		assertEquals(View.GONE, selectColumn.getVisibility());
	}

	@Test
	public void selectImagesToggleRowsAndSelectAll() {
		Activity activity = startFromLauncher();
		View root = activity.getWindow().getDecorView();
		click(activity.findViewById(R.id.edit_text));
		View first = row(activity, "Course B").findViewById(R.id.offline_resource_group_select_image);
		View second = row(activity, "Course A").findViewById(R.id.offline_resource_group_select_image);

		// Selection lives in the "selected"/"unselected" tag of each select image. The select-all
		// text reads 全不选 only while every row is selected, so with two groups it flips when the
		// second row is picked and flips back when one is dropped.
		click(first);
		assertEquals("selected", first.getTag());
		assertEquals("全选", text(root, R.id.select_all_text));
		click(second);
		assertEquals("全不选", text(root, R.id.select_all_text));
		assertEquals("selected", activity.findViewById(R.id.select_all_image).getTag());
		click(first);
		assertEquals("unselected", first.getTag());
		assertEquals("全选", text(root, R.id.select_all_text));

		// Select-all with only part of the rows selected selects them all; clicking the edit bar
		// while all are selected clears them all.
		click(activity.findViewById(R.id.select_all_image));
		assertEquals("selected", first.getTag());
		assertEquals("selected", second.getTag());
		assertEquals("全不选", text(root, R.id.select_all_text));
		click(activity.findViewById(R.id.edit_bar_layout));
		assertEquals("unselected", first.getTag());
		assertEquals("unselected", second.getTag());
		assertEquals("全选", text(root, R.id.select_all_text));
	}

	@Test
	public void deviceSpaceTextShowsUsedAndAvailableExternalStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Robolectric's StatFs uses 4096-byte blocks: 1000 blocks in total make 4,096,000 bytes
		// and 250 available make 1,024,000, so the used space is 3,072,000 bytes, which is 3000 KB
		// and shows as 2.93MB, and the available space shows as 1000.00KB.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 250);
		Activity activity = startFromLauncher();
		assertEquals("已用2.93MB, 剩余1000.00KB",
				text(activity.getWindow().getDecorView(), R.id.device_space_text));
	}

	@Test
	public void backImageFinishes() {
		Activity activity = startFromLauncher();
		click(activity.findViewById(R.id.go_back_image));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rowAndArrowOpenTheGroupsItemScreen() {
		Activity activity = startFromLauncher();
		clickRow(activity, "Course B");
		// getNextStartedActivity takes intents off a queue, so the second call sees the arrow's
		// intent, not the row's again.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(OfflineResourceItemActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("Course B", started.getStringExtra("group_name"));

		// The status arrow opens the same screen, with the same extra, as a click on the row.
		click(row(activity, "Course A").findViewById(R.id.offline_resource_group_status_image));
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(OfflineResourceItemActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("Course A", started.getStringExtra("group_name"));
	}

	@Test
	public void deleteRemovesEverySelectedGroupsResources() {
		Activity activity = startFromLauncher();
		View delete = activity.findViewById(R.id.delete_resources_btn);
		click(activity.findViewById(R.id.edit_text));
		// Delete with nothing selected changes neither the list nor the table.
		click(delete);
		assertEquals(new HashSet<String>(Arrays.asList("Course B", "Course A")), titles(activity));

		click(row(activity, "Course A").findViewById(R.id.offline_resource_group_select_image));
		click(delete);
		assertEquals(new HashSet<String>(Arrays.asList("Course B")), titles(activity));
		// Deleting a group removes all of its resources from the table, a1 and a2 here, and leaves
		// b1 of the other group.
		assertTrue(OfflineResourceManager.queryOfflineResourcesInGroup(app, "Course A").isEmpty());
		assertEquals(1, OfflineResourceManager.queryOfflineResourcesInGroup(app, "Course B").size());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.no_resource_hint_layout).getVisibility());

		// Select-all followed by delete empties the list, and only then does the hint turn
		// VISIBLE.
		click(activity.findViewById(R.id.select_all_image));
		click(delete);
		assertTrue(titles(activity).isEmpty());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.no_resource_hint_layout).getVisibility());
	}

	@Test
	public void emptyStoreHintOpensLessonPage() {
		Activity activity = startFromLauncher();
		// Deletes every group first, giving the empty state in which goto_lesson_btn is clicked.
		click(activity.findViewById(R.id.edit_text));
		click(activity.findViewById(R.id.select_all_image));
		click(activity.findViewById(R.id.delete_resources_btn));
		click(activity.findViewById(R.id.goto_lesson_btn));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommonWebPageActivity.class.getName(), started.getComponent().getClassName());
		String url = started.getStringExtra("url");
		// A default of true proves that the extra is present and false, not merely missing.
		assertFalse(started.getBooleanExtra("disable_back_key", true));
		assertEquals("", started.getStringExtra("page_id"));

		Activity page = ScreenTestSupport.start(CommonWebPageActivity.class, started);
		// CommonWebPageActivity sets its WebView as the content view, so the WebView is the
		// content frame's first child.
		WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
		pressBack(page);
		assertTrue(page.isFinishing());

		// putExtra changes the same intent, so the second page starts with the same url and with
		// back disabled.
		started.putExtra("disable_back_key", true);
		page = ScreenTestSupport.start(CommonWebPageActivity.class, started);
		pressBack(page);
		assertFalse(page.isFinishing());
	}

	/**
	 * Activity starts tracking the back key in onKeyDown and finishes on the matching key-up, so
	 * both events are sent; when CommonWebPageActivity consumes the key-down without calling
	 * super, the key-up is ignored and the page stays open.
	 */
	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
