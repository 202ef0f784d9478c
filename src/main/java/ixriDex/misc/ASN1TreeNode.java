package ixriDex.misc;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node whose user object is the display title, carrying raw and interpreted text plus the
 * offsets ASN1Highlighter uses to colour the element.
 */
public final class ASN1TreeNode extends DefaultMutableTreeNode {

	private long fromIndex;

	private long lengthIndex;

	private long valueIndex;

	private long length;

	private boolean indefiniteLength;

	private String rawValue;

	private String interpretedValue;

	/**
	 * Placeholder node: with length 0 the highlighter paints nothing, and the -1 indexes mark the
	 * parts as unknown.
	 */
	public ASN1TreeNode(String value) {
		super(value);
		fromIndex = 0;

	    lengthIndex = -1;

	    valueIndex = -1;

	    length = 0;

	    indefiniteLength = false;

	    rawValue = null;

	    interpretedValue = null;
	}
	
	/**
	 * Values are stored as given, without checks.
	 */
	public ASN1TreeNode(String title, String rawValue, String interpretedValue,
			long fromIndex, long lengthIndex, long valueIndex, long length,
			boolean indefiniteLength) {
		super(title);
		this.rawValue = rawValue;
		this.interpretedValue = interpretedValue;
		this.fromIndex = fromIndex;
		this.lengthIndex = lengthIndex;
		this.valueIndex = valueIndex;
		this.length = length;
		this.indefiniteLength = indefiniteLength;
	}

	/**
	 * @return the fromIndex
	 */
	public long getFromIndex() {
		return fromIndex;
	}

	/**
	 * @param index the fromIndex to set
	 */
	public void setFromIndex(long index) {
		this.fromIndex = index;
	}

	/**
	 * @return the lengthIndex
	 */
	public long getLengthIndex() {
		return lengthIndex;
	}

	/**
	 * @param lengthIndex the lengthIndex to set
	 */
	public void setLengthIndex(long lengthIndex) {
		this.lengthIndex = lengthIndex;
	}

	/**
	 * @return the valueIndex
	 */
	public long getValueIndex() {
		return valueIndex;
	}

	/**
	 * @param valueIndex the valueIndex to set
	 */
	public void setValueIndex(long valueIndex) {
		this.valueIndex = valueIndex;
	}

	/**
	 * @return the length
	 */
	public long getLength() {
		return length;
	}

	/**
	 * @param length the length to set
	 */
	public void setLength(long length) {
		this.length = length;
	}
	
	/**
	 * @param indefiniteLength indicating whether the current object has indefinite length
	 */
	public void setIndefiniteLength(boolean indefiniteLength) {
		this.indefiniteLength = indefiniteLength;
	}
	
	/**
	 * @return true if current object has indefinite length, false otherwise
	 */
	public boolean isIndefiniteLength() {
		return indefiniteLength;
	}

	/**
	 * @return the rawValue
	 */
	public String getRawValue() {
		return rawValue;
	}

	/**
	 * @param rawValue the rawValue to set
	 */
	public void setRawValue(String rawValue) {
		this.rawValue = rawValue;
	}
	
	/**
	 * Null means no raw value; constructed nodes are built with null here.
	 */
	public boolean hasRawValue() {
		return rawValue != null;
	}

	/**
	 * @return the interpretedValue
	 */
	public String getInterpretedValue() {
		return interpretedValue;
	}

	/**
	 * @param interpretedValue the interpretedValue to set
	 */
	public void setInterpretedValue(String interpretedValue) {
		this.interpretedValue = interpretedValue;
	}
	
	/**
	 * Null means no interpreted value; constructed nodes are built with null here.
	 */
	public boolean hasInterpretedValue() {
		return interpretedValue != null;
	}

}
