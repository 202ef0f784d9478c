/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn.error;

/**
 * Thrown when a length claims more octets than remain in the source.
 */
public class ASN1SecurityException extends Exception {

	public ASN1SecurityException(String message) {
		super(message);
	}
}
