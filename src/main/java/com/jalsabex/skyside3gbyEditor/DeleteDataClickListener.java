package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

import java.io.File;

final class DeleteDataClickListener implements View.OnClickListener {
	final Modify_MainActivity activity;
	DeleteDataClickListener (Modify_MainActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		String inputFile = AppFileUtil.rootDirSlash + "dat.lib"; 
		
		File inputFileFile = new File(inputFile); 
		if (inputFileFile.exists() && inputFileFile.isFile()){
			inputFileFile.delete();
		}
		
		Toast.makeText(activity, "删除成功，请重新打开《天际边三国霸业》游戏程序后回到本程序修改数据", Toast.LENGTH_SHORT).show();
	}

}
