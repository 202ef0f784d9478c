/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn.error;

/**
 * Thrown when an encoding breaks the BER, CER or DER rules.
 */
public class ASN1DecodingException extends Exception {

	public ASN1DecodingException(String message) {
		super(message);
	}
}
