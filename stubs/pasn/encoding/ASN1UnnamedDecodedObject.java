/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn.encoding;

import pasn.ASN1GenericObject;
import pasn.error.ASN1ConstraintException;
import pasn.error.ASN1DecodingException;
import pasn.error.ASN1FormatException;
import pasn.misc.ASN1Class;

/**
 * One element as read from the stream: its tag and where its octets lie. The indexes are offsets
 * from the element's first identifier octet; the length counts all its octets, end-of-contents
 * included.
 */
public abstract class ASN1UnnamedDecodedObject {

	int typeOrTag;

	ASN1Class asnClass;

	long position;

	int lengthIndex;

	int valueIndex;

	long length;

	boolean indefiniteLength;

	private boolean skipTag;

	public int getTypeOrTag() {
		return typeOrTag;
	}

	public ASN1Class getAsnClass() {
		return asnClass;
	}

	public boolean isTagged() {
		return asnClass != ASN1Class.UNIVERSAL;
	}

	public abstract boolean isPrimitive();

	public long getPosition() {
		return position;
	}

	public int getLengthIndex() {
		return lengthIndex;
	}

	public int getValueIndex() {
		return valueIndex;
	}

	public long getLength() {
		return length;
	}

	public boolean isIndefiniteLength() {
		return indefiniteLength;
	}

	/**
	 * When set, decodeInto takes a type whose universal tag is not this element's tag.
	 */
	public void setSkipTag(boolean skipTag) {
		this.skipTag = skipTag;
	}

	public void decodeInto(ASN1GenericObject obj) throws ASN1DecodingException, ASN1FormatException, ASN1ConstraintException {
		if (!isPrimitive()) {
			throw new ASN1DecodingException("A constructed element holds no single value");
		}
		if (!skipTag && obj.getUniversalTag() != typeOrTag) {
			throw new ASN1DecodingException("Tag " + typeOrTag + " is not the universal tag " + obj.getUniversalTag());
		}
		obj.decode(((ASN1UnnamedDecodedPrimitiveObject) this).getValue());
	}
}
