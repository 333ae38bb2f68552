/*
 * Loads three saved games (save0.ssv to save2.ssv) into per-slot int tables, lets the user view
 * and edit one hero, city or item record at a time across four tabs, and writes one slot back as
 * space-separated text. onCreate reads every slot, fills the name and number lists behind the
 * spinners, binds them, and attaches listener objects built from this activity. The static show
 * methods copy the record chosen by currentSaveSlot and heroIndex, cityIndex or itemIndex into the
 * widgets, and the store methods copy the widgets back into that same record. writeSaveFile emits
 * the slot's tables in the same order onCreate reads them.
 */
package com.jalsabex.skyside3gbyEditor;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.Toast;

/**
 * All save data lives in instance arrays indexed by slot, record and field; the static helpers
 * take the activity as a parameter, so they work on the same arrays and the same inflated views.
 */
public class Modify_SaveActivity extends Activity{
	
    /*把当前武将的数据显示到界面上*/
    static void showHeroData(Modify_SaveActivity activity) {
        // Views are looked up by id on each call. The record is
        // heroData[currentSaveSlot][heroIndex], and only ten of its 18 fields are shown (1-6, 9,
        // 13, 14 and 17), so fields 0, 7, 8, 10, 11, 12, 15 and 16 pass through an edit unchanged.
        Spinner spinners02=(Spinner)activity.findViewById(R.id.spinners2);
        Spinner spinners03=(Spinner)activity.findViewById(R.id.spinners3);
        Spinner spinners04=(Spinner)activity.findViewById(R.id.spinners4);
        Spinner spinners05=(Spinner)activity.findViewById(R.id.spinners5);
        Spinner spinners06=(Spinner)activity.findViewById(R.id.spinners6);
        EditText editTexts01=(EditText)activity.findViewById(R.id.editTexts1);
        EditText editTexts02=(EditText)activity.findViewById(R.id.editTexts2);
        EditText editTexts03=(EditText)activity.findViewById(R.id.editTexts3);
        EditText editTexts04=(EditText)activity.findViewById(R.id.editTexts4);
        EditText editTexts05=(EditText)activity.findViewById(R.id.editTexts5);
        EditText editTexts06=(EditText)activity.findViewById(R.id.editTexts6);
        int[] hero=activity.heroData[activity.currentSaveSlot][activity.heroIndex];
        int pos02=hero[1];
        int val02=hero[2];
        int val03=hero[3];
        int val04=hero[4];
        int val05=hero[5];
        int pos03=hero[6];
        int pos04=hero[9];
        int val06=hero[13];
        int pos05=hero[14];
        int pos06=hero[17];
        // heroNames keeps a blank at index 0, so heroIndex 0 shows name entry 1, which is the
        // first name in the file.
        editTexts01.setText(activity.heroNames[activity.heroIndex+1]);
        // hero[1] selects in heroNames with no offset, so a stored n shows file entry n-1 and a
        // stored 0 lands on the blank pad; hero[17] against heroNames and hero[14] against
        // cityNames work the same way.
        spinners02.setSelection(pos02,true);
        editTexts02.setText(""+val02);
        editTexts03.setText(""+val03);
        editTexts04.setText(""+val04);
        editTexts05.setText(""+val05);
        //列表第0项为空，存档里的值从-1开始
        spinners03.setSelection(pos03+1);
        // For example, a stored troop type of 2 selects position 3 in troopTypes, 弓兵.
        spinners04.setSelection(pos04+1);
        editTexts06.setText(""+val06);
        spinners05.setSelection(pos05);
        spinners06.setSelection(pos06,true);
    }

    /*把当前城池的数据显示到界面上*/
    static void showCityData(Modify_SaveActivity activity) {
        // Shows twelve of the 19 fields of cityData[currentSaveSlot][cityIndex]: field 1 as a hero
        // pick and fields 3 to 13 as numbers; fields 0, 2 and 14 to 18 are not shown.
        Spinner spinners08=(Spinner)activity.findViewById(R.id.spinners8);
        EditText editTexts07=(EditText)activity.findViewById(R.id.editTexts7);
        EditText editTexts08=(EditText)activity.findViewById(R.id.editTexts8);
        EditText editTexts09=(EditText)activity.findViewById(R.id.editTexts9);
        EditText editTexts10=(EditText)activity.findViewById(R.id.editTexts10);
        EditText editTexts11=(EditText)activity.findViewById(R.id.editTexts11);
        EditText editTexts12=(EditText)activity.findViewById(R.id.editTexts12);
        EditText editTexts13=(EditText)activity.findViewById(R.id.editTexts13);
        EditText editTexts14=(EditText)activity.findViewById(R.id.editTexts14);
        EditText editTexts15=(EditText)activity.findViewById(R.id.editTexts15);
        EditText editTexts16=(EditText)activity.findViewById(R.id.editTexts16);
        EditText editTexts17=(EditText)activity.findViewById(R.id.editTexts17);
        EditText editTexts18=(EditText)activity.findViewById(R.id.editTexts18);
        int[] city=activity.cityData[activity.currentSaveSlot][activity.cityIndex];
        int pos08=city[1];
        int val10=city[3];
        int val11=city[4];
        int val12=city[5];
        int val13=city[6];
        // The text boxes are not in field order: editTexts08 and editTexts09 hold fields 7 and 8,
        // while editTexts10 to editTexts13 hold fields 3 to 6; storeCityData uses the same
        // pairing, so both must change together.
        int val08=city[7];
        int val09=city[8];
        int val14=city[9];
        int val15=city[10];
        int val16=city[11];
        int val17=city[12];
        int val18=city[13];
        // cityNames has a blank at index 0, so cityIndex n shows city name entry n+1.
        editTexts07.setText(activity.cityNames[activity.cityIndex+1]);
        spinners08.setSelection(pos08);
        editTexts08.setText(""+val08);
        editTexts10.setText(""+val10);
        editTexts11.setText(""+val11);
        editTexts12.setText(""+val12);
        editTexts13.setText(""+val13);
        editTexts09.setText(""+val09);
        editTexts14.setText(""+val14);
        editTexts15.setText(""+val15);
        editTexts16.setText(""+val16);
        editTexts17.setText(""+val17);
        editTexts18.setText(""+val18);
    }

