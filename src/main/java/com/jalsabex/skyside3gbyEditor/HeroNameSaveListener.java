/*
 * Clears GameDataFile.saveFailed, stores the edited hero name, writes the names, then toasts
 * success or failure from that flag, so an earlier failure is not reported again.
 */
package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

final class HeroNameSaveListener implements View.OnClickListener {
	final Modify_HeroNameActivity activity;
	HeroNameSaveListener (Modify_HeroNameActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		GameDataFile.saveFailed = false;
		Modify_HeroNameActivity.storeEditedName(activity);
		Modify_HeroNameActivity.saveHeroNames(activity);
		Toast.makeText(activity, GameDataFile.saveFailed ? "保存失败" : "保存成功", Toast.LENGTH_SHORT).show();
	}

}
