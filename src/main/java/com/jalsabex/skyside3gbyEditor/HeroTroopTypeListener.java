/*
 * Picking an item does nothing; the given activity is not kept.
 */
package com.jalsabex.skyside3gbyEditor;

final class HeroTroopTypeListener extends IdleSelectionListener {
	HeroTroopTypeListener (Modify_SaveActivity activity){
	}
}
