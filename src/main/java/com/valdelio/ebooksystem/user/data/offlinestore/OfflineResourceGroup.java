/*
 * Collects one group's resources in insertion order; addResource only appends, so it neither
 * checks groupName nor drops duplicates.
 */
package com.valdelio.ebooksystem.user.data.offlinestore;

import java.util.LinkedList;
import java.util.List;

/**
 * 离线资源分组. The stored resources that share one group name.
 */
public class OfflineResourceGroup {
	public String groupName = null;
	public List<OfflineResource> resources = new LinkedList<OfflineResource>();

	public void addResource(OfflineResource resource) {
		resources.add(resource);
	}
}
