package com.jalsabex.skyside3gbyEditor;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

public class Modify_GoodNameActivity extends Activity {
	int selectedIndex=0;
	int defaultOne=1;
		
	/**
	 * Spinner labels "0".."32"; position p edits goodNames[p + 1], so label 0 is the file's first
	 * line.
	 */
	String[]	indexLabels = new String[33];
	/**
	 * Slot 0 is a blank pad that is never saved; slots 1..33 mirror the 33 lines of goods.sss.
	 */
	String[]			goodNames = new String[34];
	
	private AdapterView.OnItemSelectedListener
    spinnerSelectListener = new GoodNameSpinnerListener(this);
	
    private View.OnClickListener 
    saveClickListener = new GoodNameSaveListener(this);

    //show the name of the selected good in the edit box
    static void showSelectedName(Modify_GoodNameActivity activity) {
    	((EditText) activity.findViewById(R.id.editTextg11)).setText(activity.goodNames[activity.selectedIndex + 1]);
    }

    //store the edited name, without spaces
    static void storeEditedName(Modify_GoodNameActivity activity) {
    	EditText et = (EditText) activity.findViewById(R.id.editTextg11);
    	// Only the space character is removed; tabs and other whitespace are kept.
    	activity.goodNames[activity.selectedIndex + 1] = et.getText().toString().replaceAll(" ", "");
    }

    //write all names back to the goods file
    static void saveGoodNames(Modify_GoodNameActivity activity) {
    	GameDataFile.writePosition = 0;
    	// Writes exactly 33 lines, each ended with "\r\n", in the order they were read.
    	for (int i=0;i<33;i++){
    		GameDataFile.writeString(activity.goodNames[i + 1]);
    		GameDataFile.writeString("\r\n");
    	}
    	GameDataFile.saveFile("goods.sss");
    }
    
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.modifier_goodname);
	        
	        // Locking portrait avoids the recreate on rotation, which would reload goods.sss and
	        // lose unsaved edits.
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        
	        //load goods-name file
	        for (int i=0;i<33;i++)
	        	indexLabels[i] = new String(""+i);
	        
	        // The file needs at least 33 lines; only the first 33 are used.
	        GameDataFile.loadNameList("goods.sss");
	        
	        goodNames[0] = "";
	        for (int i=1;i<34;i++)
	        	goodNames[i] =  GameDataFile.nameList[i-1];

	        
	        //find gui items
	        Spinner spinner = (Spinner) findViewById(R.id.spinnerg11);
	        EditText et=(EditText) findViewById(R.id.editTextg11);
	        Button b = (Button) findViewById(R.id.buttonSaveg1);
	        Spinner s9 = (Spinner) findViewById(R.id.spinnerg11);	      
	        
	        //gen spinner value
	        ArrayAdapter<String> adapter = null;
	        adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, indexLabels); 
	        s9.setAdapter(adapter);
	        
	        //set saveButton listener
	        b.setOnClickListener(saveClickListener);
	        
	        //set spinner listener
	        spinner.setOnItemSelectedListener(spinnerSelectListener);
 }
}
