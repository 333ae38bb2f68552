/*
 * Sets the activity's fileIndex to the picked position, then calls
 * Modify_GoodDataActivity.showGoodData with that activity, so the fields follow the new file
 * choice.
 */
package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class GoodDataFirstSpinnerListener implements AdapterView.OnItemSelectedListener {
	final Modify_GoodDataActivity activity;
	GoodDataFirstSpinnerListener (Modify_GoodDataActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		activity.fileIndex = arg2;
		Modify_GoodDataActivity.showGoodData(activity);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {

	}

}
