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

public class Modify_HeroDataActivity extends Activity {
	/**
	 * Ints per hero record. The heroData shape, loading and saving all use it, so every file must
	 * hold this many values per hero.
	 */
	static int fieldsPerHero=16;
	int currentFile=0;
	int defaultOne=1;
	int		currentHero=0;
	
	/**
	 * Four entries, one for each of the four Hero_heroN.sdt files indexed by heroData's first
	 * dimension.
	 */
	String[]			scenarioNames = { "董卓弄权", "曹操崛起", "赤壁之战", "三国鼎立" };
	String[]			heroIndexLabels = new String[200];
	/**
	 * Slot 0 is blank, and hero i's name is at i + 1. A stored value k in a hero spinner therefore
	 * shows hero k - 1.
	 */
	String[]			heroNames = new String[201];
	/**
	 * Position 0 is blank. Stored values are one less than list positions, so stored 0 is position
	 * 1.
	 */
	String[]			personalityNames={"","忠义","大志","贪财","怕死","鲁莽"};
	String[]			unitTypeNames={"","骑兵","步兵","弓兵","水兵","极兵","玄兵"};
	/**
	 * Entry 0 is blank; entries 1..38 are the lines of citynamebylist.sss.
	 */
	String[]			cityNames = new String[39];
	
	/**
	 * Indexed [file][hero][field]: 200 heroes × 16 fields = 3200 ints per file.
	 */
	int[][][] heroData = new int[4] [200] [fieldsPerHero];
	

	private AdapterView.OnItemSelectedListener
    spinnerListener1 = new HeroDataSpinnerListener1(this);
	private AdapterView.OnItemSelectedListener
    spinnerListener2 = new HeroDataSpinnerListener2(this);
	private AdapterView.OnItemSelectedListener
    spinnerListener3 = new HeroDataSpinnerListener3(this);
	private AdapterView.OnItemSelectedListener
    spinnerListener4 = new HeroDataSpinnerListener4(this);
	private AdapterView.OnItemSelectedListener
    spinnerListener5 = new HeroDataSpinnerListener5(this);
	private AdapterView.OnItemSelectedListener
    spinnerListener6 = new HeroDataSpinnerListener6(this);
	private AdapterView.OnItemSelectedListener
    spinnerListener7 = new HeroDataSpinnerListener7(this);
    
    private View.OnClickListener 
    saveClickListener = new HeroDataSaveListener(this);

    //show the data of the selected hero in the gui items
    static void showHeroData(Modify_HeroDataActivity activity) {
        Spinner s3 = (Spinner) activity.findViewById(R.id.spinner3);
        Spinner s4 = (Spinner) activity.findViewById(R.id.spinner4);
        Spinner s5 = (Spinner) activity.findViewById(R.id.spinner5);
        Spinner s6 = (Spinner) activity.findViewById(R.id.spinner6);
        Spinner s7 = (Spinner) activity.findViewById(R.id.spinner7);
        EditText et1=(EditText) activity.findViewById(R.id.editText1);
        EditText et2=(EditText) activity.findViewById(R.id.editText2);
        EditText et3=(EditText) activity.findViewById(R.id.editText3);
        EditText et4=(EditText) activity.findViewById(R.id.editText4);
        EditText et5=(EditText) activity.findViewById(R.id.editText5);
        EditText et6=(EditText) activity.findViewById(R.id.editText6);
        // hero[1], hero[14] and hero[15] are list positions used as they are; hero[6] and hero[9]
        // are shifted by one.
        int[] hero = activity.heroData[activity.currentFile][activity.currentHero];
        int linkedHero1 = hero[1];
        int value2 = hero[2];
        int value3 = hero[3];
        int value4 = hero[4];
        int value5 = hero[5];
        int personality = hero[6];
        int unitType = hero[9];
        int value13 = hero[13];
        int city = hero[14];
        int linkedHero2 = hero[15];
        et1.setText(activity.heroNames[activity.currentHero + 1]);
        // Value k selects heroNames[k], the name of hero k - 1; 0 selects the blank entry.
        s3.setSelection(linkedHero1);
        et2.setText(new String(""+value2));
        et3.setText(new String(""+value3));
        et4.setText(new String(""+value4));
        et5.setText(new String(""+value5));
        //list entry 0 is the empty entry
        s4.setSelection(personality + 1);
        // Example: a stored unitType of 0 selects position 1, the first named type.
        s5.setSelection(unitType + 1);
        et6.setText(new String(""+value13));
        // A city value of 0 selects the blank entry; k selects line k of the city file.
        s6.setSelection(city);
        s7.setSelection(linkedHero2);
    }

