package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class CityIdListener implements AdapterView.OnItemSelectedListener {
    CityIdListener(Modify_MainActivity modify_MainActivity){

        activity=modify_MainActivity;

    }

    final Modify_MainActivity activity;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Stores the city being left before the fields are overwritten; an empty name field or
        // busy skips the store.
        if (!activity.cityNameEdit.getText().toString().equals("") && !activity.busy) {
            activity.storeCity();
        }
        int cityIndex = activity.cityIdSpinner.getSelectedItemPosition();
        activity.cityNameEdit.setText(activity.cityNames[cityIndex]);
        activity.showCity();
        // showCity runs while selectedCityIndex still holds the previous selection.
        activity.selectedCityIndex = cityIndex;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
