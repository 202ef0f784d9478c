/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn;

import java.nio.charset.StandardCharsets;

public class ASN1PrintableString extends ASN1String {

	public ASN1PrintableString() {
		super(19, StandardCharsets.ISO_8859_1, "[A-Za-z0-9 '()+,\\-./:=?]");
	}
}
