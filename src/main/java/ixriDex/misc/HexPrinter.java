package ixriDex.misc;

/**
 * Provides basic functionalities to display some byte array in hexadecimal format.
 *
 */
public class HexPrinter {
	
	/**
	 * Converts the given byte array and returns hexadecimal representation.
	 * This method appends the given character after each byte in the result string.
	 * 
	 * @param src the bytes to be converted
	 * @param separator separator to be used
	 * 
	 * @return a string containing the hexadecimal representation of the given byte array
	 */
	public static String getHexValue(byte[] src, char separator) {
		return getHexValue(src, src.length, separator);
	}

	/**
	 * Converts the given byte array and returns hexadecimal representation.
	 * This method appends the given character after each byte in the result string.
	 * 
	 * @param src the bytes to be converted
	 * @param length length to be converted
	 * @param separator separator to be used
	 * 
	 * @return a string containing the hexadecimal representation of the given byte array
	 */
	public static String getHexValue(byte[] src, int length, char separator) {
		// Every byte becomes two uppercase hex digits followed by the separator, including after
		// the last byte, so {0x0A, 0xFF} with ' ' gives "0A FF ". A length of 0 gives "", and a
		// length above src.length throws.
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < length; i++){
			// Masking maps negative bytes to 0..255, so the result has no minus sign.
			String res = Integer.toString(src[i] & 0xff, 16);
			if(res.length() == 1) {
				sb.append('0');
			}
			sb.append(res.toUpperCase());
			sb.append(separator);
		}
		return sb.toString();
	}

}
