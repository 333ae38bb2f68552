package com.jalsabex.skyside3gbyEditor;

/**
 * One hero: the 15-byte record of block 60 (or of a save) and the 3 bytes of block 62.
 */
final class HeroRecord {
	byte rawByte0;
	byte belong;
	byte degree;
	byte force;
	byte iq;
	byte devotion;
	byte character;
	byte rawByte7;
	byte rawByte8;
	byte armsType;
	short rawShort10;
	byte[] equips = new byte[2];
	byte age;
	byte bornYear;
	byte searchId;
	byte appearCityId;

	HeroRecord(Modify_MainActivity activity) {
	}
}
