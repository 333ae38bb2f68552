/*
 * Picking an item does nothing; the given activity is not kept.
 */
package com.jalsabex.skyside3gbyEditor;

final class ItemHeroListener extends IdleSelectionListener {
	ItemHeroListener (Modify_SaveActivity activity){
	}
}
