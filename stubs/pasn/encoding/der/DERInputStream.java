/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn.encoding.der;

import java.io.InputStream;
import java.util.List;

import pasn.encoding.ASN1UnnamedDecodedObject;
import pasn.encoding.ber.BERInputStream;
import pasn.error.ASN1DecodingException;

public class DERInputStream extends BERInputStream {

	/**
	 * BIT STRING, OCTET STRING and the character string types, which DER encodes primitive only.
	 */
	private static final List<Integer> PRIMITIVE_ONLY = List.of(3, 4, 12, 18, 19, 20, 21, 22, 25, 26, 27, 28, 30);

	public DERInputStream(InputStream source) {
		super(source);
	}

	protected void checkRules(ASN1UnnamedDecodedObject asn, boolean shortestLength) throws ASN1DecodingException {
		if (asn.isIndefiniteLength()) {
			throw new ASN1DecodingException("DER: the element at offset " + asn.getPosition()
					+ " uses the indefinite length form");
		}
		if (!shortestLength) {
			throw new ASN1DecodingException("DER: the length at offset " + asn.getPosition()
					+ " is not in its shortest form");
		}
		if (!asn.isPrimitive() && !asn.isTagged() && PRIMITIVE_ONLY.contains(asn.getTypeOrTag())) {
			throw new ASN1DecodingException("DER: the element at offset " + asn.getPosition()
					+ " must be primitive");
		}
	}
}
