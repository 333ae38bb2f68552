package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

final class SaveSlotButtonListener implements View.OnClickListener {
	final Modify_SaveActivity activity;
	SaveSlotButtonListener (Modify_SaveActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		// A field that is not a number stops the save before the slot's file is written.
		try {
			GameDataFile.saveFailed = false;
			Modify_SaveActivity.storeHeroData(activity);
			Modify_SaveActivity.storeCityData(activity);
			Modify_SaveActivity.storeItemData(activity);
			// writeSaveFile says so itself.
			Modify_SaveActivity.writeSaveFile(activity);
		} catch (NumberFormatException e) {
			Toast.makeText(activity, "保存失败：请输入数字", Toast.LENGTH_SHORT).show();
		}
	}

}