    //store the values of the gui items into the selected hero
    static void storeHeroData(Modify_HeroDataActivity activity) {
        Spinner s3 = (Spinner) activity.findViewById(R.id.spinner3);
        Spinner s4 = (Spinner) activity.findViewById(R.id.spinner4);
        Spinner s5 = (Spinner) activity.findViewById(R.id.spinner5);
        Spinner s6 = (Spinner) activity.findViewById(R.id.spinner6);
        Spinner s7 = (Spinner) activity.findViewById(R.id.spinner7);
        EditText et2=(EditText) activity.findViewById(R.id.editText2);
        EditText et3=(EditText) activity.findViewById(R.id.editText3);
        EditText et4=(EditText) activity.findViewById(R.id.editText4);
        EditText et5=(EditText) activity.findViewById(R.id.editText5);
        EditText et6=(EditText) activity.findViewById(R.id.editText6);
        int linkedHero1 = s3.getSelectedItemPosition();
        // Every field is parsed before any is written. A NumberFormatException from empty or
        // non-numeric text therefore leaves the hero record unchanged.
        int value2 = Integer.parseInt(et2.getText().toString());
        int value3 = Integer.parseInt(et3.getText().toString());
        int value4 = Integer.parseInt(et4.getText().toString());
        int value5 = Integer.parseInt(et5.getText().toString());
        // Choosing the blank entry stores -1; position 3 stores 2.
        int personality = s4.getSelectedItemPosition() - 1;
        int unitType = s5.getSelectedItemPosition() - 1;
        int value13 = Integer.parseInt(et6.getText().toString());
        int city = s6.getSelectedItemPosition();
        int linkedHero2 = s7.getSelectedItemPosition();
        // Only ten fields are overwritten. Fields 0, 7, 8, 10, 11 and 12 keep the values read from
        // the file.
        int[] hero = activity.heroData[activity.currentFile][activity.currentHero];
        hero[1] = linkedHero1;
        hero[2] = value2;
        hero[3] = value3;
        hero[4] = value4;
        hero[5] = value5;
        hero[6] = personality;
        hero[9] = unitType;
        hero[13] = value13;
        hero[14] = city;
        hero[15] = linkedHero2;
    }

    //write the data of all heroes back to the four hero files
    static void saveHeroData(Modify_HeroDataActivity activity) {
        for (int file=0;file<4;file++){
        	// Each file's text starts at offset 0, not after the previous file's text.
        	GameDataFile.writePosition = 0;
        	for (int i=0;i<200;i++){
        		for (int j=0;j<fieldsPerHero;j++){
        			// Same order as loading: 200 lines of 16 values, each value followed by a
        			// space, so the file reads back in the same order.
        			GameDataFile.writeInt(activity.heroData[file][i][j]);
        			GameDataFile.writeString(" ");
        		}
        		GameDataFile.writeString("\n");
        	}
        	if (file==0)
        		GameDataFile.saveFile("Hero_hero1.sdt");
        	else if (file==1)
        		GameDataFile.saveFile("Hero_hero2.sdt");
        	else if (file==2)
        		GameDataFile.saveFile("Hero_hero3.sdt");
        	else if (file==3)
        		GameDataFile.saveFile("Hero_hero4.sdt");
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modifier_herodata);
        
        // Locking portrait avoids rotation recreating the activity, which would reload all files
        // and lose unsaved edits.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        for (int file=0;file<4;file++){
        	if (file==0)
        		GameDataFile.loadFile("Hero_hero1.sdt");
        	else if (file==1)
        		GameDataFile.loadFile("Hero_hero2.sdt");
        	else if (file==2)
        		GameDataFile.loadFile("Hero_hero3.sdt");
        	else if (file==3)
        		GameDataFile.loadFile("Hero_hero4.sdt");
            
           	// All 3200 values of one file are read before the next file is loaded.
           	for (int i=0;i<200;i++)
        		for (int j=0;j<fieldsPerHero;j++)
        			heroData[file][i][j] =  GameDataFile.readInt();
        }

        
        for (int i=0;i<200;i++)
        	heroIndexLabels[i] = new String(""+i);
        
