package com.jalsabex.skyside3gbyEditor;

final class CityMiscListener extends IdleSelectionListener {
	CityMiscListener (Modify_SaveActivity activity){
	}
}
