/*
 * Tests OfflineResourceManager's storage rules, OfflineResource's name and group getters and
 * DeviceSpace's size text, with no screen involved.
 */
package com.valdelio.ebooksystem.user.data.offlinestore;

import static com.valdelio.ebooksystem.user.data.offlinestore.ScreenTestSupport.save;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.valdelio.ebooksystem.utils.DeviceSpace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OfflineResourceRulesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void saveReplacesByIdAndFiltersMatchExactly() {
		save("r1", "A", "first", "http://localhost/1");
		save("r2", "A", "second", null);
		save("r3", "B", "third", null);
		// Uses the same id as the first save, so it replaces r1 instead of adding a fourth row.
		save("r1", "A", "renamed", "http://localhost/1");

		List<OfflineResource> all = OfflineResourceManager.queryOfflineResource(app, null, null, null,
				null, null, null, null, null, null, null, null, "id DESC");
		assertEquals(3, all.size());
		assertEquals("r3", all.get(0).getId());
		assertEquals("renamed", all.get(2).getTag2());
		assertEquals(OfflineResource.OfflineResourceType.VIDEO, all.get(2).getType());

		List<OfflineResource> matches = OfflineResourceManager.queryOfflineResource(app, null,
				OfflineResource.OfflineResourceType.VIDEO, null, "A", "second", null, null, null, null,
				null, null, null);
		assertEquals(1, matches.size());
		assertEquals("r2", matches.get(0).getId());
		// Matching is exact and case-sensitive: group "a" finds none of the "A" rows.
		assertEquals(0, OfflineResourceManager.queryOfflineResourcesInGroup(app, "a").size());
		assertEquals(2, OfflineResourceManager.queryOfflineResource(app, null, null, null, null, null,
				null, null, null, null, "tag1", null, null).size());
	}

	@Test
	public void resourceNameIsTheLastNonEmptyTag() {
		OfflineResource resource = new OfflineResource();
		resource.setTag1("group");
		assertEquals("", resource.getResourceName());
		resource.setTag2("course");
		resource.setTag4("lesson");
		resource.setTag6("");
		assertEquals("lesson", resource.getResourceName());
		assertEquals("group", resource.getGroupName());
	}

	@Test
	public void deviceSpaceSizesUseTheLargestFittingUnit() {
		// The used space is 5 << 30 bytes, which three divisions by 1024 turn into 5.00GB; the
		// available 512 stays in bytes.
		DeviceSpace space = new DeviceSpace((5L << 30) + 512, 512);
		assertEquals("5.00GB", space.externalUsedSizeStr());
		assertEquals("512B", space.externalAvailSizeStr());
	}
}
