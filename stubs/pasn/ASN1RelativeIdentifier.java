/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn;

/**
 * Dotted arcs relative to some object identifier.
 */
public class ASN1RelativeIdentifier extends ASN1GenericObject {

	private String value;

	public ASN1RelativeIdentifier() {
		super(13);
	}

	public void decode(byte[] value) {
		this.value = ASN1ObjectIdentifier.dotted(ASN1ObjectIdentifier.arcs(value));
	}

	public String toString() {
		return value;
	}
}
