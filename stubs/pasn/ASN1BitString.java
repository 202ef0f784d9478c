/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn;

import java.util.Arrays;

import pasn.misc.ASN1BitStringValue;

/**
 * The first contents octet counts the unused bits at the end of the octets that follow it.
 */
public class ASN1BitString extends ASN1GenericObject {

	private ASN1BitStringValue value;

	public ASN1BitString() {
		super(3);
	}

	public void decode(byte[] value) {
		this.value = new ASN1BitStringValue(Arrays.copyOfRange(value, 1, value.length), value[0]);
	}

	public ASN1BitStringValue getValue() {
		return value;
	}

	public String toString() {
		return value.toString();
	}
}
