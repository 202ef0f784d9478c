/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn;

public class ASN1Boolean extends ASN1GenericObject {

	private boolean value;

	public ASN1Boolean() {
		super(1);
	}

	public void decode(byte[] value) {
		this.value = value[0] != 0;
	}

	public boolean isTrue() {
		return value;
	}

	public String toString() {
		return value ? "TRUE" : "FALSE";
	}
}
