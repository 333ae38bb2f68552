/*
 * Tests drive the data and name screens through spinners, fields and save buttons, then read the
 * game folder's files back as GB2312 text. The .sdt helpers treat a record as one LF-separated
 * line of space-separated ints; the .sss helpers treat a name list as CRLF-separated lines. Each
 * data test edits record 10 of scenario 3, checks that only file 3 of four changed, then starts a
 * fresh screen to see the saved values. The last test shows that an emptied number field refuses
 * the save and leaves all twelve .sdt files byte for byte unchanged.
 */
package com.jalsabex.skyside3gbyEditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The six text-file screens as a user drives them: open, pick scenario 3 and record 10, edit, save,
 * compare the file text before and after, reopen.
 */
public class DataScreensTest extends GameTestBase {
	/**
	 * Every file is decoded with GB2312 before its text is compared.
	 */
	static final Charset GB = Charset.forName("gb2312");

	static String text(String file) throws IOException {
		return new String(read(file), GB);
	}

	/**
	 * Fills %d with 1 to 4, so index 2 holds file 3, the file scenario spinner position 2 selects.
	 */
	static String[] texts(String pattern) throws IOException {
		String[] t = new String[4];
		for (int i = 0; i < 4; i++)
			t[i] = text(String.format(pattern, i + 1));
		return t;
	}

	/** Int `field` of record `row` in .sdt text. */
	static int val(String text, int row, int field) {
		// Splits on LF and single spaces; for example, val(t, 10, 2) is the third number on the
		// eleventh line.
		return Integer.parseInt(text.split("\n")[row].split(" ")[field]);
	}

	/** The .sdt text with record `row` changed: pairs of field index and new value. */
	static String edit(String text, int row, int... fieldValue) {
		// The -1 limits keep trailing empty strings, so a final newline or an empty last field
		// survives the join and only the named fields differ from the input.
		String[] lines = text.split("\n", -1), v = lines[row].split(" ", -1);
		for (int i = 0; i < fieldValue.length; i += 2)
			v[fieldValue[i]] = String.valueOf(fieldValue[i + 1]);
		lines[row] = String.join(" ", v);
		return String.join("\n", lines);
	}

	static String line(String text, int row) {
		// Name lists are split on CRLF; split drops trailing empty lines here, so a final CRLF
		// adds no line.
		return text.split("\r\n")[row];
	}

	/** Entry k of a screen's name list: 0 is blank, k is line k - 1. */
	static String entry(String names, int k) {
		return k == 0 ? "" : line(names, k - 1);
	}

