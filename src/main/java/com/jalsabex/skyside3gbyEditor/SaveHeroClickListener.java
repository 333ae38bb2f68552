package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

final class SaveHeroClickListener implements View.OnClickListener {
    SaveHeroClickListener(Modify_MainActivity modify_MainActivity){

        activity =modify_MainActivity;

    }

    final Modify_MainActivity activity;

    @Override
    public final void onClick(View v) {

        // The flag is cleared first, before any store or write, even when no write follows.
        activity.modified = false;
        if (!activity.heroNameEdit.getText().toString().equals("") && !activity.busy) {
            activity.storeHero();
        }
        // The hero records go into blocks 60 and 62, then the order runs are rebuilt from the
        // appear cities into blocks 56 and 64.
        activity.writeHeroBlock();

        activity.writeHeroExtras();
        activity.writeHeroOrder();
        // Period positions 0 to 3 map to name blocks 61, 69, 70 and 71; any other position
        // writes nothing but still refreshes.
        int period = activity.heroPeriodSpinner.getSelectedItemPosition();

        if (period == 0) {
            activity.writeHeroNames(61);
        }
        if (period == 1) {
            activity.writeHeroNames(69);
        }

        if (period == 2) {
            activity.writeHeroNames(70);
        }
        if (period == 3) {
            activity.writeHeroNames(71);
        }

        // The lists are rebuilt with the new name, which resets their selections, so the hero is
        // shown again.
        activity.refreshHeroSpinners();
        activity.showHero();
        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
    }
}
