package com.my.bangle;

/**
 * LineTextView's attributes, in the order top, bottom, left, right.
 */
public final class LineTextAttrs {
	public static final int[] TextLine = R.styleable.TextLine;
}
