/*
 * Builds a Swing tree view of a decoded ASN.1 structure by walking it recursively and turning each
 * element into an ASN1TreeNode. Primitive elements get a label naming their universal type, or a
 * bracketed tag from getTag when tagged, along with a hex dump of the raw bytes and an interpreted
 * text. Constructed elements get one child per component. Their label may gain an "(OF)" or
 * "(EXPLICIT)" suffix depending on the labels of their children. Every node also keeps the
 * element's position, length index, value index, length and indefinite-length flag.
 */
package ixriDex.misc;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import pasn.ASN1BMPString;
import pasn.ASN1BitString;
import pasn.ASN1Boolean;
import pasn.ASN1GeneralString;
import pasn.ASN1GeneralizedTime;
import pasn.ASN1GenericObject;
import pasn.ASN1GraphicString;
import pasn.ASN1IA5String;
import pasn.ASN1Integer;
import pasn.ASN1Null;
import pasn.ASN1NumericString;
import pasn.ASN1ObjectIdentifier;
import pasn.ASN1OctetString;
import pasn.ASN1PrintableString;
import pasn.ASN1RelativeIdentifier;
import pasn.ASN1TeletexString;
import pasn.ASN1UTCTime;
import pasn.ASN1UTF8String;
import pasn.ASN1UniversalString;
import pasn.ASN1VideotexString;
import pasn.ASN1VisibleString;
import pasn.encoding.ASN1InputStream;
import pasn.encoding.ASN1UnnamedDecodedConstructedObject;
import pasn.encoding.ASN1UnnamedDecodedObject;
import pasn.encoding.ASN1UnnamedDecodedPrimitiveObject;
import pasn.encoding.ASN1ValueDecoder;
import pasn.error.ASN1ConstraintException;
import pasn.error.ASN1DecodingException;
import pasn.error.ASN1FormatException;
import pasn.misc.ASN1BitStringValue;
import pasn.misc.ASN1Class;

/**
 * This class provides support to create a view of a parsed ASN.1 structure.
 *
 */
public class TreeViewCreator {
	
	public static void createJTreeView(ASN1UnnamedDecodedObject asn, 
			JTree tree, ASN1InputStream in, ASN1ValueDecoder decoder) throws IOException, ASN1DecodingException, ASN1FormatException, ASN1ConstraintException {
		// A null object or tree returns without touching the tree, so whatever model it already
		// had stays shown.
		if (asn == null || tree == null) {
			return;
		}
		// The whole node hierarchy is built before setModel, so an exception thrown while decoding
		// any element leaves the previous model in place.
		ASN1TreeNode root = createNode(asn, in, decoder);
		DefaultTreeModel model = new DefaultTreeModel(root);
		tree.setModel(model);
	}
	
