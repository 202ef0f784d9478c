/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn;

import pasn.error.ASN1ConstraintException;
import pasn.error.ASN1FormatException;

/**
 * A value of one universal type, filled from the contents octets of its encoding.
 */
public abstract class ASN1GenericObject {

	private final int universalTag;

	protected ASN1GenericObject(int universalTag) {
		this.universalTag = universalTag;
	}

	/**
	 * The universal tag number of this type.
	 */
	public int getUniversalTag() {
		return universalTag;
	}

	/**
	 * Fills this object from the contents octets, which the value decoder has already checked.
	 */
	public abstract void decode(byte[] value) throws ASN1FormatException, ASN1ConstraintException;

	/**
	 * The value as text.
	 */
	public abstract String toString();
}
