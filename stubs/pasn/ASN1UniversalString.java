/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn;

import java.nio.charset.Charset;

public class ASN1UniversalString extends ASN1String {

	public ASN1UniversalString() {
		super(28, Charset.forName("UTF-32BE"), null);
	}
}
