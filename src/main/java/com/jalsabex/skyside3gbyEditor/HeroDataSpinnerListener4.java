/*
 * Inherits the do-nothing selection handling; the constructor keeps no activity reference.
 */
package com.jalsabex.skyside3gbyEditor;

final class HeroDataSpinnerListener4 extends IdleSelectionListener {
	HeroDataSpinnerListener4 (Modify_HeroDataActivity activity){
	}
}
