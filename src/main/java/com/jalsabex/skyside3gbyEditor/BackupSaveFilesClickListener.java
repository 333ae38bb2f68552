package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

import java.io.File;

final class BackupSaveFilesClickListener implements View.OnClickListener {
	final Modify_MainActivity activity;
	BackupSaveFilesClickListener (Modify_MainActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		// 存档1
		String inputFile = AppFileUtil.rootDirSlash + "sango0.sav"; 
		String newfile = AppFileUtil.rootDirSlash + "sango0_back.sav";
		
		File newFileFile = new File(newfile); 
		if (newFileFile.exists() && newFileFile.isFile() && new File(inputFile).isFile()){
			newFileFile.delete();
		}
		
		File inputFileFile = new File(inputFile); 
		if (inputFileFile.exists() && inputFileFile.isFile()){
			AppFileUtil.copyFile(inputFile, newfile);
		}
		
		// 存档2
		inputFile = AppFileUtil.rootDirSlash + "sango1.sav"; 
		newfile = AppFileUtil.rootDirSlash + "sango1_back.sav";
		
		newFileFile = new File(newfile); 
		if (newFileFile.exists() && newFileFile.isFile() && new File(inputFile).isFile()){
			newFileFile.delete();
		}
		
		inputFileFile = new File(inputFile); 
		if (inputFileFile.exists() && inputFileFile.isFile()){
			AppFileUtil.copyFile(inputFile, newfile);
		}
		
		// 存档3
		inputFile = AppFileUtil.rootDirSlash + "sango2.sav"; 
		newfile = AppFileUtil.rootDirSlash + "sango2_back.sav";
		
		newFileFile = new File(newfile); 
		if (newFileFile.exists() && newFileFile.isFile() && new File(inputFile).isFile()){
			newFileFile.delete();
		}
		
		inputFileFile = new File(inputFile); 
		if (inputFileFile.exists() && inputFileFile.isFile()){
			AppFileUtil.copyFile(inputFile, newfile);
		}
		
		// 存档4
		inputFile = AppFileUtil.rootDirSlash + "sango3.sav"; 
		newfile = AppFileUtil.rootDirSlash + "sango3_back.sav";
		
		newFileFile = new File(newfile); 
		if (newFileFile.exists() && newFileFile.isFile() && new File(inputFile).isFile()){
			newFileFile.delete();
		}
		
		inputFileFile = new File(inputFile); 		
		if (inputFileFile.exists() && inputFileFile.isFile()){
			AppFileUtil.copyFile(inputFile, newfile);
		}
		
		// 存档5
		inputFile = AppFileUtil.rootDirSlash + "sango4.sav"; 
		newfile = AppFileUtil.rootDirSlash + "sango4_back.sav";
		
		newFileFile = new File(newfile); 
		if (newFileFile.exists() && newFileFile.isFile() && new File(inputFile).isFile()){
			newFileFile.delete();
		}
		
		inputFileFile = new File(inputFile); 
		if (inputFileFile.exists() && inputFileFile.isFile()){
			AppFileUtil.copyFile(inputFile, newfile);
		}	
		
		// 存档6
		inputFile = AppFileUtil.rootDirSlash + "sango5.sav"; 
		newfile = AppFileUtil.rootDirSlash + "sango5_back.sav";
		
		newFileFile = new File(newfile); 
		if (newFileFile.exists() && newFileFile.isFile() && new File(inputFile).isFile()){
			newFileFile.delete();
		}
		
		inputFileFile = new File(inputFile); 
		if (inputFileFile.exists() && inputFileFile.isFile()){
			AppFileUtil.copyFile(inputFile, newfile);
		}
		
		Toast.makeText(activity, "备份成功", Toast.LENGTH_SHORT).show();
	}

}
