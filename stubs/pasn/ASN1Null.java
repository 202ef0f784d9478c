/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn;

public class ASN1Null extends ASN1GenericObject {

	public ASN1Null() {
		super(5);
	}

	public void decode(byte[] value) {
	}

	public String toString() {
		return "";
	}
}
