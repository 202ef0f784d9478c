/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn;

import java.nio.charset.StandardCharsets;

public class ASN1UTF8String extends ASN1String {

	public ASN1UTF8String() {
		super(12, StandardCharsets.UTF_8, null);
	}
}
