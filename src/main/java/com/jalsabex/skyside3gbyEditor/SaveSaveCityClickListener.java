/*
 * On click, stores the edited save city in memory when its name field is non-empty and busy is
 * off, then writes the save cities and toasts "保存成功" either way.
 */
package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

final class SaveSaveCityClickListener implements View.OnClickListener{
	final Modify_MainActivity activity;
	SaveSaveCityClickListener (Modify_MainActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {		
		// 保存其它变量到内存
		if (!activity.saveCityNameEdit.getText().toString().equals("") && !activity.busy){
			activity.storeSaveCity();
		}
		
		// 保存变量到文件
		activity.writeSaveCities();
		
		Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
	}
}
