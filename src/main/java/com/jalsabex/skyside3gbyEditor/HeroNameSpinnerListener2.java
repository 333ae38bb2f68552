/*
 * Sets currentHero to the picked position and calls Modify_HeroNameActivity.showSelectedName to
 * show that name; nothing is stored from the field being left.
 */
package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class HeroNameSpinnerListener2 implements AdapterView.OnItemSelectedListener {
	final Modify_HeroNameActivity activity;
	HeroNameSpinnerListener2 (Modify_HeroNameActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		activity.currentHero = arg2;
		Modify_HeroNameActivity.showSelectedName(activity);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {

	}

}
