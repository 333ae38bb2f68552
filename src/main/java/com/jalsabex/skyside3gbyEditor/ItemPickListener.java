/*
 * Sets the save screen's itemIndex to the picked position and calls
 * Modify_SaveActivity.showItemData, so the fields follow the picked item.
 */
package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class ItemPickListener implements AdapterView.OnItemSelectedListener {
	final Modify_SaveActivity activity;
	ItemPickListener (Modify_SaveActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		activity.itemIndex = arg2;
		Modify_SaveActivity.showItemData(activity);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {

	}

}
