package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class HeroPeriodListener implements AdapterView.OnItemSelectedListener {
    HeroPeriodListener(Modify_MainActivity modify_MainActivity){

        activity=modify_MainActivity;

    }

    final Modify_MainActivity activity;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // The hero lists are refilled for the chosen period, then the hero the id spinner
        // shows is shown for that period.
        activity.refreshHeroSpinners();
        activity.heroNameEdit.setText(activity.heroNames[position][activity.heroIdSpinner.getSelectedItemPosition()]);
        activity.showHero();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
