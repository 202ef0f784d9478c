/* Stand-in for the pasn ASN.1 library, which no registry serves: written from what ixriDex calls. */
package pasn.encoding;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import pasn.error.ASN1DecodingException;
import pasn.error.ASN1SecurityException;
import pasn.misc.ASN1Class;

/**
 * Reads the source as BER: identifier octets with the high-tag-number form, short, long and
 * indefinite lengths. Subclasses add the rules of their encoding through checkRules.
 */
public abstract class ASN1InputStream extends InputStream {

	/**
	 * Long form lengths stop growing here, past any octet count a source can hold.
	 */
	private static final long LENGTH_CAP = 1L << 40;

	private final InputStream source;

	private byte[] data;

	protected ASN1InputStream(InputStream source) {
		this.source = source;
	}

	public int read() throws IOException {
		return source.read();
	}

	public void close() throws IOException {
		source.close();
	}

	/**
	 * Reads the whole source and returns its first element.
	 */
	public ASN1UnnamedDecodedObject decode() throws IOException, ASN1DecodingException, ASN1SecurityException {
		data = source.readAllBytes();
		if (data.length == 0) {
			throw new ASN1DecodingException("No data to decode");
		}
		return decode(0, data.length);
	}

	/**
	 * Checks an element's form against the encoding rules once its identifier and length are read.
	 */
	protected abstract void checkRules(ASN1UnnamedDecodedObject asn, boolean shortestLength) throws ASN1DecodingException;

	/**
	 * Decodes the element at pos, which must end by end: the end of its parent or of the source.
	 */
	private ASN1UnnamedDecodedObject decode(int pos, int end) throws ASN1DecodingException, ASN1SecurityException {
		boolean constructed = (data[pos] & 0x20) != 0;
		ASN1UnnamedDecodedObject asn = constructed ? new ASN1UnnamedDecodedConstructedObject()
				: new ASN1UnnamedDecodedPrimitiveObject();
		asn.asnClass = ASN1Class.values()[(data[pos] & 0xC0) >> 6];
		asn.position = pos;
		asn.typeOrTag = data[pos] & 0x1F;
		int i = pos + 1;
		if (asn.typeOrTag == 0x1F) {
			asn.typeOrTag = 0;
			do {
				if (i >= end) {
					throw new ASN1DecodingException("Truncated identifier at offset " + pos);
				}
				if (asn.typeOrTag > (Integer.MAX_VALUE >> 7)) {
					throw new ASN1DecodingException("Tag number too large at offset " + pos);
				}
				asn.typeOrTag = asn.typeOrTag << 7 | data[i] & 0x7F;
			}
			while (data[i++] < 0);
		}
		if (i >= end) {
			throw new ASN1DecodingException("Truncated length at offset " + pos);
		}
		asn.lengthIndex = i - pos;
		int first = data[i++] & 0xFF;
		asn.indefiniteLength = first == 0x80;
		long length = first;
		boolean shortest = true;
		if (first > 0x80) {
			int n = first & 0x7F;
			if (n > end - i) {
				throw new ASN1DecodingException("Truncated length at offset " + pos);
			}
			shortest = data[i] != 0 && (n > 1 || data[i] < 0);
			length = 0;
			for (int k = 0; k < n; k++) {
				length = Math.min(length << 8 | data[i++] & 0xFF, LENGTH_CAP);
			}
		}
		else if (asn.indefiniteLength) {
			length = 0;
			if (!constructed) {
				throw new ASN1DecodingException("Indefinite length for a primitive element at offset " + pos);
			}
		}
		asn.valueIndex = i - pos;
		checkRules(asn, shortest);
		if (length > data.length - i) {
			throw new ASN1SecurityException("Length " + length + " at offset " + pos + " claims more than the "
					+ (data.length - i) + " octets left");
		}
		if (length > end - i) {
			throw new ASN1DecodingException("Element at offset " + pos + " runs past its parent");
		}
		if (!constructed) {
			((ASN1UnnamedDecodedPrimitiveObject) asn).value = Arrays.copyOfRange(data, i, i + (int) length);
			asn.length = asn.valueIndex + length;
			return asn;
		}
		int limit = asn.indefiniteLength ? end : i + (int) length;
		while (asn.indefiniteLength || i < limit) {
			if (asn.indefiniteLength && i + 1 < end && data[i] == 0 && data[i + 1] == 0) {
				i += 2;
				break;
			}
			if (i >= limit) {
				throw new ASN1DecodingException("Missing end-of-contents for the element at offset " + pos);
			}
			ASN1UnnamedDecodedObject component = decode(i, limit);
			((ASN1UnnamedDecodedConstructedObject) asn).getComponents().add(component);
			i += (int) component.length;
		}
		asn.length = i - pos;
		return asn;
	}
}
