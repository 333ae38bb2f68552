package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class EmptySelectionListener5 implements AdapterView.OnItemSelectedListener {
	final Modify_MainActivity activity;
	EmptySelectionListener5 (Modify_MainActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {

	}

}
