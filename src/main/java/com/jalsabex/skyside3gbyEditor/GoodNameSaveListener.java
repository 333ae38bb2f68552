/*
 * Clears GameDataFile.saveFailed, stores the edited good name, writes the names, then toasts
 * success or failure from that flag, so an earlier failure is not reported again.
 */
package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

final class GoodNameSaveListener implements View.OnClickListener {
	final Modify_GoodNameActivity activity;
	GoodNameSaveListener (Modify_GoodNameActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		GameDataFile.saveFailed = false;
		Modify_GoodNameActivity.storeEditedName(activity);
		Modify_GoodNameActivity.saveGoodNames(activity);
		Toast.makeText(activity, GameDataFile.saveFailed ? "保存失败" : "保存成功", Toast.LENGTH_SHORT).show();
	}

}
