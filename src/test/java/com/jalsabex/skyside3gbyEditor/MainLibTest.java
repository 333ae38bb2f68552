/*
 * Tests of the main screen's LIB tabs against dat.lib, reading the file's bytes directly to
 * compute the values each tab should show and the file each save should produce. The helpers find
 * a block through the offset table, decode fixed-size names by adding a per-block shift to each
 * byte up to the first zero, and rebuild the per-period order tables from the appear-city bytes.
 * The tests edit through the hero, city and good tabs, write with btnSaveLib on tab 0, and compare
 * the result with the original plus exactly the edited bytes.
 */
package com.jalsabex.skyside3gbyEditor;

import static com.jalsabex.skyside3gbyEditor.R.id.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The LIB tabs of the main screen (LIB>>> 0, 武将 1, 城池 2, 道具 3) on dat.lib. */
public class MainLibTest extends GameTestBase {
	private static final Charset GB = Charset.forName("gb2312");
	/**
	 * Record indexes matching the *_AT picks: hero 5 of period 2 at 200 per period, city 7 of
	 * period 1 at 31 bytes per city and 1180 per period, and good 4 of period 3 at 33 per period.
	 */
	private static final int HERO = 2 * 200 + 5, CITY = 1180 + 7 * 31, GOOD = 3 * 33 + 4;
	/**
	 * Each array is tab, period spinner, period, id spinner, id, in the order pick reads them.
	 */
	private static final int[] HERO_AT = {1, cbxHeroPeriod, 2, cbxHeroId, 5},
			CITY_AT = {2, cbxCityPeriod, 1, cbxCityId, 7}, GOOD_AT = {3, cbxGoodPeriod, 3, cbxGoodId, 4};
	/**
	 * The fields edited, in the order of the hero, city and good value arrays.
	 */
	private static final int[] HERO_F = {tbxHeroName, tbxHeroForce, cbxHeroAppearCityId},
			CITY_F = {tbxCityName, tbxCityMoney, tbxCityPopulation},
			GOOD_F = {tbxGoodName, tbxGoodAt, cbxGoodAppearCityId};
	private Modify_MainActivity a;
	private byte[] lib;
	/** The edits (name, then values chosen to differ from the stand-in's). */
	private Object[] hero, city, good;

	@Before
	public void readLib() throws Exception {
		lib = read("dat.lib");
		// Population is the little-endian int at byte 17 of the city's record in block 56.
		int pop = le(lib).getInt(at(lib, 56, CITY + 17));
		// XOR with 0x55 always changes the force byte; old % 38 + 1 always lands on a different
		// city in 1..38, so 38 becomes 1 and 5 becomes 6.
		hero = new Object[] {"新名字", u8(lib, 60, HERO * 15 + 3) ^ 0x55, u8(lib, 62, HERO * 3 + 2) % 38 + 1};
		// Money is read as unsigned 16 bits, since & binds before ^, and XOR with 0x5555 changes
		// it. Population moves by 1234567 in whichever direction keeps it positive; for example,
		// 500 becomes 1235067.
		city = new Object[] {"新城池", le(lib).getShort(at(lib, 56, CITY + 21)) & 0xffff ^ 0x5555, pop < 10000000 ? pop + 1234567 : pop - 1234567};
		// (old + 37) % 101 stays within 0..100 and always differs from old.
		good = new Object[] {"新道具", (u8(lib, 65, 4 * 66 + 62) + 37) % 101, u8(lib, 66, GOOD * 3 + 2) % 38 + 1};
	}

