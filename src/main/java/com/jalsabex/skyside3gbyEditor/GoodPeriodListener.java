package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class GoodPeriodListener implements AdapterView.OnItemSelectedListener {
    GoodPeriodListener(Modify_MainActivity modify_MainActivity){

        activity=modify_MainActivity;

    }

    final Modify_MainActivity activity;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // The good lists are refilled for the chosen period, then the good the id spinner
        // shows is shown for that period.
        activity.refreshGoodSpinners();
        activity.goodNameEdit.setText(activity.goodNames[activity.goodIdSpinner.getSelectedItemPosition()]);
        activity.showGood();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
