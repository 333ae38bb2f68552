/*
 * The bounds come from two strings parsed once at construction.
 */
package com.jalsabex.skyside3gbyEditor;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses an edit whose resulting text is not a whole number between min and max.
 */
final class MinMaxInputFilter implements InputFilter {
	private final long min;
	private final long max;

	MinMaxInputFilter(String min, String max) {
		this.min = Long.parseLong(min);
		this.max = Long.parseLong(max);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Builds the text as it would read after the edit: with dest "12", typing "5" at position
		// 1 gives "152".
		String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
				+ dest.subSequence(dend, dest.length());
		// An empty result passes, so the field can be cleared.
		if (result.isEmpty())
			return null;
		try {
			long value = Long.parseLong(result);
			if (value >= min && value <= max)
				return null;
		} catch (NumberFormatException e) {
		}
		// Returning "" drops the typed text.
		return "";
	}
}
