/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn.error;

/**
 * Thrown when a value does not parse, such as a malformed time.
 */
public class ASN1FormatException extends Exception {

	public ASN1FormatException(String message) {
		super(message);
	}
}
