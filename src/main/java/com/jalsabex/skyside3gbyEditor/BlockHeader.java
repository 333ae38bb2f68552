package com.jalsabex.skyside3gbyEditor;

/**
 * The 12-byte header of a dat.lib block: its length and four 2-byte words.
 */
final class BlockHeader {
	int length;
	int headerWord1;
	int headerWord2;
	int headerWord3;
	int headerWord4;
	int extra;

	BlockHeader(Modify_MainActivity activity) {
	}
}
