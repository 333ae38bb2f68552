package com.jalsabex.skyside3gbyEditor;

/**
 * One city: the 31-byte record of block 56 (or of a save).
 */
final class CityRecord {
	byte rawByte0;
	byte belong;
	byte rawByte2;
	short farmingLimit;
	short farming;
	short commerceLimit;
	short commerce;
	byte peopleDevotion;
	byte avoidCalamity;
	int populationLimit;
	int population;
	short money;
	short food;
	short mothballArms;
	byte heroStart;
	byte heroCount;
	byte goodStart;
	byte goodCount;

	CityRecord(Modify_MainActivity activity) {
	}
}