        GameDataFile.loadNameList("citynamebylist.sss");
        cityNames[0] = "";
        // The city file needs at least 38 lines.
        for (int i=1;i<39;i++)
        	cityNames[i] =  GameDataFile.nameList[i-1];
        
        // Names come from the first name file only. The same list is used for every scenario in
        // this screen, and the file needs at least 200 lines.
        GameDataFile.loadNameList("Hero_heroname1.sss");
        heroNames[0] = "";
        for (int i=1;i<201;i++)
        	heroNames[i] =  GameDataFile.nameList[i-1];
        
        
        Spinner s1 = (Spinner) findViewById(R.id.spinner1);
        Spinner s2 = (Spinner) findViewById(R.id.spinner2);
        Spinner s3 = (Spinner) findViewById(R.id.spinner3);
        Spinner s4 = (Spinner) findViewById(R.id.spinner4);
        Spinner s5 = (Spinner) findViewById(R.id.spinner5);
        Spinner s6 = (Spinner) findViewById(R.id.spinner6);
        Spinner s7 = (Spinner) findViewById(R.id.spinner7);
        EditText et1=(EditText) findViewById(R.id.editText1);
        EditText et2=(EditText) findViewById(R.id.editText2);
        EditText et3=(EditText) findViewById(R.id.editText3);
        EditText et4=(EditText) findViewById(R.id.editText4);
        EditText et5=(EditText) findViewById(R.id.editText5);
        EditText et6=(EditText) findViewById(R.id.editText6);
        Button b = (Button) findViewById(R.id.buttonSave);
        Spinner spinner1 = (Spinner) findViewById(R.id.spinner1);	    
	    Spinner spinner2 = (Spinner) findViewById(R.id.spinner2);	    
	    Spinner spinner3 = (Spinner) findViewById(R.id.spinner3);	    
	    Spinner spinner4 = (Spinner) findViewById(R.id.spinner4);	    
	    Spinner spinner5 = (Spinner) findViewById(R.id.spinner5);	    
	    Spinner spinner6 = (Spinner) findViewById(R.id.spinner6);	   
	    Spinner spinner7 = (Spinner) findViewById(R.id.spinner7);	   
	    
	    
        ArrayAdapter<String> adapter1 = null;
        ArrayAdapter<String> adapter2 = null;
        ArrayAdapter<String> adapter3 = null;
        ArrayAdapter<String> adapter4 = null;
        ArrayAdapter<String> adapter5 = null;
        ArrayAdapter<String> adapter6 = null;
        ArrayAdapter<String> adapter7 = null;
        adapter1 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, scenarioNames);
        adapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, heroIndexLabels);
        adapter3 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, heroNames);
        adapter4 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, personalityNames);
        adapter5 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, unitTypeNames);
        adapter6 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, cityNames);
        adapter7 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, heroNames);
        spinner1.setAdapter(adapter1);
        spinner2.setAdapter(adapter2);
        spinner3.setAdapter(adapter3);
        spinner4.setAdapter(adapter4);
        spinner5.setAdapter(adapter5);
        spinner6.setAdapter(adapter6);
        spinner7.setAdapter(adapter7);
        
        b.setOnClickListener(saveClickListener);
        s1.setOnItemSelectedListener(spinnerListener1);
        s2.setOnItemSelectedListener(spinnerListener2);
        s3.setOnItemSelectedListener(spinnerListener3);
        s4.setOnItemSelectedListener(spinnerListener4);
        s5.setOnItemSelectedListener(spinnerListener5);
        s6.setOnItemSelectedListener(spinnerListener6);
        s7.setOnItemSelectedListener(spinnerListener7);
 }
}
