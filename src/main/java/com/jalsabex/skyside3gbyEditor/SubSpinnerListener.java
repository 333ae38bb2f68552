package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class SubSpinnerListener implements AdapterView.OnItemSelectedListener {
    SubSpinnerListener(Modify_MainActivity modify_MainActivity){

        activity=modify_MainActivity;

    }

    final Modify_MainActivity activity ;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Stores the text for the entry being left before the field is overwritten; an empty field
        // or skipSave skips the store.
        if (!activity.entryText.getText().toString().equals("") && !activity.skipSave) {
            activity.storeEntryText();
        }
        int subItem = activity.entrySpinner.getSelectedItemPosition();
        // The row follows the current table spinner, so the entry position must fit that table's
        // row.
        activity.entryText.setText(activity.textTables[activity.tableSpinner.getSelectedItemPosition()][subItem]);
        activity.refreshEntry();
        // refreshEntry runs while entryIndex still holds the previous selection.
        activity.entryIndex = subItem;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
