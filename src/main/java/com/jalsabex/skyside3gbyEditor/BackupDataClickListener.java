package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

import java.io.File;

final class BackupDataClickListener implements View.OnClickListener {
	final Modify_MainActivity activity;
	BackupDataClickListener (Modify_MainActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		String inputFile = AppFileUtil.rootDirSlash + "dat.lib"; 
		String newfile = AppFileUtil.rootDirSlash + "dat_back.lib";
		
		File newFileFile = new File(newfile); 
		if (newFileFile.exists() && newFileFile.isFile() && new File(inputFile).isFile()){
			newFileFile.delete();
		}
		
		File inputFileFile = new File(inputFile); 
		if (inputFileFile.exists() && inputFileFile.isFile()){
			AppFileUtil.copyFile(inputFile, newfile);
		}
		
		Toast.makeText(activity, inputFileFile.isFile() ? "备份成功" : "备份失败", Toast.LENGTH_SHORT).show();
	}

}
