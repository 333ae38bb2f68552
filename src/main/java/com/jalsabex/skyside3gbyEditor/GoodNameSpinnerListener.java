/*
 * Sets selectedIndex to the picked position and calls Modify_GoodNameActivity.showSelectedName to
 * show that name; nothing is stored from the field being left.
 */
package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class GoodNameSpinnerListener implements AdapterView.OnItemSelectedListener {
	final Modify_GoodNameActivity activity;
	GoodNameSpinnerListener (Modify_GoodNameActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		activity.selectedIndex = arg2;
		Modify_GoodNameActivity.showSelectedName(activity);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {

	}

}
