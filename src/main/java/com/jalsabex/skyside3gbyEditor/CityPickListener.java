/*
 * Sets the save screen's cityIndex to the picked position and calls
 * Modify_SaveActivity.showCityData, so the fields follow the picked city.
 */
package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class CityPickListener implements AdapterView.OnItemSelectedListener {
	final Modify_SaveActivity activity;
	CityPickListener (Modify_SaveActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		activity.cityIndex = arg2;
		Modify_SaveActivity.showCityData(activity);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {

	}

}
