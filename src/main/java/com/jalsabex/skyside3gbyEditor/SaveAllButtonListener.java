package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

final class SaveAllButtonListener implements View.OnClickListener {
    SaveAllButtonListener(Modify_MainActivity modify_MainActivity){

        activity=modify_MainActivity ;

    }

    final Modify_MainActivity activity;

    @Override
    public final void onClick(View v) {
        // Pending gs text is stored only when non-empty and skipSave is off; both tables are
        // encoded either way.
        if (!activity.gsText.getText().toString().equals("") && !activity.skipSave) {
            activity.storeGsText();
        }
        activity.encodeTable_gs();
        activity.encodeTable_ggs();
        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
    }
}
