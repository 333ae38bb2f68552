package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

import java.io.File;

final class RestoreDataClickListener implements View.OnClickListener {
	final Modify_MainActivity activity;
	RestoreDataClickListener (Modify_MainActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		String inputFile = AppFileUtil.rootDirSlash + "dat.lib"; 
		String newfile = AppFileUtil.rootDirSlash + "dat_back.lib";

		File inputFileFile = new File(inputFile); 
		if (inputFileFile.exists() && inputFileFile.isFile() && new File(newfile).isFile()){
			inputFileFile.delete();
		}
		
		File newFileFile = new File(newfile); 
		if (newFileFile.exists() && newFileFile.isFile()){
			AppFileUtil.copyFile(newfile, inputFile);
		}
		
		Toast.makeText(activity, newFileFile.isFile() ? "还原成功" : "还原失败", Toast.LENGTH_SHORT).show();
	}

}
