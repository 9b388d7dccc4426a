/*
 * Reads the app's manifest meta-data once, at construction, and serves four string entries from
 * it: pcId, channelCode, sdkId and reportUrl. Each getter returns null for a key the manifest
 * lacks.
 */
package com.billing.sdkplus.info;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class DeviceInfo {
	private final Bundle metaData;

	public DeviceInfo(Context context) throws PackageManager.NameNotFoundException {
		this.metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA).metaData;
	}

	public String getPcId() {
		return metaData.getString("pcId");
	}

	public String getChannelCode() {
		return metaData.getString("channelCode");
	}

	public String getSdkId() {
		return metaData.getString("sdkId");
	}

	public String getReportUrl() {
		return metaData.getString("reportUrl");
	}
}
