package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class GoodIdListener implements AdapterView.OnItemSelectedListener {
    GoodIdListener(Modify_MainActivity modify_MainActivity){

        activity=modify_MainActivity;

    }

    final Modify_MainActivity activity;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Stores the good being left before the fields are overwritten; an empty name field or
        // busy skips the store.
        if (!activity.goodNameEdit.getText().toString().equals("") && !activity.busy) {
            activity.storeGood();
        }
        int goodIndex = activity.goodIdSpinner.getSelectedItemPosition();
        activity.goodNameEdit.setText(activity.goodNames[goodIndex]);
        activity.showGood();
        // showGood runs while selectedGoodIndex still holds the previous selection.
        activity.selectedGoodIndex = goodIndex;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
