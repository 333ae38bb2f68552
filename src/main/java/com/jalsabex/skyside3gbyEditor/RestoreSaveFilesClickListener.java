package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

import java.io.File;

final class RestoreSaveFilesClickListener implements View.OnClickListener {
	final Modify_MainActivity activity;
	RestoreSaveFilesClickListener (Modify_MainActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		// 存档1
		String inputFile = AppFileUtil.rootDirSlash + "sango0.sav"; 
		String newfile = AppFileUtil.rootDirSlash + "sango0_back.sav";
		
		File inputFileFile = new File(inputFile); 
		if (inputFileFile.exists() && inputFileFile.isFile() && new File(newfile).isFile()){
			inputFileFile.delete();
		}
		
		File newFileFile = new File(newfile); 
		if (newFileFile.exists() && newFileFile.isFile()){
			AppFileUtil.copyFile(newfile, inputFile);
		}
		
		// 存档2
		inputFile = AppFileUtil.rootDirSlash + "sango1.sav"; 
		newfile = AppFileUtil.rootDirSlash + "sango1_back.sav";
		
		inputFileFile = new File(inputFile); 
		if (inputFileFile.exists() && inputFileFile.isFile() && new File(newfile).isFile()){
			inputFileFile.delete();
		}
		
		newFileFile = new File(newfile); 
		if (newFileFile.exists() && newFileFile.isFile()){
			AppFileUtil.copyFile(newfile, inputFile);
		}	
		
		// 存档3
		inputFile = AppFileUtil.rootDirSlash + "sango2.sav"; 
		newfile = AppFileUtil.rootDirSlash + "sango2_back.sav";
		
		inputFileFile = new File(inputFile); 
		if (inputFileFile.exists() && inputFileFile.isFile() && new File(newfile).isFile()){
			inputFileFile.delete();
		}
		
		newFileFile = new File(newfile); 
		if (newFileFile.exists() && newFileFile.isFile()){
			AppFileUtil.copyFile(newfile, inputFile);
		}	
		
		// 存档4
		inputFile = AppFileUtil.rootDirSlash + "sango3.sav"; 
		newfile = AppFileUtil.rootDirSlash + "sango3_back.sav";
		
		inputFileFile = new File(inputFile); 
		if (inputFileFile.exists() && inputFileFile.isFile() && new File(newfile).isFile()){
			inputFileFile.delete();
		}
		
		newFileFile = new File(newfile); 
		if (newFileFile.exists() && newFileFile.isFile()){
			AppFileUtil.copyFile(newfile, inputFile);
		}
		
		// 存档5
		inputFile = AppFileUtil.rootDirSlash + "sango4.sav"; 
		newfile = AppFileUtil.rootDirSlash + "sango4_back.sav";
		
		inputFileFile = new File(inputFile); 
		if (inputFileFile.exists() && inputFileFile.isFile() && new File(newfile).isFile()){
			inputFileFile.delete();
		}
		
		newFileFile = new File(newfile); 
		if (newFileFile.exists() && newFileFile.isFile()){
			AppFileUtil.copyFile(newfile, inputFile);
		}
		
		// 存档6
		inputFile = AppFileUtil.rootDirSlash + "sango5.sav"; 
		newfile = AppFileUtil.rootDirSlash + "sango5_back.sav";
		
		inputFileFile = new File(inputFile); 
		if (inputFileFile.exists() && inputFileFile.isFile() && new File(newfile).isFile()){
			inputFileFile.delete();
		}
		
		newFileFile = new File(newfile); 
		if (newFileFile.exists() && newFileFile.isFile()){
			AppFileUtil.copyFile(newfile, inputFile);
		}

		Toast.makeText(activity, "还原成功", Toast.LENGTH_SHORT).show();
	}

}
