package com.jalsabex.skyside3gbyEditor;

import android.app.Activity;
import android.app.AlertDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the update address for the newest version and tells the user when it differs from the
 * installed versionName. The address is the system property skyside3gby.update.url, by default
 * the maker's; an unreachable address changes nothing.
 */
final class AppUpdater {
	static final String UPDATE_URL_PROPERTY = "skyside3gby.update.url";
	static final String DEFAULT_UPDATE_URL = "http://www.maker.example/version.txt";
	static final String DOWNLOAD_URL = "http://download.maker.example";

	private final Activity activity;

	AppUpdater(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Runs the check on a worker thread, which it returns; the answer is shown on the UI thread.
	 */
	Thread checkForUpdate() {
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				final String latest = fetchLatestVersion();
				if (latest == null || latest.isEmpty() || latest.equals(installedVersion()))
					return;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						new AlertDialog.Builder(activity).setTitle("发现新版本")
								.setMessage("最新版本：" + latest + "\r\n下载地址：" + DOWNLOAD_URL)
								.setPositiveButton("确定", null).show();
					}
				});
			}
		});
		worker.start();
		return worker;
	}

	String fetchLatestVersion() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(
					System.getProperty(UPDATE_URL_PROPERTY, DEFAULT_UPDATE_URL)).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			try (InputStream in = connection.getInputStream()) {
				return new String(AppFileUtil.readAll(in), "UTF-8").trim();
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}

	private String installedVersion() {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return null;
		}
	}
}
