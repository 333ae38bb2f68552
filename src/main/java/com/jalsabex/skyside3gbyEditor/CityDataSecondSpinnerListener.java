/*
 * Sets the activity's cityIndex to the picked position, then calls
 * Modify_CityDataActivity.showCityData; the index is assigned before the call, so the fields
 * follow the new city.
 */
package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class CityDataSecondSpinnerListener implements AdapterView.OnItemSelectedListener {
	final Modify_CityDataActivity activity;
	CityDataSecondSpinnerListener (Modify_CityDataActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		activity.cityIndex = arg2;
		Modify_CityDataActivity.showCityData(activity);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {

	}

}
