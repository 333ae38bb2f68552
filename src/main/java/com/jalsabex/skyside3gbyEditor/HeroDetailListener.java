package com.jalsabex.skyside3gbyEditor;

final class HeroDetailListener extends IdleSelectionListener {
	HeroDetailListener (Modify_SaveActivity activity){
	}
}
