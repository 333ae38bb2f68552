package com.jalsabex.skyside3gbyEditor;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The game folder on external storage and the file helpers the screens share.
 */
final class AppFileUtil {
	/**
	 * The game folder, ending in a slash.
	 */
	static final String rootDirSlash = Environment.getExternalStorageDirectory().getPath() + "/skyside3gby3/";

	private AppFileUtil() {
	}

	static void copyFile(String from, String to) {
		try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
			out.write(readAll(in));
		} catch (Exception e) {
		}
	}

	/**
	 * Cuts a decoded name at its first NUL character.
	 */
	static String trimNulls(String s) {
		int end = s.indexOf('\0');
		return end < 0 ? s : s.substring(0, end);
	}

	/**
	 * The what's-new text that ships in the app's assets.
	 */
	static String readWhatsNew() {
		try (InputStream in = AppManager.getInstance().getContext().getAssets().open("whatsnew.txt")) {
			return new String(readAll(in), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = in.read(chunk)) > 0; )
			out.write(chunk, 0, n);
		return out.toByteArray();
	}
}