    /*把当前道具的数据显示到界面上*/
    static void showItemData(Modify_SaveActivity activity) {
        // Eight fields of the item record are shown: 2 as usage, 3 to 5 as numbers, 6 as troop
        // type, 7 as city, 8 as hero and 9 as a yes/no flag; fields 0 and 1 are not shown.
        Spinner spinners10=(Spinner)activity.findViewById(R.id.spinners10);
        Spinner spinners11=(Spinner)activity.findViewById(R.id.spinners11);
        Spinner spinners12=(Spinner)activity.findViewById(R.id.spinners12);
        Spinner spinners13=(Spinner)activity.findViewById(R.id.spinners13);
        Spinner spinners14=(Spinner)activity.findViewById(R.id.spinners14);
        EditText editTexts19=(EditText)activity.findViewById(R.id.editTexts19);
        EditText editTexts20=(EditText)activity.findViewById(R.id.editTexts20);
        EditText editTexts21=(EditText)activity.findViewById(R.id.editTexts21);
        EditText editTexts22=(EditText)activity.findViewById(R.id.editTexts22);
        //道具在存档里从第1项开始
        int[] item=activity.itemData[activity.currentSaveSlot][activity.itemIndex+1];
        // A stored usage of 0 becomes position 1 (装备) and 1 becomes position 2 (使用); a stored -1
        // lands on the blank at position 0.
        int usage=item[2]+1;
        int val20=item[3];
        int val21=item[4];
        int val22=item[5];
        // Troop type and the yes/no flag are stored one lower than their list positions because
        // both lists start with a blank: a stored 0 in field 9 selects 否.
        int pos11=item[6]+1;
        int pos12=item[7];
        int pos13=item[8];
        int pos14=item[9]+1;
        editTexts19.setText(activity.goodsNames[activity.itemIndex+1]);
        spinners10.setSelection(usage);
        // The enabled and clickable state set here is what storeItemData later reads to decide
        // which fields to write back; for a usage other than 1 or 2 neither branch runs and the
        // widgets keep the state left by the previous item.
        if(usage==1) {
            //装备：数值可改，兵种不可选
            editTexts20.setEnabled(true);
            editTexts21.setEnabled(true);
            editTexts22.setEnabled(true);
            spinners11.setClickable(false);
            spinners11.setEnabled(false);
            editTexts20.setText(""+val20);
            editTexts21.setText(""+val21);
            editTexts22.setText(""+val22);
            // Position 0 is the blank troop type, so an equip item shows no troop.
            spinners11.setSelection(0);
        } else if(usage==2) {
            //使用：数值不可改，兵种可选
            editTexts20.setEnabled(false);
            editTexts21.setEnabled(false);
            editTexts22.setEnabled(false);
            spinners11.setClickable(true);
            spinners11.setEnabled(true);
            // The number boxes are emptied while disabled; storeItemData does not parse them in
            // this mode, so the empty text never reaches Integer.parseInt.
            editTexts20.setText("");
            editTexts21.setText("");
            editTexts22.setText("");
            spinners11.setSelection(pos11);
        }
        spinners12.setSelection(pos12);
        spinners13.setSelection(pos13);
        spinners14.setSelection(pos14);
    }

