/*
 * A single JUnit test that works as a command-line viewer. It fills the game folder only when it
 * is absent, so edits made in earlier runs stay. It then points external storage and the update
 * address at its own locations, builds the chosen activity and waits for an update dialog. Finally
 * it prints the visible widgets of every tab. The server is stopped in finally, whatever the
 * screen does.
 */
package com.jalsabex.skyside3gbyEditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import game.GameFolder;
import update.UpdateServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start, the host's part: under Robolectric, the Application and then the activity named by
 * -Dscreen (default Modify_MainActivity) start on the stand-in game folder target/sdcard/skyside3gby3
 * (written when absent), with the update address pointed at the stand-in update server on 127.0.0.1
 * answering -Dversion (default 3.1.0). It prints what the screen shows, tab by tab.
 * Run: mvn -q test -Dtest=Start -Dscreen=Modify_SaveActivity
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		File storage = new File("target/sdcard").getAbsoluteFile();
		File game = new File(storage, "skyside3gby3");
		// Only a missing folder is written, which keeps files changed by earlier runs.
		if (!game.isDirectory())
			GameFolder.write(game);
		ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
		HttpServer server = UpdateServer.start(0, System.getProperty("version", "3.1.0"));
		// Set before the activity is built, so its start-up update check uses this server.
		System.setProperty(AppUpdater.UPDATE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		try {
			String screen = System.getProperty("screen", "Modify_MainActivity");
			// The screen name is resolved within this test's package. An unknown name throws
			// ClassNotFoundException, and a class that is not an Activity throws
			// ClassCastException.
			Class<? extends Activity> type = Class.forName(getClass().getPackage().getName() + "." + screen).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type).setup().get();
			System.out.println("== " + screen + " on " + game);
			// Waits at most 20 × 100 ms = 2 s and stops as soon as a dialog appears, idling the
			// main looper each time so a posted dialog can show.
			for (int i = 0; i < 20 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null)
				System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
			TabHost tabs = activity.findViewById(R.id.tabHost);
			// A screen without the tab host is treated as one page and printed from its content
			// view.
			int count = tabs == null ? 1 : tabs.getTabWidget().getTabCount();
			for (int i = 0; i < count; i++) {
				if (tabs != null) {
					tabs.setCurrentTab(i);
					shadowOf(Looper.getMainLooper()).idle();
					System.out.println("-- tab " + tabs.getCurrentTabTag());
				}
				print(tabs == null ? activity.findViewById(android.R.id.content) : tabs.getCurrentView());
			}
		} finally {
			server.stop(0);
		}
	}

	/**
	 * Walks the view tree depth-first. An invisible view is skipped together with its children.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Views without an id print with no prefix; others print their resource entry name.
		String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
		// The order of the checks matters. A Spinner is a ViewGroup, and EditText and Button are
		// TextViews, so each is tested before the more general type. Views of any other kind print
		// nothing.
		if (view instanceof Spinner)
			System.out.println(id + "[" + ((Spinner) view).getSelectedItem() + "]");
		else if (view instanceof EditText)
			System.out.println(id + ((EditText) view).getText() + "  (" + ((EditText) view).getHint() + ")");
		else if (view instanceof Button)
			System.out.println(id + "<" + ((Button) view).getText() + ">");
		else if (view instanceof TextView)
			System.out.println(id + ((TextView) view).getText());
		else if (view instanceof ImageView)
			System.out.println(id + "image " + ((ImageView) view).getDrawable());
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
