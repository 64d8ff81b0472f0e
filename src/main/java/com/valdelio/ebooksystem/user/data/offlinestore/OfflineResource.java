/*
 * Plain data holder for one stored resource that OfflineResourceManager maps column for column to
 * a table row; the two derived getters pick the group and the display name out of the tags.
 */
package com.valdelio.ebooksystem.user.data.offlinestore;

/**
 * 离线资源. A stored resource: tag1 names its group, tag2..tag6 describe it ever more closely.
 */
public class OfflineResource {

	/**
	 * Stored by name() in the type column and read back by name, so renaming a constant affects
	 * rows already saved.
	 */
	public enum OfflineResourceType {
		VIDEO,
	}

	private String id = null;
	private OfflineResourceType type = null;
	private String resourceUrl = null;
	private String tag1 = null;
	private String tag2 = null;
	private String tag3 = null;
	private String tag4 = null;
	private String tag5 = null;
	private String tag6 = null;

	/**
	 * The group is the first tag, the one that the resources of a group share.
	 */
	public String getGroupName() {
		return tag1;
	}

	/**
	 * The most specific tag: the last non-empty one of tag2..tag6, else "".
	 */
	public String getResourceName() {
		// Ordered from most to least specific, with tag1 left out, so a resource that has only a
		// group gets "". Example: tag2 "course", tag4 "lesson" and tag6 "" give "lesson", because
		// the empty tag6 and the null tag5 are skipped.
		String[] tags = { tag6, tag5, tag4, tag3, tag2 };
		for (String tag : tags) {
			if (tag != null && tag.length() > 0)
				return tag;
		}
		return "";
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public OfflineResourceType getType() {
		return type;
	}

	public void setType(OfflineResourceType type) {
		this.type = type;
	}

	public String getResourceUrl() {
		return resourceUrl;
	}

	public void setResourceUrl(String resourceUrl) {
		this.resourceUrl = resourceUrl;
	}

	public String getTag1() {
		return tag1;
	}

	public void setTag1(String tag1) {
		this.tag1 = tag1;
	}

	public String getTag2() {
		return tag2;
	}

	public void setTag2(String tag2) {
		this.tag2 = tag2;
	}

	public String getTag3() {
		return tag3;
	}

	public void setTag3(String tag3) {
		this.tag3 = tag3;
	}

	public String getTag4() {
		return tag4;
	}

	public void setTag4(String tag4) {
		this.tag4 = tag4;
	}

	public String getTag5() {
		return tag5;
	}

	public void setTag5(String tag5) {
		this.tag5 = tag5;
	}

	public String getTag6() {
		return tag6;
	}

	public void setTag6(String tag6) {
		this.tag6 = tag6;
	}
}
