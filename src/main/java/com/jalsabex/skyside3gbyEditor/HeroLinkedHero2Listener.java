/*
 * Inherits the do-nothing selection handling; the constructor keeps no activity reference.
 */
package com.jalsabex.skyside3gbyEditor;

final class HeroLinkedHero2Listener extends IdleSelectionListener {
	HeroLinkedHero2Listener (Modify_SaveActivity activity){
	}
}
