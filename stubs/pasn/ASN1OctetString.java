/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn;

import java.nio.charset.StandardCharsets;

public class ASN1OctetString extends ASN1String {

	public ASN1OctetString() {
		super(4, StandardCharsets.ISO_8859_1, null);
	}
}
