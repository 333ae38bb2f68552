package com.jalsabex.skyside3gbyEditor;

final class ItemPickListener extends IdleSelectionListener {
	ItemPickListener (Modify_SaveActivity activity){
	}
}
