package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class ModelSpinnerListener implements AdapterView.OnItemSelectedListener {
    ModelSpinnerListener(Modify_MainActivity modify_MainActivity){

        activity=modify_MainActivity;

    }

    final Modify_MainActivity activity;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Stores the text for the model being left before the field is overwritten below; an empty
        // field or skipSave skips the store.
        if (!activity.modelText.getText().toString().equals("") && !activity.skipSave) {
            activity.storeModelText();
        }
        int modelItem = activity.modelSpinner.getSelectedItemPosition();
        // The row comes from modelTableIndex and the column from the spinner position, which must
        // fit that row.
        activity.modelText.setText(activity.textTables[activity.modelTableIndex][modelItem]);
        activity.refreshModel();
        // refreshModel runs while modelIndex still holds the previous selection.
        activity.modelIndex = modelItem;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
