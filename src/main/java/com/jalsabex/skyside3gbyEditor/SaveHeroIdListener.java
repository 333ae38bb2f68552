package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class SaveHeroIdListener implements AdapterView.OnItemSelectedListener {
    SaveHeroIdListener(Modify_MainActivity modify_MainActivity){

        activity=modify_MainActivity;

    }

    final Modify_MainActivity activity;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Stores the save hero being left before the fields are overwritten below; an empty name
        // field or busy skips the store.
        if (!activity.saveHeroNameEdit.getText().toString().equals("") && !activity.busy) {
            activity.storeSaveHero();
        }
        int saveHeroIndex = activity.saveHeroIdSpinner.getSelectedItemPosition();
        // The name comes from the lib's list for the save's period.
        activity.saveHeroNameEdit.setText(activity.heroNames[activity.periodIndex][saveHeroIndex]);
        activity.showSaveHero();
        // showSaveHero runs while selectedSaveHeroIndex still holds the previous selection.
        activity.selectedSaveHeroIndex = saveHeroIndex;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
