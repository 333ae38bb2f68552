/*
 * When a slot is picked, records its position as currentSaveSlot and redraws the hero, city and
 * item data for it.
 */
package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class SlotPickListener implements AdapterView.OnItemSelectedListener {
	final Modify_SaveActivity activity;
	SlotPickListener (Modify_SaveActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// The chosen slot is shown and saved from now on.
		activity.currentSaveSlot = arg2;
		// The three show calls run after currentSaveSlot is set, so each of them reads the newly
		// picked slot.
		Modify_SaveActivity.showHeroData(activity);
		Modify_SaveActivity.showCityData(activity);
		Modify_SaveActivity.showItemData(activity);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {

	}

}
