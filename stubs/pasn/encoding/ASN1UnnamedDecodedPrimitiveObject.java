/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn.encoding;

public class ASN1UnnamedDecodedPrimitiveObject extends ASN1UnnamedDecodedObject {

	byte[] value;

	public boolean isPrimitive() {
		return true;
	}

	/**
	 * The contents octets.
	 */
	public byte[] getValue() {
		return value;
	}
}
