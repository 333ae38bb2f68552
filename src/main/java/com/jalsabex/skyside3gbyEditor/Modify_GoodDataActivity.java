/*
 * Loads four goods tables, each with 33 records of 10 integers, along with the city, hero and
 * goods name lists, and edits one goods record at a time. showGoodData shows the record chosen by
 * fileIndex and itemIndex and switches the form by type. For type 1 the three value fields are
 * editable and the unit spinner is disabled; for type 2 it is the reverse. saveGoodData reads the
 * mode back from the unit spinner's clickable flag and stores either the three values or the unit
 * type, never both. saveGoodFiles rewrites all four tables.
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

public class Modify_GoodDataActivity extends Activity{

	static int itemFieldCount = 10; //每个物品字段数量
	int fileIndex = 0; //数据文件序号
	int itemIndex = 0; //物品序号
	int spareValue = 1;
	String[] firstLabels = {"董卓弄权","曹操崛起","赤壁之战","三国鼎立"};
	/**
	 * Indexed [file][item][field]; fields 0, 1 and 9 are never shown or changed here and are saved
	 * exactly as read.
	 */
	int[][][] goodsData = new int[4][33][itemFieldCount];
	String[] itemIndexLabels = new String[33];
	/**
	 * Slot 0 of each name array is empty, so item i is named goodsNames[i + 1], and stored city
	 * and hero values serve directly as spinner positions.
	 */
	String[] goodsNames = new String[34];
	String[] heroNames = new String[201];
	String[] cityNames = new String[39];
	/**
	 * Displayed at stored type + 1, so the blank entry at position 0 matches a stored -1.
	 */
	String[] typeLabels = {"","装备","使用"};
	/**
	 * Uses the same +1 offset: stored unit type 2 selects position 3, 弓兵.
	 */
	String[] unitTypeLabels = {"","骑兵","步兵","弓兵","水兵","极兵","玄兵"};

	private AdapterView.OnItemSelectedListener firstSpinnerListener;
	private AdapterView.OnItemSelectedListener secondSpinnerListener;
	private AdapterView.OnItemSelectedListener thirdSpinnerListener;
	private AdapterView.OnItemSelectedListener fourthSpinnerListener;
	private AdapterView.OnItemSelectedListener fifthSpinnerListener;
	private AdapterView.OnItemSelectedListener sixthSpinnerListener;
	private View.OnClickListener saveClickListener;
	
	public Modify_GoodDataActivity(){
		this.firstSpinnerListener = new GoodDataFirstSpinnerListener(this);
		this.secondSpinnerListener = new GoodDataSecondSpinnerListener(this);
		this.thirdSpinnerListener = new GoodDataThirdSpinnerListener(this);
		this.fourthSpinnerListener = new GoodDataFourthSpinnerListener(this);
		this.fifthSpinnerListener = new GoodDataFifthSpinnerListener(this);
		this.sixthSpinnerListener = new GoodDataSixthSpinnerListener(this);
		this.saveClickListener = new GoodDataSaveListener(this);
		
	}

	//把当前物品的数据显示到界面上
	static void showGoodData(Modify_GoodDataActivity activity){
		Spinner s3 = (Spinner) activity.findViewById(R.id.spinnerg3);
		Spinner s4 = (Spinner) activity.findViewById(R.id.spinnerg4);
		Spinner s5 = (Spinner) activity.findViewById(R.id.spinnerg5);
		Spinner s6 = (Spinner) activity.findViewById(R.id.spinnerg6);

		EditText e1 = (EditText) activity.findViewById(R.id.editTextg1);
		EditText e2 = (EditText) activity.findViewById(R.id.editTextg2);
		EditText e3 = (EditText) activity.findViewById(R.id.editTextg3);
		EditText e4 = (EditText) activity.findViewById(R.id.editTextg4);

		int[] record = activity.goodsData[activity.fileIndex][activity.itemIndex];
		// Worked example: stored type 0 gives position 1, 装备; stored type 1 gives position 2, 使用,
		// and takes the second branch.
		int type = record[2] + 1;
		int value1 = record[3];
		int value2 = record[4];
		int value3 = record[5];
		int unitType = record[6] + 1;
		int city = record[7];
		int hero = record[8];

		e1.setText(activity.goodsNames[activity.itemIndex + 1]);
		s3.setSelection(type);
		// Only types 1 and 2 have a branch; for the blank entry the value fields and the unit
		// spinner keep whatever text and enabled state they already had.
		if (type==1){
			//装备类：可编辑数值，兵种不可选
			e2.setEnabled(true);
			e3.setEnabled(true);
			e4.setEnabled(true);
			// saveGoodData reads this clickable flag to decide which fields to store, so
			// setClickable must stay in step with setEnabled in both branches.
			s4.setClickable(false);
			s4.setEnabled(false);
			e2.setText(String.valueOf(value1));
			e3.setText(String.valueOf(value2));
			e4.setText(String.valueOf(value3));
			s4.setSelection(0);
		}else if (type==2){
			//使用类：数值不可编辑，兵种可选
			e2.setEnabled(false);
			e3.setEnabled(false);
			e4.setEnabled(false);
			s4.setClickable(true);
			s4.setEnabled(true);
			// The value fields are cleared rather than filled; they are not parsed on save, and
			// record[3] to record[5] keep their stored values.
			e2.setText("");
			e3.setText("");
			e4.setText("");
			s4.setSelection(unitType);
		}
		// City and hero are used as raw spinner positions, with position 0 being the empty name.
		s5.setSelection(city);
		s6.setSelection(hero);
	}

	//把界面上的数据存回当前物品
	static void saveGoodData(Modify_GoodDataActivity activity){
		Spinner s3 = (Spinner) activity.findViewById(R.id.spinnerg3);
		Spinner s4 = (Spinner) activity.findViewById(R.id.spinnerg4);
		Spinner s5 = (Spinner) activity.findViewById(R.id.spinnerg5);
		Spinner s6 = (Spinner) activity.findViewById(R.id.spinnerg6);

		EditText e2 = (EditText) activity.findViewById(R.id.editTextg2);
		EditText e3 = (EditText) activity.findViewById(R.id.editTextg3);
		EditText e4 = (EditText) activity.findViewById(R.id.editTextg4);

		// Removes the +1 display offset: position 2, 使用, stores 1.
		int type = s3.getSelectedItemPosition() - 1;
		// The values are parsed only for 装备 items: a 使用 item shows them empty and keeps them.
		boolean unitMode = s4.isClickable();
		int value1 = unitMode ? 0 : Integer.parseInt(e2.getText().toString());
		int value2 = unitMode ? 0 : Integer.parseInt(e3.getText().toString());
		int value3 = unitMode ? 0 : Integer.parseInt(e4.getText().toString());
		// Computed in both modes but stored only when the unit spinner is clickable; position 0
		// would give -1.
		int unitType = s4.getSelectedItemPosition() - 1;
		int city = s5.getSelectedItemPosition();
		int hero = s6.getSelectedItemPosition();

		// The record is changed in place; it reaches disk only when saveGoodFiles runs.
		int[] record = activity.goodsData[activity.fileIndex][activity.itemIndex];
		record[2] = type;
		if (s4.isClickable()){
			record[6] = unitType;
		}else{
			record[3] = value1;
			record[4] = value2;
			record[5] = value3;
		}
		record[7] = city;
		record[8] = hero;
	}

	//把四个数据文件写回
	static void saveGoodFiles(Modify_GoodDataActivity activity){
		for (int fileNo=0; fileNo<4; fileNo++){
			// The write position is a static field shared by every file written, so it is set back
			// to 0 before each goods file.
			GameDataFile.writePosition = 0;
			// Each item becomes one line of 10 numbers, each followed by a space, ending in a
			// newline.
			for (int itemNo=0; itemNo<33; itemNo++){
				for (int dataNo=0; dataNo<itemFieldCount; dataNo++){
					GameDataFile.writeInt(activity.goodsData[fileNo][itemNo][dataNo]);
					GameDataFile.writeString(" ");
				}
				GameDataFile.writeString("\n");
			}
			// fileNo 0 to 3 map to Good_goods1 to Good_goods4, the names onCreate loads from.
			if (fileNo==0){
				GameDataFile.saveFile("Good_goods1.sdt");
			}else if (fileNo==1){
				GameDataFile.saveFile("Good_goods2.sdt");
			}else if (fileNo==2){
				GameDataFile.saveFile("Good_goods3.sdt");
			}else if (fileNo==3){
				GameDataFile.saveFile("Good_goods4.sdt");
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modifier_gooddata);	
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The loop variable shadows the fileIndex field, so the field stays 0 and the first table
        // is shown first.
        for (int fileIndex=0; fileIndex<4; fileIndex++){
        	if (fileIndex==0){
        		GameDataFile.loadFile("Good_goods1.sdt");
        	}else if (fileIndex==1){
        		GameDataFile.loadFile("Good_goods2.sdt");
        	}else if (fileIndex==2){
        		GameDataFile.loadFile("Good_goods3.sdt");
        	}else if (fileIndex==3){
        		GameDataFile.loadFile("Good_goods4.sdt");
        	}
    		// Walks the 33 goods records, reading 10 values each (330 per file), in the order
    		// saveGoodFiles writes them.
    		for (int cityIndex=0; cityIndex<33; cityIndex++){
    			for (int dataIndex=0; dataIndex<itemFieldCount; dataIndex++){
    				this.goodsData[fileIndex][cityIndex][dataIndex] = GameDataFile.readInt();
    			}
    		}
        }
        
        //初始化物品ID编号
        for (int k1=0; k1<33; k1++){
        	// Position in this spinner equals the itemIndex it selects.
        	this.itemIndexLabels[k1] = new StringBuilder().append(k1).toString();
        }
        
        //加载城市名称
        GameDataFile.loadNameList("citynamebylist.sss");
		this.cityNames[0] = "";
        for (int i=1; i<39; i++){
        	this.cityNames[i] = GameDataFile.nameList[i-1];
        }

        //加载人物名称
		GameDataFile.loadNameList("Hero_heroname1.sss");
		this.heroNames[0] = "";
        for (int i=1; i<201; i++){
        	this.heroNames[i] = GameDataFile.nameList[i-1];
        }       

        //加载物品名称
		GameDataFile.loadNameList("goods.sss");
		// goods.sss supplies 33 names, copied into slots 1 to 33.
		this.goodsNames[0] = "";
        for (int i=1; i<34; i++){
        	this.goodsNames[i] = GameDataFile.nameList[i-1];
        }



		Spinner s1 = (Spinner) findViewById(R.id.spinnerg1);
		Spinner s2 = (Spinner) findViewById(R.id.spinnerg2);
		Spinner s3 = (Spinner) findViewById(R.id.spinnerg3);
		Spinner s4 = (Spinner) findViewById(R.id.spinnerg4);
		Spinner s5 = (Spinner) findViewById(R.id.spinnerg5);
		Spinner s6 = (Spinner) findViewById(R.id.spinnerg6);

		EditText e1 = (EditText) findViewById(R.id.editTextg1);
		EditText e2 = (EditText) findViewById(R.id.editTextg2);
		EditText e3 = (EditText) findViewById(R.id.editTextg3);
		EditText e4 = (EditText) findViewById(R.id.editTextg4);
		
		Button b_save = (Button) findViewById(R.id.buttonSaveg);
		
		
		Spinner firspin = (Spinner) findViewById(R.id.spinnerg1);
		Spinner secondspin = (Spinner) findViewById(R.id.spinnerg2);
		Spinner thirdspin = (Spinner) findViewById(R.id.spinnerg3);
		Spinner fourthspin = (Spinner) findViewById(R.id.spinnerg4);
		Spinner fifthspin = (Spinner) findViewById(R.id.spinnerg5);
		Spinner sixthspin = (Spinner) findViewById(R.id.spinnerg6);
	
		
		ArrayAdapter<String> firstarray = new ArrayAdapter<String>(Modify_GoodDataActivity.this, android.R.layout.simple_spinner_item,this.firstLabels);
		ArrayAdapter<String> secondarray = new ArrayAdapter<String>(Modify_GoodDataActivity.this, android.R.layout.simple_spinner_item,this.itemIndexLabels);
		ArrayAdapter<String> thirdarray = new ArrayAdapter<String>(Modify_GoodDataActivity.this, android.R.layout.simple_spinner_item,this.typeLabels);
		ArrayAdapter<String> fourtharray = new ArrayAdapter<String>(Modify_GoodDataActivity.this, android.R.layout.simple_spinner_item,this.unitTypeLabels);
		// The city spinner includes the blank slot 0, so stored city values select positions with
		// no offset.
		ArrayAdapter<String> fifthharray = new ArrayAdapter<String>(Modify_GoodDataActivity.this, android.R.layout.simple_spinner_item,this.cityNames);
		ArrayAdapter<String> sixtharray = new ArrayAdapter<String>(Modify_GoodDataActivity.this, android.R.layout.simple_spinner_item,this.heroNames);

		
		
		firspin.setAdapter(firstarray);
		secondspin.setAdapter(secondarray);
		thirdspin.setAdapter(thirdarray);
		fourthspin.setAdapter(fourtharray);
		fifthspin.setAdapter(fifthharray);
		sixthspin.setAdapter(sixtharray);

		
		
		// Listeners are attached last, once goodsData and every label array are filled.
		b_save.setOnClickListener(this.saveClickListener);
		s1.setOnItemSelectedListener(this.firstSpinnerListener);
		s2.setOnItemSelectedListener(this.secondSpinnerListener);
		s3.setOnItemSelectedListener(this.thirdSpinnerListener);	
		s4.setOnItemSelectedListener(this.fourthSpinnerListener);
		s5.setOnItemSelectedListener(this.fifthSpinnerListener);
		s6.setOnItemSelectedListener(this.sixthSpinnerListener);

	}
}
