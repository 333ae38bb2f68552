/*
 * Edits the 38 city names in citynamebylist.sss one at a time and writes the list back to the same
 * file. onCreate loads the names into cityNames behind an empty slot 0 and fills a spinner with
 * the indices 0 to 37. showCityName and saveCityName move one name between cityNames and the text
 * field, and saveCityNameFile rewrites the whole list.
 */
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

public class Modify_CityNameActivity extends Activity {
	
	int selectedIndex = 0;
	int spareIndex = 1;
	/**
	 * Labels "0" to "37"; spinner position i maps to cityNames[i + 1] because slot 0 is empty.
	 */
	String []cityIdLabels = new String[38];
	String []cityNames = new String[39];
	private AdapterView.OnItemSelectedListener spinnerListener;
	private View.OnClickListener saveClickListener;
	
	public Modify_CityNameActivity (){
		this.spinnerListener = new CityNameSpinnerListener(this);
		this.saveClickListener = new CityNameSaveListener(this);
	}

	//显示当前选中的城市名称
	static void showCityName(Modify_CityNameActivity activity){
		((EditText) activity.findViewById(R.id.editTextc11)).setText(activity.cityNames[activity.selectedIndex + 1]);
	}

	//保存城市名称，去掉其中的空格
	static void saveCityName(Modify_CityNameActivity activity){
		EditText e1 = (EditText) activity.findViewById(R.id.editTextc11);
		// replaceAll removes every space, so text typed as "a b" is stored as "ab"; an empty field
		// stores an empty name.
		activity.cityNames[activity.selectedIndex + 1] = e1.getText().toString().replaceAll(" ", "");
	}

	//把城市名称列表写回文件
	static void saveCityNameFile(Modify_CityNameActivity activity){
		// Reset so the file is built from the start; each of the 38 names is followed by \r\n, and
		// the empty slot 0 is skipped.
		GameDataFile.writePosition = 0;
		for (int i=0; i<38; i++){
			GameDataFile.writeString(activity.cityNames[i+1]);
			GameDataFile.writeString("\r\n");
		}
		GameDataFile.saveFile("citynamebylist.sss");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modifier_cityname);	
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		

        for (int k1=0; k1<38; k1++){
        	this.cityIdLabels[k1] = new StringBuilder().append(k1).toString();
        }
        
        // The names are copied out of GameDataFile.nameList right after loading, shifted up by
        // one.
        GameDataFile.loadNameList("citynamebylist.sss");
		this.cityNames[0] = "";
        for (int i=1; i<39; i++){
        	this.cityNames[i] = GameDataFile.nameList[i-1];
        }
        
     	
		Spinner s1 = (Spinner) findViewById(R.id.spinnerc11);
		EditText e1 = (EditText) findViewById(R.id.editTextc11);
		Button b_save = (Button) findViewById(R.id.buttonSavec1);
		Spinner firspin = (Spinner) findViewById(R.id.spinnerc11);
		
		ArrayAdapter<String> firstarray = new ArrayAdapter<String>(Modify_CityNameActivity.this, android.R.layout.simple_spinner_item,this.cityIdLabels);
		
		firspin.setAdapter(firstarray);
		b_save.setOnClickListener(this.saveClickListener);
		s1.setOnItemSelectedListener(this.spinnerListener);
	}
}
