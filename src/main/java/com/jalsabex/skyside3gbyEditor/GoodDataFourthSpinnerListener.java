/*
 * Picking an item does nothing; the given activity is not kept.
 */
package com.jalsabex.skyside3gbyEditor;

final class GoodDataFourthSpinnerListener extends IdleSelectionListener {
	GoodDataFourthSpinnerListener (Modify_GoodDataActivity activity){
	}
}
