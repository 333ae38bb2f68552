/*
 * Sets selectedIndex to the picked position and calls Modify_CityNameActivity.showCityName to show
 * that name; nothing is stored from the field being left.
 */
package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class CityNameSpinnerListener implements AdapterView.OnItemSelectedListener {
	final Modify_CityNameActivity activity;
	CityNameSpinnerListener (Modify_CityNameActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		activity.selectedIndex = arg2;
		Modify_CityNameActivity.showCityName(activity);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {

	}

}
