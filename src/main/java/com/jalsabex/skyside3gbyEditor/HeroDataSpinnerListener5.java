/*
 * Picking an item does nothing; the given activity is not kept.
 */
package com.jalsabex.skyside3gbyEditor;

final class HeroDataSpinnerListener5 extends IdleSelectionListener {
	HeroDataSpinnerListener5 (Modify_HeroDataActivity activity){
	}
}
