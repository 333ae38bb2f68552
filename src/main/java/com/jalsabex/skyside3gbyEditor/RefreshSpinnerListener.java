package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class RefreshSpinnerListener implements AdapterView.OnItemSelectedListener {
    RefreshSpinnerListener(Modify_MainActivity modify_MainActivity){

        activity=modify_MainActivity;

    }

    final Modify_MainActivity activity;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Every selection triggers refreshSelection; the chosen position and view are not used
        // here.
        activity.refreshSelection();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
