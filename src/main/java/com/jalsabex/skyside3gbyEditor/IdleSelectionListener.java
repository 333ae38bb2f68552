package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

/**
 * A selection listener that does nothing: the spinners it sits on are read when their screen saves.
 */
class IdleSelectionListener implements AdapterView.OnItemSelectedListener {

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
