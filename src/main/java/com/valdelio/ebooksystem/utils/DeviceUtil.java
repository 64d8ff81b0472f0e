/*
 * Reads the external storage's size through StatFs on the external storage directory, in bytes.
 */
package com.valdelio.ebooksystem.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * 设备工具.
 */
public class DeviceUtil {
	/**
	 * The external storage's size and free space, or null when it is not mounted.
	 */
	public static DeviceSpace getDeviceSpace() {
		// Checked before StatFs is built, so an unmounted storage never reaches StatFs.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return null;
		StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return new DeviceSpace(statFs.getTotalBytes(), statFs.getAvailableBytes());
	}
}