    /*把界面上的武将数据写回当前存档*/
    static void storeHeroData(Modify_SaveActivity activity) {
        // Every widget is read before any field is written: Integer.parseInt throws
        // NumberFormatException on empty or non-numeric text, so one bad box leaves the hero
        // record untouched rather than half updated.
        Spinner spinners02=(Spinner)activity.findViewById(R.id.spinners2);
        Spinner spinners03=(Spinner)activity.findViewById(R.id.spinners3);
        Spinner spinners04=(Spinner)activity.findViewById(R.id.spinners4);
        Spinner spinners05=(Spinner)activity.findViewById(R.id.spinners5);
        Spinner spinners06=(Spinner)activity.findViewById(R.id.spinners6);
        EditText editTexts02=(EditText)activity.findViewById(R.id.editTexts2);
        EditText editTexts03=(EditText)activity.findViewById(R.id.editTexts3);
        EditText editTexts04=(EditText)activity.findViewById(R.id.editTexts4);
        EditText editTexts05=(EditText)activity.findViewById(R.id.editTexts5);
        EditText editTexts06=(EditText)activity.findViewById(R.id.editTexts6);
        int pos02=spinners02.getSelectedItemPosition();
        int val02=Integer.parseInt(editTexts02.getText().toString());
        int val03=Integer.parseInt(editTexts03.getText().toString());
        int val04=Integer.parseInt(editTexts04.getText().toString());
        int val05=Integer.parseInt(editTexts05.getText().toString());
        // Subtracting 1 reverses the display offset, so the blank at position 0 is stored as -1
        // and 忠义 at position 1 is stored as 0.
        int pos03=spinners03.getSelectedItemPosition()-1;
        int pos04=spinners04.getSelectedItemPosition()-1;
        int val06=Integer.parseInt(editTexts06.getText().toString());
        int pos05=spinners05.getSelectedItemPosition();
        int pos06=spinners06.getSelectedItemPosition();
        // Writes the same ten fields showHeroData reads; the name box editTexts1 is not read, so a
        // changed name never reaches heroData.
        int[] hero=activity.heroData[activity.currentSaveSlot][activity.heroIndex];
        hero[1]=pos02;
        hero[2]=val02;
        hero[3]=val03;
        hero[4]=val04;
        hero[5]=val05;
        hero[6]=pos03;
        hero[9]=pos04;
        hero[13]=val06;
        hero[14]=pos05;
        hero[17]=pos06;
    }

    /*把界面上的城池数据写回当前存档*/
    static void storeCityData(Modify_SaveActivity activity) {
        // As with heroes, the spinner and all eleven boxes are read before any field is written,
        // so a parse failure changes nothing; the city name box editTexts7 is not read back.
        Spinner spinners08=(Spinner)activity.findViewById(R.id.spinners8);
        EditText editTexts08=(EditText)activity.findViewById(R.id.editTexts8);
        EditText editTexts09=(EditText)activity.findViewById(R.id.editTexts9);
        EditText editTexts10=(EditText)activity.findViewById(R.id.editTexts10);
        EditText editTexts11=(EditText)activity.findViewById(R.id.editTexts11);
        EditText editTexts12=(EditText)activity.findViewById(R.id.editTexts12);
        EditText editTexts13=(EditText)activity.findViewById(R.id.editTexts13);
        EditText editTexts14=(EditText)activity.findViewById(R.id.editTexts14);
        EditText editTexts15=(EditText)activity.findViewById(R.id.editTexts15);
        EditText editTexts16=(EditText)activity.findViewById(R.id.editTexts16);
        EditText editTexts17=(EditText)activity.findViewById(R.id.editTexts17);
        EditText editTexts18=(EditText)activity.findViewById(R.id.editTexts18);
        int pos08=spinners08.getSelectedItemPosition();
        int val08=Integer.parseInt(editTexts08.getText().toString());
        int val10=Integer.parseInt(editTexts10.getText().toString());
        int val11=Integer.parseInt(editTexts11.getText().toString());
        int val12=Integer.parseInt(editTexts12.getText().toString());
        int val13=Integer.parseInt(editTexts13.getText().toString());
        int val09=Integer.parseInt(editTexts09.getText().toString());
        int val14=Integer.parseInt(editTexts14.getText().toString());
        int val15=Integer.parseInt(editTexts15.getText().toString());
        int val16=Integer.parseInt(editTexts16.getText().toString());
        int val17=Integer.parseInt(editTexts17.getText().toString());
        int val18=Integer.parseInt(editTexts18.getText().toString());
        int[] city=activity.cityData[activity.currentSaveSlot][activity.cityIndex];
        city[1]=pos08;
        city[3]=val10;
        city[4]=val11;
        city[5]=val12;
        city[6]=val13;
        city[7]=val08;
        city[8]=val09;
        city[9]=val14;
        city[10]=val15;
        city[11]=val16;
        city[12]=val17;
        city[13]=val18;
    }

