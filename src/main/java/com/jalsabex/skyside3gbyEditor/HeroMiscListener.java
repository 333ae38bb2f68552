package com.jalsabex.skyside3gbyEditor;

final class HeroMiscListener extends IdleSelectionListener {
	HeroMiscListener (Modify_SaveActivity activity){
	}
}
