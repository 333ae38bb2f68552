package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class SaveCityIdListener implements AdapterView.OnItemSelectedListener {
    SaveCityIdListener(Modify_MainActivity modify_MainActivity){

        activity=modify_MainActivity;

    }

    final Modify_MainActivity activity;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Stores the save city being left before the fields are overwritten; an empty name field
        // or busy skips the store.
        if (!activity.saveCityNameEdit.getText().toString().equals("") && !activity.busy) {
            activity.storeSaveCity();
        }
        int saveCityIndex = activity.saveCityIdSpinner.getSelectedItemPosition();

        // cityNames is indexed directly by spinner position, so it needs at least as many entries
        // as the spinner.
        activity.saveCityNameEdit.setText(activity.cityNames[saveCityIndex]);
        activity.showSaveCity();
        activity.selectedSaveCityIndex  = saveCityIndex;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
