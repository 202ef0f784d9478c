/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn.encoding.ber;

import pasn.encoding.ASN1ValueDecoder;
import pasn.error.ASN1DecodingException;

public class BERValueDecoder implements ASN1ValueDecoder {

	public void decode(int typeOrTag, byte[] value) throws ASN1DecodingException {
		int n = value.length;
		switch (typeOrTag) {
		case 1:
			check(n == 1, "a BOOLEAN is one octet");
			break;
		case 2:
		case 10:
			check(n > 0, "an INTEGER holds at least one octet");
			check(n == 1 || !(value[0] == 0 && value[1] >= 0 || value[0] == -1 && value[1] < 0),
					"the first 9 bits of an INTEGER are not all equal");
			break;
		case 3:
			check(n > 0 && value[0] >= 0 && value[0] <= 7 && (n > 1 || value[0] == 0),
					"a BIT STRING starts with 0-7 unused bits, and 0 when no bits follow");
			break;
		case 5:
			check(n == 0, "a NULL is empty");
			break;
		case 6:
		case 13:
			check(n > 0 && value[n - 1] >= 0, "an object identifier ends on an octet whose top bit is clear");
			for (int i = 0; i < n; i++) {
				check(value[i] != (byte) 0x80 || (i > 0 && value[i - 1] < 0),
						"no arc of an object identifier starts with 0x80");
			}
			break;
		case 30:
			check(n % 2 == 0, "a BMPString has an even length");
		}
	}

	/**
	 * Throws when the rule does not hold.
	 */
	protected static void check(boolean rule, String message) throws ASN1DecodingException {
		if (!rule) {
			throw new ASN1DecodingException("Broken rule: " + message);
		}
	}
}
