package ixriDex.misc;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * Paints the tag, length, value and optional end tag of one element as separate highlights in a
 * hex view where every byte takes three characters.
 */
public final class ASN1Highlighter {

	
	public static void removeHighlight(JTextComponent dest) {
		Highlighter h = dest.getHighlighter();
		h.removeAllHighlights();
	}
	
	public static void highlight(
			boolean indefiniteLength,
			long fromIndex,
			long lengthIndex,
			long valueIndex,
			long length,
			JTextComponent dest,
			java.awt.Color tagColor,
			java.awt.Color definiteLengthColor,
			java.awt.Color indefiniteLengthColor, 
			java.awt.Color indefiniteLengthEndColor,
			java.awt.Color valueColor) {
		// Highlighter offsets are ints, so a zero length or any index beyond int range paints
		// nothing.
		if(length == 0 || fromIndex > Integer.MAX_VALUE || lengthIndex > Integer.MAX_VALUE || valueIndex > Integer.MAX_VALUE ||
				length > Integer.MAX_VALUE) {
			// bad parameters: do nothing
			return;
		}
		// <tag> + <length> + <value> + <optional end tag>
		long valueEndIndex = fromIndex + length * 3L; // 3 == two hex characters + space
		// For example, fromIndex 9 and length 4 give an end of 9 + 12 = 21.
		if(valueEndIndex > Integer.MAX_VALUE) {
			// result overflow: do nothing
			return;
		}
		Highlighter h = dest.getHighlighter();
		// Indexes below 1 mean the parts are unknown (ASN1TreeNode defaults them to -1), so the
		// whole element gets one default highlight.
		if(lengthIndex < 1 || valueIndex < 1) {
			// invalid indexes: color all
			try {
				h.addHighlight((int) fromIndex, (int) valueEndIndex, DefaultHighlighter.DefaultPainter);
			} catch (BadLocationException e) {
				// Any bad offset clears every highlight, including earlier ones, so no partial
				// colouring is left.
				h.removeAllHighlights();
			}
			return;
		}
		// <tag> + <length> <value> <optional end tag>
		long tagEndIndex = fromIndex + lengthIndex * 3L;
		if(tagEndIndex > Integer.MAX_VALUE) {
			// result overflow: do not color anything
			return;
		}
		try {
			h.addHighlight((int) fromIndex, (int) tagEndIndex, new DefaultHighlighter.DefaultHighlightPainter(tagColor));
		} catch (BadLocationException e) {
			h.removeAllHighlights();
			return;
		}
		
		// <length> + <value> + <optional end tag>
		long lengthEndIndex = tagEndIndex + (valueIndex - lengthIndex) * 3L; // the length octets run from lengthIndex to valueIndex
		// For example, fromIndex 0, lengthIndex 1 and valueIndex 2 colour the tag at 0..3 and the
		// length at 3..6.
		if(lengthEndIndex > Integer.MAX_VALUE) {
			// result overflow: do not color anything
			return;
		}
		try {
			java.awt.Color selected = indefiniteLength ? indefiniteLengthColor : definiteLengthColor;
			h.addHighlight((int) tagEndIndex, (int) lengthEndIndex, new DefaultHighlighter.DefaultHighlightPainter(selected));
		} catch (BadLocationException e) {
			h.removeAllHighlights();
			return;
		}
		// Stays -1 for definite lengths and is read only in the indefinite branch below.
		long endIndex = -1;
		if(indefiniteLength) {
			endIndex = valueEndIndex;
			// The last two bytes form the end tag and get their own colour.
			valueEndIndex -= 6; // 2 (characters) * 3 (character + space) = 6
		}
		
		try {
			// <value> + <optional end tag>
			h.addHighlight((int) lengthEndIndex, (int) valueEndIndex, new DefaultHighlighter.DefaultHighlightPainter(valueColor));
		} catch (BadLocationException e) {
			h.removeAllHighlights();
			return;
		}
		// <optional end tag>
		if(!indefiniteLength) {
			// nothing to do
			return;
		}
		try {
			// end tag
			h.addHighlight((int) valueEndIndex, (int) endIndex, new DefaultHighlighter.DefaultHighlightPainter(indefiniteLengthEndColor));
		} catch (BadLocationException e) {
			h.removeAllHighlights();
			return;
		}

	}
	
	

}
