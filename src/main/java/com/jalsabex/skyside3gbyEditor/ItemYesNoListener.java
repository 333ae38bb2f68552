/*
 * Inherits the do-nothing selection handling; the constructor keeps no activity reference.
 */
package com.jalsabex.skyside3gbyEditor;

final class ItemYesNoListener extends IdleSelectionListener {
	ItemYesNoListener (Modify_SaveActivity activity){
	}
}
