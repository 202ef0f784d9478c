/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn.encoding;

import pasn.error.ASN1DecodingException;

/**
 * Checks the contents octets of a universal primitive under one set of encoding rules.
 */
public interface ASN1ValueDecoder {

	/**
	 * Throws where the contents break the rules; types the decoder does not know pass.
	 */
	void decode(int typeOrTag, byte[] value) throws ASN1DecodingException;
}