	/**
	 * Returns one node per element, recursing into components of constructed elements; the decoder
	 * and input stream are handed unchanged to every recursive call.
	 */
	private static ASN1TreeNode createNode(ASN1UnnamedDecodedObject asn, ASN1InputStream in, ASN1ValueDecoder decoder) throws IOException, ASN1DecodingException, ASN1FormatException, ASN1ConstraintException {
		int typeOrTag = asn.getTypeOrTag();
		StringBuffer sb = new StringBuffer();
		if (asn.isPrimitive()) {
			// The cast depends on isPrimitive having been checked first; a primitive without a
			// value byte array is rejected as malformed.
			byte[] rawValue = ((ASN1UnnamedDecodedPrimitiveObject) asn).getValue();
			if (rawValue == null) {
				throw new ASN1FormatException("Invalid ASN.1 raw value");
			}
			// Tagged primitives are not interpreted by type: the interpreted text is just the raw
			// bytes turned into a String with the platform default charset.
			if (asn.isTagged()) {
				getTag(typeOrTag, asn.getAsnClass(), sb);
				String raw = HexPrinter.getHexValue(rawValue, ' ');
				
				return new ASN1TreeNode(sb.toString(), raw, new String(rawValue), 
						asn.getPosition(), asn.getLengthIndex(), asn.getValueIndex(), asn.getLength(), asn.isIndefiniteLength()
						);
			}
			else {
				decoder.decode(typeOrTag, rawValue);
				ASN1GenericObject asnObj = null;
				String raw = null;
				String interpreted = null;
				
				// Universal tag numbers select the label and decoder type; 7, 8 and 9 only set a
				// label, leaving asnObj null, so the node falls back to the hex dump and gets no
				// interpreted text.
				switch (typeOrTag) {
				
				case 1: 
					sb.append("BOOLEAN");
					asnObj = new ASN1Boolean();
					asn.decodeInto(asnObj);
					interpreted = ((ASN1Boolean) asnObj).isTrue() ? "TRUE" : "FALSE";
					break;
				case 2: 
					sb.append("INTEGER");
					asnObj = new ASN1Integer();
					asn.decodeInto(asnObj);
					break;
				case 3:
					// The label reports the unused-bit count taken from the decoded value; for
					// example, 3 gives "BIT STRING - 3 unused bits" and 1 gives "BIT STRING - 1
					// unused bit".
					ASN1BitString abs = new ASN1BitString();
					asn.decodeInto(abs);
					ASN1BitStringValue absv = abs.getValue();
					int unusedBits = absv.getUnusedBits();
					sb.append("BIT STRING - ");
					switch(unusedBits) {
					case 0: 
						sb.append("no unused bit");
						break;
					case 1:
						sb.append("1 unused bit");
						break;
					default:
						sb.append(String.valueOf(unusedBits));
						sb.append(" unused bits");
					}
					asnObj = abs;
					break;
				case 4: 
					sb.append("OCTET STRING");
					asnObj = new ASN1OctetString();
					asn.decodeInto(asnObj);
					break;
				case 5: 
					sb.append("NULL");
					asnObj = new ASN1Null();
					asn.decodeInto(asnObj);
					raw = "<no value>";
					interpreted = "<no value>";
					break;
				case 6: 
					sb.append("OBJECT IDENTIFIER");
					asnObj = new ASN1ObjectIdentifier();
					asn.decodeInto(asnObj);
					break;
				case 7:
					sb.append("Object Descriptor");
					break;
				case 8:
					sb.append("EXTERNAL (INSTANCE OF)");
					break;
				case 9:
					sb.append("REAL");
					break;
				case 10:
					sb.append("ENUMERATED");
					asnObj = new ASN1Integer();
					// ENUMERATED is the only case that sets skip-tag on the element before
					// decoding it into an ASN1Integer.
					asn.setSkipTag(true);
					asn.decodeInto(asnObj);
					break;
				
				case 12: 
					sb.append("UTF8 String");
					asnObj = new ASN1UTF8String();
					asn.decodeInto(asnObj);
					break;
				case 13: 
					sb.append("RELATIVE-OID");
					asnObj = new ASN1RelativeIdentifier();
					asn.decodeInto(asnObj);
					break;

				// Restricted character string types
				case 18: 
					sb.append("Numeric String");
					asnObj = new ASN1NumericString();
					asn.decodeInto(asnObj);
					break;
				case 19: 
					sb.append("Printable String");
					asnObj = new ASN1PrintableString();
					asn.decodeInto(asnObj);
					break;
				case 20: 
					sb.append("Teletex String");
					asnObj = new ASN1TeletexString();
					asn.decodeInto(asnObj);
					break;
				case 21: 
					sb.append("Videotex String");
					asnObj = new ASN1VideotexString();
					asn.decodeInto(asnObj);
					break;
				case 22: 
					sb.append("IA5 String");
					asnObj = new ASN1IA5String();
					asn.decodeInto(asnObj);
					break;

				// Time types
				case 23: 
					sb.append("UTC Time");
					asnObj = new ASN1UTCTime();
					asn.decodeInto(asnObj);
					break;
				case 24: 
					sb.append("Generalized Time");
					asnObj = new ASN1GeneralizedTime();
					asn.decodeInto(asnObj);
					break;

				// String types
				case 25: 
					sb.append("Graphic String");
					asnObj = new ASN1GraphicString();
					asn.decodeInto(asnObj);
					break;
				case 26: 
					sb.append("Visible String");
					asnObj = new ASN1VisibleString();
					asn.decodeInto(asnObj);
					break;
				case 27: 
					sb.append("General String");
					asnObj = new ASN1GeneralString();
					asn.decodeInto(asnObj);
					break;
				case 28: 
					sb.append("Universal String");
					asnObj = new ASN1UniversalString();
					asn.decodeInto(asnObj);
					break;
				case 30: 
					sb.append("BMP String");
					asnObj = new ASN1BMPString();
					asn.decodeInto(asnObj);
					break;
				// Unknown primitive numbers keep their number in the label; for example, 15 gives
				// "UNDEFINED TYPE (15)".
				default:
					sb.append("UNDEFINED TYPE (");
					sb.append(String.valueOf(typeOrTag));
					sb.append(")");
				}
				// Only NULL presets raw, so every other primitive shows its bytes as uppercase hex
				// pairs, each followed by a space.
				if (raw == null) {
					raw = HexPrinter.getHexValue(rawValue, ' ');
				}
				else if ("".equals(raw)) {
					raw = "<empty value>";
				}
				// BOOLEAN and NULL already set interpreted; the other decoded types use the
				// object's toString, and when no object was decoded the text stays null, so
				// hasInterpretedValue reports false.
				if (interpreted == null && asnObj != null) {
					interpreted = asnObj.toString();
				}
				else if ("".equals(interpreted)) {
					interpreted = "<empty value>";
				}
				return new ASN1TreeNode(sb.toString(), raw, interpreted, 
						asn.getPosition(), asn.getLengthIndex(), asn.getValueIndex(), asn.getLength(), asn.isIndefiniteLength()
						);
			}
		}
		// constructed types
		boolean optionalOf = false;
		if (asn.isTagged()) { // constructed tagged
			getTag(typeOrTag, asn.getAsnClass(), sb);
		}
		else { // constructed untagged
			switch(typeOrTag) {
			case 3: 
				sb.append("BIT STRING");
				break;
			case 4: 
				sb.append("OCTET STRING");
				break;
			case 11:
				sb.append("EMBEDDED PDV");
				break;
			// Only SEQUENCE and SET are candidates for the "(OF)" suffix, which is decided once
			// their children are known.
			case 16:
				sb.append("SEQUENCE");
				optionalOf = true;
				break;
			case 17:
				sb.append("SET");
				optionalOf = true;
				break;
			case 29: 
				sb.append("Character String");
				break;
			default:
				sb.append("UNDEFINED TYPE (");
				sb.append(String.valueOf(typeOrTag));
				sb.append(")");
			}
		}
		// The label is provisional here, because the suffix depends on the children's labels and
		// is set after they are built.
		ASN1TreeNode node = new ASN1TreeNode(sb.toString(), null, null, 
				asn.getPosition(), asn.getLengthIndex(), asn.getValueIndex(), asn.getLength(), asn.isIndefiniteLength()
				);
		ASN1UnnamedDecodedConstructedObject casn = (ASN1UnnamedDecodedConstructedObject) asn;
		List<ASN1UnnamedDecodedObject> comps = casn.getComponents();
		// An element with no components gets a placeholder child, and an empty SEQUENCE or SET is
		// still labelled "(OF)".
		if (comps.isEmpty()) {
			// invalid / empty structure
			node.add(new ASN1TreeNode("<empty element>"));
			if (optionalOf) {
				// OF with no element
				sb.append(" (OF)");
				node.setUserObject(sb.toString());
			}
			return node;
		}
		LinkedList<String> names = new LinkedList<String>();
		for (ASN1UnnamedDecodedObject comp : comps) {
			ASN1TreeNode current = createNode(comp, in, decoder);
			node.add(current);
			names.add((String) current.getUserObject());
		}
		// A SEQUENCE or SET is marked "(OF)" when every child label matches the first one;
		// children INTEGER, INTEGER give "SEQUENCE (OF)", INTEGER, BOOLEAN give plain "SEQUENCE",
		// and a single child always counts as OF.
		if (optionalOf) {
			// check same names
			if (names.size() > 1) {
				String name = names.removeFirst();
				for (String currentName : names) {
					if (!currentName.equals(name)) {
						optionalOf = false;
						break; // skip remaining components
					}
				}
			}
			// Otherwise a tagged constructed element with exactly one child is labelled, for
			// example, "[0] (EXPLICIT)".
			if (optionalOf) {
				sb.append(" (OF)");
			}
		}
		else if (asn.isTagged() && names.size() == 1) {
			// potentially explicit
			sb.append(" (EXPLICIT)");
		}
		// The final label replaces the provisional user object, so each parent reads its
		// children's finished labels during the OF comparison.
		node.setUserObject(sb.toString());
		return node;
	}
	
	/**
	 * Appends a bracketed tag for the class values 64, 128 and 192; for example, context-specific
	 * tag 0 gives "[0]" and application tag 3 gives "[APPLICATION 3]", and any other class value
	 * throws.
	 */
	private static void getTag(int tag, ASN1Class asnClass, StringBuffer sb) throws ASN1DecodingException {
		int cl = asnClass.getValue();
		sb.append("[");
		switch(cl) {
		case 64: // application class
			sb.append("APPLICATION ");
			break;
		case 128: // context-specific class
			break;
		case 192: // private class
			sb.append("PRIVATE ");
			break;
		default:
			throw new ASN1DecodingException("Invalid object class");
		}
		sb.append(String.valueOf(tag));
		sb.append("]");
	}

}
