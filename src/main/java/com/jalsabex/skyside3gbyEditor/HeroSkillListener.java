package com.jalsabex.skyside3gbyEditor;

final class HeroSkillListener extends IdleSelectionListener {
	HeroSkillListener (Modify_SaveActivity activity){
	}
}
