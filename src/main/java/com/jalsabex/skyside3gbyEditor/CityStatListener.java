package com.jalsabex.skyside3gbyEditor;

final class CityStatListener extends IdleSelectionListener {
	CityStatListener (Modify_SaveActivity activity){
	}
}
