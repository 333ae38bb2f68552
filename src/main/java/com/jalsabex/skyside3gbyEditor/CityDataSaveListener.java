package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

final class CityDataSaveListener implements View.OnClickListener {
	final Modify_CityDataActivity activity;
	CityDataSaveListener (Modify_CityDataActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		// A field that is not a number throws before the record is changed, and nothing is written.
		try {
			GameDataFile.saveFailed = false;
			Modify_CityDataActivity.saveCityData(activity);
			Modify_CityDataActivity.saveCityFiles(activity);
			Toast.makeText(activity, GameDataFile.saveFailed ? "保存失败" : "保存成功", Toast.LENGTH_SHORT).show();
		} catch (NumberFormatException e) {
			Toast.makeText(activity, "保存失败：请输入数字", Toast.LENGTH_SHORT).show();
		}
	}

}
