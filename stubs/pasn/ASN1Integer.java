/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn;

import java.math.BigInteger;

/**
 * A two's complement integer of any size, shown in signed decimal.
 */
public class ASN1Integer extends ASN1GenericObject {

	private BigInteger value;

	public ASN1Integer() {
		super(2);
	}

	public void decode(byte[] value) {
		this.value = new BigInteger(value);
	}

	public String toString() {
		return value.toString();
	}
}
