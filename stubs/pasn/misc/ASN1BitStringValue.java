/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn.misc;

/**
 * The octets of a BIT STRING and the number of unused bits at the end of the last one.
 */
public class ASN1BitStringValue {

	private final byte[] bits;

	private final int unusedBits;

	public ASN1BitStringValue(byte[] bits, int unusedBits) {
		this.bits = bits;
		this.unusedBits = unusedBits;
	}

	public int getUnusedBits() {
		return unusedBits;
	}

	/**
	 * The bits as 0 and 1, without the unused ones.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bits.length * 8 - unusedBits; i++) {
			sb.append((bits[i / 8] >> (7 - i % 8)) & 1);
		}
		return sb.toString();
	}
}