    /*把界面上的道具数据写回当前存档*/
    static void storeItemData(Modify_SaveActivity activity) {
        Spinner spinners10=(Spinner)activity.findViewById(R.id.spinners10);
        Spinner spinners11=(Spinner)activity.findViewById(R.id.spinners11);
        Spinner spinners12=(Spinner)activity.findViewById(R.id.spinners12);
        Spinner spinners13=(Spinner)activity.findViewById(R.id.spinners13);
        Spinner spinners14=(Spinner)activity.findViewById(R.id.spinners14);
        EditText editTexts20=(EditText)activity.findViewById(R.id.editTexts20);
        EditText editTexts21=(EditText)activity.findViewById(R.id.editTexts21);
        EditText editTexts22=(EditText)activity.findViewById(R.id.editTexts22);
        // Reverses showItemData's offset: position 1 (装备) stores 0, position 2 (使用) stores 1, and
        // the blank stores -1.
        int usage=spinners10.getSelectedItemPosition()-1;
        // The values are parsed only for 装备 items: a 使用 item shows them empty and keeps them.
        boolean troopMode=spinners11.isClickable();
        int val20=troopMode?0:Integer.parseInt(editTexts20.getText().toString());
        int val21=troopMode?0:Integer.parseInt(editTexts21.getText().toString());
        int val22=troopMode?0:Integer.parseInt(editTexts22.getText().toString());
        // Troop type and the yes/no flag drop the blank-pad offset, while city and hero keep their
        // raw positions, matching how showItemData selected them.
        int pos11=spinners11.getSelectedItemPosition()-1;
        int pos12=spinners12.getSelectedItemPosition();
        int pos13=spinners13.getSelectedItemPosition();
        int pos14=spinners14.getSelectedItemPosition()-1;
        // Row itemIndex+1, the same row showItemData filled.
        int[] item=activity.itemData[activity.currentSaveSlot][activity.itemIndex+1];
        item[2]=usage;
        // Field 6 is written only for 使用 items and fields 3 to 5 only for 装备 items, so each mode
        // leaves the other mode's stored values as they were.
        if(spinners11.isClickable()) {
            item[6]=pos11;
        } else {
            item[3]=val20;
            item[4]=val21;
            item[5]=val22;
        }
        item[7]=pos12;
        item[8]=pos13;
        item[9]=pos14;
    }

