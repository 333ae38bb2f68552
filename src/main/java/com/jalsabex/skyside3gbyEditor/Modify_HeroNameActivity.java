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

public class Modify_HeroNameActivity extends Activity {
	int defaultZero=0;
	int currentHero=0;
	int defaultOne=1;
		
	String[]			scenarioNames = { "董卓弄权", "曹操崛起", "赤壁之战", "三国鼎立" };
	String[]			heroIndexLabels = new String[200];
	/**
	 * Slot 0 is a blank pad that is never saved; hero i's name is at i + 1.
	 */
	String[]			heroNames = new String[201];

	
	private AdapterView.OnItemSelectedListener
    spinnerListener1 = new HeroNameSpinnerListener1(this);
	private AdapterView.OnItemSelectedListener
    spinnerListener2 = new HeroNameSpinnerListener2(this);
	
    private View.OnClickListener 
    saveClickListener = new HeroNameSaveListener(this);

    //show the name of the selected hero in the edit box
    static void showSelectedName(Modify_HeroNameActivity activity) {
    	((EditText) activity.findViewById(R.id.editTexth11)).setText(activity.heroNames[activity.currentHero + 1]);
    }

    //store the edited name, without spaces
    static void storeEditedName(Modify_HeroNameActivity activity) {
    	EditText et = (EditText) activity.findViewById(R.id.editTexth11);
    	// Only the space character is removed; other whitespace is kept.
    	activity.heroNames[activity.currentHero + 1] = et.getText().toString().replaceAll(" ", "");
    }

    //write the names to all four hero-name files
    static void saveHeroNames(Modify_HeroNameActivity activity) {
    	// The same 200 names are written to all four files. After saving, every Hero_heronameN.sss
    	// holds an identical list, whichever scenario was chosen.
    	for (int file=0;file<4;file++){
    		// Each file's text starts at offset 0, not after the previous file's text.
    		GameDataFile.writePosition = 0;
    		for (int i=0;i<200;i++){
    			GameDataFile.writeString(activity.heroNames[i + 1]);
    			GameDataFile.writeString("\r\n");
    		}
    		if (file==0)
    			GameDataFile.saveFile("Hero_heroname1.sss");
    		else if (file==1)
    			GameDataFile.saveFile("Hero_heroname2.sss");
    		else if (file==2)
    			GameDataFile.saveFile("Hero_heroname3.sss");
    		else if (file==3)
    			GameDataFile.saveFile("Hero_heroname4.sss");
    	}
    }
    
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.modifier_heroname);
	        
	        // Locking portrait avoids rotation recreating the activity, which would reload the
	        // names and lose unsaved edits.
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        
	        //load hero-name file
	        for (int i=0;i<200;i++)
	        	heroIndexLabels[i] = new String(""+i);
	        
	        // At start only the first name file is read, and it needs at least 200 lines.
	        GameDataFile.loadNameList("Hero_heroname1.sss");
	        heroNames[0] = "";
	        for (int i=1;i<201;i++)
	        	heroNames[i] =  GameDataFile.nameList[i-1];

	        
	        //find gui items
	        Spinner s1 = (Spinner) findViewById(R.id.spinnerh11);
	        Spinner s2 = (Spinner) findViewById(R.id.spinnerh12);
	        EditText et=(EditText) findViewById(R.id.editTexth11);
	        Button b = (Button) findViewById(R.id.buttonSaveh1);
	        Spinner spinner1 = (Spinner) findViewById(R.id.spinnerh11);	    
		    Spinner spinner2 = (Spinner) findViewById(R.id.spinnerh12);	    
		   
		    
	        //gen spinner value
	        ArrayAdapter<String> adapter1 = null;
	        ArrayAdapter<String> adapter2 = null;
	        adapter1 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, scenarioNames);
	        adapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, heroIndexLabels);
	        spinner1.setAdapter(adapter1);
	        spinner2.setAdapter(adapter2);
	        
	        //set saveButton listener
	        b.setOnClickListener(saveClickListener);
	        
	        //set spinner listener
	        s1.setOnItemSelectedListener(spinnerListener1);
	        s2.setOnItemSelectedListener(spinnerListener2);
 }
}
