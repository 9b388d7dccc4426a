/*
 * Sends one statistics report off the main thread. doInBackground appends the eight values as
 * query parameters to the manifest's reportUrl, issues a GET and returns a status line, which
 * onPostExecute logs on the main thread.
 */
package com.billing.sdkplus.task;

import android.content.Context;
import android.os.AsyncTask;

import com.billing.sdkplus.info.DeviceInfo;
import com.billing.sdkplus.util.LogUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class ReportTask extends AsyncTask<Void, Void, String> {
	private static final String TAG = "ReportTask";
	/**
	 * Names pair with values by index, so both must keep the constructor's argument order.
	 */
	private static final String[] NAMES = { "type", "pcId", "chanelCode", "paycode", "payPrice", "eventId", "sdkId", "eventData" };
	private final String[] values;
	private final Context context;

	public ReportTask(String type, String pcId, String chanelCode, String paycode, String payPrice,
			String eventId, String sdkId, String eventData, Context context) {
		this.values = new String[] { type, pcId, chanelCode, paycode, payPrice, eventId, sdkId, eventData };
		this.context = context;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			StringBuilder url = new StringBuilder(new DeviceInfo(context).getReportUrl());
			for (int i = 0; i < NAMES.length; i++) {
				// Only index 0 gets '?', which gives reportUrl?type=4&pcId=...; encoding turns a
				// space into '+', and a null value throws and ends in the failure line.
				url.append(i == 0 ? '?' : '&').append(NAMES[i]).append('=').append(URLEncoder.encode(values[i], "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
			try {
				// getResponseCode is what sends the request; openConnection alone does not
				// connect.
				return "上报type=" + values[0] + "-->" + connection.getResponseCode();
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			// Every failure, including a missing reportUrl, becomes a logged line rather than an
			// exception.
			return "上报type=" + values[0] + "失败-->" + e;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		LogUtil.log(TAG, result);
	}
}
