package com.jalsabex.skyside3gbyEditor;

final class HeroEquipListener extends IdleSelectionListener {
	HeroEquipListener (Modify_SaveActivity activity){
	}
}
