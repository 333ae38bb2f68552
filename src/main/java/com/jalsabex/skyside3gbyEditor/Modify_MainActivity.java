/*
 * Edits a game's dat.lib data file and its paired save files from one tabbed Android activity
 * covering heroes, cities, items and three save slots. onCreate reads dat.lib into fileBuffer.
 * loadData splits it by its offset table into 116 blocks and decodes hero, city and item records,
 * names and per-city appearance lists for four periods into in-memory arrays. loadSaveSlot and
 * readSaveFiles do the same for one slot's two files through saveBuffer. The refresh methods build
 * spinner label lists whose positions equal the stored bytes, the show methods copy a record into
 * the widgets, and the store methods copy widget values back. The write methods re-encode the
 * arrays into blocks or saveBuffer, and writeLibFile and writeSaveFiles rebuild the files,
 * refusing when libRead or saveRead is false.
 */
package com.jalsabex.skyside3gbyEditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Modify_MainActivity extends Activity {

	 //数据区
	byte[] fileBuffer=new byte[1048577];//文件读入的缓存
	/**
	 * loadData copies each block's payload here, indexed by its position in the dat.lib offset
	 * table. The write methods patch individual blocks in place, and writeLibFile lays all 116
	 * back out in order using the lengths held in blockHeaders.
	 */
	byte[][] blocks=new byte[116][1048576];/* 数据块定义 */	
	/**
	 * Filled from the first 116 little-endian four-byte entries of dat.lib. writeLibFile
	 * overwrites them with the offsets it assigns while rebuilding. loadData skips any block whose
	 * entry reads negative.
	 */
	int[] blockOffsets=new int[116];			/* 块在文件中的地址 */
	int blockCount=0;
	/**
	 * Holds each block's length and four 16-bit header words, read by loadData from the 12 bytes
	 * before each payload and written back by writeLibFile without change.
	 */
	BlockHeader[] blockHeaders=new BlockHeader[116];
	/**
	 * Indexed [period][hero]. All four periods are decoded from consecutive 15-byte records in
	 * block 60, with birth year, search hero and appearance city added from block 62.
	 */
	HeroRecord[][] heroes=new HeroRecord[4][200];
	/**
	 * Indexed [period][city], decoded from 31-byte records in block 56, which has two extra bytes
	 * after each period's 38 records.
	 */
	CityRecord[][] cities=new CityRecord[4][38];
	/**
	 * Only goods[0] receives the stat fields from block 65. Every period receives its own
	 * appearance year, search hero and appearance city from block 66.
	 */
	GoodRecord[][] goods=new GoodRecord[4][33];
	/**
	 * Holds one name list per period, decoded from blocks 61, 69, 70 and 71 for periods 0 to 3.
	 */
	String[][] heroNames=new String[4][200];
	/**
	 * Holds one city name list shared by every period (block 57); the item name list below (block
	 * 72) is likewise shared.
	 */
	String[] cityNames=new String[38];
	String[] goodNames=new String[33];
	
	/**
	 * Holds both files of a save slot back to back: bytes 0 to 3244 come from the first file and
	 * bytes 3245 to 5952 from the second, 5953 in all. Hero records start at offset 12 and city
	 * records at offset 4775.
	 */
	byte[] saveBuffer=new byte[5954];//存档缓存
	/**
	 * readSaveFiles sets this to the total number of bytes read. writeSaveFiles ignores it and
	 * always writes the fixed 5953-byte layout.
	 */
	int saveLength=5953;
	HeroRecord[] saveHeroes=new HeroRecord[200];
	CityRecord[] saveCities=new CityRecord[38];
	GoodRecord[] saveGoods=new GoodRecord[33];
	String[] saveHeroNames=new String[200];
	String[] saveCityNames=new String[38];
	String[] saveGoodNames=new String[33];
	
	/**
	 * Taken from byte 0 of the save minus one, clamped at 0, so a stored 3 gives period 2. It
	 * picks which lib name list labels the save tabs' owner spinners.
	 */
	int periodIndex=0;//时代索引
	
	/**
	 * loadSaveSlot sets the paths of the current slot's two files, and writeSaveFiles later writes
	 * to them.
	 */
	String savePath1=""; 
	String savePath2="";
	/**
	 * Per period, hero indices grouped by appearance city. Each city's heroStart and heroCount
	 * select one run in it, and the whole array is stored in block 64 as four 200-byte rows.
	 */
	byte[][] heroOrder=new byte[4][200];
	/**
	 * Uses the same scheme for items, stored in block 67 as four 33-byte rows and indexed by each
	 * city's goodStart and goodCount.
	 */
	byte[][] goodOrder=new byte[4][33];
	
	int tempCount=0;
	int tempIndex=0;
	int tempSize=0;
	int tempFlag=0;
	boolean modified=false;

	/**
	 * Number of meaningful bytes in fileBuffer: the size read from dat.lib, then the size that
	 * writeLibFile lays out.
	 */
	int fileLength=0;
	// Whether dat.lib and the current save slot were read whole; what was not read is not written back.
	boolean libRead=false;
	boolean saveRead=false;
	boolean firstLoad=true;
	

	//选择状态
	 int selectedHeroIndex=0;//选择的武将
	 /**
	  * Like selectedHeroIndex, this index and the ones below are where storeHero, storeGood,
	  * storeCity, storeSaveHero and storeSaveCity write. They do not follow the id spinner's
	  * current position, so each must name the record whose values the widgets hold when the store
	  * method runs.
	  */
	 int selectedGoodIndex=0;//选择的道具
	 int selectedCityIndex=0;//选择的城市
	 int selectedSaveHeroIndex=0;//选择的存档武将
	 int selectedSaveCityIndex=0;
	 boolean initialized=false;
	 boolean dirty=false;
	 boolean busy=false;
	 boolean dataLoaded=true;
	//界面数据定义
	 boolean loadingLib=false;
	 boolean loadingSave=false;
	 boolean changed=false; 
    
	 /**
	  * The spinner position 0 to 3 is used directly as the period index into heroes, cities, goods
	  * and heroNames.
	  */
	 String[] periodLabels={"董卓弄权","曹操崛起","赤壁之战","三国鼎立"};
	 /**
	  * Labels run from "0" to "199", so an id spinner position is a hero index.
	  */
	 String[] heroIdLabels=new String[200];
	 /**
	  * Slot 0 is "无" and slot k is the name of hero k-1, so a belong byte of k selects position k.
	  * refreshHeroSpinners fills this list from the chosen period's names.
	  */
	 String[] belongLabels=new String[201];
	 /**
	  * A hero's character byte is used as the position in this five-entry list. The arms type byte
	  * works the same way with the six-entry list below.
	  */
	 String[] characterLabels={"忠义","大志","贪财","怕死","鲁莽"};
	 String[] armsTypeLabels={"骑兵","步兵","弓兵","水兵","极兵","玄兵"};
	 /**
	  * Slot 0 plus the 38 city names. An appearance city byte k stands for city k-1, the same j +
	  * 1 rule that loadHeroOrder and writeHeroOrder use.
	  */
	 String[] appearCityLabels=new String[39];
	 String[] searchLabels=new String[201];
	 /**
	  * Slot 0 plus the 33 item names, so an equipment byte k selects item k-1.
	  */
	 String[] equip1Labels=new String[34];
	 String[] equip2Labels=new String[34];
     
	 String[] cityPeriodLabels={"董卓弄权","曹操崛起","赤壁之战","三国鼎立"};
     String[] cityIdLabels=new String[38];
     String[] cityBelongLabels=new String[201];
     
     String[] goodPeriodLabels={"董卓弄权","曹操崛起","赤壁之战","三国鼎立"};
	 String[] goodIdLabels=new String[33];
	 /**
	  * The item use flag byte, 0 or 1, is the position in this list.
	  */
	 String[] useFlagLabels={"装备","使用"};
	 String[] goodArmLabels={"骑兵","步兵","弓兵","水兵","极兵","玄兵"};
	 String[] goodAppearCityLabels=new String[39];
	 String[] goodSearchLabels=new String[201];
    //存档数据
	 String[] saveHeroIdLabels=new String[200];
	 String[] saveHeroBelongLabels=new String[201];
	 String[] saveHeroCharacterLabels={"忠义","大志","贪财","怕死","鲁莽"};
	 String[] saveHeroArmsLabels={"骑兵","步兵","弓兵","水兵","极兵","玄兵"};
			
	 String[] saveCityIdLabels=new String[38];
	 String[] saveCityBelongLabels=new String[201];
	 /**
	  * Position n selects the file pair sango(2n).sav and sango(2n+1).sav in loadSaveSlot.
	  */
	 String[] saveIdLabels={"存档一","存档二","存档三"};				
	
				
				
	 // 武将控件
	 Spinner heroPeriodSpinner; 
	 Spinner heroIdSpinner; 
	 EditText heroNameEdit;
	 Spinner heroBelongSpinner; 
	 EditText heroDegreeEdit;
	 EditText heroForceEdit;
	 EditText heroIqEdit;
	 EditText heroDevotionEdit;
	 Spinner heroCharacterSpinner;	
	 Spinner heroArmsTypeSpinner;
	 EditText heroAgeEdit; 
	 Spinner heroEquip1Spinner; 
	 Spinner heroEquip2Spinner;
	 EditText heroBornYearEdit;
	 Spinner heroSearchIdSpinner;
	 Spinner heroAppearCityIdSpinner;
	 Button saveHeroButton;

	 // 城池控件
	 Spinner  cityPeriodSpinner;
	 Spinner cityIdSpinner;
	 EditText cityNameEdit;
	 Spinner  cityBelongSpinner; 
	 EditText  cityPeopleDevotionEdit;
	 EditText  cityFarmingLimitEdit;
	 EditText  cityFarmingEdit;
	 EditText cityCommerceLimitEdit;
	 EditText  cityCommerceEdit;
	 EditText  cityPopulationLimitEdit;
	 EditText cityPopulationEdit;
	 EditText  cityAvoidCalamityEdit;
	 EditText  cityMoneyEdit;
	 EditText cityFoodEdit;
	 EditText  cityMothballArmsEdit;
	 Button  saveCityButton;
	 

	 
	 
	 // 道具控件
	 Spinner  goodPeriodSpinner;
	 Spinner goodIdSpinner;
	 EditText goodNameEdit;
	 Spinner  goodUseFlagSpinner;
	 EditText goodAtEdit;
	 EditText goodIqEdit;
	 EditText goodMoveEdit;
	 Spinner  goodArmSpinner;
	 EditText  goodAppearYearEdit;
	 Spinner  goodSearchIdSpinner;
	 Spinner  goodAppearCityIdSpinner;
	 Button  saveGoodButton;
	 
	 // 档案位控件
	 Button  saveLibButton;
	 Spinner  saveIdSpinner;
	 
	 Button  deleteLibButton;
	 

	 
	 Button  backupLibButton;
	 Button  restoreLibButton;
	 Button  backupSavButton;
	 Button  restoreSavButton;
	//天下命运>>=====================================
	 // 存档武将控件
     Spinner  saveHeroIdSpinner;
     EditText saveHeroNameEdit;;
	 Spinner  saveHeroBelongSpinner;
	 EditText  saveHeroDegreeEdit;
	 EditText  saveHeroForceEdit;
	 EditText   saveHeroIqEdit;
	 EditText  saveHeroDevotionEdit;
	 Spinner  saveHeroCharacterSpinner;
	 Spinner    saveHeroArmsTypeSpinner;
	 EditText  saveHeroAgeEdit; 
	 
	 Button  saveSaveHeroButton;
	 
	 // 存档城池控件
     Spinner   saveCityIdSpinner;
     EditText  saveCityNameEdit;
     Spinner saveCityBelongSpinner;
     EditText  saveCityPeopleDevotionEdit;
     EditText  saveCityFarmingLimitEdit;
     EditText  saveCityFarmingEdit;
     EditText  saveCityCommerceLimitEdit;
     EditText  saveCityCommerceEdit;
     EditText   saveCityPopulationLimitEdit;
     EditText   saveCityPopulationEdit;
     EditText   saveCityAvoidCalamityEdit;
     EditText   saveCityMoneyEdit;
     EditText   saveCityFoodEdit;
     EditText   saveCityMothballArmsEdit; 
     
     
     Button  saveSaveCityButton;
     
     
     // 存档档案位控件
     Button  saveSaveButton;
//<<========================
	    // 事件处理..
      //武将
        private  AdapterView.OnItemSelectedListener heroPeriodListener=new HeroPeriodListener(this);  
        /**
         * These listener objects are built together with the activity instance, before onCreate
         * has looked up any widget. They are attached to the spinners and buttons only near the
         * end of onCreate.
         */
        private AdapterView.OnItemSelectedListener heroIdListener=new HeroIdListener(this);
        private  AdapterView.OnItemSelectedListener heroBelongListener=new EmptySelectionListener1(this);
        private  AdapterView.OnItemSelectedListener heroCharacterListener=new EmptySelectionListener2(this);
        private  AdapterView.OnItemSelectedListener heroArmsTypeListener=new EmptySelectionListener3(this);
        private  AdapterView.OnItemSelectedListener heroAppearCityListener=new EmptySelectionListener4(this);
        private  AdapterView.OnItemSelectedListener heroSearchListener=new EmptySelectionListener5(this);
        private  AdapterView.OnItemSelectedListener heroEquip1Listener=new EmptySelectionListener6(this);
        private  AdapterView.OnItemSelectedListener heroEquip2Listener=new EmptySelectionListener6(this);
        //城池
        private  AdapterView.OnItemSelectedListener cityPeriodListener=new CityPeriodListener(this);
        private  AdapterView.OnItemSelectedListener cityIdListener=new CityIdListener(this);
        private  AdapterView.OnItemSelectedListener cityBelongListener=new EmptySelectionListener1(this);
        //道具
        private  AdapterView.OnItemSelectedListener goodPeriodListener=new GoodPeriodListener(this);
        private  AdapterView.OnItemSelectedListener goodIdListener=new GoodIdListener(this);
        private  AdapterView.OnItemSelectedListener goodUseFlagListener=new EmptySpinnerListener(this);
        private  AdapterView.OnItemSelectedListener goodArmListener=new EmptySpinnerListener(this);
        private  AdapterView.OnItemSelectedListener goodAppearCityListener=new EmptySpinnerListener2(this);
        private  AdapterView.OnItemSelectedListener goodSearchListener=new EmptySpinnerListener3(this);
     //天下命运
        //武将
        private AdapterView.OnItemSelectedListener   saveHeroIdListener=new SaveHeroIdListener(this);
        private  AdapterView.OnItemSelectedListener saveHeroBelongListener=new EmptySpinnerListener4(this);
        private  AdapterView.OnItemSelectedListener saveHeroCharacterListener=new EmptySpinnerListener5(this);
        private  AdapterView.OnItemSelectedListener saveHeroArmsListener=new EmptySpinnerListener6(this);
       //城池   
        private  AdapterView.OnItemSelectedListener saveCityIdListener=new SaveCityIdListener(this);   
        private  AdapterView.OnItemSelectedListener saveCityBelongListener=new EmptySpinnerListener7(this);     
       //档案位  
        private AdapterView.OnItemSelectedListener saveIdListener=new SaveIdListener(this);
        
    //按钮处理
        //武将
        private View.OnClickListener  saveHeroClickListener=new SaveHeroClickListener(this);
       //城池
        private  View.OnClickListener saveCityClickListener=new SaveCityClickListener(this);
      //道具
        private  View.OnClickListener   saveGoodClickListener=new SaveGoodClickListener(this);
        //档案位
        private  View.OnClickListener saveLibClickListener=new SaveDataClickListener(this);
 
     //备份恢复
        private View.OnClickListener  backupLibClickListener=new BackupDataClickListener(this);;
        private View.OnClickListener  restoreLibClickListener=new RestoreDataClickListener(this);
        private View.OnClickListener  backupSavClickListener=new BackupSaveFilesClickListener(this);
        private View.OnClickListener  restoreSavClickListener=new RestoreSaveFilesClickListener(this);
        private  View.OnClickListener deleteLibClickListener =new DeleteDataClickListener(this);
        //武将
        private View.OnClickListener  saveSaveHeroClickListener=new SaveSaveHeroClickListener(this);
       //城池  
        private  View.OnClickListener saveSaveCityClickListener=new SaveSaveCityClickListener(this);
       //档案位
        private  View.OnClickListener  saveSaveClickListener=new SaveSaveFilesClickListener(this);
	
    //方法
	private static int bytesToInt(byte[] data)
			{
				
				// Reads little-endian: data[0] is the lowest byte. Each byte is masked with 0xff
				// so a negative byte does not sign-extend into the higher bits; {0x00, 0x40, 0x00,
				// 0x00} gives 16384.
				return  (((data[3]&0xff) << 24)
						| ((data[2]&0xff)  << 16)
						| ((data[1]&0xff)   << 8) 
						| ((data[0]&0xff) ));
			}
			
			
	/**
	 * Rebuilds the belong, search and equipment label arrays from the chosen period's hero names
	 * and the shared city and item names, then gives those four spinners new adapters. The
	 * appearance city labels are filled here too, but that spinner keeps the adapter onCreate
	 * attaches.
	 */
	final void refreshHeroSpinners(){
    	int sel = heroPeriodSpinner.getSelectedItemPosition();
    	// A spinner with no adapter reports -1, as when onCreate calls this before attaching the
    	// period adapter, so period 0's names are used then.
    	if (sel < 0)
    	{
    		sel = 0;
    	}
    	searchLabels[0] = "无";
    	belongLabels[0] = "无";
    	appearCityLabels[0] = "无";
    	equip1Labels[0] = "无";
    	equip2Labels[0] = "无";
    	heroIdLabels[0]="0";
    	for (int i=0;i<200;i++)
    	{
    		// heroIdLabels has only 200 slots, so its labels stop at "199", while the 201-slot
    		// belong and search lists take all 200 names after their "无" slot.
    		if (i<199)
    		{
    			heroIdLabels[i+1]=""+(i+1);
    		}
    		belongLabels[i+1]=  heroNames[sel][i];
    		searchLabels[i+1] = heroNames[sel][i];
    	}
    	for (int i=0;i<38;i++)
    	{
    		appearCityLabels[i+1]=  cityNames[i];
    	}
    	
    	for (int i=0;i<33;i++)
    	{
    		equip1Labels[i+1] = goodNames[i];
    		equip2Labels[i+1] = goodNames[i];
    	}

    	ArrayAdapter<String> belongAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,belongLabels);
    	heroBelongSpinner.setAdapter(belongAdapter);
    	belongAdapter.notifyDataSetChanged();

    	ArrayAdapter<String> searchAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,searchLabels);
    	heroSearchIdSpinner.setAdapter(searchAdapter);
    	searchAdapter.notifyDataSetChanged();


    	ArrayAdapter<String> equip1Adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,equip1Labels);
    	heroEquip1Spinner.setAdapter(equip1Adapter);
    	equip1Adapter.notifyDataSetChanged();


    	ArrayAdapter<String> equip2Adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,equip2Labels);
    	heroEquip2Spinner.setAdapter(equip2Adapter);
    	equip2Adapter.notifyDataSetChanged();

	}

	//将武将名称写回数据块(69,70,71对应第二至第四时代,其余为第一时代)
	void writeHeroNames(int index)
	{
		// Maps the block number to a period, the reverse of loadNames: 69 gives 1, 70 gives 2, 71
		// gives 3, and 61 or any other block gives 0.
		int period = index == 69 ? 1 : 0;
		if (index == 70)
			period = 2;
		if (index == 71)
			period = 3;
		int offset = 0;
		for (int i = 0; i < 200; i++)
		{
			try{
				// Each name is encoded in GB2312 and cut to 8 bytes. Each byte is stored minus 61,
				// the inverse of the +61 that loadNames adds.
				byte[] name = heroNames[period][i].getBytes("GB2312");
				int len = name.length > 8 ? 8 : name.length;
				for (int j = 0; j < 8; j++)
				{
					// Unused slots get -61, which loadNames turns back into 0, ending the name
					// there. A 4-byte name leaves slots 4 to 7 at -61.
					blocks[index][offset + j] = -61;
					if (j < len)
						blocks[index][offset + j] = (byte)(name[j] - 61);
				}
				offset += 8;
			}
			catch(Exception e)
			{}
		}
	}

	//重新生成lib文件:前16384字节为块地址表,之后依次为各块的头和数据
	boolean writeLibFile(String path)
	{
		// Without a complete read of dat.lib, the headers and payloads in memory may be partial,
		// so nothing is written and false is returned.
		if (!libRead)
			return false;
		// Clears the 16384-byte offset table. Only 116 × 4 = 464 bytes of it receive entries; the
		// rest stay zero.
		for (int i = 0; i < 16384; i++)
		{
			fileBuffer[i] = 0;
		}
		// Packs the payloads right after the table in block order, each as a 4-byte length, four
		// 2-byte header words and then the data. Block 0 lands at 16384; if its length is 100,
		// block 1 lands at 16384 + 12 + 100 = 16496.
		int offset = 16384;
		for (int i = 0; i < 116; i++)
		{
			// The new offset replaces the one loadData read and goes into table slot i, low byte
			// first.
			blockOffsets[i] = offset;
			byte[] temp = intToBytes(blockOffsets[i]);
			for (int j = 0; j < 4; j++)
				fileBuffer[i * 4 + j] = temp[j];
			temp = intToBytes(blockHeaders[i].length);
			for (int j = 0; j < 4; j++)
				fileBuffer[offset + j] = temp[j];
			offset += 4;
			// Only the low two bytes of each header word are written, matching the 16-bit reads in
			// loadData.
			temp = intToBytes(blockHeaders[i].headerWord1);
			for (int j = 0; j < 2; j++)
				fileBuffer[offset + j] = temp[j];
			offset += 2;
			temp = intToBytes(blockHeaders[i].headerWord2);
			for (int j = 0; j < 2; j++)
				fileBuffer[offset + j] = temp[j];
			offset += 2;
			temp = intToBytes(blockHeaders[i].headerWord3);
			for (int j = 0; j < 2; j++)
				fileBuffer[offset + j] = temp[j];
			offset += 2;
			temp = intToBytes(blockHeaders[i].headerWord4);
			for (int j = 0; j < 2; j++)
				fileBuffer[offset + j] = temp[j];
			offset += 2;
			// Copies length bytes of the block, so every change the write methods made to blocks
			// is carried into the file.
			for (int j = 0; j < blockHeaders[i].length; j++)
				fileBuffer[offset + j] = blocks[i][j];
			offset += blockHeaders[i].length;
		}
		// fileLength now marks the end of the rebuilt layout, and the file is written one byte at
		// a time up to it.
		fileLength = offset;
		try (FileOutputStream fos = new FileOutputStream(path)) {
			DataOutputStream dos = new DataOutputStream(fos);
			for (int i = 0; i < fileLength; i++)
				dos.write(fileBuffer[i]);
			fos.close();
		}catch(Exception e){
			return false;
		}
		return true;
	}

	//存档分两个文件保存,前3245字节写入第一个文件,其余写入第二个文件
	boolean writeSaveFiles(String path1,String path2)
	{
		// Refuses when the slot's two files were not both read, because saveBuffer would then not
		// hold their contents.
		if (!saveRead)
			return false;
		// The first file gets bytes 0 to 3244. The second file is opened only after that, inside
		// the outer try, and gets bytes 3245 to 5952, which is 2708 bytes.
		try (FileOutputStream fos1 = new FileOutputStream(path1)) {
			DataOutputStream dos1 = new DataOutputStream(fos1);
			for (int i = 0; i < 3245; i++)
				dos1.write(saveBuffer[i]);
			fos1.close();
			try (FileOutputStream fos2 = new FileOutputStream(path2)) {
			DataOutputStream dos2 = new DataOutputStream(fos2);
			for (int i = 3245; i < 5953; i++)
				dos2.write(saveBuffer[i]);
			fos2.close();
			}
		}catch(Exception e){
			return false;
		}
		return true;
	}
		
			/**
			 * Reads a slot's two files into saveBuffer, then decodes 200 hero records and 38 city
			 * records from fixed offsets. The decoded records replace saveHeroes and saveCities
			 * with new objects.
			 */
			private void readSaveFiles(String path1,String path2)
			{
				// Cleared first so that any failed open or read leaves writeSaveFiles refusing
				// this slot.
				saveRead=false;
				try (FileInputStream fis1 = new FileInputStream(path1); FileInputStream fis2 = new FileInputStream(path2)) {
			        
			        
				 

			      DataInputStream dis1 = new DataInputStream(fis1);

			      int cou1=0;
			     
			      // available() is taken as the whole file size and read with one call. A file
			      // larger than saveBuffer makes that read throw, so saveRead stays false.
			      cou1=fis1.available();
				
			      saveLength=cou1;
			           dis1.read(saveBuffer,0,cou1);  
			      fis1.close();
            	
			           
					DataInputStream dis2 = new DataInputStream(fis2);
					int cou2 = 0;
					cou2 = fis2.available();
					// The second file is appended right after the first, so offsets below run
					// across both files as one buffer. If either open or read throws, the parsing
					// below uses whatever the buffer already holds and writeSaveFiles refuses to
					// write it.
					for (int i = saveLength; i < saveLength + cou2; i++)
						saveBuffer[i] = dis2.readByte();
						saveLength += cou2;
						fis2.close();
						saveRead=true;
	
		         }catch(Exception e){
		   }
				// Byte 0 holds the period counted from 1, so 1 gives 0 and 4 gives 3. A 0 or
				// negative byte clamps to 0.
				periodIndex = saveBuffer[0]-1;
				if (periodIndex < 0) periodIndex = 0;
				// Hero records are 15 bytes each from offset 12, ending at 12 + 200 × 15 = 3012.
				// They use the same layout as the records in block 60.
				int offset=12;
				for (int i = 0; i < 200; i++)
				{
					saveHeroes[i]=new HeroRecord(this);
							saveHeroes[i].rawByte0 = saveBuffer[offset + 0];
							saveHeroes[i].belong = saveBuffer[offset + 1];
							saveHeroes[i].degree = saveBuffer[offset + 2];
							saveHeroes[i].force = saveBuffer[offset + 3];
							saveHeroes[i].iq = saveBuffer[offset + 4];
							saveHeroes[i].devotion = saveBuffer[offset + 5];
							saveHeroes[i].character = saveBuffer[offset + 6];
							saveHeroes[i].rawByte7 = saveBuffer[offset + 7];
							saveHeroes[i].rawByte8 = saveBuffer[offset + 8];
							saveHeroes[i].armsType = saveBuffer[offset + 9];
							byte[] mByte=new byte[2];
							mByte[0] = saveBuffer[offset + 10];
							mByte[1] = saveBuffer[offset + 11];
							// Bytes 10 and 11 form a little-endian short that is only carried
							// through to be written back.
							saveHeroes[i].rawShort10 = bytesToShort(mByte);
							saveHeroes[i].equips[0] = saveBuffer[offset + 12];
							saveHeroes[i].equips[1] = saveBuffer[offset + 13];
							saveHeroes[i].age = saveBuffer[offset + 14];
							offset += 15;
				}
				// City records are 31 bytes each from offset 4775, so 38 of them end at 4775 + 38
				// × 31 = 5953, the end of the save layout. The layout matches one period's records
				// in block 56.
				offset=4775;
				for (int i = 0; i < 38; i++)
				{
					saveCities[i]=new CityRecord(this);
					        saveCities[i].rawByte0 = saveBuffer[offset + 0];
							saveCities[i].belong = saveBuffer[offset + 1];
							saveCities[i].rawByte2 = saveBuffer[offset + 2];
							byte[] mByte=new byte[2];
							mByte[0] = saveBuffer[offset + 3];
							mByte[1] = saveBuffer[offset + 4];
							saveCities[i].farmingLimit = bytesToShort(mByte);
							
							mByte[0] = saveBuffer[offset + 5];
							mByte[1] = saveBuffer[offset + 6];
							saveCities[i].farming = bytesToShort(mByte);
							
							mByte[0] = saveBuffer[offset + 7];
							mByte[1] = saveBuffer[offset + 8];
							saveCities[i].commerceLimit = bytesToShort(mByte);
							
							mByte[0] = saveBuffer[offset + 9];
							mByte[1] = saveBuffer[offset + 10];
							saveCities[i].commerce = bytesToShort(mByte);
							
							saveCities[i].peopleDevotion = saveBuffer[offset + 11];
							saveCities[i].avoidCalamity = saveBuffer[offset + 12];
							// Population limit and population are 4-byte little-endian ints,
							// decoded with bytesToInt.
							byte[] mByte1=new byte[4];
							mByte1[0] = saveBuffer[offset + 13];
							mByte1[1] = saveBuffer[offset + 14];
							mByte1[2] = saveBuffer[offset + 15];
							mByte1[3] = saveBuffer[offset + 16];
							saveCities[i].populationLimit = bytesToInt(mByte1);
							
							mByte1[0] = saveBuffer[offset + 17];
							mByte1[1] = saveBuffer[offset + 18];
							mByte1[2] = saveBuffer[offset + 19];
							mByte1[3] = saveBuffer[offset + 20];
							saveCities[i].population = bytesToInt(mByte1);
							
							mByte[0] = saveBuffer[offset + 21];
							mByte[1] = saveBuffer[offset + 22];
							saveCities[i].money = bytesToShort(mByte);
							
							mByte[0] = saveBuffer[offset + 23];
							mByte[1] = saveBuffer[offset + 24];
							saveCities[i].food = bytesToShort(mByte);
							
							mByte[0] = saveBuffer[offset + 25];
							mByte[1] = saveBuffer[offset + 26];
							saveCities[i].mothballArms = bytesToShort(mByte);
							// Bytes 27 to 30 are this city's start and count in the save's hero
							// and item order lists. Nothing here interprets them; they are only
							// written back by writeSaveCities.
							saveCities[i].heroStart = saveBuffer[offset + 27];
							saveCities[i].heroCount = saveBuffer[offset + 28];
							saveCities[i].goodStart = saveBuffer[offset + 29];
							saveCities[i].goodCount = saveBuffer[offset + 30];
							offset += 31;
							
							
					
					
				}
				
			}

			
			
	/**
	 * Little-endian inverse of bytesToInt: 16496 gives {0x70, 0x40, 0x00, 0x00}. writeLibFile uses
	 * all four bytes for offsets and lengths, and only the first two for header words.
	 */
	private static byte[] intToBytes(int value) 
	   { 
	       byte[] src = new byte[4];
	       src[3] =  (byte) ((value>>24) & 0xFF);
	       src[2] =  (byte) ((value>>16) & 0xFF);
	       src[1] =  (byte) ((value>>8)  & 0xFF);  
	       src[0] =  (byte) ( value & 0xFF);       
	       return src; 
	   }
	/**
	 * Reads a little-endian signed short: {0xE8, 0x03} gives 1000, and {0xFF, 0xFF} gives -1. The
	 * show methods mask -1 with 0xffff and display 65535.
	 */
	private static short bytesToShort(byte[] data)
			{
				
				return  (short) (((data[1]&0xff) << 8)
						| (data[0]&0xff) );
			}
			
  
	/**
	 * Splits fileBuffer into blocks through its offset table, then decodes heroes, hero names,
	 * cities, city names and items. onCreate runs it once after reading dat.lib. It relies on
	 * onCreate having already created blockHeaders and the goods records for periods 1 to 3.
	 */
	private void loadData(){
		int i,j;
		i=0;
		// The first 116 four-byte entries of the file are the block offsets.
		while (i<=115){
	         byte[] temp1=new byte[4];
			 byte[] buff=fileBuffer;
			 temp1[0]=buff[i*4];
			 temp1[1]=buff[i*4+1];
			 temp1[2]=buff[i*4+2];
			 temp1[3]=buff[i*4+3];
			blockOffsets[i] = bytesToInt(temp1);
			i++;
		}
        i=0;
        while(i<116){
        	// A negative offset is skipped. That block keeps the zeroed header and empty data set
        	// up in onCreate, and writeLibFile later writes it with length 0.
        	if (blockOffsets[i]<0){
        		i++;
        		continue;
        	}
        	
        	byte[] temp2=new byte[4];
			byte[] buff=fileBuffer;
			// Each block starts with a 4-byte length and four 2-byte header words, and its payload
			// follows at offset + 12.
			temp2[0]=buff[blockOffsets[i]];
			temp2[1]=buff[blockOffsets[i]+1];
			temp2[2]=buff[blockOffsets[i]+2];
			temp2[3]=buff[blockOffsets[i]+3];
			blockHeaders[i].length=bytesToInt(temp2);
			
		
			 temp2=new byte[4];
			 buff=fileBuffer;
			temp2[0]=buff[blockOffsets[i]+4];
			temp2[1]=buff[blockOffsets[i]+5];
			// Zeroing the top two bytes reads the word as unsigned, in the range 0 to 65535.
			temp2[2]=0;
			temp2[3]=0;
			blockHeaders[i].headerWord1=bytesToInt(temp2);
			
			 temp2=new byte[4];
			 buff=fileBuffer;
			 temp2[0]=buff[blockOffsets[i]+6];
			 temp2[1]=buff[blockOffsets[i]+7];
			 temp2[2]=0;
			 temp2[3]=0;
			 blockHeaders[i].headerWord2=bytesToInt(temp2);
			 
			 temp2=new byte[4];
			 buff=fileBuffer;
			 temp2[0]=buff[blockOffsets[i]+8];
			 temp2[1]=buff[blockOffsets[i]+9];
			 temp2[2]=0;
			 temp2[3]=0;
			 blockHeaders[i].headerWord3=bytesToInt(temp2);
			 
			 temp2=new byte[4];
			 buff=fileBuffer;
			 temp2[0]=buff[blockOffsets[i]+10];
			 temp2[1]=buff[blockOffsets[i]+11];
			 temp2[2]=0;
			 temp2[3]=0;
			 blockHeaders[i].headerWord4=bytesToInt(temp2);
			
			 
			 int pos = 0;
			 // Copies length bytes of payload into blocks[i], starting at index 0.
			 for(j=blockOffsets[i]+12;j<blockOffsets[i]+12+blockHeaders[i].length;j++){
				 blocks[i][pos++]=fileBuffer[j];
			 }
			 i++;
		}	
		
    	int[] nameBlocks={61,62,70,71,72,57,58,66,73,63,67};
    	int offset=0;
    	
		// Block 60 holds 4 × 200 hero records of 15 bytes back to back, one period after another,
		// so period 1's first hero starts at 3000.
		for(i=0;i<=3;i++){
			for(j=0;j<=199;j++){
				heroes[i][j]=new HeroRecord(this);
				heroes[i][j].rawByte0=blocks[60][offset+0];
				heroes[i][j].belong=blocks[60][offset+1];
				heroes[i][j].degree=blocks[60][offset+2];
				heroes[i][j].force=blocks[60][offset+3];
				heroes[i][j].iq=blocks[60][offset+4];
				heroes[i][j].devotion=blocks[60][offset+5];
				heroes[i][j].character=blocks[60][offset+6];
				heroes[i][j].rawByte7=blocks[60][offset+7];
				heroes[i][j].rawByte8=blocks[60][offset+8];
				heroes[i][j].armsType=blocks[60][offset+9];
				byte[] temp=new byte[2];
				temp[0]=blocks[60][offset+10];
				temp[1]=blocks[60][offset+11];
				heroes[i][j].rawShort10=bytesToShort(temp);
				heroes[i][j].equips[0]=blocks[60][offset+12];
				heroes[i][j].equips[1]=blocks[60][offset+13];
				heroes[i][j].age=blocks[60][offset+14];
				offset=offset+15;
			}
		}
		
		// Name blocks 61, 69, 70 and 71 fill the name lists of periods 0 to 3.
		loadNames(61);
        loadNames(69);
        loadNames(70);
        loadNames(71);
        
       
        offset=0;
		
         // Block 62 holds three bytes per hero in the same 4 × 200 order: birth year, search hero
         // and appearance city.
         for(i=0;i<=3;i++)
         {
        	 for(j=0;j<=199;j++){
        		 heroes[i][j].bornYear=blocks[62][offset+0];
 				heroes[i][j].searchId=blocks[62][offset+1];
 			   heroes[i][j].appearCityId=blocks[62][offset+2];
 			   offset=offset+3;
        	 }
         }
         
         offset=0;
 		// Block 56 holds 38 city records of 31 bytes per period plus two extra bytes, so each
 		// period spans 1180 bytes and period 1 starts at 1180.
 		for(i=0;i<=3;i++){
 			for(j=0;j<=37;j++){
 				cities[i][j]=new CityRecord(this);
 				cities[i][j].rawByte0=blocks[56][offset+0];
 				cities[i][j].belong=blocks[56][offset+1];
 				cities[i][j].rawByte2=blocks[56][offset+2];
 				byte[] temp= new byte[2];
 				temp[0]=blocks[56][offset+3];
 				temp[1]=blocks[56][offset+4];
 				cities[i][j].farmingLimit=bytesToShort(temp);
 				temp= new byte[2];
 				temp[0]=blocks[56][offset+5];
 				temp[1]=blocks[56][offset+6];
 				cities[i][j].farming=bytesToShort(temp);
 				temp= new byte[2];
 				temp[0]=blocks[56][offset+7];
 				temp[1]=blocks[56][offset+8];
 				cities[i][j].commerceLimit=bytesToShort(temp);
 				temp= new byte[2];
 				temp[0]=blocks[56][offset+9];
 				temp[1]=blocks[56][offset+10];
 				cities[i][j].commerce=bytesToShort(temp);
 				
 				cities[i][j].peopleDevotion=blocks[56][offset+11];
 				cities[i][j].avoidCalamity=blocks[56][offset+12];
 				
 				byte[] temp4 = new byte[4];
 	            temp4[0] = blocks[56][offset + 13];
 	            temp4[1] = blocks[56][offset + 14];
 	            temp4[2] = blocks[56][offset + 15];
 	           temp4[3] = blocks[56][offset + 16];
 				
 				cities[i][j].populationLimit=bytesToInt(temp4);
 				
 				temp4 = new byte[4];
 				temp4[0] = blocks[56][offset + 17];
 	            temp4[1] = blocks[56][offset + 18];
 	            temp4[2] = blocks[56][offset + 19];
 	           temp4[3] = blocks[56][offset + 20];
 	           
 	          cities[i][j].population=bytesToInt(temp4);
 	         
 				temp= new byte[2];
 				temp[0]=blocks[56][offset+21];
 				temp[1]=blocks[56][offset+22];
 				cities[i][j].money=bytesToShort(temp);
 				
 			  temp= new byte[2];
				temp[0]=blocks[56][offset+23];
				temp[1]=blocks[56][offset+24];
				cities[i][j].food=bytesToShort(temp);
 				
 			  temp= new byte[2];
				temp[0]=blocks[56][offset+25];
				temp[1]=blocks[56][offset+26];
				cities[i][j].mothballArms=bytesToShort(temp);
 				
 				
 	            
 				cities[i][j].heroStart=blocks[56][offset+27];
 				cities[i][j].heroCount=blocks[56][offset+28];
 				cities[i][j].goodStart=blocks[56][offset+29];
 				cities[i][j].goodCount=blocks[56][offset+30];
 				offset=offset+31;
 			}
 			// Skips the two bytes after each period's records. writeCityBlock, writeHeroOrder and
 			// writeGoodOrder step over the same gap so that offsets line up.
 			offset=offset+2;
 		}
 		 
 		
 		
 		int nameOffset=0;
		
		// Block 57 holds 38 city names of 10 bytes each, stored minus 64 rather than the minus 61
		// used for hero and item names.
		for(i=0;i<=37;i++){
			byte[] nameBytes=new byte[10];
		    // Bytes are decoded one at a time, and decoding stops after the first one that comes
		    // out 0. The remaining slots of nameBytes stay 0 for trimNulls.
		    nameBytes[0]=(byte)(blocks[57][nameOffset+0]+64);
		    if (nameBytes[0]!=0)
		    	nameBytes[1]=(byte)(blocks[57][nameOffset+1]+64) ;
		    if (nameBytes[1]!=0)
		    	nameBytes[2]=(byte)(blocks[57][nameOffset+2]+64);
		    if (nameBytes[2]!=0)
		   			{nameBytes[3]=(byte)(blocks[57][nameOffset+3]+64) ;}
			if (nameBytes[3]!=0)
					{nameBytes[4]=(byte)(blocks[57][nameOffset+4]+64);}
					if (nameBytes[4]!=0)
		   		{nameBytes[5]=(byte)(blocks[57][nameOffset+5]+64) ;}
				if (nameBytes[5]!=0)
			   		{nameBytes[6]=(byte)(blocks[57][nameOffset+6]+64) ;}
						if (nameBytes[6]!=0)
				   		{nameBytes[7]=(byte)(blocks[57][nameOffset+7]+64) ;}
							if (nameBytes[7]!=0)
							   		{nameBytes[8]=(byte)(blocks[57][nameOffset+8]+64) ;}
								if (nameBytes[8]!=0)
									   		{nameBytes[9]=(byte)(blocks[57][nameOffset+9]+64) ;}
				   
		    
		  
		    try{
		    cityNames[i]=AppFileUtil.trimNulls(new String(nameBytes,"gb2312"));
		    }
		    catch(Exception e)
			{}
		    nameOffset=nameOffset+10;
		    
		    
		}
		
		// loadGoodBasics replaces the goods[0] records, so it must run before loadGoodDetails
		// fills them. The two order loaders come last because they read each city's start and
		// count. They also overwrite the appearance city from blocks 62 and 66 for every hero or
		// item listed in a city's run.
		loadGoodBasics();
		loadGoodNames();
		loadGoodDetails();
		loadHeroOrder();
		loadGoodOrder();
		
		
		
	}
			
	
	
	
	//读取武将名称,参数为名称所在的数据块(61,69,70,71)
	private void loadNames(int index){
		
	    // Each of the 200 names takes 8 bytes, stored minus 61. As with city names, decoding stops
	    // at the first byte that comes out 0.
	    int offset=0;
	    for(int i=0;i<=199;i++){
			byte[] nameBytes=new byte[8];
		    nameBytes[0]=(byte)(blocks[index][offset+0]+61);
		    if (nameBytes[0]!=0)
		    	nameBytes[1]=(byte)(blocks[index][offset+1]+61) ;
		    if (nameBytes[1]!=0)
		    	nameBytes[2]=(byte)(blocks[index][offset+2]+61);
		    if (nameBytes[2]!=0)
		   			{nameBytes[3]=(byte)(blocks[index][offset+3]+61) ;}
			if (nameBytes[3]!=0)
					{nameBytes[4]=(byte)(blocks[index][offset+4]+61);}
					if (nameBytes[4]!=0)
		   		{nameBytes[5]=(byte)(blocks[index][offset+5]+61) ;}
				if (nameBytes[5]!=0)
			   		{nameBytes[6]=(byte)(blocks[index][offset+6]+61) ;}
						if (nameBytes[6]!=0)
				   		{nameBytes[7]=(byte)(blocks[index][offset+7]+61) ;}
				
		  
		    try{
			    // index + 1 == 62 means block 61, period 0, and blocks 69, 70 and 71 go to periods
			    // 1, 2 and 3. Any other block is decoded but stored nowhere.
			    if (index+1== 62)
			    	heroNames[0][i]=AppFileUtil.trimNulls(new String(nameBytes,"gb2312"));
			    else if (index+1==70)
			    	heroNames[1][i]=AppFileUtil.trimNulls(new String(nameBytes,"gb2312"));
			    else if (index+1==71)
			    	heroNames[2][i]=AppFileUtil.trimNulls(new String(nameBytes,"gb2312"));
			    else if (index+1==72)
			    	heroNames[3][i]=AppFileUtil.trimNulls(new String(nameBytes,"gb2312"));
		    }
		    catch(Exception e)
			{}
		    offset=offset+8;
		    
	     }
		
		
	}

	//把选中的武将显示到界面
	void showHero()
	{
		// Reads the period and hero straight from their spinners, so both must have a selection.
		// Each byte is masked with 0xff, so a stored -56 shows as 200 and selects that position in
		// a 201-entry list.
		int period = heroPeriodSpinner.getSelectedItemPosition();
		int id = heroIdSpinner.getSelectedItemPosition();
		heroBelongSpinner.setSelection(heroes[period][id].belong & 0xff);
		heroDegreeEdit.setText("" + (heroes[period][id].degree & 0xff));
		heroForceEdit.setText("" + (heroes[period][id].force & 0xff));
		heroIqEdit.setText("" + (heroes[period][id].iq & 0xff));
		heroDevotionEdit.setText("" + (heroes[period][id].devotion & 0xff));
		heroCharacterSpinner.setSelection(heroes[period][id].character & 0xff);
		heroArmsTypeSpinner.setSelection(heroes[period][id].armsType & 0xff);
		heroAgeEdit.setText("" + (heroes[period][id].age & 0xff));
		heroEquip1Spinner.setSelection(heroes[period][id].equips[0] & 0xff);
		heroEquip2Spinner.setSelection(heroes[period][id].equips[1] & 0xff);
		heroBornYearEdit.setText("" + (heroes[period][id].bornYear & 0xff));
		heroSearchIdSpinner.setSelection(heroes[period][id].searchId & 0xff);
		heroAppearCityIdSpinner.setSelection(heroes[period][id].appearCityId & 0xff);
	}
	

	
	private void loadSaveSlot(int saveIndex)
	{
		loadingLib=false;
		loadingSave=true;
		String path1=AppFileUtil.rootDirSlash;
		String path2=AppFileUtil.rootDirSlash;
		// Slot n uses sango(2n).sav and sango(2n+1).sav. Any other index, including the -1 a
		// spinner reports with no selection, leaves both paths as the bare directory, so opening
		// fails and saveRead stays false.
		if (saveIndex == 0)
		{
			path1 += "sango0.sav";
			path2 += "sango1.sav";
		}
		else if (saveIndex == 1)
		{
			path1 += "sango2.sav";
			path2 += "sango3.sav";
		}
		else if (saveIndex == 2)
		{
			path1 += "sango4.sav";
			path2 += "sango5.sav";
		}

		// Kept so that writeSaveFiles can later write back to the same pair of files.
		savePath1=path1;
		savePath2 = path2;
		readSaveFiles(path1,path2);
		firstLoad=false;
		dataLoaded=false;
		}

	//把界面上的武将数据存回内存
	void storeHero()
	{
		// The period comes from its spinner, but the hero comes from selectedHeroIndex rather than
		// the id spinner.
		int period = heroPeriodSpinner.getSelectedItemPosition();
		int id = selectedHeroIndex;
		heroNames[period][id] = heroNameEdit.getText().toString();
		heroes[period][id].belong = (byte) heroBelongSpinner.getSelectedItemPosition();
		// Values are cast to byte, so 200 typed in is stored as -56 and shown again as 200 through
		// the 0xff mask. An empty field makes parseInt throw NumberFormatException after the name
		// and the fields above it are already stored.
		heroes[period][id].degree = (byte) Integer.parseInt(heroDegreeEdit.getText().toString());
		heroes[period][id].force = (byte) Integer.parseInt(heroForceEdit.getText().toString());
		heroes[period][id].iq = (byte) Integer.parseInt(heroIqEdit.getText().toString());
		heroes[period][id].devotion = (byte) Integer.parseInt(heroDevotionEdit.getText().toString());
		heroes[period][id].character = (byte) heroCharacterSpinner.getSelectedItemPosition();
		heroes[period][id].armsType = (byte) heroArmsTypeSpinner.getSelectedItemPosition();
		heroes[period][id].age = (byte) Integer.parseInt(heroAgeEdit.getText().toString());
		heroes[period][id].equips[0] = (byte) heroEquip1Spinner.getSelectedItemPosition();
		heroes[period][id].equips[1] = (byte) heroEquip2Spinner.getSelectedItemPosition();
		heroes[period][id].bornYear = (byte) Integer.parseInt(heroBornYearEdit.getText().toString());
		heroes[period][id].searchId = (byte) heroSearchIdSpinner.getSelectedItemPosition();
		heroes[period][id].appearCityId = (byte) heroAppearCityIdSpinner.getSelectedItemPosition();
	}

    //初始化读取libs的道具
	private void loadGoodBasics()
	{
		// Block 65 has 33 records of 66 bytes. Only bytes 0, 1 and 62 to 65 are decoded; the bytes
		// between stay as they are in the block, because writeGoodBasics writes back only those
		// same six.
		int offset = 0;
		for (int i = 0; i <= 32; i++)
		{
			// Creates fresh goods[0] records, replacing the ones onCreate made.
			goods[0][i]=new GoodRecord(this);
				goods[0][i].rawByte0 = blocks[65][offset + 0];
				goods[0][i].useFlag = blocks[65][offset + 1];
				goods[0][i].attack = blocks[65][offset + 62];
				goods[0][i].iq = blocks[65][offset + 63];
				goods[0][i].move = blocks[65][offset + 64];
				goods[0][i].arm = blocks[65][offset + 65];
				offset = offset + 66;
		}
		
	}
	//初始化读取libs的道具
	private void loadGoodDetails()
	{
		// Block 66 holds 3 bytes per item for 4 × 33 items. The records for periods 1 to 3 must
		// already exist from onCreate.
		int offset = 0;
		for (int i = 0; i <= 3; i++)
		{
			for (int j = 0; j <= 32; j++)
			{
				goods[i][j].appearYear = blocks[66][offset + 0];
				goods[i][j].searchId = blocks[66][offset + 1];
				goods[i][j].appearCityId = blocks[66][offset + 2];
				offset = offset + 3;
			}
		}
		
	}

	//把选中的城池显示到界面
	void showCity()
	{
		// Two-byte fields are masked with 0xffff, so -1 shows as 65535. The 4-byte population
		// fields are shown as signed ints.
		int period = cityPeriodSpinner.getSelectedItemPosition();
		int id = cityIdSpinner.getSelectedItemPosition();
		cityBelongSpinner.setSelection(cities[period][id].belong & 0xff);
		cityPeopleDevotionEdit.setText("" + (cities[period][id].peopleDevotion & 0xff));
		cityFarmingLimitEdit.setText("" + (cities[period][id].farmingLimit & 0xffff));
		cityFarmingEdit.setText("" + (cities[period][id].farming & 0xffff));
		cityCommerceLimitEdit.setText("" + (cities[period][id].commerceLimit & 0xffff));
		cityCommerceEdit.setText("" + (cities[period][id].commerce & 0xffff));
		cityPopulationLimitEdit.setText("" + cities[period][id].populationLimit);
		cityPopulationEdit.setText("" + cities[period][id].population);
		cityAvoidCalamityEdit.setText("" + (cities[period][id].avoidCalamity & 0xff));
		cityMoneyEdit.setText("" + (cities[period][id].money & 0xffff));
		cityFoodEdit.setText("" + (cities[period][id].food & 0xffff));
		cityMothballArmsEdit.setText("" + (cities[period][id].mothballArms & 0xffff));
	}

	//初始化读取libs的道具名字
	private void loadGoodNames()
	{
		// Block 72 holds 33 names of 10 bytes, stored minus 61 like hero names and decoded up to
		// the first 0 byte.
		int offset = 0;
		for (int i = 0; i <= 32; i++)
		{
			byte[] nameBytes=new byte[10];
		    nameBytes[0]=(byte)(blocks[72][offset+0]+61);
		    if (nameBytes[0]!=0)
		    	nameBytes[1]=(byte)(blocks[72][offset+1]+61) ;
		    if (nameBytes[1]!=0)
		    	nameBytes[2]=(byte)(blocks[72][offset+2]+61);
		    if (nameBytes[2]!=0)
		   			{nameBytes[3]=(byte)(blocks[72][offset+3]+61) ;}
			if (nameBytes[3]!=0)
					{nameBytes[4]=(byte)(blocks[72][offset+4]+61);}
					if (nameBytes[4]!=0)
		   		{nameBytes[5]=(byte)(blocks[72][offset+5]+61) ;}
				if (nameBytes[5]!=0)
			   		{nameBytes[6]=(byte)(blocks[72][offset+6]+61) ;}
						if (nameBytes[6]!=0)
				   		{nameBytes[7]=(byte)(blocks[72][offset+7]+61) ;}
							if (nameBytes[7]!=0)
							   		{nameBytes[8]=(byte)(blocks[72][offset+8]+61) ;}
								if (nameBytes[8]!=0)
									   		{nameBytes[9]=(byte)(blocks[72][offset+9]+61) ;}
				   
		    
		  
		    try{
		    	goodNames[i]=AppFileUtil.trimNulls(new String(nameBytes,"gb2312"));
		    }
		    catch(Exception e)
			{}
		    offset=offset+10;
		}
		
	
	}
	//初始化读取libs的goodOrder
	private void loadGoodOrder()
	{
		// Block 67 holds each period's 33-entry order list, starting at i × 33.
		for (int i = 0; i <= 3; i++)
					for (int j = 0; j <= 32; j++)
				{
						goodOrder[i][j] = blocks[67][i * 33 + j];
				}

		for (int i = 0; i <= 3; i++)
			for (int j = 0; j <= 37; j++)
			{
				// A city's goodStart and goodCount, masked to 0 to 255, select a run in that
				// period's list. Every item in the run gets appearance city j + 1: with goodStart
				// 7 and goodCount 2 for j = 4, items goodOrder[i][7] and goodOrder[i][8] both get
				// 5.
				int start = cities[i][j].goodStart & 0xFF;
				for (int k = 0; k < (cities[i][j].goodCount & 0xFF); k++)
				{
					int goodIndex = goodOrder[i][start] & 0xFF;
					goods[i][goodIndex].appearCityId = (byte) (j + 1);
					start++;
				}
			}
	}

	//把界面上的城池数据存回内存
	void storeCity()
	{
		int period = cityPeriodSpinner.getSelectedItemPosition();
		int id = selectedCityIndex;
		// City names are shared across periods, so renaming a city under any period changes the
		// one list that writeCityNames saves.
		cityNames[id] = cityNameEdit.getText().toString();
		cities[period][id].belong = (byte) cityBelongSpinner.getSelectedItemPosition();
		cities[period][id].peopleDevotion = (byte) Integer.parseInt(cityPeopleDevotionEdit.getText().toString());
		// Short casts keep only the low 16 bits: 65535 is stored as -1 and written back as 0xFF
		// 0xFF by writeCityBlock. Population values stay full ints.
		cities[period][id].farmingLimit = (short) Integer.parseInt(cityFarmingLimitEdit.getText().toString());
		cities[period][id].farming = (short) Integer.parseInt(cityFarmingEdit.getText().toString());
		cities[period][id].commerceLimit = (short) Integer.parseInt(cityCommerceLimitEdit.getText().toString());
		cities[period][id].commerce = (short) Integer.parseInt(cityCommerceEdit.getText().toString());
		cities[period][id].populationLimit = Integer.parseInt(cityPopulationLimitEdit.getText().toString());
		cities[period][id].population = Integer.parseInt(cityPopulationEdit.getText().toString());
		cities[period][id].avoidCalamity = (byte) Integer.parseInt(cityAvoidCalamityEdit.getText().toString());
		cities[period][id].money = (short) Integer.parseInt(cityMoneyEdit.getText().toString());
		cities[period][id].food = (short) Integer.parseInt(cityFoodEdit.getText().toString());
		cities[period][id].mothballArms = (short) Integer.parseInt(cityMothballArmsEdit.getText().toString());
	}

