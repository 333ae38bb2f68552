/*
 * Loads four city tables, each with 38 records of 18 integers, into cityData, along with the city
 * and hero name lists, and lets the user edit one record at a time through three spinners and
 * twelve text fields. showCityData copies the record chosen by fileIndex and cityIndex into the
 * widgets. saveCityData copies the widgets back into that same in-memory record, and saveCityFiles
 * rewrites all four tables from memory. The listeners built in the constructor are attached to the
 * widgets at the end of onCreate, after every array has been filled.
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

public class Modify_CityDataActivity extends Activity{

	/**
	 * Number of integers per city record; onCreate reads this many values per city and
	 * saveCityFiles writes this many, so changing it changes the file layout on both sides.
	 */
	static int recordSize = 18;
	int fileIndex = 0;
	int spareIndex = 1;
	int cityIndex = 0;
	String[] optionLabels = {"董卓弄权","曹操崛起","赤壁之战","三国鼎立"};
	/**
	 * Indexed [file][city][field]: 4 files, 38 cities, recordSize fields; fields 0, 2 and 14 to 17
	 * are never shown or changed on this screen and are written back exactly as read.
	 */
	int[][][] cityData = new int[4][38][recordSize];
	String[] cityIdLabels = new String[38];
	/**
	 * Slot 0 is an empty string and slots 1 to 200 hold the loaded names, so a stored hero value
	 * of 0 selects a blank spinner entry.
	 */
	String[] heroNames = new String[201];
	/**
	 * Slot 0 is empty, so city i of the table is named by cityNames[i + 1].
	 */
	String[] cityNames = new String[39];

	private AdapterView.OnItemSelectedListener firstSpinnerListener;
	private AdapterView.OnItemSelectedListener secondSpinnerListener;
	private AdapterView.OnItemSelectedListener thirdSpinnerListener;
	private View.OnClickListener saveClickListener;
	/**
	 * Each listener receives this activity so it can reach its fields; none is attached to a
	 * widget until the end of onCreate.
	 */
	public Modify_CityDataActivity(){
		this.firstSpinnerListener = new CityDataFirstSpinnerListener(this);
		this.secondSpinnerListener = new CityDataSecondSpinnerListener(this);
		this.thirdSpinnerListener = new CityDataThirdSpinnerListener(this);
		this.saveClickListener = new CityDataSaveListener(this);
		
	}

	//把当前城市的数据显示到界面上
	static void showCityData(Modify_CityDataActivity activity){
		Spinner s3 = (Spinner) activity.findViewById(R.id.spinnerc3);

		EditText e1 = (EditText) activity.findViewById(R.id.editTextc1);
		EditText e2 = (EditText) activity.findViewById(R.id.editTextc2);
		EditText e3 = (EditText) activity.findViewById(R.id.editTextc3);
		EditText e4 = (EditText) activity.findViewById(R.id.editTextc4);
		EditText e5 = (EditText) activity.findViewById(R.id.editTextc5);
		EditText e6 = (EditText) activity.findViewById(R.id.editTextc6);
		EditText e7 = (EditText) activity.findViewById(R.id.editTextc7);
		EditText e8 = (EditText) activity.findViewById(R.id.editTextc8);
		EditText e9 = (EditText) activity.findViewById(R.id.editTextc9);
		EditText e10 = (EditText) activity.findViewById(R.id.editTextc10);
		EditText e11 = (EditText) activity.findViewById(R.id.editTextc11);
		EditText e12 = (EditText) activity.findViewById(R.id.editTextc12);

		// The widget-to-field mapping does not follow widget order (e2 shows field 7, e9 field 8,
		// e7 field 9, e8 field 10), and saveCityData must mirror it exactly.
		int[] record = activity.cityData[activity.fileIndex][activity.cityIndex];

		// cityIndex 0 is shown with cityNames[1], skipping the empty placeholder.
		e1.setText(activity.cityNames[activity.cityIndex + 1]);
		// Field 1 is used directly as a position in heroNames, so 0 selects the blank first entry
		// and 5 selects the fifth loaded name.
		s3.setSelection(record[1]);
		e2.setText(String.valueOf(record[7]));
		e3.setText(String.valueOf(record[3]));
		e4.setText(String.valueOf(record[4]));
		e5.setText(String.valueOf(record[5]));
		e6.setText(String.valueOf(record[6]));
		e9.setText(String.valueOf(record[8]));
		e7.setText(String.valueOf(record[9]));
		e8.setText(String.valueOf(record[10]));
		e10.setText(String.valueOf(record[11]));
		e11.setText(String.valueOf(record[12]));
		e12.setText(String.valueOf(record[13]));
	}

	//把界面上的数据存回当前城市
	static void saveCityData(Modify_CityDataActivity activity){
		Spinner s3 = (Spinner) activity.findViewById(R.id.spinnerc3);

		EditText e2 = (EditText) activity.findViewById(R.id.editTextc2);
		EditText e3 = (EditText) activity.findViewById(R.id.editTextc3);
		EditText e4 = (EditText) activity.findViewById(R.id.editTextc4);
		EditText e5 = (EditText) activity.findViewById(R.id.editTextc5);
		EditText e6 = (EditText) activity.findViewById(R.id.editTextc6);
		EditText e7 = (EditText) activity.findViewById(R.id.editTextc7);
		EditText e8 = (EditText) activity.findViewById(R.id.editTextc8);
		EditText e9 = (EditText) activity.findViewById(R.id.editTextc9);
		EditText e10 = (EditText) activity.findViewById(R.id.editTextc10);
		EditText e11 = (EditText) activity.findViewById(R.id.editTextc11);
		EditText e12 = (EditText) activity.findViewById(R.id.editTextc12);

		//先全部解析，出错时不改动数据
		int position = s3.getSelectedItemPosition();
		// Integer.parseInt throws NumberFormatException for an empty or non-numeric field.
		int n2 = Integer.parseInt(e2.getText().toString());
		int n3 = Integer.parseInt(e3.getText().toString());
		int n4 = Integer.parseInt(e4.getText().toString());
		int n5 = Integer.parseInt(e5.getText().toString());
		int n6 = Integer.parseInt(e6.getText().toString());
		int n9 = Integer.parseInt(e9.getText().toString());
		int n7 = Integer.parseInt(e7.getText().toString());
		int n8 = Integer.parseInt(e8.getText().toString());
		int n10 = Integer.parseInt(e10.getText().toString());
		int n11 = Integer.parseInt(e11.getText().toString());
		int n12 = Integer.parseInt(e12.getText().toString());

		// The record array is changed in place, so showCityData sees the new values at once, but
		// they reach disk only when saveCityFiles runs.
		int[] record = activity.cityData[activity.fileIndex][activity.cityIndex];
		// Same mapping as showCityData: e2 goes to field 7, e9 to 8, e7 to 9, e8 to 10.
		record[1] = position;
		record[3] = n3;
		record[4] = n4;
		record[5] = n5;
		record[6] = n6;
		record[7] = n2;
		record[8] = n9;
		record[9] = n7;
		record[10] = n8;
		record[11] = n10;
		record[12] = n11;
		record[13] = n12;
	}

	//把四个数据文件写回
	static void saveCityFiles(Modify_CityDataActivity activity){
		// Each of the four tables is serialized in full from memory, including the fields this
		// screen never edits.
		for (int fileNo=0; fileNo<4; fileNo++){
			// The write position is a static field of GameDataFile shared by every file written,
			// so it is set back to 0 before each file's values.
			GameDataFile.writePosition = 0;
			for (int cityNo=0; cityNo<38; cityNo++){
				// Output is text: each city becomes one line of 18 numbers, each followed by a
				// space, ending in a newline.
				for (int dataNo=0; dataNo<recordSize; dataNo++){
					GameDataFile.writeInt(activity.cityData[fileNo][cityNo][dataNo]);
					GameDataFile.writeString(" ");
				}
				GameDataFile.writeString("\n");
			}
			// fileNo 0 to 3 map to City_city1 to City_city4, the same names onCreate loads from.
			if (fileNo==0){
				GameDataFile.saveFile("City_city1.sdt");
			}else if (fileNo==1){
				GameDataFile.saveFile("City_city2.sdt");
			}else if (fileNo==2){
				GameDataFile.saveFile("City_city3.sdt");
			}else if (fileNo==3){
				GameDataFile.saveFile("City_city4.sdt");
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modifier_citydata);	
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The loop variable shadows the fileIndex field, so loading leaves the field at 0 and the
        // first table is the one shown first.
        for (int fileIndex=0; fileIndex<4; fileIndex++){
        	if (fileIndex==0){
        		GameDataFile.loadFile("City_city1.sdt");
        	}else if (fileIndex==1){
        		GameDataFile.loadFile("City_city2.sdt");
        	}else if (fileIndex==2){
        		GameDataFile.loadFile("City_city3.sdt");
        	}else if (fileIndex==3){
        		GameDataFile.loadFile("City_city4.sdt");
        	}
    		// Values are read in the same city-major, field-minor order that saveCityFiles writes
    		// them: 38 × 18 = 684 reads per file.
    		for (int cityIndex=0; cityIndex<38; cityIndex++){
    			for (int dataIndex=0; dataIndex<recordSize; dataIndex++){
    				this.cityData[fileIndex][cityIndex][dataIndex] = GameDataFile.readInt();
    			}
    		}
    		
        }
        
        // Labels are the zero-based indices "0" to "37", so a spinner position equals the
        // cityIndex it selects.
        for (int k1=0; k1<38; k1++){
        	this.cityIdLabels[k1] = new StringBuilder().append(k1).toString();
        }
        
        // The names are copied out of GameDataFile.nameList right after each load, before the next
        // loadNameList call.
        GameDataFile.loadNameList("citynamebylist.sss");
		this.cityNames[0] = "";
        for (int i=1; i<39; i++){
        	this.cityNames[i] = GameDataFile.nameList[i-1];
        }

		GameDataFile.loadNameList("Hero_heroname1.sss");
		this.heroNames[0] = "";
        for (int i=1; i<201; i++){
        	this.heroNames[i] = GameDataFile.nameList[i-1];
        }       

        
     	
		Spinner s1 = (Spinner) findViewById(R.id.spinnerc1);
		Spinner s2 = (Spinner) findViewById(R.id.spinnerc2);
		Spinner s3 = (Spinner) findViewById(R.id.spinnerc3);

		EditText e1 = (EditText) findViewById(R.id.editTextc1);
		EditText e2 = (EditText) findViewById(R.id.editTextc2);
		EditText e3 = (EditText) findViewById(R.id.editTextc3);
		EditText e4 = (EditText) findViewById(R.id.editTextc4);
		EditText e5 = (EditText) findViewById(R.id.editTextc5);
		EditText e6 = (EditText) findViewById(R.id.editTextc6);
		EditText e7 = (EditText) findViewById(R.id.editTextc7);
		EditText e8 = (EditText) findViewById(R.id.editTextc8);
		EditText e9 = (EditText) findViewById(R.id.editTextc9);
		EditText e10 = (EditText) findViewById(R.id.editTextc10);
		EditText e11 = (EditText) findViewById(R.id.editTextc11);
		EditText e12 = (EditText) findViewById(R.id.editTextc12);
		
		Button b_save = (Button) findViewById(R.id.buttonSavec);
		
		
		Spinner firspin = (Spinner) findViewById(R.id.spinnerc1);
		Spinner secondspin = (Spinner) findViewById(R.id.spinnerc2);
		Spinner thirdspin = (Spinner) findViewById(R.id.spinnerc3);
	
		
		// The hero spinner shows heroNames including the blank slot 0, so its positions match the
		// stored values in field 1.
		ArrayAdapter<String> firstarray = new ArrayAdapter<String>(Modify_CityDataActivity.this, android.R.layout.simple_spinner_item,this.optionLabels);
		ArrayAdapter<String> secondarray = new ArrayAdapter<String>(Modify_CityDataActivity.this, android.R.layout.simple_spinner_item,this.cityIdLabels);
		ArrayAdapter<String> thirdarray = new ArrayAdapter<String>(Modify_CityDataActivity.this, android.R.layout.simple_spinner_item,this.heroNames);

		
		
		firspin.setAdapter(firstarray);
		secondspin.setAdapter(secondarray);
		thirdspin.setAdapter(thirdarray);
		
		// Listeners are attached last, once cityData and all label arrays are filled.
		b_save.setOnClickListener(this.saveClickListener);
		s1.setOnItemSelectedListener(this.firstSpinnerListener);
		s2.setOnItemSelectedListener(this.secondSpinnerListener);
		s3.setOnItemSelectedListener(this.thirdSpinnerListener);	

	}
}
