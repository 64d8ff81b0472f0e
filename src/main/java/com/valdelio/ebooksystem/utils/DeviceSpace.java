/*
 * Holds the total and available byte counts and formats the used space (total minus available) and
 * the available space for display.
 */
package com.valdelio.ebooksystem.utils;

import java.util.Locale;

/**
 * 设备空间. The external storage's total and available bytes, formatted for display.
 */
public class DeviceSpace {
	private final long externalTotalSize;
	private final long externalAvailSize;

	public DeviceSpace(long externalTotalSize, long externalAvailSize) {
		this.externalTotalSize = externalTotalSize;
		this.externalAvailSize = externalAvailSize;
	}

	public String externalUsedSizeStr() {
		return formatSize(externalTotalSize - externalAvailSize);
	}

	public String externalAvailSizeStr() {
		return formatSize(externalAvailSize);
	}

	/**
	 * Divides by 1024 until the value is below 1024, stopping at GB: 5 GiB gives 5.00GB, 1,024,000
	 * bytes gives 1000.00KB, and anything under 1024 stays whole bytes, as in "512B".
	 */
	private static String formatSize(long bytes) {
		if (bytes < 1024)
			return bytes + "B";
		String[] units = { "KB", "MB", "GB" };
		double size = bytes / 1024.0;
		int unit = 0;
		while (size >= 1024 && unit < units.length - 1) {
			size /= 1024;
			unit++;
		}
		return String.format(Locale.US, "%.2f%s", size, units[unit]);
	}
}
