package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class HeroIdListener implements AdapterView.OnItemSelectedListener {
    HeroIdListener(Modify_MainActivity modify_MainActivity){

        activity=modify_MainActivity;

    }

    final Modify_MainActivity activity ;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Stores the hero being left before the fields are overwritten; an empty name field or
        // busy skips the store.
        if (!activity.heroNameEdit.getText().toString().equals("") && !activity.busy) {
            activity.storeHero();
        }
        int heroIndex = activity.heroIdSpinner.getSelectedItemPosition();
        // The name comes from the list of the period the period spinner shows.
        activity.heroNameEdit.setText(activity.heroNames[activity.heroPeriodSpinner.getSelectedItemPosition()][heroIndex]);
        activity.showHero();
        // showHero runs while selectedHeroIndex still holds the previous selection.
        activity.selectedHeroIndex = heroIndex;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
