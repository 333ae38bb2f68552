package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class ItemSpinnerListener implements AdapterView.OnItemSelectedListener {
    ItemSpinnerListener(Modify_MainActivity modify_MainActivity){

        activity=modify_MainActivity;

    }

    final Modify_MainActivity activity;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Stores the item being left before the field is overwritten; an empty field or skipSave
        // skips the store.
        if (!activity.itemText.getText().toString().equals("") && !activity.skipSave) {
            activity.storeItemText();
        }
        int itemItem = activity.itemSpinner.getSelectedItemPosition();

        // itemTexts is indexed directly by spinner position, so it needs at least as many entries
        // as the spinner.
        activity.itemText.setText(activity.itemTexts[itemItem]);
        activity.refreshItem();
        activity.itemIndex  = itemItem;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
