package com.jalsabex.skyside3gbyEditor;

final class HeroAuxListener extends IdleSelectionListener {
	HeroAuxListener (Modify_SaveActivity activity){
	}
}
