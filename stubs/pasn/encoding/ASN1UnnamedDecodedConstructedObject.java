/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn.encoding;

import java.util.ArrayList;
import java.util.List;

public class ASN1UnnamedDecodedConstructedObject extends ASN1UnnamedDecodedObject {

	private final List<ASN1UnnamedDecodedObject> components = new ArrayList<ASN1UnnamedDecodedObject>();

	public boolean isPrimitive() {
		return false;
	}

	public List<ASN1UnnamedDecodedObject> getComponents() {
		return components;
	}
}
