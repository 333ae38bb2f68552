package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

final class SaveDataClickListener implements View.OnClickListener {
	final Modify_MainActivity activity;
	SaveDataClickListener (Modify_MainActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		String inputFile = AppFileUtil.rootDirSlash + "dat.lib"; 
		Toast.makeText(activity, activity.writeLibFile(inputFile) ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
	}

}
