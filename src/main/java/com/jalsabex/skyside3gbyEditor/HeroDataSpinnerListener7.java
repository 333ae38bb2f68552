/*
 * Picking an item does nothing; the given activity is not kept.
 */
package com.jalsabex.skyside3gbyEditor;

final class HeroDataSpinnerListener7 extends IdleSelectionListener {
	HeroDataSpinnerListener7 (Modify_HeroDataActivity activity){
	}
}
