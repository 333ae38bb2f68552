package com.jalsabex.skyside3gbyEditor;

/**
 * One good: the parsed bytes of its 66-byte record in block 65 and its 3 bytes of block 66.
 */
final class GoodRecord {
	byte rawByte0;
	byte useFlag;
	byte attack;
	byte iq;
	byte move;
	byte arm;
	byte appearYear;
	byte searchId;
	byte appearCityId;

	GoodRecord(Modify_MainActivity activity) {
	}
}
