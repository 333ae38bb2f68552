/*
 * Sets the activity's currentHero to the picked position, then calls
 * Modify_HeroDataActivity.showHeroData; the index is assigned before the call, so the fields
 * follow the new hero.
 */
package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class HeroDataSpinnerListener2 implements AdapterView.OnItemSelectedListener {
	final Modify_HeroDataActivity activity;
	HeroDataSpinnerListener2 (Modify_HeroDataActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		activity.currentHero = arg2;
		Modify_HeroDataActivity.showHeroData(activity);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {

	}

}
