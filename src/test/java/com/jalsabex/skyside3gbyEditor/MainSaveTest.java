/*
 * Robolectric tests that drive the main editor activity through its tabs and then check both what
 * the widgets show and the bytes written to the game folder. A save slot is one 5953-byte buffer
 * split over two files, and slot() joins those files. le and putLe read and write its
 * little-endian fields at the HERO7 and CITY3 record offsets, so each test can build the buffer it
 * expects and compare it with the disk. The slot is picked on tab 4, the hero on tab 5 and the
 * city on tab 6, in that order, before fields are read. Other tests cover the option menu's
 * dialogs, the numeric input limits and the update check, which is pointed at a local HTTP server
 * through a system property.
 */
package com.jalsabex.skyside3gbyEditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import update.UpdateServer;

/** Save slots (存档>>>, 存档武将, 存档城池), the menu, the number filters and the update check. */
public class MainSaveTest extends GameTestBase {
	/**
	 * Hero records are 15 bytes long and start at byte 12, so hero 7 begins at 12 + 105 = 117.
	 * City records are 31 bytes long and start at 4775, so city 3 begins at 4775 + 93 = 4868. That
	 * city lies wholly in the second file, because 4868 ≥ 3245.
	 */
	static final int HERO7 = 12 + 7 * 15, CITY3 = 4775 + 3 * 31;

	/**
	 * The unchecked cast lets a caller assign the result straight to a Spinner or EditText. A
	 * wrong view type fails with ClassCastException at the caller's assignment, not here.
	 */
	@SuppressWarnings("unchecked")
	static <T extends View> T v(Activity a, int id) {
		return (T) a.findViewById(id);
	}