//初始化读取libs的heroOrder
	private void loadHeroOrder()
	{
			// Block 64 holds each period's 200-entry hero list, starting at i × 200.
			for (int i = 0; i <= 3; i++)
			{
				for (int j = 0; j <= 199; j++)
				{
					heroOrder[i][j] = blocks[64][i * 200 + j];
				}
			}
			for (int i = 0; i <= 3; i++)
			{
				for (int j = 0; j <= 37; j++)
				{
					// Every hero in a city's run gets that city's number j + 1, replacing the
					// value read from block 62. Heroes outside every run keep the block 62 value.
					int start = cities[i][j].heroStart & 0xFF;
					for (int k = 0; k < (cities[i][j].heroCount & 0xFF); k++)
					{
						int heroIndex = heroOrder[i][start] & 0xFF;
						heroes[i][heroIndex].appearCityId = (byte) (j + 1);
						start++;
					}
				}
			}
	}	
			
		
	

	final void refreshGoodSpinners()
    {
    	// Falls back to period 0 when the spinner reports -1, as before onCreate attaches its
    	// adapter.
    	int sel = goodPeriodSpinner.getSelectedItemPosition();
    	if (sel < 0)
    	{
    		sel = 0;
    	}
    	goodAppearCityLabels[0] = "无";
    	goodSearchLabels[0] = "无";
    	goodIdLabels[0] = "0";
    	// goodIdLabels has 33 slots, so its labels run from "0" to "32".
    	for (int i=0;i<33;i++)
    	{
    		if (i<32)
    		{
    			goodIdLabels[i+1]=""+(i+1);
    		}
    	}
    	for (int i=0;i<38;i++)
    	{
    		goodAppearCityLabels[i + 1] = cityNames[i];
    	}

    	// Search labels use the hero names of the chosen item period. Only the search spinner gets
    	// a new adapter here.
    	for (int i = 0; i < 200; i++)
    	{
    		goodSearchLabels[i + 1] = heroNames[sel][i];
    	}
    	ArrayAdapter<String> goodSearchAdapter = new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,goodSearchLabels);
    	goodSearchIdSpinner.setAdapter(goodSearchAdapter);
    	goodSearchAdapter.notifyDataSetChanged();

    }

	//把选中的道具显示到界面
	void showGood()
	{
		// Stats come from goods[0] whatever the period, since only those records hold decoded
		// stats. Appearance year, search hero and appearance city come from the chosen period.
		int period = goodPeriodSpinner.getSelectedItemPosition();
		int id = goodIdSpinner.getSelectedItemPosition();
		goodUseFlagSpinner.setSelection(goods[0][id].useFlag & 0xff);
		goodAtEdit.setText("" + (goods[0][id].attack & 0xff));
		goodIqEdit.setText("" + (goods[0][id].iq & 0xff));
		goodMoveEdit.setText("" + (goods[0][id].move & 0xff));
		goodArmSpinner.setSelection(goods[0][id].arm & 0xff);
		goodAppearYearEdit.setText("" + (goods[period][id].appearYear & 0xff));
		goodSearchIdSpinner.setSelection(goods[period][id].searchId & 0xff);
		goodAppearCityIdSpinner.setSelection(goods[period][id].appearCityId & 0xff);
	}

	final void refreshCityBelongSpinner()
	{
		// Owner labels use the city period's hero names after a "无" slot, and cityIdLabels gets
		// "0" to "37".
		int sel = cityPeriodSpinner.getSelectedItemPosition();
    	if (sel < 0)
    	{
    		sel = 0;
    	}
    	cityBelongLabels[0] = "无";
    	cityIdLabels[0]="0";
    	for (int i=0;i<38;i++)
    	{
    		if (i<37)
    		{
    			cityIdLabels[i+1]=""+(i+1);
    		}
    	}
    	for (int i = 0; i < 200; i++)
    	{
    		cityBelongLabels[i + 1] = heroNames[sel][i];
    	}
    	ArrayAdapter<String> belongAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,cityBelongLabels);
        	cityBelongSpinner.setAdapter(belongAdapter);
        	belongAdapter.notifyDataSetChanged();
	}

	//把界面上的道具数据存回内存
	void storeGood()
	{
		int period = goodPeriodSpinner.getSelectedItemPosition();
		int id = selectedGoodIndex;
		goodNames[id] = goodNameEdit.getText().toString();
		// Stats always go to goods[0], so an edit made under any period changes the one set that
		// writeGoodBasics saves. Appearance fields go to the chosen period only.
		goods[0][id].useFlag = (byte) goodUseFlagSpinner.getSelectedItemPosition();
		goods[0][id].attack = (byte) Integer.parseInt(goodAtEdit.getText().toString());
		goods[0][id].iq = (byte) Integer.parseInt(goodIqEdit.getText().toString());
		goods[0][id].move = (byte) Integer.parseInt(goodMoveEdit.getText().toString());
		goods[0][id].arm = (byte) goodArmSpinner.getSelectedItemPosition();
		goods[period][id].appearYear = (byte) Integer.parseInt(goodAppearYearEdit.getText().toString());
		goods[period][id].searchId = (byte) goodSearchIdSpinner.getSelectedItemPosition();
		goods[period][id].appearCityId = (byte) goodAppearCityIdSpinner.getSelectedItemPosition();
	}
    
    final void refreshSaveSpinners()
    {
      
    	// Rereads the chosen slot from disk on every call. This resets saveBuffer, the save
    	// records and periodIndex before the labels below use periodIndex.
    	loadSaveSlot(saveIdSpinner.getSelectedItemPosition());
    	
    	saveHeroIdLabels[0] = "0";
    	saveCityIdLabels[0]="0";
    	saveHeroBelongLabels[0] = "无";
    	saveCityBelongLabels[0] = "无";
    	for (int i = 0; i < 200; i++)
    	{
    		if (i < 199)
    		{
    			saveHeroIdLabels[i + 1] = "" + (i + 1);
    		}
    		// Owner labels for save heroes and save cities are the lib names of the save's period,
    		// so slot k stands for hero k-1 of that period.
    		saveHeroBelongLabels[i + 1] = heroNames[periodIndex][i];
    		saveCityBelongLabels[i + 1] = heroNames[periodIndex][i];
    	}

    	for (int i = 0; i < 38; i++)
    	{
    		if (i<37)
    		{
    			saveCityIdLabels[i + 1] = "" + (i + 1);
    		}
    		
    	}
    	ArrayAdapter<String> belongAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,saveHeroBelongLabels);
        	saveHeroBelongSpinner.setAdapter(belongAdapter);
        	belongAdapter.notifyDataSetChanged();
        	belongAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,saveCityBelongLabels);
        	saveCityBelongSpinner.setAdapter(belongAdapter);
        	belongAdapter.notifyDataSetChanged();
    }

	//把界面上的存档武将数据存回内存
	void storeSaveHero()
	{
		// Writes to selectedSaveHeroIndex. Only the fields shown on the save hero tab change; the
		// other bytes of the record keep what readSaveFiles decoded.
		int id = selectedSaveHeroIndex;
		saveHeroNames[id] = saveHeroNameEdit.getText().toString();
		saveHeroes[id].belong = (byte) saveHeroBelongSpinner.getSelectedItemPosition();
		saveHeroes[id].degree = (byte) Integer.parseInt(saveHeroDegreeEdit.getText().toString());
		saveHeroes[id].force = (byte) Integer.parseInt(saveHeroForceEdit.getText().toString());
		saveHeroes[id].iq = (byte) Integer.parseInt(saveHeroIqEdit.getText().toString());
		saveHeroes[id].devotion = (byte) Integer.parseInt(saveHeroDevotionEdit.getText().toString());
		saveHeroes[id].character = (byte) saveHeroCharacterSpinner.getSelectedItemPosition();
		saveHeroes[id].armsType = (byte) saveHeroArmsTypeSpinner.getSelectedItemPosition();
		saveHeroes[id].age = (byte) Integer.parseInt(saveHeroAgeEdit.getText().toString());
	}

	//把选中的存档武将显示到界面
	void showSaveHero()
	{
		// Shows the record at the id spinner's current position, with each byte masked to 0 to
		// 255.
		int id = saveHeroIdSpinner.getSelectedItemPosition();
		saveHeroBelongSpinner.setSelection(saveHeroes[id].belong & 0xff);
		saveHeroDegreeEdit.setText("" + (saveHeroes[id].degree & 0xff));
		saveHeroForceEdit.setText("" + (saveHeroes[id].force & 0xff));
		saveHeroIqEdit.setText("" + (saveHeroes[id].iq & 0xff));
		saveHeroDevotionEdit.setText("" + (saveHeroes[id].devotion & 0xff));
		saveHeroCharacterSpinner.setSelection(saveHeroes[id].character & 0xff);
		saveHeroArmsTypeSpinner.setSelection(saveHeroes[id].armsType & 0xff);
		saveHeroAgeEdit.setText("" + (saveHeroes[id].age & 0xff));
	}

	//把界面上的存档城池数据存回内存
	void storeSaveCity()
	{
		// Parsing and casts follow storeCity: 65535 is stored as -1, and an empty field throws
		// NumberFormatException after earlier fields are already set.
		int id = selectedSaveCityIndex;
		saveCityNames[id] = saveCityNameEdit.getText().toString();
		saveCities[id].belong = (byte) saveCityBelongSpinner.getSelectedItemPosition();
		saveCities[id].peopleDevotion = (byte) Integer.parseInt(saveCityPeopleDevotionEdit.getText().toString());
		saveCities[id].farmingLimit = (short) Integer.parseInt(saveCityFarmingLimitEdit.getText().toString());
		saveCities[id].farming = (short) Integer.parseInt(saveCityFarmingEdit.getText().toString());
		saveCities[id].commerceLimit = (short) Integer.parseInt(saveCityCommerceLimitEdit.getText().toString());
		saveCities[id].commerce = (short) Integer.parseInt(saveCityCommerceEdit.getText().toString());
		saveCities[id].populationLimit = Integer.parseInt(saveCityPopulationLimitEdit.getText().toString());
		saveCities[id].population = Integer.parseInt(saveCityPopulationEdit.getText().toString());
		saveCities[id].avoidCalamity = (byte) Integer.parseInt(saveCityAvoidCalamityEdit.getText().toString());
		saveCities[id].money = (short) Integer.parseInt(saveCityMoneyEdit.getText().toString());
		saveCities[id].food = (short) Integer.parseInt(saveCityFoodEdit.getText().toString());
		saveCities[id].mothballArms = (short) Integer.parseInt(saveCityMothballArmsEdit.getText().toString());
	}

	//把选中的存档城池显示到界面
	void showSaveCity()
	{
		// Uses the same masking as showCity, applied to the single set of save cities.
		int id = saveCityIdSpinner.getSelectedItemPosition();
		saveCityBelongSpinner.setSelection(saveCities[id].belong & 0xff);
		saveCityPeopleDevotionEdit.setText("" + (saveCities[id].peopleDevotion & 0xff));
		saveCityFarmingLimitEdit.setText("" + (saveCities[id].farmingLimit & 0xffff));
		saveCityFarmingEdit.setText("" + (saveCities[id].farming & 0xffff));
		saveCityCommerceLimitEdit.setText("" + (saveCities[id].commerceLimit & 0xffff));
		saveCityCommerceEdit.setText("" + (saveCities[id].commerce & 0xffff));
		saveCityPopulationLimitEdit.setText("" + saveCities[id].populationLimit);
		saveCityPopulationEdit.setText("" + saveCities[id].population);
		saveCityAvoidCalamityEdit.setText("" + (saveCities[id].avoidCalamity & 0xff));
		saveCityMoneyEdit.setText("" + (saveCities[id].money & 0xffff));
		saveCityFoodEdit.setText("" + (saveCities[id].food & 0xffff));
		saveCityMothballArmsEdit.setText("" + (saveCities[id].mothballArms & 0xffff));
	}

	//武将数据写回数据块60
	void writeHeroBlock()
	{
		// Inverse of the block 60 decode in loadData: the same 15-byte layout and 4 × 200 order,
		// with the short at bytes 10 and 11 written low byte first.
		int offset = 0;
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 200; j++)
			{
				blocks[60][offset] = heroes[i][j].rawByte0;
				blocks[60][offset + 1] = heroes[i][j].belong;
				blocks[60][offset + 2] = heroes[i][j].degree;
				blocks[60][offset + 3] = heroes[i][j].force;
				blocks[60][offset + 4] = heroes[i][j].iq;
				blocks[60][offset + 5] = heroes[i][j].devotion;
				blocks[60][offset + 6] = heroes[i][j].character;
				blocks[60][offset + 7] = heroes[i][j].rawByte7;
				blocks[60][offset + 8] = heroes[i][j].rawByte8;
				blocks[60][offset + 9] = heroes[i][j].armsType;
				blocks[60][offset + 10] = (byte) (heroes[i][j].rawShort10 & 0xff);
				blocks[60][offset + 11] = (byte) (heroes[i][j].rawShort10 >> 8 & 0xff);
				blocks[60][offset + 12] = heroes[i][j].equips[0];
				blocks[60][offset + 13] = heroes[i][j].equips[1];
				blocks[60][offset + 14] = heroes[i][j].age;
				offset += 15;
			}
		}
	}

	//武将出生年、搜索、登场城池写回数据块62
	void writeHeroExtras()
	{
		// Uses the same three-bytes-per-hero order that loadData reads from block 62.
		int offset = 0;
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 200; j++)
			{
				blocks[62][offset + 0] = heroes[i][j].bornYear;
				blocks[62][offset + 1] = heroes[i][j].searchId;
				blocks[62][offset + 2] = heroes[i][j].appearCityId;
				offset += 3;
			}
		}
	}

	//按武将登场城池重建heroOrder,并写回数据块56和64
	void writeHeroOrder()
	{
		// Cleared first so every entry past the last listed hero is 0.
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 200; j++)
			{
				heroOrder[i][j] = 0;
			}
		}
		// Cities are walked in order and heroes in index order, so each city's heroes sit
		// together. If heroes 3 and 9 of period 0 have appearance city 1, heroOrder[0][0] is 3 and
		// [1] is 9. City 0 then gets start 0 and count 2, and city 1 starts at 2.
		for (int i = 0; i < 4; i++)
		{
			int pos = 0;
			for (int j = 0; j < 38; j++)
			{
				cities[i][j].heroCount = 0;
				cities[i][j].heroStart = (byte) pos;
				for (int k = 0; k < 200; k++)
				{
					// Only appearance city values 1 to 38 match a city. A hero with 0 is left out
					// of every run.
					if (heroes[i][k].appearCityId == j + 1)
					{
						cities[i][j].heroCount++;
						// A hero matches at most one city, so pos never passes 200. Indices above
						// 127 are stored negative and read back through & 0xFF.
						heroOrder[i][pos] = (byte) k;
						pos++;
					}
				}
			}
		}
		// Only bytes 27 and 28 of each city record are written, using the same 31-byte stride and
		// two-byte period gap as loadData.
		int offset = 0;
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 38; j++)
			{
				blocks[56][offset + 27] = cities[i][j].heroStart;
				blocks[56][offset + 28] = cities[i][j].heroCount;
				offset += 31;
			}
			offset += 2;
		}
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 200; j++)
			{
				blocks[64][i * 200 + j] = heroOrder[i][j];
			}
		}
	}

	//城池数据写回数据块56
	void writeCityBlock()
	{
		// Writes bytes 0 to 26 of each record and leaves bytes 27 to 30 to writeHeroOrder and
		// writeGoodOrder, so the three methods can run in any order.
		int offset = 0;
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 38; j++)
			{
				blocks[56][offset] = cities[i][j].rawByte0;
				blocks[56][offset + 1] = cities[i][j].belong;
				blocks[56][offset + 2] = cities[i][j].rawByte2;
				blocks[56][offset + 3] = (byte) (cities[i][j].farmingLimit & 0xff);
				blocks[56][offset + 4] = (byte) (cities[i][j].farmingLimit >> 8 & 0xff);
				blocks[56][offset + 5] = (byte) (cities[i][j].farming & 0xff);
				blocks[56][offset + 6] = (byte) (cities[i][j].farming >> 8 & 0xff);
				blocks[56][offset + 7] = (byte) (cities[i][j].commerceLimit & 0xff);
				blocks[56][offset + 8] = (byte) (cities[i][j].commerceLimit >> 8 & 0xff);
				blocks[56][offset + 9] = (byte) (cities[i][j].commerce & 0xff);
				blocks[56][offset + 10] = (byte) (cities[i][j].commerce >> 8 & 0xff);
				blocks[56][offset + 11] = cities[i][j].peopleDevotion;
				blocks[56][offset + 12] = cities[i][j].avoidCalamity;
				// Four-byte fields go out low byte first, matching bytesToInt.
				blocks[56][offset + 13] = (byte) (cities[i][j].populationLimit & 0xff);
				blocks[56][offset + 14] = (byte) (cities[i][j].populationLimit >> 8 & 0xff);
				blocks[56][offset + 15] = (byte) (cities[i][j].populationLimit >> 16 & 0xff);
				blocks[56][offset + 16] = (byte) (cities[i][j].populationLimit >> 24 & 0xff);
				blocks[56][offset + 17] = (byte) (cities[i][j].population & 0xff);
				blocks[56][offset + 18] = (byte) (cities[i][j].population >> 8 & 0xff);
				blocks[56][offset + 19] = (byte) (cities[i][j].population >> 16 & 0xff);
				blocks[56][offset + 20] = (byte) (cities[i][j].population >> 24 & 0xff);
				blocks[56][offset + 21] = (byte) (cities[i][j].money & 0xff);
				blocks[56][offset + 22] = (byte) (cities[i][j].money >> 8 & 0xff);
				blocks[56][offset + 23] = (byte) (cities[i][j].food & 0xff);
				blocks[56][offset + 24] = (byte) (cities[i][j].food >> 8 & 0xff);
				blocks[56][offset + 25] = (byte) (cities[i][j].mothballArms & 0xff);
				blocks[56][offset + 26] = (byte) (cities[i][j].mothballArms >> 8 & 0xff);
				offset += 31;
			}
			offset += 2;
		}
	}

	//城池名称写回数据块57
	void writeCityNames()
	{
		// Encodes each name in GB2312, cuts it at 10 bytes and stores each byte minus 64, the
		// inverse of the city name decode in loadData. Unused slots get -64, which decodes to 0.
		int offset = 0;
		for (int i = 0; i < 38; i++)
		{
			try{
				byte[] name = cityNames[i].getBytes("GB2312");
				int len = name.length > 10 ? 10 : name.length;
				for (int j = 0; j < 10; j++)
				{
					blocks[57][offset + j] = -64;
					if (j < len)
						blocks[57][offset + j] = (byte) (name[j] - 64);
				}
				offset += 10;
			}
			catch(Exception e)
			{}
		}
	}

	//道具基本数据写回数据块65
	void writeGoodBasics()
	{
		// Writes only the six bytes that loadGoodBasics reads, so bytes 2 to 61 of each 66-byte
		// record keep what dat.lib held.
		int offset = 0;
		for (int i = 0; i < 33; i++)
		{
			blocks[65][offset] = goods[0][i].rawByte0;
			blocks[65][offset + 1] = goods[0][i].useFlag;
			blocks[65][offset + 62] = goods[0][i].attack;
			blocks[65][offset + 63] = goods[0][i].iq;
			blocks[65][offset + 64] = goods[0][i].move;
			blocks[65][offset + 65] = goods[0][i].arm;
			offset += 66;
		}
	}

	//道具登场数据写回数据块66
	void writeGoodDetails()
	{
		// Uses the same 4 × 33 order of 3-byte entries that loadGoodDetails reads.
		int offset = 0;
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 33; j++)
			{
				blocks[66][offset + 0] = goods[i][j].appearYear;
				blocks[66][offset + 1] = goods[i][j].searchId;
				blocks[66][offset + 2] = goods[i][j].appearCityId;
				offset += 3;
			}
		}
	}

	//道具名称写回数据块72
	void writeGoodNames()
	{
		// Uses the same scheme as hero names but with 10-byte slots: bytes are stored minus 61,
		// and padding is -61.
		int offset = 0;
		for (int i = 0; i < 33; i++)
		{
			try{
				byte[] name = goodNames[i].getBytes("GB2312");
				int len = name.length > 10 ? 10 : name.length;
				for (int j = 0; j < 10; j++)
				{
					blocks[72][offset + j] = -61;
					if (j < len)
						blocks[72][offset + j] = (byte) (name[j] - 61);
				}
				offset += 10;
			}
			catch(Exception e)
			{}
		}
	}

	//按道具登场城池重建goodOrder,并写回数据块56和67
	void writeGoodOrder()
	{
		// Rebuilt like writeHeroOrder: cities in order and items in index order, so city j's run
		// holds every item whose appearance city is j + 1. An item with 0 is in no run.
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 33; j++)
			{
				goodOrder[i][j] = 0;
			}
		}
		for (int i = 0; i < 4; i++)
		{
			int pos = 0;
			for (int j = 0; j < 38; j++)
			{
				cities[i][j].goodCount = 0;
				cities[i][j].goodStart = (byte) pos;
				for (int k = 0; k < 33; k++)
				{
					if (goods[i][k].appearCityId == j + 1)
					{
						cities[i][j].goodCount++;
						goodOrder[i][pos] = (byte) k;
						pos++;
					}
				}
			}
		}
		// Bytes 29 and 30 of each city record get the new start and count, using the same stride
		// as writeHeroOrder.
		int offset = 0;
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 38; j++)
			{
				blocks[56][offset + 29] = cities[i][j].goodStart;
				blocks[56][offset + 30] = cities[i][j].goodCount;
				offset += 31;
			}
			offset += 2;
		}
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 33; j++)
			{
				blocks[67][i * 33 + j] = goodOrder[i][j];
			}
		}
	}

	//存档武将写回存档缓存
	void writeSaveHeroes()
	{
		// Uses the same 15-byte records from offset 12 that readSaveFiles decodes.
		int offset = 12;
		for (int i = 0; i < 200; i++)
		{
			saveBuffer[offset] = saveHeroes[i].rawByte0;
			saveBuffer[offset + 1] = saveHeroes[i].belong;
			saveBuffer[offset + 2] = saveHeroes[i].degree;
			saveBuffer[offset + 3] = saveHeroes[i].force;
			saveBuffer[offset + 4] = saveHeroes[i].iq;
			saveBuffer[offset + 5] = saveHeroes[i].devotion;
			saveBuffer[offset + 6] = saveHeroes[i].character;
			saveBuffer[offset + 7] = saveHeroes[i].rawByte7;
			saveBuffer[offset + 8] = saveHeroes[i].rawByte8;
			saveBuffer[offset + 9] = saveHeroes[i].armsType;
			saveBuffer[offset + 10] = (byte) (saveHeroes[i].rawShort10 & 0xff);
			saveBuffer[offset + 11] = (byte) (saveHeroes[i].rawShort10 >> 8 & 0xff);
			saveBuffer[offset + 12] = saveHeroes[i].equips[0];
			saveBuffer[offset + 13] = saveHeroes[i].equips[1];
			saveBuffer[offset + 14] = saveHeroes[i].age;
			offset += 15;
		}
	}

	//存档城池写回存档缓存
	void writeSaveCities()
	{
		// Uses the same 31-byte records from offset 4775 as readSaveFiles. The start and count
		// bytes are written as decoded; nothing here recomputes them from the save heroes.
		int offset = 4775;
		for (int i = 0; i < 38; i++)
		{
			saveBuffer[offset] = saveCities[i].rawByte0;
			saveBuffer[offset + 1] = saveCities[i].belong;
			saveBuffer[offset + 2] = saveCities[i].rawByte2;
			saveBuffer[offset + 3] = (byte) (saveCities[i].farmingLimit & 0xff);
			saveBuffer[offset + 4] = (byte) (saveCities[i].farmingLimit >> 8 & 0xff);
			saveBuffer[offset + 5] = (byte) (saveCities[i].farming & 0xff);
			saveBuffer[offset + 6] = (byte) (saveCities[i].farming >> 8 & 0xff);
			saveBuffer[offset + 7] = (byte) (saveCities[i].commerceLimit & 0xff);
			saveBuffer[offset + 8] = (byte) (saveCities[i].commerceLimit >> 8 & 0xff);
			saveBuffer[offset + 9] = (byte) (saveCities[i].commerce & 0xff);
			saveBuffer[offset + 10] = (byte) (saveCities[i].commerce >> 8 & 0xff);
			saveBuffer[offset + 11] = saveCities[i].peopleDevotion;
			saveBuffer[offset + 12] = saveCities[i].avoidCalamity;
			saveBuffer[offset + 13] = (byte) (saveCities[i].populationLimit & 0xff);
			saveBuffer[offset + 14] = (byte) (saveCities[i].populationLimit >> 8 & 0xff);
			saveBuffer[offset + 15] = (byte) (saveCities[i].populationLimit >> 16 & 0xff);
			saveBuffer[offset + 16] = (byte) (saveCities[i].populationLimit >> 24 & 0xff);
			saveBuffer[offset + 17] = (byte) (saveCities[i].population & 0xff);
			saveBuffer[offset + 18] = (byte) (saveCities[i].population >> 8 & 0xff);
			saveBuffer[offset + 19] = (byte) (saveCities[i].population >> 16 & 0xff);
			saveBuffer[offset + 20] = (byte) (saveCities[i].population >> 24 & 0xff);
			saveBuffer[offset + 21] = (byte) (saveCities[i].money & 0xff);
			saveBuffer[offset + 22] = (byte) (saveCities[i].money >> 8 & 0xff);
			saveBuffer[offset + 23] = (byte) (saveCities[i].food & 0xff);
			saveBuffer[offset + 24] = (byte) (saveCities[i].food >> 8 & 0xff);
			saveBuffer[offset + 25] = (byte) (saveCities[i].mothballArms & 0xff);
			saveBuffer[offset + 26] = (byte) (saveCities[i].mothballArms >> 8 & 0xff);
			saveBuffer[offset + 27] = saveCities[i].heroStart;
			saveBuffer[offset + 28] = saveCities[i].heroCount;
			saveBuffer[offset + 29] = saveCities[i].goodStart;
			saveBuffer[offset + 30] = saveCities[i].goodCount;
			offset += 31;
		}
	}
    
	
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modifier);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD){
        try
        {
            // Logs disk and network access on this thread. The VM policy ends the process on any
            // leaked closeable or SQLite object, so every stream opened here must be closed.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .penaltyLog()
                    .penaltyDeath()
                    .build());

        }

        catch (Exception e)
        {
        }
        }
		
        
		//读取视图 
		for (int i = 0; i<=115;i++)
		{
			// All records are created before loadData, which writes into existing blockHeaders
			// entries and reads fields of city and hero records across passes.
			blockHeaders[i]=new BlockHeader(this);
		}
		for (int i = 0; i<4; i++)
		{
			for (int j = 0; j<=199;j++)
			{
				heroes[i][j] = new HeroRecord(this);
			}
		}
		
		
		for (int i = 0; i<4; i++)
		{
			for (int j = 0; j<=37;j++)
			{
				cities[i][j] = new CityRecord(this);
			}
		}
		
		// Item records for periods 1 to 3 are created only here. loadGoodDetails and loadGoodOrder
		// write into them.
		for (int i = 0; i<4; i++)
		{
			for (int j = 0; j<=32;j++)
			{
				goods[i][j] = new GoodRecord(this);
			}
		}
		// These placeholders are replaced by readSaveFiles when a slot is read.
		for (int i = 0; i<=199; i++)
		{
			saveHeroes[i] = new HeroRecord(this);
		}
		

		for (int i = 0; i<=37; i++)
		{
			saveCities[i] = new CityRecord(this);
		}
		
		for (int i = 0; i<=32; i++)
		{
			saveGoods[i] = new GoodRecord(this);
		}
		
        heroPeriodSpinner =(Spinner)findViewById(R.id.cbxHeroPeriod); 
		heroIdSpinner = (Spinner)findViewById(R.id.cbxHeroId); 
		 heroNameEdit=(EditText)findViewById(R.id.tbxHeroName);
		 heroBelongSpinner=(Spinner)findViewById(R.id.cbxHeroBelong);
		 heroDegreeEdit=(EditText)findViewById(R.id.tbxHeroDegree);
		 heroForceEdit=(EditText)findViewById(R.id.tbxHeroForce);
		 heroIqEdit=(EditText)findViewById(R.id.tbxHeroIQ);
		 heroDevotionEdit=(EditText)findViewById(R.id.tbxHeroDevotion);
		 heroCharacterSpinner=(Spinner)findViewById(R.id.cbxHeroCharacter);
		 heroArmsTypeSpinner=(Spinner)findViewById(R.id.cbxHeroArmsType);
		 heroAgeEdit=(EditText)findViewById(R.id.tbxHeroAge);
		 heroEquip1Spinner=(Spinner)findViewById(R.id.cbxHeroEquip1);
		 heroEquip2Spinner=(Spinner)findViewById(R.id.cbxHeroEquip2);
		 heroBornYearEdit=(EditText)findViewById(R.id.tbxHeroBornYear);
		 heroSearchIdSpinner=(Spinner)findViewById(R.id.cbxHeroSearchId);
		 heroAppearCityIdSpinner=(Spinner)findViewById(R.id.cbxHeroAppearCityId);
		 saveHeroButton=(Button)findViewById(R.id.btnSaveHero); 

		 // 城池控件
		 cityPeriodSpinner=(Spinner)findViewById(R.id.cbxCityPeriod);
		 cityIdSpinner=(Spinner)findViewById(R.id.cbxCityId);
		 cityNameEdit=(EditText)findViewById(R.id.tbxCityName);
		 cityBelongSpinner=(Spinner)findViewById(R.id.cbxCityBelong); 
		 cityPeopleDevotionEdit=(EditText)findViewById(R.id.tbxCityPeopleDevotion);
		 cityFarmingLimitEdit=(EditText)findViewById(R.id.tbxCityFarmingLimit);
		 cityFarmingEdit=(EditText)findViewById(R.id.tbxCityFarming);
		 cityCommerceLimitEdit=(EditText)findViewById(R.id.tbxCityCommerceLimit);
		 cityCommerceEdit=(EditText)findViewById(R.id.tbxCityCommerce);
		 cityPopulationLimitEdit=(EditText)findViewById(R.id.tbxCityPopulationLimit);
		 cityPopulationEdit=(EditText)findViewById(R.id.tbxCityPopulation);
		 cityAvoidCalamityEdit=(EditText)findViewById(R.id.tbxCityAvoidCalamity);
		 cityMoneyEdit=(EditText)findViewById(R.id.tbxCityMoney);
		 cityFoodEdit=(EditText)findViewById(R.id.tbxCityFood);
		 cityMothballArmsEdit=(EditText)findViewById(R.id.tbxCityMothballArms);
		 saveCityButton=(Button)findViewById(R.id.btnSaveCity);
		 
		 
		 
		 // 道具控件
		 goodPeriodSpinner=(Spinner)findViewById(R.id.cbxGoodPeriod);
		 goodIdSpinner=(Spinner)findViewById(R.id.cbxGoodId);
		 goodNameEdit=(EditText)findViewById(R.id.tbxGoodName);
		 goodUseFlagSpinner=(Spinner)findViewById(R.id.cbxGoodUseFlag);
		 goodAtEdit=(EditText)findViewById(R.id.tbxGoodAt);
		 goodIqEdit=(EditText)findViewById(R.id.tbxGoodIQ);
		 goodMoveEdit=(EditText)findViewById(R.id.tbxGoodMove);
		 goodArmSpinner=(Spinner)findViewById(R.id.cbxGoodArm);
		 goodAppearYearEdit=(EditText)findViewById(R.id.tbxGoodAppearYear);
		 goodSearchIdSpinner=(Spinner)findViewById(R.id.cbxGoodSearchId);
		 goodAppearCityIdSpinner=(Spinner)findViewById(R.id.cbxGoodAppearCityId);
		 saveGoodButton=(Button)findViewById(R.id.btnSaveGood);
		 
		 // 档案位控件
		 saveLibButton=(Button)findViewById(R.id.btnSaveLib);
		 saveIdSpinner=(Spinner)findViewById(R.id.cbxSaveId);
		 
		 deleteLibButton=(Button)findViewById(R.id.btnDelLib);
		 
		 
		 backupLibButton=(Button)findViewById(R.id.btnBackUpLib);
		 restoreLibButton=(Button)findViewById(R.id.btnRestoreLib);
		 
		 backupSavButton=(Button)findViewById(R.id.btnBackUpSav);
		 restoreSavButton=(Button)findViewById(R.id.btnRestoreSav);
		//天下命运>>=========================================
		 // 存档武将控件
	        saveHeroIdSpinner=(Spinner)findViewById(R.id.cbxSaveHeroId);
	        saveHeroNameEdit=(EditText)findViewById(R.id.tbxSaveHeroName);
            saveHeroBelongSpinner=(Spinner)findViewById(R.id.cbxSaveHeroBelong);
            saveHeroDegreeEdit=(EditText)findViewById(R.id.tbxSaveHeroDegree);
            saveHeroForceEdit=(EditText)findViewById(R.id.tbxSaveHeroForce);
            saveHeroIqEdit=(EditText)findViewById(R.id.tbxSaveHeroIQ);
            saveHeroDevotionEdit=(EditText)findViewById(R.id.tbxSaveHeroDevotion);
            saveHeroCharacterSpinner=(Spinner)findViewById(R.id.cbxSaveHeroCharacter);
            saveHeroArmsTypeSpinner=(Spinner)findViewById(R.id.cbxSaveHeroArmsType);
            saveHeroAgeEdit=(EditText)findViewById(R.id.tbxSaveHeroAge);
            saveSaveHeroButton=(Button)findViewById(R.id.btnSaveSaveHero);
            
            
            // 存档城池控件
            saveCityIdSpinner=(Spinner)findViewById(R.id.cbxSaveCityId);
             saveCityNameEdit=(EditText)findViewById(R.id.tbxSaveCityName);
 		     saveCityBelongSpinner=(Spinner)findViewById(R.id.cbxSaveCityBelong);
 		     saveCityPeopleDevotionEdit=(EditText)findViewById(R.id.tbxSaveCityPeopleDevotion);
 		     saveCityFarmingLimitEdit=(EditText)findViewById(R.id.tbxSaveCityFarmingLimit);
 		     saveCityFarmingEdit=(EditText)findViewById(R.id.tbxSaveCityFarming);
 		     saveCityCommerceLimitEdit=(EditText)findViewById(R.id.tbxSaveCityCommerceLimit);
 		     saveCityCommerceEdit=(EditText)findViewById(R.id.tbxSaveCityCommerce);
 		     saveCityPopulationLimitEdit=(EditText)findViewById(R.id.tbxSaveCityPopulationLimit);
 		     saveCityPopulationEdit=(EditText)findViewById(R.id.tbxSaveCityPopulation);
		     saveCityAvoidCalamityEdit=(EditText)findViewById(R.id.tbxSaveCityAvoidCalamity);
	 	     saveCityMoneyEdit=(EditText)findViewById(R.id.tbxSaveCityMoney);
	 	     saveCityFoodEdit=(EditText)findViewById(R.id.tbxSaveCityFood);
	 	     saveCityMothballArmsEdit=(EditText)findViewById(R.id.tbxSaveCityMothballArms);
	 	     saveSaveCityButton=(Button)findViewById(R.id.btnSaveSaveCity);
	 	    
            
            // 存档档案位控件
            
		     saveSaveButton=(Button)findViewById(R.id.btnSaveSave);
		  //<<===============
		     // 输入范围限制
		     heroDegreeEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "20")});
		     // The upper bounds follow the storage widths: 255 for one-byte fields, 65535 for
		     // two-byte fields and 21000000 for four-byte populations. Degree, devotion and a few
		     // other fields get narrower limits of 20 or 100.
		     heroForceEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "255")});
		     heroIqEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "255")});
		     heroDevotionEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "100")});
		     heroAgeEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "255")});
		     heroBornYearEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "255")});
		     cityPeopleDevotionEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "100")});
		     cityFarmingLimitEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "65535")});
		     cityFarmingEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "65535")});
		     cityCommerceLimitEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "65535")});
		     cityCommerceEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "65535")});
		     cityPopulationLimitEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "21000000")});
		     cityPopulationEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "21000000")});
		     cityAvoidCalamityEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "100")});
		     cityMoneyEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "65535")});
		     cityFoodEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "65535")});
		     cityMothballArmsEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "65535")});
		     goodAtEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "100")});
		     goodIqEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "100")});
		     goodMoveEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "100")});
		     goodAppearYearEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "255")});
		     saveHeroDegreeEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "20")});
		     saveHeroForceEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "255")});
		     saveHeroIqEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "255")});
		     saveHeroDevotionEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "100")});
		     saveHeroAgeEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "255")});
		     saveCityPeopleDevotionEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "100")});
		     saveCityFarmingLimitEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "65535")});
		     saveCityFarmingEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "65535")});
		     saveCityCommerceLimitEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "65535")});
		     saveCityCommerceEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "65535")});
		     saveCityPopulationLimitEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "21000000")});
		     saveCityPopulationEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "21000000")});
		     saveCityAvoidCalamityEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "100")});
		     saveCityMoneyEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "65535")});
		     saveCityFoodEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "65535")});
		     saveCityMothballArmsEdit.setFilters(new InputFilter[]{new MinMaxInputFilter("0", "65535")});
        //数据区
   		 for (int i = 0; i<=115;i++)
		 {
			 // Recreates every block header with all fields 0, replacing the ones made above. A
			 // block that loadData skips keeps these zeros.
			 blockHeaders[i]=new BlockHeader(this);
			 blockHeaders[i].headerWord2 = 0;
				blockHeaders[i].headerWord3 = 0;
				blockHeaders[i].extra = 0;
				blockHeaders[i].headerWord1 = 0;
				blockHeaders[i].headerWord4 = 0;
				blockHeaders[i].length = 0;
		 }
   		 
   		loadingLib=true;
        loadingSave=false;
   		String path1=AppFileUtil.rootDirSlash +"dat.lib";
		//读取dat.lib
		try (FileInputStream fis1 = new FileInputStream(path1)) {
	        
	        
	 


      DataInputStream dis1 = new DataInputStream(fis1);

     
      int cou1=0;
      // available() is taken as the file size and read in one call. A dat.lib larger than
      // fileBuffer's 1048577 bytes makes the read throw, so libRead stays false.
      cou1=fis1.available();
      fileLength=cou1;
     
      
           dis1.read(fileBuffer,0,cou1);  
      fis1.close();
      libRead=true;
   	  }catch(Exception e){
   		Toast.makeText(this, "读取dat.lib失败", Toast.LENGTH_SHORT).show();
   }
		// If dat.lib could not be read, the user is told, loadData parses the buffer as it stands
		// and writeLibFile refuses to write it.
		loadData();
		firstLoad=false;
		dataLoaded=false;
		
		// dataLoaded was set false just above, so this runs on every create and marks the activity
		// initialized.
		if (!dataLoaded)
		{
			refreshHeroSpinners();
			initialized=true;
		}
		refreshHeroSpinners();
		refreshGoodSpinners();
		refreshCityBelongSpinner();
		loadSaveSlot(0);//读取存档
		refreshSaveSpinners();
		 // These adapters replace the ones the refresh methods attached above and wrap the same
		 // label arrays. The fixed period, character, arms and use flag lists get their first
		 // adapters here.
		 ArrayAdapter<String> periodAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,periodLabels);
    	 ArrayAdapter<String> heroIdAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,heroIdLabels);
    	 ArrayAdapter<String> heroBelongAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,belongLabels);	
    	 ArrayAdapter<String> heroCharacterAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,characterLabels);	
    	 ArrayAdapter<String> heroArmsTypeAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,armsTypeLabels);	
    	 ArrayAdapter<String> heroAppearCityAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,appearCityLabels);	
    	 ArrayAdapter<String> heroSearchAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,searchLabels);	
    	 ArrayAdapter<String> heroEquip1Adapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,equip1Labels);
    	 ArrayAdapter<String> heroEquip2Adapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,equip2Labels);
    	 
    	 ArrayAdapter<String> cityPeriodAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,cityPeriodLabels);
    	 ArrayAdapter<String> cityIdAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,cityIdLabels);
    	 ArrayAdapter<String> cityBelongAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,cityBelongLabels);
    	 
    	 ArrayAdapter<String> goodPeriodAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,goodPeriodLabels);
    	 ArrayAdapter<String> goodIdAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,goodIdLabels);	
    	 ArrayAdapter<String> goodUseFlagAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,useFlagLabels);	
    	 ArrayAdapter<String> goodArmAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,goodArmLabels);	
    	 ArrayAdapter<String> goodAppearCityAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,goodAppearCityLabels);	
    	 ArrayAdapter<String> goodSearchAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,goodSearchLabels);
    	 
    	 
    	 ArrayAdapter<String> saveHeroIdAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,saveHeroIdLabels);
    	 ArrayAdapter<String> saveHeroBelongAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,saveHeroBelongLabels);
    	 ArrayAdapter<String> saveHeroCharacterAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,saveHeroCharacterLabels);
    	 ArrayAdapter<String> saveHeroArmsTypeAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,saveHeroArmsLabels);
    	 
    	 ArrayAdapter<String> saveCityIdAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,saveCityIdLabels);
    	 ArrayAdapter<String> saveCityBelongAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,saveCityBelongLabels);
    	 
    	 ArrayAdapter<String> saveIdAdapter=new  ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,saveIdLabels);
  
    	 
    	 
    	 
    		    	heroPeriodSpinner.setOnItemSelectedListener(heroPeriodListener);
    		        heroIdSpinner.setOnItemSelectedListener(heroIdListener);
    		        heroBelongSpinner.setOnItemSelectedListener(heroBelongListener);
    		        heroCharacterSpinner.setOnItemSelectedListener(heroCharacterListener);
    		        heroArmsTypeSpinner.setOnItemSelectedListener(heroArmsTypeListener);
    		        heroAppearCityIdSpinner.setOnItemSelectedListener(heroAppearCityListener);
    		        heroSearchIdSpinner.setOnItemSelectedListener(heroSearchListener);
    		        heroEquip1Spinner.setOnItemSelectedListener(heroEquip1Listener);
    		        heroEquip2Spinner.setOnItemSelectedListener(heroEquip2Listener);
    		        
    		        cityPeriodSpinner.setOnItemSelectedListener(cityPeriodListener);
    		        cityIdSpinner.setOnItemSelectedListener(cityIdListener);
    		        cityBelongSpinner.setOnItemSelectedListener(cityBelongListener);
    		        
    		        goodPeriodSpinner.setOnItemSelectedListener(goodPeriodListener);
    		        goodIdSpinner.setOnItemSelectedListener(goodIdListener);
    		        goodUseFlagSpinner.setOnItemSelectedListener(goodUseFlagListener);
    		        goodArmSpinner.setOnItemSelectedListener(goodArmListener);
    		        goodAppearCityIdSpinner.setOnItemSelectedListener(goodAppearCityListener);
    		        goodSearchIdSpinner.setOnItemSelectedListener(goodSearchListener);
    		        
    		        saveHeroIdSpinner.setOnItemSelectedListener(saveHeroIdListener);
    		        saveHeroBelongSpinner.setOnItemSelectedListener(saveHeroBelongListener);
    		        saveHeroCharacterSpinner.setOnItemSelectedListener(saveHeroCharacterListener);
    		        saveHeroArmsTypeSpinner.setOnItemSelectedListener(saveHeroArmsListener);

    		        saveCityIdSpinner.setOnItemSelectedListener(saveCityIdListener);
    		        saveCityBelongSpinner.setOnItemSelectedListener(saveCityBelongListener);
    		        
    		        saveIdSpinner.setOnItemSelectedListener(saveIdListener);
    		        heroPeriodSpinner.setAdapter(periodAdapter);
    		        heroIdSpinner.setAdapter(heroIdAdapter);
    		        heroBelongSpinner.setAdapter(heroBelongAdapter);
    		        heroCharacterSpinner.setAdapter(heroCharacterAdapter);
    		        heroArmsTypeSpinner.setAdapter(heroArmsTypeAdapter);
    		        heroAppearCityIdSpinner.setAdapter(heroAppearCityAdapter);
    		        heroSearchIdSpinner.setAdapter(heroSearchAdapter);
    		        heroEquip1Spinner.setAdapter(heroEquip1Adapter);
    		        heroEquip2Spinner.setAdapter(heroEquip2Adapter);
    		        
    		        cityPeriodSpinner.setAdapter(cityPeriodAdapter);
    		        cityIdSpinner.setAdapter(cityIdAdapter);
    		        cityBelongSpinner.setAdapter(cityBelongAdapter);
    		        
    		        goodPeriodSpinner.setAdapter(goodPeriodAdapter);
    		        goodIdSpinner.setAdapter(goodIdAdapter);
    		        
    		        goodUseFlagSpinner.setAdapter(goodUseFlagAdapter);
    		        goodArmSpinner.setAdapter(goodArmAdapter);
    		        goodAppearCityIdSpinner.setAdapter(goodAppearCityAdapter);
    		        goodSearchIdSpinner.setAdapter(goodSearchAdapter);
    		        
    		        saveHeroButton.setOnClickListener(saveHeroClickListener);
    		        saveCityButton.setOnClickListener(saveCityClickListener);
    		        saveGoodButton.setOnClickListener(saveGoodClickListener);
    		        saveLibButton.setOnClickListener(saveLibClickListener);
    		        deleteLibButton.setOnClickListener(deleteLibClickListener);
    		        backupLibButton.setOnClickListener(backupLibClickListener);
    		        restoreLibButton.setOnClickListener(restoreLibClickListener);
    		        backupSavButton.setOnClickListener(backupSavClickListener);
    		        restoreSavButton.setOnClickListener(restoreSavClickListener);
    		        
    		        saveHeroIdSpinner.setAdapter(saveHeroIdAdapter);
    		        saveHeroBelongSpinner.setAdapter(saveHeroBelongAdapter);
    		        saveHeroCharacterSpinner.setAdapter(saveHeroCharacterAdapter);
    		        saveHeroArmsTypeSpinner.setAdapter(saveHeroArmsTypeAdapter);
    		        
    		        saveCityIdSpinner.setAdapter(saveCityIdAdapter);
    		        saveCityBelongSpinner.setAdapter(saveCityBelongAdapter);
    		        
    		        saveIdSpinner.setAdapter(saveIdAdapter);
    		        
    		        saveSaveHeroButton.setOnClickListener(saveSaveHeroClickListener);
    		        saveSaveCityButton.setOnClickListener(saveSaveCityClickListener);
    		        saveSaveButton.setOnClickListener(saveSaveClickListener);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        TabHost tabHost1=(TabHost)findViewById(R.id.tabHost);
		tabHost1.setup();
		TabHost.TabSpec tabSpecTab01=tabHost1.newTabSpec("LIB>>>");
		tabSpecTab01.setContent(R.id.tab10);
		tabSpecTab01.setIndicator("LIB>>>");
		
		TabHost.TabSpec tabSpecTab02=tabHost1.newTabSpec("武将");
		tabSpecTab02.setContent(R.id.tab12);
		tabSpecTab02.setIndicator("武将");
		
	
		TabHost.TabSpec tabSpecTab03=tabHost1.newTabSpec("城池");
		tabSpecTab03.setIndicator("城池");
		tabSpecTab03.setContent(R.id.tab13);
		
		TabHost.TabSpec tabSpecTab04=tabHost1.newTabSpec("道具");
		tabSpecTab04.setIndicator("道具");
		tabSpecTab04.setContent(R.id.tab14);
		
		tabHost1.addTab(tabSpecTab01);
		tabHost1.addTab(tabSpecTab02);
		tabHost1.addTab(tabSpecTab03);
		tabHost1.addTab(tabSpecTab04);
		
		
		
		// Looks up the same R.id.tabHost, so setup runs again on that host and the three save tabs
		// are added after the four lib tabs.
		TabHost tabHost2=(TabHost)findViewById(R.id.tabHost);
		tabHost2.setup();
		TabHost.TabSpec tabSpecTab1=tabHost2.newTabSpec("存档>>>");
		tabSpecTab1.setContent(R.id.tab20);
		tabSpecTab1.setIndicator("存档>>>");
		
		TabHost.TabSpec tabSpecTab2=tabHost2.newTabSpec("存档武将");
		tabSpecTab2.setContent(R.id.tab22);
		tabSpecTab2.setIndicator("存档武将");
		
	
		TabHost.TabSpec tabSpecTab3=tabHost2.newTabSpec("存档城池");
		tabSpecTab3.setIndicator("存档城池");
		tabSpecTab3.setContent(R.id.tab23);
		
		
		tabHost2.addTab(tabSpecTab1);
		tabHost2.addTab(tabSpecTab2);
		tabHost2.addTab(tabSpecTab3);
		
        // Selects period 0 and hero 0 and sets selectedHeroIndex to match, so a store before any
        // other selection targets hero 0 of period 0.
        if (periodLabels.length>0){
        	heroPeriodSpinner.setSelection(0);
        }
		        
		        heroIdSpinner.setSelection(0);
		        selectedHeroIndex=0;
		        
		  
		        new AppUpdater(this).checkForUpdate();
        
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
		switch (item.getItemId()) {
		// Each handled item returns true; the update item does nothing else.
		case R.id.menu_update:
			return true;

		case R.id.menu_about:
			new AlertDialog.Builder(this).setTitle("版权信息")
					.setMessage("开发:示例开发组  \r\n http://www.maker.example \r\n "
							+"版本信息： \r\n "+ "ver3.1.0"+" \r\n 官方下载网址："
							+ "\r\n http://download.maker.example")
					.setPositiveButton("确定", null).show();

			return true;

		case R.id.menu_whatsnew:
			new AlertDialog.Builder(this).setTitle("更新记录")
					.setMessage(AppFileUtil.readWhatsNew())
					.setPositiveButton("确定", null).show();

			return true;
			case R.id.menu_settings:
				new AlertDialog.Builder(this).setTitle("帮助信息")
				.setMessage("使用前请备份存档。如果修改错误，请删除sd卡中对应文件后（sdcard/skyside3gby3/dat.lib）继续使用.\r\n ")
				.setPositiveButton("确定", null).show();

				return true;
		}

		// Any other item returns false, leaving normal menu handling to go on.
		return false;
       
    }
    
	
	

    
}