	static String shown(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	static int pos(Activity a, int id) {
		return ((Spinner) a.findViewById(id)).getSelectedItemPosition();
	}

	static void pick(Activity a, int id, int position) {
		select(a.findViewById(id), position);
	}

	static void set(Activity a, int id, String value) {
		type(a.findViewById(id), value);
	}

	/**
	 * Clicks, runs the main looper, then checks the latest toast, so each caller states which
	 * outcome it expects.
	 */
	static void save(Activity a, int button, String toast) {
		click(a.findViewById(button));
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Files 1, 2 and 4 must equal their earlier text; file 3 must equal third exactly.
	 */
	static void assertOnlyThird(String[] before, String pattern, String third) throws IOException {
		for (int i = 0; i < 4; i++)
			assertEquals(i == 2 ? third : before[i], text(String.format(pattern, i + 1)));
	}

	@Test
	public void heroDataShowsSavesAndReopens() throws IOException {
		String[] before = texts("Hero_hero%d.sdt");
		String names = text("Hero_heroname1.sss"), cities = text("citynamebylist.sss"), t = before[2];
		Modify_HeroDataActivity a = start(Modify_HeroDataActivity.class);
		assertEquals(line(names, 0), shown(a, R.id.editText1));
		assertEquals("" + val(before[0], 0, 2), shown(a, R.id.editText2));
		pick(a, R.id.spinner1, 2);
		pick(a, R.id.spinner2, 10);
		assertEquals(line(names, 10), shown(a, R.id.editText1));
		assertEquals("" + val(t, 10, 2), shown(a, R.id.editText2));
		assertEquals("" + val(t, 10, 13), shown(a, R.id.editText6));
		// spinner4 is one ahead of field 6, so a field value of 0 shows at position 1.
		assertEquals(val(t, 10, 6) + 1, pos(a, R.id.spinner4));
		assertEquals(entry(names, val(t, 10, 1)), ((Spinner) a.findViewById(R.id.spinner3)).getSelectedItem());
		assertEquals(entry(cities, val(t, 10, 14)), ((Spinner) a.findViewById(R.id.spinner6)).getSelectedItem());
		// (v + 4) % 7 never equals v + 1, so a new position is always picked; for example, field 9
		// = 2 gives position 6, which is saved back as 5.
		int unit = (val(t, 10, 9) + 4) % 7;
		set(a, R.id.editText2, "-77");
		set(a, R.id.editText6, "321");
		pick(a, R.id.spinner5, unit);
		save(a, R.id.buttonSave, "保存成功");
		// Only fields 2, 13 and 9 of record 10 change, and spinner5's position is stored less one.
		assertOnlyThird(before, "Hero_hero%d.sdt", edit(t, 10, 2, -77, 13, 321, 9, unit - 1));
		// A new activity reads the files again, so these checks see what was written, not what was
		// held in memory.
		Modify_HeroDataActivity b = start(Modify_HeroDataActivity.class);
		pick(b, R.id.spinner1, 2);
		pick(b, R.id.spinner2, 10);
		assertEquals("-77", shown(b, R.id.editText2));
		assertEquals(unit, pos(b, R.id.spinner5));
	}

	@Test
	public void cityDataShowsSavesAndReopens() throws IOException {
		String[] before = texts("City_city%d.sdt");
		String names = text("citynamebylist.sss"), t = before[2];
		Modify_CityDataActivity a = start(Modify_CityDataActivity.class);
		assertEquals(line(names, 0), shown(a, R.id.editTextc1));
		assertEquals("" + val(before[0], 0, 7), shown(a, R.id.editTextc2));
		pick(a, R.id.spinnerc1, 2);
		pick(a, R.id.spinnerc2, 10);
		assertEquals(line(names, 10), shown(a, R.id.editTextc1));
		assertEquals("" + val(t, 10, 7), shown(a, R.id.editTextc2));
		assertEquals("" + val(t, 10, 9), shown(a, R.id.editTextc7));
		assertEquals("" + val(t, 10, 8), shown(a, R.id.editTextc9));
		assertEquals(val(t, 10, 1), pos(a, R.id.spinnerc3));
		// Picks an owner position other than the current one, kept below 201.
		int hero = (val(t, 10, 1) + 7) % 201;
		set(a, R.id.editTextc2, "-1234");
		set(a, R.id.editTextc9, "70001");
		pick(a, R.id.spinnerc3, hero);
		save(a, R.id.buttonSavec, "保存成功");
		// Unlike the hero screen, spinnerc3's position goes into field 1 unchanged.
		assertOnlyThird(before, "City_city%d.sdt", edit(t, 10, 7, -1234, 8, 70001, 1, hero));
		Modify_CityDataActivity b = start(Modify_CityDataActivity.class);
		pick(b, R.id.spinnerc1, 2);
		pick(b, R.id.spinnerc2, 10);
		assertEquals("70001", shown(b, R.id.editTextc9));
		assertEquals(hero, pos(b, R.id.spinnerc3));
	}

	@Test
	public void goodDataSavesUseItemUnitAndEquipItemValues() throws IOException {
		String[] before = texts("Good_goods%d.sdt");
		String names = text("goods.sss"), t = before[2];
		assertEquals(1, val(t, 10, 2)); // stand-in: item 10 of scenario 3 is 使用, item 11 装备
		assertEquals(0, val(t, 11, 2));
		Modify_GoodDataActivity a = start(Modify_GoodDataActivity.class);
		assertEquals(line(names, 0), shown(a, R.id.editTextg1));
		assertEquals(val(before[0], 0, 2) + 1, pos(a, R.id.spinnerg3));
		pick(a, R.id.spinnerg1, 2);
		pick(a, R.id.spinnerg2, 10);
		assertEquals(line(names, 10), shown(a, R.id.editTextg1));
		// Record 10's field 2 is 1, shown at position 2, and with that value editTextg2 is empty
		// and disabled.
		assertEquals(2, pos(a, R.id.spinnerg3));
		assertEquals("", shown(a, R.id.editTextg2));
		assertFalse(a.findViewById(R.id.editTextg2).isEnabled());
		assertEquals(val(t, 10, 6) + 1, pos(a, R.id.spinnerg4));
		assertEquals(val(t, 10, 8), pos(a, R.id.spinnerg6));
		// unit stays in 1..6 and differs from the current position; for example, field 6 = 3 gives
		// position 4 and unit 5.
		int unit = (val(t, 10, 6) + 1) % 6 + 1, hero = (val(t, 10, 8) + 5) % 201;
		pick(a, R.id.spinnerg4, unit);
		pick(a, R.id.spinnerg6, hero);
		save(a, R.id.buttonSaveg, "保存成功");
		// Record 10 is saved first, so the second save must keep that edit in file 3 as well.
		pick(a, R.id.spinnerg2, 11);
		assertEquals("" + val(t, 11, 3), shown(a, R.id.editTextg2));
		assertEquals(val(t, 11, 7), pos(a, R.id.spinnerg5));
		int city = (val(t, 11, 7) + 3) % 39;
		set(a, R.id.editTextg2, "-5");
		set(a, R.id.editTextg3, "250");
		pick(a, R.id.spinnerg5, city);
		save(a, R.id.buttonSaveg, "保存成功");
		// Both records' edits are expected together in the one file; record 10 takes unit less
		// one.
		String expected = edit(edit(t, 10, 6, unit - 1, 8, hero), 11, 3, -5, 4, 250, 7, city);
		assertOnlyThird(before, "Good_goods%d.sdt", expected);
		Modify_GoodDataActivity b = start(Modify_GoodDataActivity.class);
		pick(b, R.id.spinnerg1, 2);
		pick(b, R.id.spinnerg2, 11);
		assertEquals("250", shown(b, R.id.editTextg3));
		pick(b, R.id.spinnerg2, 10);
		assertEquals(unit, pos(b, R.id.spinnerg4));
	}

	@Test
	public void heroNameScenarioReadsItsFileAndSaveWritesAllFour() throws IOException {
		// The name screen shows the picked scenario's file, yet its save writes that same edited
		// text to all four name files.
		String[] before = texts("Hero_heroname%d.sss");
		Modify_HeroNameActivity a = start(Modify_HeroNameActivity.class);
		assertEquals(line(before[0], 0), shown(a, R.id.editTexth11));
		pick(a, R.id.spinnerh11, 2);
		pick(a, R.id.spinnerh12, 10);
		assertEquals(line(before[2], 10), shown(a, R.id.editTexth11));
		set(a, R.id.editTexth11, "新名");
		save(a, R.id.buttonSaveh1, "保存成功");
		String[] lines = before[2].split("\r\n", -1);
		lines[10] = "新名";
		for (String now : texts("Hero_heroname%d.sss"))
			assertEquals(String.join("\r\n", lines), now);
		Modify_HeroNameActivity b = start(Modify_HeroNameActivity.class);
		pick(b, R.id.spinnerh12, 10);
		assertEquals("新名", shown(b, R.id.editTexth11));

		// A directory at file 4's path makes one of the four writes fail, which must give the
		// failure toast; once it is removed, the next save succeeds.
		new File(GAME, "Hero_heroname4.sss").delete();
		new File(GAME, "Hero_heroname4.sss").mkdir(); // the path cannot be written as a file
		save(b, R.id.buttonSaveh1, "保存失败");
		new File(GAME, "Hero_heroname4.sss").delete();
		save(b, R.id.buttonSaveh1, "保存成功");
	}

	@Test
	public void cityNameRenames() throws IOException {
		renameTenth(Modify_CityNameActivity.class, R.id.spinnerc11, R.id.editTextc11, R.id.buttonSavec1, "citynamebylist.sss");
	}

	@Test
	public void goodNameRenames() throws IOException {
		renameTenth(Modify_GoodNameActivity.class, R.id.spinnerg11, R.id.editTextg11, R.id.buttonSaveg1, "goods.sss");
	}

	private static void renameTenth(Class<? extends Activity> screen, int spinner, int edit, int button, String file)
			throws IOException {
		String before = text(file);
		Activity a = start(screen);
		assertEquals(line(before, 0), shown(a, edit));
		pick(a, spinner, 10);
		assertEquals(line(before, 10), shown(a, edit));
		set(a, edit, "新名");
		save(a, button, "保存成功");
		String[] lines = before.split("\r\n", -1);
		lines[10] = "新名";
		assertEquals(String.join("\r\n", lines), text(file));
		Activity b = start(screen);
		pick(b, spinner, 10);
		assertEquals("新名", shown(b, edit));
	}

	@Test
	public void emptyNumberFieldWritesNothingAndKeepsTheRecord() throws IOException {
		// i / 4 picks the kind and i % 4 + 1 the number; for example, i = 5 is City_city2.sdt.
		String[] files = new String[12];
		byte[][] before = new byte[12][];
		for (int i = 0; i < 12; i++) {
			files[i] = new String[] {"Hero_hero", "City_city", "Good_goods"}[i / 4] + (i % 4 + 1) + ".sdt";
			before[i] = read(files[i]);
		}
		// On each screen record 0 gets a changed field and an emptied one; the save must be
		// refused before any file is written.
		failSave(start(Modify_HeroDataActivity.class), R.id.spinner2, R.id.editText2, R.id.editText6, R.id.buttonSave);
		failSave(start(Modify_CityDataActivity.class), R.id.spinnerc2, R.id.editTextc2, R.id.editTextc12, R.id.buttonSavec);
		failSave(start(Modify_GoodDataActivity.class), R.id.spinnerg2, R.id.editTextg2, R.id.editTextg4, R.id.buttonSaveg);
		for (int i = 0; i < 12; i++)
			assertArrayEquals(files[i], before[i], read(files[i]));
	}

	/** On record 0: a changed field and an emptied one, save refused; picking record 0 again shows the old value. */
	private static void failSave(Activity a, int record, int edited, int emptied, int button) {
		// Going to record 1 and back shows the old value again, so the refused save kept neither
		// 999 nor the emptied field.
		String old = shown(a, edited);
		set(a, edited, "999");
		set(a, emptied, "");
		save(a, button, "保存失败：请输入数字");
		pick(a, record, 1);
		pick(a, record, 0);
		assertEquals(old, shown(a, edited));
	}
}
