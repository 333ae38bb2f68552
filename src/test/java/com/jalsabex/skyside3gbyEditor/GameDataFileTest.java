/*
 * Unit tests for GameDataFile's static reader and writer. loadFile feeds readInt, loadNameList
 * fills a 200-entry nameList, and writeInt and writeString build text from writePosition, which
 * saveFile writes out as GB2312. The state is static and shared, so each load restarts reading and
 * each write sequence first sets writePosition to 0.
 */
package com.jalsabex.skyside3gbyEditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/** GameDataFile's reading and writing rules, on files in the game folder. */
public class GameDataFileTest extends GameTestBase {
	static final Charset GB = Charset.forName("gb2312");

	/**
	 * Writes the text as GB2312 bytes, the encoding the reader is checked against.
	 */
	static void put(String name, String text) throws IOException {
		Files.write(new File(GAME, name).toPath(), text.getBytes(GB));
	}

	static int[] ints(int n) {
		int[] r = new int[n];
		for (int i = 0; i < n; i++)
			r[i] = GameDataFile.readInt();
		return r;
	}

	@Test
	public void intsAreWhitespaceSeparatedSignedAndMissingOnesReadAsZero() throws IOException {
		// CR, LF, tab and repeated spaces all act as separators, and the minus sign stays attached
		// to its number.
		put("a.sdt", " -3000 12 \r\n\t7  \n-1");
		put("b.sdt", "5 6\n");
		GameDataFile.loadFile("a.sdt");
		assertArrayEquals(new int[] {-3000, 12}, ints(2));
		GameDataFile.loadFile("b.sdt"); // a new file reads from its start
		assertArrayEquals(new int[] {5, 6, 0}, ints(3));
		GameDataFile.loadFile("a.sdt");
		// Past the fourth int, every further read gives 0.
		assertArrayEquals(new int[] {-3000, 12, 7, -1, 0, 0}, ints(6));
		GameDataFile.loadFile("absent.sdt"); // nothing of the file read before stays
		assertArrayEquals(new int[] {0, 0}, ints(2));
	}

	@Test
	public void namesSplitOnCrlfOrLfAndShortOrAbsentFilesPadWithEmptyNames() throws IOException {
		put("crlf.sss", "张飞\r\n关羽\r\n");
		put("lf.sss", "张飞\n关羽");
		// For these files the list is always 200 entries long, and entries past the lines read are
		// empty strings.
		String[] padded = new String[200];
		Arrays.fill(padded, "");
		padded[0] = "张飞";
		padded[1] = "关羽";
		GameDataFile.loadNameList("crlf.sss");
		assertArrayEquals(padded, GameDataFile.nameList);
		GameDataFile.loadNameList("lf.sss");
		assertArrayEquals(padded, GameDataFile.nameList);
		GameDataFile.loadNameList("absent.sss");
		padded[0] = padded[1] = "";
		assertArrayEquals(padded, GameDataFile.nameList);
	}

	@Test
	public void writesFromWritePositionInGb2312AndSavesOnlyWhatWasWritten() throws IOException {
		GameDataFile.writePosition = 0;
		GameDataFile.writeInt(-42);
		GameDataFile.writeString(" ");
		GameDataFile.writeInt(7);
		GameDataFile.writeString(" \n张飞\r\n");
		GameDataFile.saveFile("out.sss");
		assertArrayEquals("-42 7 \n张飞\r\n".getBytes(GB), read("out.sss"));
		GameDataFile.loadFile("out.sss");
		assertArrayEquals(new int[] {-42, 7}, ints(2));
		GameDataFile.writePosition = 0; // a shorter text replaces the file, nothing of the last one left
		GameDataFile.writeString("关羽\r\n");
		GameDataFile.saveFile("out.sss");
		assertArrayEquals("关羽\r\n".getBytes(GB), read("out.sss"));
		GameDataFile.writePosition = 0; // more than the first buffer holds
		// 70000 one-byte characters, then a second write after them, so the output must grow
		// rather than drop or wrap.
		char[] big = new char[70000];
		Arrays.fill(big, '9');
		GameDataFile.writeString(new String(big));
		GameDataFile.writeString(" 1");
		GameDataFile.saveFile("big.sdt");
		assertEquals(new String(big) + " 1", new String(read("big.sdt"), GB));
	}
}