	// dat.lib: a 116-entry offset table, each block a 12-byte header then its data
	private static ByteBuffer le(byte[] b) { return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN); }
	/**
	 * A block's start is the little-endian int at block * 4, so block 56's start is read at byte
	 * 224; +12 skips the header, so pos is relative to the data.
	 */
	private static int at(byte[] lib, int block, int pos) { return le(lib).getInt(block * 4) + 12 + pos; }
	private static int u8(byte[] lib, int block, int pos) { return lib[at(lib, block, pos)] & 0xff; }

	/**
	 * Reads up to size bytes, adding shift to each and stopping at the first byte that becomes 0;
	 * a slot with no such byte yields all size bytes.
	 */
	private static String name(byte[] lib, int block, int slot, int size, int shift) {
		byte[] b = new byte[size];
		int n = 0;
		while (n < size && (b[n] = (byte) (lib[at(lib, block, slot * size + n)] + shift)) != 0) n++;
		return new String(b, 0, n, GB);
	}

	/**
	 * The inverse of name: shift is subtracted, padding becomes 0 - shift so it reads back as 0,
	 * and bytes past size are cut, even inside a two-byte character.
	 */
	private static void putName(byte[] lib, int block, int slot, int size, int shift, Object s) {
		byte[] b = ((String) s).getBytes(GB);
		for (int i = 0; i < size; i++) lib[at(lib, block, slot * size + i)] = (byte) ((i < b.length ? b[i] : 0) - shift);
	}

	/**
	 * The list a spinner should hold: "无" at position 0, then the names, so slot k is at position
	 * k + 1.
	 */
	private static List<String> withNone(byte[] lib, int block, int count, int size, int shift) {
		List<String> r = new ArrayList<>(Arrays.asList("无"));
		for (int i = 0; i < count; i++) r.add(name(lib, block, i, size, shift));
		return r;
	}

	/** Per period, city by city, the ids that appear there ascending; start/count in the city record. */
	private static void rebuildOrder(byte[] lib, int n, int appear, int order, int startOff) {
		for (int p = 0; p < 4; p++) {
			int pos = 0;
			// Clears the period's n slots first, so slots past the last listed id stay 0.
			for (int k = 0; k < n; k++) lib[at(lib, order, p * n + k)] = 0;
			// City j matches appear value j + 1, so ids whose appear value is 0 are never listed.
			for (int j = 0; j < 38; j++) {
				int start = pos;
				for (int k = 0; k < n; k++)
					if (u8(lib, appear, (p * n + k) * 3 + 2) == j + 1) lib[at(lib, order, p * n + pos++)] = (byte) k;
				// Bytes startOff and startOff + 1 of each city record hold start and count; for
				// example, 3 ids after 5 already listed give 5 and 3.
				lib[at(lib, 56, p * 1180 + j * 31 + startOff)] = (byte) start;
				lib[at(lib, 56, p * 1180 + j * 31 + startOff + 1)] = (byte) (pos - start);
			}
		}
	}

	/**
	 * The looper is run after the tab switch, so the tab's views are current before a test reads
	 * them.
	 */
	private void tab(int i) {
		((TabHost) a.findViewById(tabHost)).setCurrentTab(i);
		idle();
	}
	private Spinner sp(int id) { return a.findViewById(id); }
	private String shown(int id) {
		View v = a.findViewById(id);
		// A spinner gives its position as a string, so check can compare both view kinds with "" +
		// value.
		return v instanceof EditText ? ((EditText) v).getText().toString() : "" + ((Spinner) v).getSelectedItemPosition();
	}
	private static List<String> items(Spinner s) {
		List<String> r = new ArrayList<>();
		for (int i = 0; i < s.getAdapter().getCount(); i++) r.add((String) s.getAdapter().getItem(i));
		return r;
	}

	/** Shows tab at[0], picks period at[2] in spinner at[1] and record at[4] in spinner at[3]. */
	private void pick(int... at) {
		tab(at[0]);
		select(sp(at[1]), at[2]);
		select(sp(at[3]), at[4]);
	}

	/**
	 * Only the first values.length fields are touched, so a one-element array edits just the name;
	 * Strings are typed into fields and Integers select spinner positions.
	 */
	private void edit(int[] at, int[] ids, Object[] values, int saveButton) {
		pick(at);
		for (int i = 0; i < values.length; i++) {
			View v = a.findViewById(ids[i]);
			if (v instanceof EditText) type((EditText) v, "" + values[i]); else select((Spinner) v, (Integer) values[i]);
		}
		click(a.findViewById(saveButton));
	}

	private void check(int[] ids, Object... values) {
		for (int i = 0; i < ids.length; i++) assertEquals("field " + i, "" + values[i], shown(ids[i]));
	}

	/**
	 * btnSaveLib sits on tab 0, so the tab is shown before the click.
	 */
	private void saveLib() {
		tab(0);
		click(a.findViewById(btnSaveLib));
	}

	@Test
	public void startFillsEveryListWithTheNamesOfDatLibPerPeriod() {
		a = start(Modify_MainActivity.class);
		List<String> cities = withNone(lib, 57, 38, 10, 64), goods = withNone(lib, 72, 33, 10, 61);
		for (int p = 0; p < 4; p++) {
			List<String> heroes = withNone(lib, new int[] {61, 69, 70, 71}[p], 200, 8, 61);
			pick(1, cbxHeroPeriod, p, cbxHeroId, 3);
			// Id position 3 shows list entry 4, because entry 0 is "无".
			assertEquals(heroes.get(4), shown(tbxHeroName));
			for (int id : new int[] {cbxHeroBelong, cbxHeroSearchId}) assertEquals(heroes, items(sp(id)));
			assertEquals(cities, items(sp(cbxHeroAppearCityId)));
			for (int id : new int[] {cbxHeroEquip1, cbxHeroEquip2}) assertEquals(goods, items(sp(id)));
			pick(2, cbxCityPeriod, p, cbxCityId, 9 + p);
			assertEquals(cities.get(10 + p), shown(tbxCityName));
			assertEquals(heroes, items(sp(cbxCityBelong)));
			pick(3, cbxGoodPeriod, p, cbxGoodId, 20 + p);
			assertEquals(goods.get(21 + p), shown(tbxGoodName));
			assertEquals(heroes, items(sp(cbxGoodSearchId)));
			assertEquals(cities, items(sp(cbxGoodAppearCityId)));
		}
	}

	@Test
	public void heroTabShowsEditsAndKeepsAHero() {
		a = start(Modify_MainActivity.class);
		pick(HERO_AT);
		Object[] want = new Object[14];
		want[0] = name(lib, 70, 5, 8, 61);
		// For example, tbxHeroForce is want[3], read from byte 3 of record 405 in block 60.
		int[] off = {1, 2, 3, 4, 5, 6, 9, 14, 12, 13};   // block 60 record bytes, then block 62's three
		for (int i = 0; i < 13; i++) want[i + 1] = i < 10 ? u8(lib, 60, HERO * 15 + off[i]) : u8(lib, 62, HERO * 3 + i - 10);
		check(new int[] {tbxHeroName, cbxHeroBelong, tbxHeroDegree, tbxHeroForce, tbxHeroIQ, tbxHeroDevotion,
				cbxHeroCharacter, cbxHeroArmsType, tbxHeroAge, cbxHeroEquip1, cbxHeroEquip2, tbxHeroBornYear,
				cbxHeroSearchId, cbxHeroAppearCityId}, want);
		edit(HERO_AT, HERO_F, hero, btnSaveHero);
		check(HERO_F, hero);
		// The renamed hero is entry 6 of the belong and search lists: slot 5 plus the "无" entry.
		assertEquals(hero[0], items(sp(cbxHeroBelong)).get(6));
		assertEquals(hero[0], items(sp(cbxHeroSearchId)).get(6));
		// Moving away and back reloads hero 5 from memory, which must hold the saved edit.
		select(sp(cbxHeroId), 6);
		select(sp(cbxHeroId), 5);
		check(HERO_F, hero);
	}

	@Test
	public void heroSaveWithEmptyNameStoresNothingForThatHeroButWritesTheBlocks() throws Exception {
		a = start(Modify_MainActivity.class);
		pick(HERO_AT);
		type(a.findViewById(tbxHeroForce), "" + hero[1]);
		select(sp(cbxHeroId), 6);          // leaving hero 5 keeps its edit in memory only
		int force6 = u8(lib, 60, (HERO + 1) * 15 + 3);
		// With the name emptied, the save click must not store hero 6, and the field shows hero
		// 6's force from before the edit again.
		type(a.findViewById(tbxHeroName), "");
		type(a.findViewById(tbxHeroForce), "" + (force6 ^ 0x55));
		click(a.findViewById(btnSaveHero));
		assertEquals("" + force6, shown(tbxHeroForce));
		saveLib();
		byte[] out = read("dat.lib");
		// Hero 5's force reached the file only because it was stored when the id spinner moved;
		// hero 6's force and name are unchanged.
		assertEquals(hero[1], u8(out, 60, HERO * 15 + 3));
		assertEquals(force6, u8(out, 60, (HERO + 1) * 15 + 3));
		assertEquals(name(lib, 70, 6, 8, 61), name(out, 70, 6, 8, 61));
	}

	@Test
	public void cityTabShowsEditsAndKeepsACity() {
		a = start(Modify_MainActivity.class);
		pick(CITY_AT);
		check(CITY_F, name(lib, 57, 7, 10, 64), le(lib).getShort(at(lib, 56, CITY + 21)) & 0xffff,
				le(lib).getInt(at(lib, 56, CITY + 17)));
		edit(CITY_AT, CITY_F, city, btnSaveCity);
		check(CITY_F, city);
		select(sp(cbxCityPeriod), 2);      // a period change stores nothing: 保存 must have
		select(sp(cbxCityPeriod), 1);
		check(CITY_F, city);
		select(sp(cbxCityId), 8);
		select(sp(cbxCityId), 7);
		check(CITY_F, city);
	}

	@Test
	public void goodTabShowsEditsAndKeepsAGood() {
		a = start(Modify_MainActivity.class);
		pick(GOOD_AT);
		check(GOOD_F, name(lib, 72, 4, 10, 61), u8(lib, 65, 4 * 66 + 62), u8(lib, 66, GOOD * 3 + 2));
		edit(GOOD_AT, GOOD_F, good, btnSaveGood);
		check(GOOD_F, good);
		select(sp(cbxGoodPeriod), 2);      // a period change stores nothing: 保存 must have
		select(sp(cbxGoodPeriod), 3);
		check(GOOD_F, good);
		select(sp(cbxGoodId), 5);
		select(sp(cbxGoodId), 4);
		check(GOOD_F, good);
	}

	@Test
	public void libTabSavesDeletesBacksUpAndRestoresDatLib() throws Exception {
		a = start(Modify_MainActivity.class);
		edit(HERO_AT, HERO_F, hero, btnSaveHero);
		edit(CITY_AT, CITY_F, city, btnSaveCity);
		edit(GOOD_AT, GOOD_F, good, btnSaveGood);
		saveLib();

		// The expected file is the original with exactly the edited bytes and names, and both
		// order tables rebuilt: startOff 27 with block 64 for heroes, 29 with block 67 for goods.
		byte[] expected = lib.clone();
		expected[at(expected, 60, HERO * 15 + 3)] = (byte) (int) hero[1];
		expected[at(expected, 62, HERO * 3 + 2)] = (byte) (int) hero[2];
		putName(expected, 70, 5, 8, 61, hero[0]);
		rebuildOrder(expected, 200, 62, 64, 27);
		putName(expected, 57, 7, 10, 64, city[0]);
		// Narrowing to short keeps the XORed money's 16 bits, which getShort & 0xffff reads back.
		le(expected).putShort(at(expected, 56, CITY + 21), (short) (int) city[1]);
		le(expected).putInt(at(expected, 56, CITY + 17), (int) city[2]);
		putName(expected, 72, 4, 10, 61, good[0]);
		expected[at(expected, 65, 4 * 66 + 62)] = (byte) (int) good[1];
		expected[at(expected, 66, GOOD * 3 + 2)] = (byte) (int) good[2];
		rebuildOrder(expected, 33, 66, 67, 29);
		assertArrayEquals(expected, read("dat.lib"));

		// A new activity reloads dat.lib, so these checks show the written file.
		a = start(Modify_MainActivity.class);
		pick(HERO_AT);
		check(HERO_F, hero);
		pick(CITY_AT);
		check(CITY_F, city);
		pick(GOOD_AT);
		check(GOOD_F, good);

		tab(0);
		// Backs up, then deletes dat.lib; the backup made here is the one restore copies back
		// below.
		click(a.findViewById(btnBackUpLib));
		click(a.findViewById(btnDelLib));
		assertFalse(new File(GAME, "dat.lib").exists());
		click(a.findViewById(btnBackUpLib)); // nothing to back up: the backup stays
		assertEquals("备份失败", ShadowToast.getTextOfLatestToast());
		click(a.findViewById(btnRestoreLib));
		assertArrayEquals(expected, read("dat.lib"));
		// With dat_back.lib gone, restore must fail and leave dat.lib as it is.
		new File(GAME, "dat_back.lib").delete();
		click(a.findViewById(btnRestoreLib)); // nothing to restore: dat.lib stays
		assertEquals("还原失败", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(expected, read("dat.lib"));
	}

	@Test
	public void datLibThatCannotBeWrittenOrReadIsNotReportedSaved() throws Exception {
		a = start(Modify_MainActivity.class);
		File file = new File(GAME, "dat.lib");
		file.delete();
		file.mkdir(); // the path cannot be written as a file
		tab(0);
		// A write that fails must give "保存失败", never the success toast.
		click(a.findViewById(btnSaveLib));
		assertEquals("保存失败", ShadowToast.getTextOfLatestToast());

		file.delete();
		// Starting with no dat.lib shows the read-failure toast, and a save after that still
		// fails.
		a = start(Modify_MainActivity.class);
		assertEquals("读取dat.lib失败", ShadowToast.getTextOfLatestToast());
		tab(0);
		click(a.findViewById(btnSaveLib));
		assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
		assertFalse("nothing read, nothing written", file.exists());
	}

	@Test
	public void orderTablesAreRebuiltFromAppearCity() throws Exception {
		a = start(Modify_MainActivity.class);
		// Scans period 1 for the first two heroes with a city: moved goes to another city, gone
		// goes to none.
		int p = 1, moved = -1, gone = -1;
		int[] appear = new int[200];
		for (int k = 0; k < 200; k++) appear[k] = u8(lib, 62, (p * 200 + k) * 3 + 2);
		for (int k = 0; k < 200 && gone < 0; k++)
			if (appear[k] != 0) { if (moved < 0) moved = k; else gone = k; }
		appear[moved] = appear[moved] % 38 + 1;  // to another city
		appear[gone] = 0;                        // to none
		for (int k : new int[] {moved, gone})
			edit(new int[] {1, cbxHeroPeriod, p, cbxHeroId, k}, new int[] {cbxHeroAppearCityId}, new Object[] {appear[k]}, btnSaveHero);
		saveLib();
		byte[] out = read("dat.lib");
		// pos walks the order table city by city, so each city's start equals the number of heroes
		// listed before it.
		int pos = 0;
		for (int j = 0; j < 38; j++) {
			List<Integer> want = new ArrayList<>(), got = new ArrayList<>();
			for (int k = 0; k < 200; k++) if (appear[k] == j + 1) want.add(k);
			int rec = p * 1180 + j * 31;
			assertEquals("start of city " + j, pos, u8(out, 56, rec + 27));
			for (int i = 0; i < u8(out, 56, rec + 28); i++) got.add(u8(out, 64, p * 200 + pos + i));
			assertEquals("heroes of city " + j, want, got);
			pos += want.size();
		}
		// Slots after the last listed hero must be zero.
		for (int i = pos; i < 200; i++) assertEquals("unused slot " + i, 0, u8(out, 64, p * 200 + i));
	}

	@Test
	public void namesAreEncodedPerByteAndCutToTheirSlot() throws Exception {
		a = start(Modify_MainActivity.class);
		// Each name is longer than its slot: five 2-byte characters cut to 8 bytes keep four, six
		// cut to 10 keep five, and "AB" plus five characters cut to 10 keep "AB" and four.
		edit(new int[] {1, cbxHeroPeriod, 0, cbxHeroId, 9}, HERO_F, new Object[] {"一二三四五"}, btnSaveHero);
		edit(new int[] {2, cbxCityPeriod, 0, cbxCityId, 2}, CITY_F, new Object[] {"甲乙丙丁戊己"}, btnSaveCity);
		edit(new int[] {3, cbxGoodPeriod, 0, cbxGoodId, 3}, GOOD_F, new Object[] {"AB剑刀枪戟矛"}, btnSaveGood);
		saveLib();
		byte[] out = read("dat.lib");
		assertEquals("一二三四", name(out, 61, 9, 8, 61));
		assertEquals("甲乙丙丁戊", name(out, 57, 2, 10, 64));
		assertEquals("AB剑刀枪戟", name(out, 72, 3, 10, 61));
		// Byte 30 of block 72 is the first byte of good slot 3 (3 * 10) and holds 'A' less the
		// shift 61.
		assertEquals((byte) ('A' - 61), out[at(out, 72, 30)]);
	}

	@Test
	public void savingWithoutEditsLaysTheBlocksOutAsTheOriginal() throws Exception {
		// The same blocks in reverse order behind the table: saving must give the original file back.
		ByteBuffer moved = le(new byte[lib.length]);
		// Keeps the first 16384 bytes unchanged, the offset table included, then appends the
		// blocks from 115 down to 0.
		moved.put(lib, 0, 16384);
		for (int b = 115; b >= 0; b--) {
			// at with -12 points to the block's header; the header's first int plus 12 is the
			// block's full length.
			int from = at(lib, b, -12), len = le(lib).getInt(from) + 12;
			// Each table entry is repointed to where its block now lands, so the reader still
			// finds every block.
			moved.putInt(b * 4, moved.position());
			moved.put(lib, from, len);
		}
		Files.write(new File(GAME, "dat.lib").toPath(), moved.array());
		a = start(Modify_MainActivity.class);
		saveLib();
		assertArrayEquals(lib, read("dat.lib"));
	}
}
