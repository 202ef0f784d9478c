/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Dotted arcs; the first subidentifier holds the first two arcs as X * 40 + Y.
 */
public class ASN1ObjectIdentifier extends ASN1GenericObject {

	private String value;

	public ASN1ObjectIdentifier() {
		super(6);
	}

	public void decode(byte[] value) {
		List<BigInteger> arcs = arcs(value);
		BigInteger first = arcs.get(0);
		int root = first.min(BigInteger.valueOf(80)).intValue() / 40;
		arcs.set(0, first.subtract(BigInteger.valueOf(40L * root)));
		arcs.add(0, BigInteger.valueOf(root));
		this.value = dotted(arcs);
	}

	/**
	 * Splits the contents octets into their base 128 subidentifiers.
	 */
	static List<BigInteger> arcs(byte[] value) {
		List<BigInteger> arcs = new ArrayList<BigInteger>();
		BigInteger arc = BigInteger.ZERO;
		for (byte b : value) {
			arc = arc.shiftLeft(7).or(BigInteger.valueOf(b & 0x7F));
			if (b >= 0) {
				arcs.add(arc);
				arc = BigInteger.ZERO;
			}
		}
		return arcs;
	}

	static String dotted(List<BigInteger> arcs) {
		return arcs.stream().map(String::valueOf).collect(Collectors.joining("."));
	}

	public String toString() {
		return value;
	}
}
