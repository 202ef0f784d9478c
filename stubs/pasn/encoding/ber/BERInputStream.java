/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn.encoding.ber;

import java.io.InputStream;

import pasn.encoding.ASN1InputStream;
import pasn.encoding.ASN1UnnamedDecodedObject;
import pasn.error.ASN1DecodingException;

public class BERInputStream extends ASN1InputStream {

	public BERInputStream(InputStream source) {
		super(source);
	}

	/**
	 * BER takes every form that the stream reads.
	 */
	protected void checkRules(ASN1UnnamedDecodedObject asn, boolean shortestLength) throws ASN1DecodingException {
	}
}
