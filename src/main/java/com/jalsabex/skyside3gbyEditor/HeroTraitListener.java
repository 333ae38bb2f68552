/*
 * Inherits the do-nothing selection handling; the constructor keeps no activity reference.
 */
package com.jalsabex.skyside3gbyEditor;

final class HeroTraitListener extends IdleSelectionListener {
	HeroTraitListener (Modify_SaveActivity activity){
	}
}
