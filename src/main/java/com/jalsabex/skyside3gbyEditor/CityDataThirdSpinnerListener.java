/*
 * Inherits the do-nothing selection handling; the constructor keeps no activity reference.
 */
package com.jalsabex.skyside3gbyEditor;

final class CityDataThirdSpinnerListener extends IdleSelectionListener {
	CityDataThirdSpinnerListener (Modify_CityDataActivity activity){
	}
}
