/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn;

import java.nio.charset.StandardCharsets;

public class ASN1IA5String extends ASN1String {

	public ASN1IA5String() {
		super(22, StandardCharsets.ISO_8859_1, "[\\x00-\\x7F]");
	}
}
