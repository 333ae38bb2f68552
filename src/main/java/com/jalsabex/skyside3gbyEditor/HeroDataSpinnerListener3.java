/*
 * Picking an item does nothing; the given activity is not kept.
 */
package com.jalsabex.skyside3gbyEditor;

final class HeroDataSpinnerListener3 extends IdleSelectionListener {
	HeroDataSpinnerListener3 (Modify_HeroDataActivity activity){
	}
}