	/**
	 * Every read or selection in these tests goes through here first, so the target tab is shown
	 * and idle() has run before widgets are touched.
	 */
	static void tab(Activity a, int i) {
		((TabHost) a.findViewById(R.id.tabHost)).setCurrentTab(i);
		idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The slot's 5953-byte buffer, as the game splits it over two files. */
	static byte[] slot(int n) throws IOException {
		// Slot n is the file pair 2n and 2n+1; for example, slot 1 is sango2.sav plus sango3.sav.
		byte[] first = read("sango" + 2 * n + ".sav"), second = read("sango" + (2 * n + 1) + ".sav");
		// The length checks make a short or padded file fail with a clear assertion instead of a
		// silent wrong join.
		assertEquals(3245, first.length);
		assertEquals(2708, second.length);
		// copyOf pads the first 3245 bytes out to 5953 with zeros, and the second file then fills
		// bytes 3245 to 5952.
		byte[] all = Arrays.copyOf(first, 5953);
		System.arraycopy(second, 0, all, 3245, 2708);
		return all;
	}

	/**
	 * Reads from the highest byte down, so the byte at `at` ends up least significant. For
	 * example, bytes 0x34 0x12 with width 2 give 0x1234 = 4660.
	 */
	static int le(byte[] b, int at, int width) {
		int x = 0;
		// The & 0xff stops sign extension of each byte. With width 4, a set top bit still gives a
		// negative int.
		for (int i = width - 1; i >= 0; i--)
			x = x << 8 | (b[at + i] & 0xff);
		return x;
	}

	/**
	 * Writes the low byte first, the inverse of le for widths up to 4; bits above 8*width are
	 * dropped. For example, 4321 = 0x10E1 becomes E1 10.
	 */
	static void putLe(byte[] b, int at, int width, int x) {
		for (int i = 0; i < width; i++)
			b[at + i] = (byte) (x >> 8 * i);
	}

	/** Shows the save tabs' hero 7 and city 3 (the id spinners lay out only on a shown tab). */
	static void pickHero7City3(Activity a) {
		tab(a, 5);
		select(v(a, R.id.cbxSaveHeroId), 7);
		tab(a, 6);
		select(v(a, R.id.cbxSaveCityId), 3);
	}

	/**
	 * The first slot byte is a 1-based period, so heroNames[s[0] - 1] is that period's list. City
	 * names do not depend on the period.
	 */
	static void assertShowsHero7City3(Modify_MainActivity a, byte[] s) {
		tab(a, 5);
		assertEquals(a.heroNames[s[0] - 1][7], text(a, R.id.tbxSaveHeroName));
		// The owner byte equals the spinner position, because position 0 is "无" and hero i sits at
		// position i + 1.
		assertEquals(s[HERO7 + 1] & 0xff, ((Spinner) v(a, R.id.cbxSaveHeroBelong)).getSelectedItemPosition());
		// Offset +3 is force and +14 is age, both read unsigned with & 0xff.
		assertEquals("" + (s[HERO7 + 3] & 0xff), text(a, R.id.tbxSaveHeroForce));
		assertEquals("" + (s[HERO7 + 14] & 0xff), text(a, R.id.tbxSaveHeroAge));
		tab(a, 6);
		assertEquals(a.cityNames[3], text(a, R.id.tbxSaveCityName));
		// Money is 2 bytes at +21 and population is 4 bytes at +17.
		assertEquals("" + le(s, CITY3 + 21, 2), text(a, R.id.tbxSaveCityMoney));
		assertEquals("" + le(s, CITY3 + 17, 4), text(a, R.id.tbxSaveCityPopulation));
	}

	@Test
	public void pickingSlotTwoShowsItsPeriodAndRecords() throws IOException {
		Modify_MainActivity a = start(Modify_MainActivity.class);
		pickHero7City3(a);
		byte[] s0 = slot(0), s1 = slot(1);
		assertShowsHero7City3(a, s0);
		// The two slots must differ in this field, or the later check on slot 1 could pass on
		// stale values left from slot 0.
		assertNotEquals(s0[HERO7 + 3], s1[HERO7 + 3]);

		tab(a, 4);
		select(v(a, R.id.cbxSaveId), 1);
		// The period index comes from the selected slot's first byte, which is 1-based.
		int period = s1[0] - 1;
		// The first names must differ, so that showing the wrong period's names fails the loop
		// below.
		assertNotEquals(a.heroNames[0][0], a.heroNames[period][0]);
		// Both owner lists are rebuilt for the selected slot: 201 entries, made of "无" followed by
		// that period's 200 hero names in id order.
		for (int owners : new int[] {R.id.cbxSaveHeroBelong, R.id.cbxSaveCityBelong}) {
			Spinner list = v(a, owners);
			assertEquals(201, list.getCount());
			assertEquals("无", list.getItemAtPosition(0));
			for (int i = 0; i < 200; i++)
				assertEquals(a.heroNames[period][i], list.getItemAtPosition(i + 1));
		}
		// Hero 7 and city 3 stay selected, so after the slot change they must show slot 1's
		// records.
		assertShowsHero7City3(a, s1);
	}

	@Test
	public void backUpAndRestoreCopyTheSixSaveFiles() throws IOException {
		Modify_MainActivity a = start(Modify_MainActivity.class);
		// The six files are kept in memory, so later steps can spoil the disk copies and still
		// check the backup and restore against them.
		byte[][] original = new byte[6][];
		for (int i = 0; i < 6; i++)
			original[i] = read("sango" + i + ".sav");
		Files.write(new File(GAME, "sango0_back.sav").toPath(), new byte[] {9}); // a stale backup
		tab(a, 4);
		click(v(a, R.id.btnBackUpSav));
		assertEquals("备份成功", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 6; i++) {
			assertArrayEquals(original[i], read("sango" + i + "_back.sav"));
			// Spoiling the originals only after the backup check proves that restore really reads
			// from the _back files.
			Files.write(new File(GAME, "sango" + i + ".sav").toPath(), new byte[] {1, 2, 3});
		}
		// With one file missing, restore must still recreate it from its backup.
		new File(GAME, "sango5.sav").delete();
		click(v(a, R.id.btnRestoreSav));
		assertEquals("还原成功", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 6; i++)
			assertArrayEquals(original[i], read("sango" + i + ".sav"));

		// Second round: sango4 is missing at backup time, and sango3 has no backup when restore
		// runs.
		new File(GAME, "sango4.sav").delete();
		new File(GAME, "sango3_back.sav").delete();
		click(v(a, R.id.btnBackUpSav));
		assertArrayEquals("a missing slot file keeps its backup", original[4], read("sango4_back.sav"));
		click(v(a, R.id.btnRestoreSav));
		assertArrayEquals("a file without backup stays", original[3], read("sango3.sav"));
		// sango4 returns from the backup written in the first round.
		assertArrayEquals(original[4], read("sango4.sav"));
	}

	@Test
	public void heroAndCityEditsReachTheSlotFilesAndShowAfterRestart() throws IOException {
		// The expected buffer is read before the activity starts, so it holds the untouched slot 1
		// bytes.
		byte[] s0 = slot(0), s2 = slot(2), expected = slot(1);
		Modify_MainActivity a = start(Modify_MainActivity.class);
		tab(a, 4);
		select(v(a, R.id.cbxSaveId), 1);
		pickHero7City3(a);
		tab(a, 5);
		type(v(a, R.id.tbxSaveHeroForce), "123");
		select(v(a, R.id.cbxSaveHeroBelong), 5);
		click(v(a, R.id.btnSaveSaveHero));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		tab(a, 6);
		type(v(a, R.id.tbxSaveCityMoney), "4321");
		type(v(a, R.id.tbxSaveCityPopulation), "1234567");
		click(v(a, R.id.btnSaveSaveCity));
		tab(a, 4);
		// The files are checked only after the slot-level 保存 on tab 4.
		click(v(a, R.id.btnSaveSave));

		// Byte edits equal to the UI edits: force at +3, owner at +1, then money 4321 written as
		// E1 10 and population 1234567 = 0x12D687 written as 87 D6 12 00.
		expected[HERO7 + 3] = 123;
		expected[HERO7 + 1] = 5;
		putLe(expected, CITY3 + 21, 2, 4321);
		putLe(expected, CITY3 + 17, 4, 1234567);
		assertArrayEquals(expected, slot(1));
		// Slots 0 and 2 must be byte-identical, so saving slot 1 touches only sango2.sav and
		// sango3.sav.
		assertArrayEquals(s0, slot(0));
		assertArrayEquals(s2, slot(2));

		// A fresh activity has only the files to read, so matching values prove the edits
		// persisted.
		Modify_MainActivity b = start(Modify_MainActivity.class);
		tab(b, 4);
		select(v(b, R.id.cbxSaveId), 1);
		pickHero7City3(b);
		assertShowsHero7City3(b, expected);
	}

	@Test
	public void savingAnUneditedSlotRewritesItsFilesByteForByteAndAnEmptyNameSkipsTheStore() throws IOException {
		// Slot index 2 is stored in sango4.sav and sango5.sav.
		byte[] first = read("sango4.sav"), second = read("sango5.sav");
		Modify_MainActivity a = start(Modify_MainActivity.class);
		tab(a, 4);
		select(v(a, R.id.cbxSaveId), 2);
		pickHero7City3(a);
		tab(a, 5);
		// The first clicks save the records unchanged.
		click(v(a, R.id.btnSaveSaveHero));
		// The name is then cleared and force changed. XOR 1 flips the lowest bit, which keeps the
		// value in 0..255 but makes it differ, so a store that ignored the empty name would change
		// the bytes.
		type(v(a, R.id.tbxSaveHeroName), "");
		type(v(a, R.id.tbxSaveHeroForce), "" + ((first[HERO7 + 3] & 0xff) ^ 1));
		click(v(a, R.id.btnSaveSaveHero));
		tab(a, 6);
		click(v(a, R.id.btnSaveSaveCity));
		type(v(a, R.id.tbxSaveCityName), "");
		// City 3's money lies in the second file at 4868 + 21 - 3245 = 1644.
		type(v(a, R.id.tbxSaveCityMoney), "" + (le(second, CITY3 + 21 - 3245, 2) ^ 1));
		click(v(a, R.id.btnSaveSaveCity));
		// Spoil the files on disk: only the slot's 保存 can bring them back.
		Files.write(new File(GAME, "sango4.sav").toPath(), new byte[3]);
		new File(GAME, "sango5.sav").delete();
		tab(a, 4);
		// Byte-for-byte equality shows that neither nameless edit was stored and that an unedited
		// slot serializes exactly as it was read.
		click(v(a, R.id.btnSaveSave));
		assertArrayEquals(first, read("sango4.sav"));
		assertArrayEquals(second, read("sango5.sav"));
	}

	@Test
	public void menuItemsShowTheirDialogs() throws IOException {
		Modify_MainActivity a = start(Modify_MainActivity.class);
		RoboMenu menu = new RoboMenu(a);
		// The RoboMenu collects the items that the activity inflates, so their titles can be
		// checked.
		assertTrue(a.onCreateOptionsMenu(menu));
		assertEquals("关于", menu.findItem(R.id.menu_about).getTitle().toString());
		assertEquals("更新记录", menu.findItem(R.id.menu_whatsnew).getTitle().toString());
		assertEquals("帮助", menu.findItem(R.id.menu_settings).getTitle().toString());

		assertTrue(a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_about)));
		// The about text must carry 3.1.0, the same version the update tests use as "same" and
		// treat as not newer.
		assertTrue(dialogShown("版权信息").getMessage().toString().contains("3.1.0"));
		assertTrue(a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings)));
		assertTrue(dialogShown("帮助信息").getMessage().toString().contains("skyside3gby3/dat.lib"));
		assertTrue(a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_whatsnew)));
		// This path is relative to the working directory of the test run, and the dialog must show
		// the asset file's full text unchanged.
		String whatsNew = new String(Files.readAllBytes(new File("src/main/assets/whatsnew.txt").toPath()),
				StandardCharsets.UTF_8);
		assertEquals(whatsNew, dialogShown("更新记录").getMessage().toString());
		// The update item is only checked for being handled here; the update tests below check the
		// dialog it can lead to.
		assertTrue(a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_update)));
	}

	static ShadowAlertDialog dialogShown(String title) {
		// Returns the shadow of the latest alert dialog after checking that it is showing and has
		// the given title. If no dialog was shown, getLatestAlertDialog gives null and the
		// isShowing call throws.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		return shadowOf(dialog);
	}

	@Test
	public void numberFieldsRefuseValuesOutsideTheirRange() {
		Modify_MainActivity a = start(Modify_MainActivity.class);
		tab(a, 1);
		EditText degree = v(a, R.id.tbxHeroDegree); // 0..20
		// A whole value out of range is refused, which leaves the field empty.
		type(degree, "21");
		assertEquals("", degree.getText().toString());
		type(degree, "20");
		assertEquals("20", degree.getText().toString());
		type(degree, "0");
		assertEquals("0", degree.getText().toString());
		type(degree, "");
		// Typed key by key: "-" and "a" are refused, "2" is kept, "1" would make 21 and is
		// refused, "0" gives 20, and "5" would make 205 and is refused.
		for (String key : new String[] {"-", "a", "2", "1", "0", "5"})
			degree.getText().append(key);
		assertEquals("20", degree.getText().toString());
		// Replacing "20" with "5" and then inserting "1" in front gives 15, because every step
		// stays within 0..20.
		degree.getText().replace(0, 2, "5");
		degree.getText().insert(0, "1");
		assertEquals("15", degree.getText().toString());
		// "1" in front would make 115 and "9" after the first digit would make 195, so both edits
		// are refused and 15 stays.
		degree.getText().insert(0, "1");
		degree.getText().insert(1, "9");
		assertEquals("15", degree.getText().toString());
		// Deletions pass too, as long as the result is in range: 15 becomes 5.
		degree.getText().delete(0, 1);
		assertEquals("5", degree.getText().toString());

		EditText population = v(a, R.id.tbxCityPopulation); // 0..21000000
		type(population, "21000000");
		assertEquals("21000000", population.getText().toString());
		// Appending a digit to the maximum gives 210000000, which is refused and leaves the old
		// text.
		population.getText().append("0");
		assertEquals("21000000", population.getText().toString());
		type(population, "21000001");
		assertEquals("", population.getText().toString());
		// Twenty digits exceed the long range as well; the field must refuse them and end empty.
		type(population, "99999999999999999999");
		assertEquals("", population.getText().toString());

		tab(a, 5);
		EditText saveDegree = v(a, R.id.tbxSaveHeroDegree);
		saveDegree.getText().clear();
		// The save tab's degree field also refuses the "1" that would make 21.
		saveDegree.getText().append("2");
		saveDegree.getText().append("1");
		assertEquals("2", saveDegree.getText().toString());
	}

	/**
	 * Uses the port the server actually bound, since it is started with port 0.
	 */
	static String url(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@Test
	public void startTellsTheUserAboutANewerVersion() throws Exception {
		HttpServer server = UpdateServer.start(0, "3.2.0");
		try {
			// The property is set before the activity starts, so the update check made at start-up
			// asks this server.
			System.setProperty(AppUpdater.UPDATE_URL_PROPERTY, url(server));
			start(Modify_MainActivity.class);
			AlertDialog dialog = null;
			// Polls for at most 100 × 50 ms = 5 s. Each idle() lets a result that the check has
			// posted to the main looper show its dialog.
			for (int i = 0; i < 100 && dialog == null; i++) {
				Thread.sleep(50);
				idle();
				dialog = ShadowAlertDialog.getLatestAlertDialog();
			}
			assertNotNull("no update dialog within 5 s", dialog);
			assertTrue(dialog.isShowing());
			String message = shadowOf(dialog).getMessage().toString();
			assertTrue(message, message.contains("3.2.0") && message.contains(AppUpdater.DOWNLOAD_URL));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void updateCheckStaysQuietForTheSameVersionOrNoAnswer() throws Exception {
		Modify_MainActivity a = start(Modify_MainActivity.class);
		HttpServer same = UpdateServer.start(0, "3.1.0");
		try {
			System.setProperty(AppUpdater.UPDATE_URL_PROPERTY, url(same));
			// join() waits for the check to finish, so a missing dialog after idle() is a real "no
			// report" and not a race.
			new AppUpdater(a).checkForUpdate().join();
			idle();
			assertNull("same version", ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			same.stop(0);
		}
		// The property still names the stopped server, so the request fails. The test then checks
		// that the app keeps working by saving on tab 4.
		new AppUpdater(a).checkForUpdate().join(); // that server is gone now
		idle();
		assertNull("unreachable", ShadowAlertDialog.getLatestAlertDialog());
		tab(a, 4);
		click(v(a, R.id.btnSaveSave));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		// Same code path with a newer version, which proves the null results above are not caused
		// by a check that never reports anything.
		HttpServer newer = UpdateServer.start(0, "3.2.0"); // control: the same path does report
		try {
			System.setProperty(AppUpdater.UPDATE_URL_PROPERTY, url(newer));
			new AppUpdater(a).checkForUpdate().join();
			idle();
			assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			newer.stop(0);
		}
	}
}
