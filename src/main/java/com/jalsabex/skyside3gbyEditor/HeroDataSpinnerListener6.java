/*
 * Inherits the do-nothing selection handling; the constructor keeps no activity reference.
 */
package com.jalsabex.skyside3gbyEditor;

final class HeroDataSpinnerListener6 extends IdleSelectionListener {
	HeroDataSpinnerListener6 (Modify_HeroDataActivity activity){
	}
}
