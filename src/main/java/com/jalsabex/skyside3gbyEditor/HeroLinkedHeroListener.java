/*
 * Picking an item does nothing; the given activity is not kept.
 */
package com.jalsabex.skyside3gbyEditor;

final class HeroLinkedHeroListener extends IdleSelectionListener {
	HeroLinkedHeroListener (Modify_SaveActivity activity){
	}
}
