/*
 * Inherits the do-nothing selection handling; the constructor keeps no activity reference.
 */
package com.jalsabex.skyside3gbyEditor;

final class HeroCityListener extends IdleSelectionListener {
	HeroCityListener (Modify_SaveActivity activity){
	}
}
