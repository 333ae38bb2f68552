/*
 * Robolectric tests for the screen that edits the text save files save0..2.ssv, plus one check of
 * the map screen. Each file is a sequence of whitespace-separated integers in GB2312. ints()
 * flattens it into one array that the HERO, CITY and ITEM offsets index, and skeleton() reduces it
 * to its spacing so a rewrite can be checked for keeping the layout. pick() chooses the slot on
 * tab 0 before hero, city and item on tabs 1 to 3. save() clicks the button on tab 0. Several
 * tests reopen a fresh activity to prove that values read back from disk.
 */
package com.jalsabex.skyside3gbyEditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TabHost;

import java.io.File;
import java.nio.charset.Charset;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Modify_SaveActivity (save0..2.ssv) and Modify_MapActivity. */
public class SaveScreenTest extends GameTestBase {
	// Int offsets in a slot file: 3 header ints, 200 x 18 heroes, 50 x 19 cities, 50 x 10 items,
	// 255 x 10 map, 37 status values.
	static final int HERO = 3, CITY = HERO + 200 * 18, ITEM = CITY + 50 * 19, TOTAL = ITEM + 500 + 2550 + 37;
	/**
	 * Every read here decodes with this charset.
	 */
	static final Charset GB = Charset.forName("gb2312");

	static String text(String file) throws Exception {
		return new String(read(file), GB);
	}

	/**
	 * trim comes first so that leading whitespace does not yield an empty first token, which
	 * parseInt would reject. Splitting on runs of whitespace treats spaces and line breaks alike;
	 * for example, "1 5 \n-3" gives [1, 5, -3].
	 */
	static int[] ints(String file) throws Exception {
		String[] t = text(file).trim().split("\\s+");
		int[] r = new int[t.length];
		for (int i = 0; i < t.length; i++)
			r[i] = Integer.parseInt(t[i]);
		return r;
	}

	/** The file's layout: every number replaced by one mark, spaces and line breaks kept. */
	static String skeleton(String file) throws Exception {
		// The pattern takes the minus sign with the digits, so "12 -3\n" becomes "# #\n". Equal
		// skeletons therefore mean the same count of numbers and the same whitespace between them.
		return text(file).replaceAll("-?\\d+", "#");
	}

	/**
	 * Item k is read from row k + 1, so row 0 of the item block is never used for an item. For
	 * example, k = 0 reads from ITEM + 10.
	 */
	static int item(int[] slot, int k, int f) {
		return slot[ITEM + 10 * (k + 1) + f];
	}

	/** First item number of the slot whose usage (field 2) is the given value. */
	static int itemWithUsage(int[] slot, int usage) {
		// Only items 0 to 32 are searched. Usage 0 marks an 装备 item and usage 1 a 使用 item, as the
		// tests below rely on.
		for (int k = 0; k < 33; k++)
			if (item(slot, k, 2) == usage)
				return k;
		throw new AssertionError("no item with usage " + usage);
	}

	static void tab(Modify_SaveActivity a, int i) {
		((TabHost) a.findViewById(R.id.tabHost)).setCurrentTab(i);
		idle();
	}

	static Spinner spinner(Modify_SaveActivity a, int id) {
		return a.findViewById(id);
	}

