package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

final class SaveGoodClickListener implements View.OnClickListener {
    SaveGoodClickListener(Modify_MainActivity modify_MainActivity){

        activity=modify_MainActivity;

    }

    final  Modify_MainActivity activity;

    @Override
    public final void onClick(View v) {
        // The good is stored only when its name is non-empty and busy is off; blocks 65, 66, 72
        // and the order in 56 and 67 are written either way.
        if (!activity.goodNameEdit.getText().toString().equals("") && !activity.busy) {
            activity.storeGood();
        }
        activity.writeGoodBasics();
        activity.writeGoodDetails();
        activity.writeGoodNames();
        activity.writeGoodOrder();
        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
    }
}