    /*把当前存档的所有数据写入存档文件*/
    static void writeSaveFile(Modify_SaveActivity activity) {
        // Resetting the shared write position makes this save start from the beginning instead of
        // continuing after an earlier save.
        GameDataFile.writePosition=0;
        // Three header ints come first, then every table in the order onCreate reads them back,
        // each number followed by a space, each record by a newline and each table by a blank
        // line.
        GameDataFile.writeInt(activity.saveHeaders[activity.currentSaveSlot][0]);
        GameDataFile.writeString(" ");
        GameDataFile.writeInt(activity.saveHeaders[activity.currentSaveSlot][1]);
        GameDataFile.writeString(" ");
        GameDataFile.writeInt(activity.saveHeaders[activity.currentSaveSlot][2]);
        GameDataFile.writeString(" ");
        GameDataFile.writeString("\n");
        /*武将*/
        for(int i=0;i<200;i++) {
            for(int j=0;j<heroFieldCount;j++) {
                GameDataFile.writeInt(activity.heroData[activity.currentSaveSlot][i][j]);
                GameDataFile.writeString(" ");
            }
            GameDataFile.writeString("\n");
        }
        GameDataFile.writeString("\n");
        /*城池*/
        for(int i=0;i<cityCount;i++) {
            for(int j=0;j<cityFieldCount;j++) {
                GameDataFile.writeInt(activity.cityData[activity.currentSaveSlot][i][j]);
                GameDataFile.writeString(" ");
            }
            GameDataFile.writeString("\n");
        }
        GameDataFile.writeString("\n");
        /*道具*/
        for(int i=0;i<itemCount;i++) {
            for(int j=0;j<itemFieldCount;j++) {
                GameDataFile.writeInt(activity.itemData[activity.currentSaveSlot][i][j]);
                GameDataFile.writeString(" ");
            }
            GameDataFile.writeString("\n");
        }
        GameDataFile.writeString("\n");
        // The 255-by-10 table has no editor in this class, so it goes back out exactly as onCreate
        // read it.
        for(int i=0;i<255;i++) {
            for(int j=0;j<10;j++) {
                GameDataFile.writeInt(activity.mapData[activity.currentSaveSlot][i][j]);
                GameDataFile.writeString(" ");
            }
            GameDataFile.writeString("\n");
        }
        GameDataFile.writeString("\n");
        /*状态*/
        for(int i=0;i<12;i++) {
            GameDataFile.writeInt(activity.statusData[activity.currentSaveSlot][i]);
            GameDataFile.writeString(" ");
        }
        GameDataFile.writeString("\n");
        for(int i=12;i<16;i++) {
            GameDataFile.writeInt(activity.statusData[activity.currentSaveSlot][i]);
            GameDataFile.writeString(" ");
        }
        GameDataFile.writeString("\n");
        for(int i=16;i<25;i++) {
            GameDataFile.writeInt(activity.statusData[activity.currentSaveSlot][i]);
            GameDataFile.writeString(" ");
        }
        GameDataFile.writeString("\n");
        for(int i=25;i<34;i++) {
            GameDataFile.writeInt(activity.statusData[activity.currentSaveSlot][i]);
            GameDataFile.writeString(" ");
        }
        GameDataFile.writeString("\n");
        GameDataFile.writeInt(activity.statusData[activity.currentSaveSlot][34]);
        GameDataFile.writeString(" ");
        GameDataFile.writeInt(activity.statusData[activity.currentSaveSlot][35]);
        GameDataFile.writeString(" ");
        GameDataFile.writeInt(activity.statusData[activity.currentSaveSlot][36]);
        // The slot number picks save0.ssv, save1.ssv or save2.ssv, the same names onCreate loads;
        // no other slot value has a file name here.
        if(activity.currentSaveSlot==0) {
            GameDataFile.saveFile("save0.ssv");
        } else if(activity.currentSaveSlot==1) {
            GameDataFile.saveFile("save1.ssv");
        } else if(activity.currentSaveSlot==2) {
            GameDataFile.saveFile("save2.ssv");
        }
        // The message reads GameDataFile.saveFailed after the save call; on success it counts
        // slots from 1, so slot 0 reports 存档1.
        Toast.makeText(activity,GameDataFile.saveFailed ? "保存失败" : "存档"+(activity.currentSaveSlot+1)+"保存成功！",Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.modifier_save);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//方向为竖屏
        //注册TabHost
        TabHost mTabHost=(TabHost)this.findViewById(R.id.tabHost);
        // setup() must run before any tab is added because this TabHost is found by id in a plain
        // Activity rather than hosted by a TabActivity.
        mTabHost.setup();//初始化
        //建立分页，设置分页的内容和卷标
        TabSpec mTabPage1 =mTabHost.newTabSpec("时期选择&数据保存");
        mTabPage1.setContent(R.id.tab1);
        mTabPage1.setIndicator("时期选择&数据保存");
        	
        TabSpec mTabPage2 =mTabHost.newTabSpec("武将数据修改");
        mTabPage2.setIndicator("武将数据修改");
        mTabPage2.setContent(R.id.tab2);
        
        TabSpec mTabPage3 =mTabHost.newTabSpec("城池数据修改");
        mTabPage3.setIndicator("城池数据修改");
        mTabPage3.setContent(R.id.tab3);
        
        TabSpec mTabPage4 =mTabHost.newTabSpec("道具数据修改");
        mTabPage4.setIndicator("道具数据修改");
        mTabPage4.setContent(R.id.tab4);
        //分页加入TabHost中
        mTabHost.addTab(mTabPage1);
        mTabHost.addTab(mTabPage2);
        mTabHost.addTab(mTabPage3);
        mTabHost.addTab(mTabPage4);
        
        //存档0
        GameDataFile.loadFile("save"+0+".ssv");
        currentSaveSlot=0;
    	/*读所有的存档数据*/
		saveHeaders[currentSaveSlot][0]=GameDataFile.readInt();
		if(saveHeaders[currentSaveSlot][0]!=0) {
			saveHeaders[currentSaveSlot][1]=GameDataFile.readInt();
			saveHeaders[currentSaveSlot][2]=GameDataFile.readInt();
			slotLevels[currentSaveSlot]=saveHeaders[currentSaveSlot][2];
			/*武将*/
			for(int i=0;i<200;i++) {
			    for(int j=0;j<heroFieldCount;j++) {
				    heroData[currentSaveSlot][i][j]=GameDataFile.readInt();
			    }
			}
			/*城池*/
			for(int i=0;i<cityCount;i++){
			    for(int j=0;j<cityFieldCount;j++){
				    cityData[currentSaveSlot][i][j]=GameDataFile.readInt();
			    }
			}
			/*道具*/
			for(int i=0;i<itemCount;i++){
			    for(int j=0;j<itemFieldCount;j++){
				    itemData[currentSaveSlot][i][j]=GameDataFile.readInt();
			    }
			}
			for(int i=0;i<255;i++){
			    for(int j=0;j<10;j++){
				    mapData[currentSaveSlot][i][j]=GameDataFile.readInt();
				}
			}
			/*状态*/
		    for(int i=0;i<12;i++){
     		    statusData[currentSaveSlot][i]=GameDataFile.readInt();
     		}	    
		    for(int i=0;i<4;i++){
     		    statusData[currentSaveSlot][i+12]=GameDataFile.readInt();
     		}
		    for(int i=0;i<9;i++){
     		    statusData[currentSaveSlot][i+16]=GameDataFile.readInt();
     		}
		    for(int i=0;i<9;i++){
     		    statusData[currentSaveSlot][i+25]=GameDataFile.readInt();
     		}
	        statusData[currentSaveSlot][34]=GameDataFile.readInt();
		    statusData[currentSaveSlot][35]=GameDataFile.readInt();
		    statusData[currentSaveSlot][36]=GameDataFile.readInt();
		}
		/*存档1*/
	    GameDataFile.loadFile("save"+1+".ssv");
	    currentSaveSlot=1;
    	/*读所有的存档数据*/
		saveHeaders[currentSaveSlot][0]=GameDataFile.readInt();
		if(saveHeaders[currentSaveSlot][0]!=0) {
			saveHeaders[currentSaveSlot][1]=GameDataFile.readInt();
			saveHeaders[currentSaveSlot][2]=GameDataFile.readInt();
			slotLevels[currentSaveSlot]=saveHeaders[currentSaveSlot][2];
			/*武将*/
			for(int i=0;i<200;i++) {
			    for(int j=0;j<heroFieldCount;j++) {
				    heroData[currentSaveSlot][i][j]=GameDataFile.readInt();
			    }
			}
			/*城池*/
			for(int i=0;i<cityCount;i++){
			    for(int j=0;j<cityFieldCount;j++){
				    cityData[currentSaveSlot][i][j]=GameDataFile.readInt();
			    }
			}
			/*道具*/
			for(int i=0;i<itemCount;i++){
			    for(int j=0;j<itemFieldCount;j++){
				    itemData[currentSaveSlot][i][j]=GameDataFile.readInt();
			    }
			}
			for(int i=0;i<255;i++){
			    for(int j=0;j<10;j++){
				    mapData[currentSaveSlot][i][j]=GameDataFile.readInt();
				}
			}
			/*状态*/
		    for(int i=0;i<12;i++){
     		    statusData[currentSaveSlot][i]=GameDataFile.readInt();
     		}	    
		    for(int i=0;i<4;i++){
     		    statusData[currentSaveSlot][i+12]=GameDataFile.readInt();
     		}
		    for(int i=0;i<9;i++){
     		    statusData[currentSaveSlot][i+16]=GameDataFile.readInt();
     		}
		    for(int i=0;i<9;i++){
     		    statusData[currentSaveSlot][i+25]=GameDataFile.readInt();
     		}
	        statusData[currentSaveSlot][34]=GameDataFile.readInt();
		    statusData[currentSaveSlot][35]=GameDataFile.readInt();
		    statusData[currentSaveSlot][36]=GameDataFile.readInt();
		}
		/*存档2*/
	    GameDataFile.loadFile("save"+2+".ssv");
	    currentSaveSlot=2;
    	/*读所有的存档数据*/
		saveHeaders[currentSaveSlot][0]=GameDataFile.readInt();
		if(saveHeaders[currentSaveSlot][0]!=0) {
			saveHeaders[currentSaveSlot][1]=GameDataFile.readInt();
			saveHeaders[currentSaveSlot][2]=GameDataFile.readInt();
			slotLevels[currentSaveSlot]=saveHeaders[currentSaveSlot][2];
			/*武将*/
			for(int i=0;i<200;i++) {
			    for(int j=0;j<heroFieldCount;j++) {
				    heroData[currentSaveSlot][i][j]=GameDataFile.readInt();
			    }
			}
			/*城池*/
			for(int i=0;i<cityCount;i++){
			    for(int j=0;j<cityFieldCount;j++){
				    cityData[currentSaveSlot][i][j]=GameDataFile.readInt();
			    }
			}
			/*道具*/
			for(int i=0;i<itemCount;i++){
			    for(int j=0;j<itemFieldCount;j++){
				    itemData[currentSaveSlot][i][j]=GameDataFile.readInt();
			    }
			}
			for(int i=0;i<255;i++){
			    for(int j=0;j<10;j++){
				    mapData[currentSaveSlot][i][j]=GameDataFile.readInt();
				}
			}
			/*状态*/
		    for(int i=0;i<12;i++){
     		    statusData[currentSaveSlot][i]=GameDataFile.readInt();
     		}	    
		    for(int i=0;i<4;i++){
     		    statusData[currentSaveSlot][i+12]=GameDataFile.readInt();
     		}
		    for(int i=0;i<9;i++){
     		    statusData[currentSaveSlot][i+16]=GameDataFile.readInt();
     		}
		    for(int i=0;i<9;i++){
     		    statusData[currentSaveSlot][i+25]=GameDataFile.readInt();
     		}
	        statusData[currentSaveSlot][34]=GameDataFile.readInt();
		    statusData[currentSaveSlot][35]=GameDataFile.readInt();
		    statusData[currentSaveSlot][36]=GameDataFile.readInt();
		}
	    
    	/*生成编号列表*/
	    for(int i=0;i<200;i++) {
		    numberLabels200[i]=""+i;
	    }
	    for(int i=0;i<38;i++) {
		    numberLabels38[i]=""+i;
	    }
	    for(int i=0;i<33;i++) {
		    numberLabels33[i]=""+i;
	    }

        // Each name array keeps index 0 as a blank pad and takes file entries from index 1.
        // GameDataFile.nameList must therefore supply at least 38, 200 and 33 entries. List position n then
        // shows file entry n-1.
        GameDataFile.loadNameList("citynamebylist.sss"); /*读sss的城池名*/
        cityNames[0]=""; //填充，对应文件里的城池名列表
        for(int i=1;i<39;i++) {
        	cityNames[i]=GameDataFile.nameList[i-1];
        }
        
        // Each copy loop runs before the next loadNameList call, because all three files come
        // through the one GameDataFile.nameList field.
        GameDataFile.loadNameList("Hero_heroname1.sss");      /*读sss的人名*/
        heroNames[0]=""; //填充，对应文件里的武将名列表
        for(int i=1;i<201;i++) {
       	     heroNames[i]=GameDataFile.nameList[i-1];
        }
        GameDataFile.loadNameList("goods.sss");      /*读sss的道具名*/
        goodsNames[0]=""; //填充，对应文件里的道具名列表
        for(int i=1;i<34;i++) {
        	goodsNames[i]=GameDataFile.nameList[i-1];
        }
        
	    // 获取下拉框 
        Spinner spinners01=(Spinner)findViewById(R.id.spinners1);
    	Spinner spinners02=(Spinner)findViewById(R.id.spinners2);
    	Spinner spinners03=(Spinner)findViewById(R.id.spinners3);
    	Spinner spinners04=(Spinner)findViewById(R.id.spinners4);
    	Spinner spinners05=(Spinner)findViewById(R.id.spinners5);
    	Spinner spinners06=(Spinner)findViewById(R.id.spinners6);
    	Spinner spinners07=(Spinner)findViewById(R.id.spinners7);
    	Spinner spinners08=(Spinner)findViewById(R.id.spinners8);
    	
    	// From here the local names differ from the view ids: spinners11 to spinners15 hold
    	// R.id.spinners9 to spinners13 and spinners21 holds R.id.spinners14, while the show and
    	// store methods use the id numbering.
    	Spinner spinners11=(Spinner)findViewById(R.id.spinners9);    	
    	Spinner spinners12=(Spinner)findViewById(R.id.spinners10);    	
    	Spinner spinners13=(Spinner)findViewById(R.id.spinners11); 
    	Spinner spinners14=(Spinner)findViewById(R.id.spinners12);
    	Spinner spinners15=(Spinner)findViewById(R.id.spinners13);   
    	Spinner spinners21=(Spinner)findViewById(R.id.spinners14);
    	Spinner spinners31=(Spinner)findViewById(R.id.spinners31);//选择存档
    	
    	Button buttonSave=(Button)findViewById(R.id.buttonSaves);//保存数据

	    // 建立数据源 	    
	    ArrayAdapter<String> arrayList0xx=new ArrayAdapter<String>(this,
	    		android.R.layout.simple_spinner_item,numberLabels200);
	    // heroNames backs four spinners and cityNames and troopTypes two each; the blank at index
	    // 0 of each array is what the +1 and no-offset conventions in the show methods rely on.
	    ArrayAdapter<String> arrayList01=new ArrayAdapter<String>(this,
			    android.R.layout.simple_spinner_item,heroNames);
	    ArrayAdapter<String> arrayList02=new ArrayAdapter<String>(this,
			    android.R.layout.simple_spinner_item,heroTraits);
	    ArrayAdapter<String> arrayList03=new ArrayAdapter<String>(this,
			    android.R.layout.simple_spinner_item,troopTypes);
	    ArrayAdapter<String> arrayList04=new ArrayAdapter<String>(this,
			    android.R.layout.simple_spinner_item,cityNames);
	    ArrayAdapter<String> arrayList05=new ArrayAdapter<String>(this,
			    android.R.layout.simple_spinner_item,heroNames);
	    ArrayAdapter<String> arrayList06=new ArrayAdapter<String>(this,
			    android.R.layout.simple_spinner_item,numberLabels38);
	    ArrayAdapter<String> arrayList07=new ArrayAdapter<String>(this,
			    android.R.layout.simple_spinner_item,heroNames);
	    ArrayAdapter<String> arrayList08=new ArrayAdapter<String>(this,
			    android.R.layout.simple_spinner_item,numberLabels33);     
	    
	    ArrayAdapter<String> arrayList11=new ArrayAdapter<String>(this,
	    		android.R.layout.simple_spinner_item,itemUsages);
	    ArrayAdapter<String> arrayList12=new ArrayAdapter<String>(this,
			    android.R.layout.simple_spinner_item,troopTypes);
	    ArrayAdapter<String> arrayList13=new ArrayAdapter<String>(this,
			    android.R.layout.simple_spinner_item,cityNames);
	    ArrayAdapter<String> arrayList14=new ArrayAdapter<String>(this,
			    android.R.layout.simple_spinner_item,heroNames);
	    
	    ArrayAdapter<String> arrayList21=new ArrayAdapter<String>(this,
			    android.R.layout.simple_spinner_item,yesNoOptions);
	    ArrayAdapter<String> arrayList31=new ArrayAdapter<String>(this,
			    android.R.layout.simple_spinner_item,saveSlotNames);
	    // 绑定数据源    
	    spinners01.setAdapter(arrayList0xx);  
	    spinners02.setAdapter(arrayList01);
	    spinners03.setAdapter(arrayList02);
	    spinners04.setAdapter(arrayList03);
	    spinners05.setAdapter(arrayList04); 
	    spinners06.setAdapter(arrayList05);
	    spinners07.setAdapter(arrayList06);
	    spinners08.setAdapter(arrayList07); 
	    
	    spinners11.setAdapter(arrayList08);  
	    spinners12.setAdapter(arrayList11);
	    spinners13.setAdapter(arrayList12);
	    spinners14.setAdapter(arrayList13);
	    spinners15.setAdapter(arrayList14); 

	    spinners21.setAdapter(arrayList21); 

	    spinners31.setAdapter(arrayList31); 
	    
	    // The listener objects were built as field initializers when the activity was constructed,
	    // so they already hold this activity; onCreate only attaches them to the views inflated
	    // above.
	    buttonSave.setOnClickListener(saveButtonListener);//保存数据

    	// 建立Spinner 的事件监听器    	       
	    
	    spinners01.setOnItemSelectedListener(heroPickListener);        
	    spinners02.setOnItemSelectedListener(heroLinkedHeroListener);
	    spinners03.setOnItemSelectedListener(heroTraitListener);
	    spinners04.setOnItemSelectedListener(heroTroopTypeListener);
	    spinners05.setOnItemSelectedListener(heroCityListener); 
	    spinners06.setOnItemSelectedListener(heroLinkedHero2Listener);
	    spinners07.setOnItemSelectedListener(cityPickListener);
	    spinners08.setOnItemSelectedListener(cityHeroListener); 
	    
	    spinners11.setOnItemSelectedListener(itemPickListener);        
	    spinners12.setOnItemSelectedListener(itemUsageListener);
	    spinners13.setOnItemSelectedListener(itemTroopTypeListener);
	    spinners14.setOnItemSelectedListener(itemCityListener);
	    spinners15.setOnItemSelectedListener(itemHeroListener); 

	    spinners21.setOnItemSelectedListener(itemYesNoListener);
        
	    spinners31.setOnItemSelectedListener(slotPickListener); //选择存档

 	    heroIndex=0;
    }
    /**
     * Record widths and counts used by the reader in onCreate, by writeSaveFile and to size the
     * tables below, so changing one changes the file layout for every slot.
     */
    static int heroFieldCount=18;
    static int cityFieldCount=19;
    static int itemFieldCount=10;
    /**
     * The file holds 50 city rows and 50 item rows, more than the 38 cities and 33 items the
     * number pickers offer.
     */
    static int cityCount=50;
    static int itemCount=50;
    static int saveSlotCount=3;
    /**
     * Which record the show and store methods act on; item rows sit one past itemIndex in
     * itemData.
     */
    int heroIndex=0;
    int cityIndex=0;
    int itemIndex=0;
    /**
     * Slot whose tables the show, store and write methods use; onCreate leaves it at 2.
     */
    int currentSaveSlot=0;
    int heroGroup=1;
    int cityGroup=1;
    int itemGroup=1;
    int pendingSlot=0;
    /**
     * Copy of header field 2 for each loaded slot, 0 for a slot whose header 0 was 0.
     */
    int[] slotLevels=new int[3];
    String numberLabels200[]=new String[200];
	String numberLabels38[]=new String[38];
	String numberLabels33[]=new String[33];
	/**
	 * heroNames, cityNames and goodsNames each have one more entry than the names copied from
	 * their file, for the blank at index 0.
	 */
	String heroNames[]=new String[201];
	String saveSlotNames[]={"存档一","存档二","存档三"};
    /**
     * The blank first entry of these lists is where a stored -1 lands after the +1 display offset.
     */
    String heroTraits[]={"","忠义","大志","贪财","怕死","鲁莽"};
    String troopTypes[]={"","骑兵","步兵","弓兵","水兵","极兵","玄兵"};
    String itemUsages[]={"","装备","使用"};
    String yesNoOptions[]={"","否","是"};
    String cityNames[]=new String[39];
    String goodsNames[]=new String[34];
	/**
	 * Per-slot tables; saveHeaders holds the three header ints, mapData the 255-by-10 table and
	 * statusData the 37 trailing ints.
	 */
	int[][][] heroData=new int[saveSlotCount][200][heroFieldCount];
	int[][][] cityData=new int[saveSlotCount][cityCount][cityFieldCount];
	int[][][] itemData=new int[saveSlotCount][itemCount][itemFieldCount];
	int[][] saveHeaders=new int[3][3];
	int[][][] mapData=new int[3][255][10];
	int[][] statusData=new int[3][37];
    /**
     * One listener object per control, each given this activity at construction.
     */
    private OnClickListener saveButtonListener=new SaveSlotButtonListener(this);
    private OnItemSelectedListener heroPickListener=new HeroPickListener(this);
    private OnItemSelectedListener heroLinkedHeroListener=new HeroLinkedHeroListener(this);
    private OnItemSelectedListener heroTraitListener=new HeroTraitListener(this);
    private OnItemSelectedListener heroTroopTypeListener=new HeroTroopTypeListener(this);
    private OnItemSelectedListener heroCityListener=new HeroCityListener(this);
    private OnItemSelectedListener heroLinkedHero2Listener=new HeroLinkedHero2Listener(this);
    private OnItemSelectedListener cityPickListener=new CityPickListener(this);
    private OnItemSelectedListener cityHeroListener=new CityHeroListener(this);
    private OnItemSelectedListener itemPickListener=new ItemPickListener(this);
    private OnItemSelectedListener itemUsageListener=new ItemUsageListener(this);
    private OnItemSelectedListener itemTroopTypeListener=new ItemTroopTypeListener(this);
    private OnItemSelectedListener itemCityListener=new ItemCityListener(this);
    private OnItemSelectedListener itemHeroListener=new ItemHeroListener(this);
    private OnItemSelectedListener itemYesNoListener=new ItemYesNoListener(this);
    private OnItemSelectedListener slotPickListener=new SlotPickListener(this);

}
