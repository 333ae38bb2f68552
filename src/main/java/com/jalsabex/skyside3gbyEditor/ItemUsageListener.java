/*
 * Picking an item does nothing; the given activity is not kept.
 */
package com.jalsabex.skyside3gbyEditor;

final class ItemUsageListener extends IdleSelectionListener {
	ItemUsageListener (Modify_SaveActivity activity){
	}
}
