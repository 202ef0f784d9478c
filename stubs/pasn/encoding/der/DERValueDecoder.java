/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn.encoding.der;

import pasn.encoding.ber.BERValueDecoder;
import pasn.error.ASN1DecodingException;

public class DERValueDecoder extends BERValueDecoder {

	public void decode(int typeOrTag, byte[] value) throws ASN1DecodingException {
		super.decode(typeOrTag, value);
		int n = value.length;
		switch (typeOrTag) {
		case 1:
			check(value[0] == 0 || value[0] == -1, "DER: a BOOLEAN is 00 or FF");
			break;
		case 3:
			check((value[n - 1] & ((1 << value[0]) - 1)) == 0, "DER: the unused bits of a BIT STRING are zero");
			break;
		case 23:
		case 24:
			check(n > 0 && value[n - 1] == 'Z', "DER: a time ends in Z");
		}
	}
}
