package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.Toast;

final class SaveCityClickListener implements View.OnClickListener {
    SaveCityClickListener(Modify_MainActivity modify_MainActivity){

        activity=modify_MainActivity ;

    }

    final Modify_MainActivity activity;

    @Override
    public final void onClick(View v) {
        // The city is stored only when its name is non-empty and busy is off; blocks 56 and 57
        // are written either way.
        if (!activity.cityNameEdit.getText().toString().equals("") && !activity.busy) {
            activity.storeCity();
        }
        activity.writeCityBlock();
        activity.writeCityNames();
        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
    }
}
