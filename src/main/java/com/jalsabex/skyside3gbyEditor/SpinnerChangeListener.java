package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerChangeListener implements AdapterView.OnItemSelectedListener {
    SpinnerChangeListener(Modify_MainActivity modify_MainActivity){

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
        int subItem = activity.cityIdSpinner.getSelectedItemPosition();
        activity.cityNameEdit.setText(activity.cityNames[subItem]);
        activity.showCity();
        // showCity runs while selectedCityIndex still holds the previous selection.
        activity.selectedCityIndex = subItem;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
