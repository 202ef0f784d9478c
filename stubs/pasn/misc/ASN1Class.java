/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn.misc;

/**
 * The class of a tag, in the order of the class bits of the identifier octet.
 */
public enum ASN1Class {
	UNIVERSAL, APPLICATION, CONTEXT_SPECIFIC, PRIVATE;

	/**
	 * The class bits of the identifier octet: 0, 64, 128 or 192.
	 */
	public int getValue() {
		return ordinal() << 6;
	}
}