	static String field(Modify_SaveActivity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	/** Picks the slot on tab 1, then hero, city and item number on their tabs. */
	static void pick(Modify_SaveActivity a, int slot, int hero, int city, int item) {
		tab(a, 0);
		select(spinner(a, R.id.spinners31), slot);
		tab(a, 1);
		select(spinner(a, R.id.spinners1), hero);
		tab(a, 2);
		select(spinner(a, R.id.spinners7), city);
		tab(a, 3);
		select(spinner(a, R.id.spinners9), item);
	}

	static void save(Modify_SaveActivity a) {
		tab(a, 0);
		click(a.findViewById(R.id.buttonSaves));
	}

	@Test
	public void editsHeroCityAndItemOfSlot1AndWritesOnlyThem() throws Exception {
		// With save2.ssv gone, its absence at the end proves that saving slot 1 wrote no other
		// slot.
		new File(GAME, "save2.ssv").delete();
		int[] slot0 = ints("save0.ssv"), before = ints("save1.ssv");
		String layout = skeleton("save1.ssv");
		Modify_SaveActivity a = start(Modify_SaveActivity.class);
		// A fresh screen shows slot 0, hero 0, whose field 2 sits at index 3 + 2 = 5.
		assertEquals("opens on slot 0, hero 0", "" + slot0[HERO + 2], field(a, R.id.editTexts2));

		int k = itemWithUsage(before, 0); // an 装备 item: its values are editable
		pick(a, 1, 3, 5, k);
		// Slot 1 hero 3 field 2 is at 3 + 54 + 2 = 59, and city 5 field 3 is at CITY + 95 + 3.
		assertEquals("slot 1 hero 3", "" + before[HERO + 3 * 18 + 2], field(a, R.id.editTexts2));
		assertEquals("slot 1 city 5", "" + before[CITY + 5 * 19 + 3], field(a, R.id.editTexts10));
		assertEquals("item k shows row k+1", "" + item(before, k, 3), field(a, R.id.editTexts20));
		type(a.findViewById(R.id.editTexts2), "123"); // force: hero[2]
		type(a.findViewById(R.id.editTexts10), "4321"); // city[3]
		type(a.findViewById(R.id.editTexts20), "77"); // item[3]
		save(a);
		// The toast numbers slots from 1, so slot index 1 reports 存档2.
		assertEquals("存档2保存成功！", ShadowToast.getTextOfLatestToast());

		int[] expected = before.clone();
		expected[HERO + 3 * 18 + 2] = 123;
		expected[CITY + 5 * 19 + 3] = 4321;
		expected[ITEM + 10 * (k + 1) + 3] = 77;
		assertArrayEquals(expected, ints("save1.ssv"));
		// The rewritten file keeps the original spacing and line breaks; only the three numbers
		// change.
		assertEquals("same layout", layout, skeleton("save1.ssv"));
		assertArrayEquals("slot 0 untouched", slot0, ints("save0.ssv"));
		assertFalse("slot 2 not written", new File(GAME, "save2.ssv").exists());

		Modify_SaveActivity b = start(Modify_SaveActivity.class);
		pick(b, 1, 3, 5, k);
		assertEquals("123", field(b, R.id.editTexts2));
		assertEquals("4321", field(b, R.id.editTexts10));
		assertEquals("77", field(b, R.id.editTexts20));
	}

	@Test
	public void absentSlot2ShowsEmptyAndSavesAFileThatReadsBack() throws Exception {
		new File(GAME, "save2.ssv").delete();
		String layout = skeleton("save0.ssv");
		Modify_SaveActivity a = start(Modify_SaveActivity.class);
		pick(a, 2, 3, 5, 2);
		// A missing file reads as all zeros.
		assertEquals("0", field(a, R.id.editTexts2));
		assertEquals("0", field(a, R.id.editTexts10));
		assertEquals("0", field(a, R.id.editTexts20));
		save(a);
		assertEquals("存档3保存成功！", ShadowToast.getTextOfLatestToast());
		// The written file holds TOTAL zeros, 3 + 3600 + 950 + 500 + 2550 + 37 = 7640 ints, laid
		// out like save0.ssv.
		assertArrayEquals("an empty slot, all zeros", new int[TOTAL], ints("save2.ssv"));
		assertEquals("in the slot layout", layout, skeleton("save2.ssv"));

		Modify_SaveActivity b = start(Modify_SaveActivity.class);
		pick(b, 2, 3, 5, 2);
		assertEquals("0", field(b, R.id.editTexts2));
		assertEquals("0", field(b, R.id.editTexts10));
	}

	@Test
	public void usedItemSavesItsUnitTypeWithEmptyValueFields() throws Exception {
		int[] before = ints("save0.ssv");
		int k = itemWithUsage(before, 1);
		Modify_SaveActivity a = start(Modify_SaveActivity.class);
		tab(a, 3);
		select(spinner(a, R.id.spinners9), k);
		// For a 使用 item, the value field is empty and disabled and only the unit type spinner can
		// be edited.
		assertEquals("使用", spinner(a, R.id.spinners10).getSelectedItem());
		assertEquals("", field(a, R.id.editTexts20));
		assertFalse(a.findViewById(R.id.editTexts20).isEnabled());
		Spinner unit = spinner(a, R.id.spinners11);
		assertTrue(unit.isEnabled());
		// The spinner position is field 6 plus one.
		assertEquals("unit type shown", item(before, k, 6) + 1, unit.getSelectedItemPosition());
		// Picks position 5 when the stored type is 3, and otherwise 4, so the new value always
		// differs from the stored one.
		int pos = item(before, k, 6) == 3 ? 5 : 4;
		select(unit, pos);
		save(a);
		assertEquals("存档1保存成功！", ShadowToast.getTextOfLatestToast());

		int[] expected = before.clone();
		expected[ITEM + 10 * (k + 1) + 6] = pos - 1; // values 3..5 keep their old numbers
		assertArrayEquals(expected, ints("save0.ssv"));
	}

	@Test
	public void mapScreenShowsThePlaceholder() {
		Modify_MapActivity a = start(Modify_MapActivity.class);
		// The map image is the first child of the content view's first child.
		View v = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		ImageView image = (ImageView) ((ViewGroup) v).getChildAt(0);
		Drawable d = image.getDrawable();
		assertNotNull(d);
		assertEquals(R.drawable.map, shadowOf(d).getCreatedFromResId());
	}

	@Test
	public void savingSlot0UnchangedRewritesTheSameBytesAndRefusesNonNumbers() throws Exception {
		byte[] before = read("save0.ssv");
		Modify_SaveActivity a = start(Modify_SaveActivity.class);
		// The shown force is kept so it can be typed back later.
		String force = field(a, R.id.editTexts2);
		type(a.findViewById(R.id.editTexts2), "");
		save(a);
		// An empty number field fails the save with a toast and leaves the file byte-for-byte
		// unchanged.
		assertEquals("保存失败：请输入数字", ShadowToast.getTextOfLatestToast());
		assertArrayEquals("not written", before, read("save0.ssv"));

		type(a.findViewById(R.id.editTexts2), force);
		save(a);
		assertEquals("存档1保存成功！", ShadowToast.getTextOfLatestToast());
		// Typing back the same value and saving reproduces the exact original bytes, formatting
		// included.
		assertArrayEquals(before, read("save0.ssv"));
	}
}
