/*
 * Listens to spinner selections and ignores them: both callbacks are empty, so picking or losing
 * an item changes no editor state.
 */
package com.jalsabex.skyside3gbyEditor;

import android.view.View;
import android.widget.AdapterView;

final class EmptySpinnerListener2 implements AdapterView.OnItemSelectedListener {
    EmptySpinnerListener2(Modify_MainActivity modify_MainActivity){

        activity=modify_MainActivity;

    }

    final Modify_MainActivity activity;

    /**
     * Does nothing for any position or id, even when the same item is chosen again.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
