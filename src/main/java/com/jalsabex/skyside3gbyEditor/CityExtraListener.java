package com.jalsabex.skyside3gbyEditor;

final class CityExtraListener extends IdleSelectionListener {
	CityExtraListener (Modify_SaveActivity activity){
	}
}
