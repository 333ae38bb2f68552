package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

final class SaveSettingsButtonListener implements View.OnClickListener {
    SaveSettingsButtonListener(Modify_MainActivity modify_MainActivity){

        activity=modify_MainActivity;

    }

    final  Modify_MainActivity activity;

    @Override
    public final void onClick(View v) {
        // Pending bs text is stored only when non-empty and skipSave is off; all four tables are
        // encoded either way.
        if (!activity.bsText.getText().toString().equals("") && !activity.skipSave) {
            activity.storeBsText();
        }
        activity.encodeTable_bs();
        activity.encodeTable_jh_sys();
        activity.encodeTable_sp_sys();
        activity.encodeTable_sshe_sys();
        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
    }
}
