package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class CityPeriodListener implements AdapterView.OnItemSelectedListener {
    CityPeriodListener(Modify_MainActivity modify_MainActivity){

        activity=modify_MainActivity;

    }

    final Modify_MainActivity activity;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // The city lists are refilled for the chosen period, then the city the id spinner
        // shows is shown for that period.
        activity.refreshCityBelongSpinner();
        activity.cityNameEdit.setText(activity.cityNames[activity.cityIdSpinner.getSelectedItemPosition()]);
        activity.showCity();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
