package com.jalsabex.skyside3gbyEditor;

final class CityDetailListener extends IdleSelectionListener {
	CityDetailListener (Modify_SaveActivity activity){
	}
}
