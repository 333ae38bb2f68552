/*
 * When a save slot is picked, reloads the save spinners, then fills the save hero and save city
 * name fields from the activity's name arrays before the matching show method reads them.
 */
package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class SaveIdListener implements AdapterView.OnItemSelectedListener {
    SaveIdListener(Modify_MainActivity modify_MainActivity){

        activity=modify_MainActivity;

    }

    final Modify_MainActivity activity;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Every selection reloads the chosen slot; the save tabs then show its records.
        activity.refreshSaveSpinners();
        // The hero name comes from the list of the current periodIndex, read only after
        // refreshSaveSpinners has run for the new slot.
        activity.saveHeroNameEdit.setText(activity.heroNames[activity.periodIndex][activity.saveHeroIdSpinner.getSelectedItemPosition()]);
        activity.showSaveHero();
        activity.saveCityNameEdit.setText(activity.cityNames[activity.saveCityIdSpinner.getSelectedItemPosition()]);
        activity.showSaveCity();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
