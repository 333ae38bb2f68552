package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

final class SaveButtonListener implements View.OnClickListener {
    SaveButtonListener(Modify_MainActivity modify_MainActivity){

        activity =modify_MainActivity;

    }

    final Modify_MainActivity activity;

    @Override
    public final void onClick(View v) {

        // The flag is cleared first, before any store or write, even when no write follows.
        activity.unsaved = false;
        if (!activity.entryText.getText().toString().equals("") && !activity.skipSave) {
            activity.storeEntryText();
        }
        // Decoding runs before encoding, so the encode step works from freshly decoded table data.
        activity.decodeTable();

        activity.encodeTable();
        // Table positions 0 to 3 map to write arguments 61, 69, 70 and 71; any other position
        // writes nothing but still refreshes.
        int rec = activity.tableSpinner.getSelectedItemPosition();

        if (rec == 0) {
            activity.write(61);
        }
        if (rec == 1) {
            activity.write(69);
        }

        if (rec == 2) {
            activity.write(70);
        }
        if (rec == 3) {
            activity.write(71);
        }

        activity.refreshTables();
        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
    }
}
