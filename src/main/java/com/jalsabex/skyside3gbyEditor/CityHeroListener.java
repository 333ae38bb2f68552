/*
 * Picking an item does nothing; the given activity is not kept.
 */
package com.jalsabex.skyside3gbyEditor;

final class CityHeroListener extends IdleSelectionListener {
	CityHeroListener (Modify_SaveActivity activity){
	}
}
