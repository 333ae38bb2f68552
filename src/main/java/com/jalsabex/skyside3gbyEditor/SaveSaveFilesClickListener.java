/*
 * On click, writes the save files to savePath1 and savePath2 and toasts "保存成功" or "保存失败" from
 * writeSaveFiles' boolean result.
 */
package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

final class SaveSaveFilesClickListener implements View.OnClickListener {
	final Modify_MainActivity activity;
	SaveSaveFilesClickListener (Modify_MainActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		Toast.makeText(activity, activity.writeSaveFiles(activity.savePath1, activity.savePath2) ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
	}

}
