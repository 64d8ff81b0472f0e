/*
 * Helpers shared by the screen tests: they save rows directly through OfflineResourceManager,
 * start activities, find list rows by title and click views. After each start and each click they
 * idle the main looper, so that posted work finishes before a test asserts. Both screens use the
 * same list and title ids, so the row helpers serve both.
 */
package com.valdelio.ebooksystem.user.data.offlinestore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** Shared steps of the screen tests. */
class ScreenTestSupport {

	static void save(String id, String tag1, String tag2, String url) {
		OfflineResource resource = new OfflineResource();
		resource.setId(id);
		// Every row saved here is a VIDEO with tags 3 to 6 null, so its resource name is tag2.
		resource.setType(OfflineResource.OfflineResourceType.VIDEO);
		resource.setResourceUrl(url);
		resource.setTag1(tag1);
		resource.setTag2(tag2);
		OfflineResourceManager.saveOfflineResource(RuntimeEnvironment.getApplication(), resource);
	}

	/** Course A holds two resources, Course B one. */
	static void saveTwoGroups() {
		save("a1", "Course A", "Lesson 1", "http://localhost/a1.mp4");
		save("a2", "Course A", "Lesson 2", "http://localhost/a2.mp4");
		save("b1", "Course B", "Lesson 3", "http://localhost/b1.mp4");
	}

	static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
		// setup() takes the activity through create, start and resume and makes it visible.
		T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static Set<String> titles(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.offline_resource_item_list);
		Set<String> titles = new HashSet<String>();
		// Reads only the rows the ListView has attached, which is every row for the few rows these
		// tests save.
		for (int i = 0; i < list.getChildCount(); i++)
			titles.add(text(list.getChildAt(i), R.id.offline_resource_item_title_text));
		return titles;
	}

	static View row(Activity activity, String title) {
		ListView list = (ListView) activity.findViewById(R.id.offline_resource_item_list);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (title.equals(text(list.getChildAt(i), R.id.offline_resource_item_title_text)))
				return list.getChildAt(i);
		}
		throw new AssertionError("no row titled " + title);
	}

	static void clickRow(Activity activity, String title) {
		ListView list = (ListView) activity.findViewById(R.id.offline_resource_item_list);
		View row = row(activity, title);
		// performItemClick goes through the list's item click listener, as a tap on the row does,
		// not through the row view's own click.
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	static void click(View view) {
		view.performClick();
		idle();
	}
}
