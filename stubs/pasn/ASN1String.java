/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import pasn.error.ASN1ConstraintException;

/**
 * Base of the string types: the contents octets read in one charset, each character checked
 * against the type's set.
 */
public abstract class ASN1String extends ASN1GenericObject {

	private final Charset charset;

	private final Pattern allowed;

	private String value;

	/**
	 * allowed is a regular expression that one character of the set matches, or null for any.
	 */
	protected ASN1String(int universalTag, Charset charset, String allowed) {
		super(universalTag);
		this.charset = charset;
		this.allowed = allowed == null ? null : Pattern.compile(allowed);
	}

	public void decode(byte[] value) throws ASN1ConstraintException {
		String text = new String(value, charset);
		for (char c : text.toCharArray()) {
			if (allowed != null && !allowed.matcher(String.valueOf(c)).matches()) {
				throw new ASN1ConstraintException(getClass().getSimpleName() + " does not allow the character 0x"
						+ Integer.toHexString(c));
			}
		}
		this.value = text;
	}

	public String toString() {
		return value;
	}
}
