package com.jalsabex.skyside3gbyEditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import game.GameFolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Each test starts on a fresh stand-in game folder in one fixed external storage folder (the app
 * keeps its game folder path in a static field).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	static final File STORAGE = new File("target/test-storage").getAbsoluteFile();
	static final File GAME = new File(STORAGE, "skyside3gby3");

	@Before
	public void writeGameFolder() throws IOException {
		// Nothing listens there: the update check at start fails at once unless a test starts a server.
		System.setProperty(AppUpdater.UPDATE_URL_PROPERTY, "http://127.0.0.1:1/");
		deleteTree(GAME);
		GameFolder.write(GAME);
		ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
	}

	@After
	public void relaxStrictMode() {
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
		StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
	}

	static <T extends Activity> T start(Class<T> type) {
		T activity = Robolectric.buildActivity(type).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		idle();
	}

	static void type(EditText field, String text) {
		field.setText(text);
	}

	static void click(View view) {
		view.performClick();
		idle();
	}

	static byte[] read(String name) throws IOException {
		return Files.readAllBytes(new File(GAME, name).toPath());
	}

	static void deleteTree(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				deleteTree(child);
		file.delete();
	}
}
