/*
 * Inherits the do-nothing selection handling; the constructor keeps no activity reference.
 */
package com.jalsabex.skyside3gbyEditor;

final class ItemCityListener extends IdleSelectionListener {
	ItemCityListener (Modify_SaveActivity activity){
	}
}
