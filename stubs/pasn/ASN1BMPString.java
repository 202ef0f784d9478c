/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn;

import java.nio.charset.StandardCharsets;

public class ASN1BMPString extends ASN1String {

	public ASN1BMPString() {
		super(30, StandardCharsets.UTF_16BE, null);
	}
}
