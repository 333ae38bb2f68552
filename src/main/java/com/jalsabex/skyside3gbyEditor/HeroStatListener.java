package com.jalsabex.skyside3gbyEditor;

final class HeroStatListener extends IdleSelectionListener {
	HeroStatListener (Modify_SaveActivity activity){
	}
}
