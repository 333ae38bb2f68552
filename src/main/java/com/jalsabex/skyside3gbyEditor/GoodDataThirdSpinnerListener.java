/*
 * Picking an item does nothing; the given activity is not kept.
 */
package com.jalsabex.skyside3gbyEditor;

final class GoodDataThirdSpinnerListener extends IdleSelectionListener {
	GoodDataThirdSpinnerListener (Modify_GoodDataActivity activity){
	}
}
