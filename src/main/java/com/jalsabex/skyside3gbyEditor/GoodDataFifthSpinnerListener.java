/*
 * Inherits the do-nothing selection handling; the constructor keeps no activity reference.
 */
package com.jalsabex.skyside3gbyEditor;

final class GoodDataFifthSpinnerListener extends IdleSelectionListener {
	GoodDataFifthSpinnerListener (Modify_GoodDataActivity activity){
	}
}
