/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn.encoding.cer;

import java.io.InputStream;

import pasn.encoding.ASN1UnnamedDecodedObject;
import pasn.encoding.ber.BERInputStream;
import pasn.error.ASN1DecodingException;

public class CERInputStream extends BERInputStream {

	public CERInputStream(InputStream source) {
		super(source);
	}

	protected void checkRules(ASN1UnnamedDecodedObject asn, boolean shortestLength) throws ASN1DecodingException {
		if (!asn.isPrimitive() && !asn.isIndefiniteLength()) {
			throw new ASN1DecodingException("CER: the constructed element at offset " + asn.getPosition()
					+ " must use the indefinite length form");
		}
	}
}
