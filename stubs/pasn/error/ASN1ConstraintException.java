/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn.error;

/**
 * Thrown when a value holds a character outside its type's set.
 */
public class ASN1ConstraintException extends Exception {

	public ASN1ConstraintException(String message) {
		super(message);
	}
}
