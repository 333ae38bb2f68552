package com.jalsabex.skyside3gbyEditor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * A text file of the game folder: read as whitespace-separated ints or as lines, and written from
 * a buffer that ints and text are put into from writePosition. An absent or short file reads as
 * zeros and empty names.
 */
final class GameDataFile {
	static final Charset TEXT = Charset.forName("gb2312");
	/**
	 * loadNameList keeps at least this many entries, the longest list a screen reads.
	 */
	static final int MIN_NAMES = 200;

	static String[] nameList = new String[0];
	static int writePosition = 0;
	/**
	 * Set when saveFile could not write its file; a screen clears it before it saves.
	 */
	static boolean saveFailed = false;
	private static String[] tokens = new String[0];
	private static int readPosition = 0;
	private static byte[] buffer = new byte[65536];

	private GameDataFile() {
	}

	static void loadFile(String name) {
		String text = new String(read(name), TEXT).trim();
		tokens = text.isEmpty() ? new String[0] : text.split("\\s+");
		readPosition = 0;
	}

	static int readInt() {
		if (readPosition >= tokens.length)
			return 0;
		try {
			return Integer.parseInt(tokens[readPosition++]);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static void loadNameList(String name) {
		String text = new String(read(name), TEXT);
		String[] lines = text.isEmpty() ? new String[0] : text.split("\r?\n");
		nameList = Arrays.copyOf(lines, Math.max(MIN_NAMES, lines.length));
		for (int i = lines.length; i < nameList.length; i++)
			nameList[i] = "";
	}

	static void writeInt(int value) {
		writeString(Integer.toString(value));
	}

	static void writeString(String text) {
		byte[] bytes = text.getBytes(TEXT);
		if (writePosition + bytes.length > buffer.length)
			buffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, writePosition + bytes.length));
		System.arraycopy(bytes, 0, buffer, writePosition, bytes.length);
		writePosition += bytes.length;
	}

	static void saveFile(String name) {
		try (FileOutputStream out = new FileOutputStream(AppFileUtil.rootDirSlash + name)) {
			out.write(buffer, 0, writePosition);
		} catch (Exception e) {
			saveFailed = true;
		}
	}

	private static byte[] read(String name) {
		File file = new File(AppFileUtil.rootDirSlash + name);
		if (!file.isFile())
			return new byte[0];
		try (InputStream in = new FileInputStream(file)) {
			return AppFileUtil.readAll(in);
		} catch (Exception e) {
			return new byte[0];
		}
	}
}
