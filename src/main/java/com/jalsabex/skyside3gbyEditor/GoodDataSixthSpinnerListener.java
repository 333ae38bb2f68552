/*
 * Inherits the do-nothing selection handling; the constructor keeps no activity reference.
 */
package com.jalsabex.skyside3gbyEditor;

final class GoodDataSixthSpinnerListener extends IdleSelectionListener {
	GoodDataSixthSpinnerListener (Modify_GoodDataActivity activity){
	}
}
