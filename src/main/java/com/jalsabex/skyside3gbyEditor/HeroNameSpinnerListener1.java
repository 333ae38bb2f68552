/*
 * Loads the picked scenario's hero name file into heroNames slots 1 to 200, then redisplays the
 * current hero's name from the refreshed list.
 */
package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class HeroNameSpinnerListener1 implements AdapterView.OnItemSelectedListener {
	final Modify_HeroNameActivity activity;
	HeroNameSpinnerListener1 (Modify_HeroNameActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Scenario k shows the names of Hero_heroname(k+1).sss.
		GameDataFile.loadNameList("Hero_heroname" + (arg2 + 1) + ".sss");
		// loadNameList pads nameList to at least 200 entries, so nameList[i-1] exists for every i
		// here; nameList[0] lands in heroNames[1].
		for (int i=1;i<201;i++)
			activity.heroNames[i] = GameDataFile.nameList[i-1];
		Modify_HeroNameActivity.showSelectedName(activity);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {

	}

}
