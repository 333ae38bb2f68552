/*
 * Inherits the do-nothing selection handling; the constructor keeps no activity reference.
 */
package com.jalsabex.skyside3gbyEditor;

final class ItemTroopTypeListener extends IdleSelectionListener {
	ItemTroopTypeListener (Modify_SaveActivity activity){
	}
}
