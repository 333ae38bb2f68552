/*
 * Clears GameDataFile.saveFailed, stores the edited city name, writes the name file, then toasts
 * success or failure from that flag, so an earlier failure is not reported again.
 */
package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

final class CityNameSaveListener implements View.OnClickListener {
	final Modify_CityNameActivity activity;
	CityNameSaveListener (Modify_CityNameActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		GameDataFile.saveFailed = false;
		Modify_CityNameActivity.saveCityName(activity);
		Modify_CityNameActivity.saveCityNameFile(activity);
		Toast.makeText(activity, GameDataFile.saveFailed ? "保存失败" : "保存成功", Toast.LENGTH_SHORT).show();
	}

}
