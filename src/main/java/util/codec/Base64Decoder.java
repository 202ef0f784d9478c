package util.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base64Decoder decodes from "Base64" encoded data.
 * <p>
 * For efficiency reason, a size constraint can be set when build such decoder.
 * The given maximal size will be checked when decodes base64 given data.
 * An IOException will be thrown
 * if given base64 data is bigger than the maximal size constraint.
 */
public final class Base64Decoder extends Base64Codec {


    public Base64Decoder() {
        super();
    }


    /**
     * The value is passed on as the maximum size in bytes. getMaximumLines() divides it by the
     * 64-char line size.
     */
    public Base64Decoder(int maxLines) {
        super(maxLines);
    }


    /**
     * Decodes line after line into out. Returns null when the data ends right after a CRLF.
     * Otherwise returns the undecoded bytes that stopped it, such as the start of a PEM footer.
     */
    public byte[] decode(InputStream base64data, OutputStream out) throws IOException {
        if (out == null) {
            throw new IOException("Null base64 destination stream");
        }
        if (base64data == null || base64data.available() < 1) {
            throw new IOException("No data to base64 decode");
        }
        byte[] dec = null;
        int maxLines= this.getMaximumLines();
        boolean constrained= this.isMaximumSizeConstrained();
        int nbLines= 0;
        do {
            if (base64data.available() <= 0) {
                break;
            }
            // With a 640-byte maximum, the eleventh line throws. Any maximum below 64 allows 0
            // lines, so every input throws.
            if (constrained && (++nbLines>maxLines)) {
                throw new IOException("Encoded data exceed "+maxLines+" lines allowed");
            }
            dec = this.decodeLine(base64data, out);
        }
        while (dec==null);
        return dec;
    }


    /**
     * isValid() returns true if given c is one of base64 standardized character
     * or is pad character.
     * @return true if given c is valid base 64 ;<br>
     *      false else
     */
    private boolean isValid(byte c) {
        if ( (c=='/') || (c=='+') || (c==PAD)
            || (c>='A' && c<='Z') || (c>='a' && c<='z') || (c>='0' && c<='9') ) {
            return true;
        }
        return false;
    }


    /**
     * decodeLine() decodes line data from base64data.
     * @return null if a whole line has been decoded and followed by a CRLF EOL ;<br>
     *      bytes read as remaining otherwise
     *      (not base64 character, missing EOL or end of data).
     */
    private byte[] decodeLine(InputStream line, OutputStream out) throws IOException {
        // A line holds at most 16 groups of 4 chars, the 64-char line size. Ends are found through
        // available(), which gives the exact remaining count for a ByteArrayInputStream.
        byte[] grp = new byte[4];
        byte[] dec = null;
        int nbGroups= 0;
        boolean again= true;
        while ( (nbGroups<16) && again ) {
            nbGroups++;
            if (line.available()<4) {
                // A line that ended without padding takes its CRLF here. Otherwise, when fewer than
                // 4 bytes are left, possibly none, they are handed back as the remainder. An empty
                // array is still non-null, so it stops the caller's loop.
                if (nbGroups>1) {
                    return decodeEOL(line);
                }
                dec = new byte[line.available()];
                line.read(dec);
                return dec;
            }
            line.read(grp);
            if (!isValid(grp[0])) {
                // A non-base64 first char ends the line early. A leading CRLF is stripped, and the
                // next 2 bytes become the remainder.
                return decodeEOL(grp);
            }
            again= this.decodeGroup(grp, out);
        }
        return decodeEOL(line);
    }


    /**
     * decodeGroup() decodes the given group (with some byes in it) ;<br>
     * it will write expected bytes (3 or less) to given stream out.
     * @return true if the group holds no padding, so the current line may go on.
     */
    private boolean decodeGroup(byte[] grp, OutputStream out) throws IOException {
        String str= new String(grp);
        int padIndex= str.indexOf(PAD);
        if (padIndex<0) {
            padIndex = 4;
        }
        byte[] temp = new byte[padIndex];
        for (int i=0 ; i<padIndex ; i++) {
            char c = (char) grp[i];
            if ((c >= 'A') && (c <= 'Z')) {
                temp[i] = (byte) (c - 'A');
            }
            else if ((c >= 'a') && (c <= 'z')) {
                temp[i] = (byte) (c - 'a' + 26);
            }
            else if ((c >= '0') && (c <= '9')) {
                temp[i] = (byte) (c - '0' + 52);
            }
            else if (c == '+') {
                temp[i] = 62;
            }
            else if (c == '/') {
                temp[i] = 63;
            }
            else {
                throw new IOException("Base64Coder: invalid character");
            }
        }

        byte[] res = new byte[Math.max(padIndex-1, 0)];
        // The cases fall through on purpose, so 4 sextets give 3 bytes. "TWFu" gives 19, 22, 5, 46
        // and so 'M', 'a', 'n'. "TQ==" gives only 'M'.
        switch (padIndex) {
            case 4:
                res[2] = (byte) ((temp[2] & 0x03) << 6 | temp[3]);
            case 3:
                res[1] = (byte) ((temp[1] & 0x0F) << 4 | (temp[2] & 0x3C) >> 2);
            case 2:
                res[0] = (byte) (temp[0] << 2 | (temp[1] & 0x30) >> 4);
                break;
            // No sextet or a single one before the pad cannot fill a byte.
            default:
                throw new IOException("Base64Coder: decodeGroup error");
        }
        out.write(res);
        // A padded group ends the line, so decodeLine then expects the CRLF.
        if (padIndex>3) {
            return true;
        }
        return false;
    }


    /**
     * decode() decodes <b>base64</b> bytes from given byte Array ;<br>
     * stored into new byte array reference which will be returned.
     * @param base64data
     *      base64 encoded data
     * @throws IOException
     *      is thrown if given base64data has <code>null</code> reference
     *      or if data to be decoded is bigger than allowed
     * @return new <code>byte[]</code> reference containing decoded data
     */
    public byte[] decode(byte[] base64data) throws IOException {
        if (base64data == null) {
            throw new IOException("No base64 data to decode");
        }
        if (base64data.length < 1) {
            // Empty input yields empty output here, while the stream form throws.
            return new byte[0];
        }
        InputStream is= new ByteArrayInputStream(base64data);
        byte[] decoding = null;
        try {
            decoding = this.decode(is);
        }
        finally {
            is.close();
        }
        return decoding;
    }

    /**
     *
     * @throws IOException
     *      if given base64 encoded data is <code>null</code>, empty or not wholly decoded.
     * @return new <code>byte[]</code> containing all decoded bytes
     */
    public byte[] decode(InputStream base64data) throws IOException {
        if (base64data == null) {
            throw new IOException("No base64 data to decode");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] remaining= null;
        try {
            remaining= this.decode(base64data, out);
        }
        finally {
            out.close();
        }
        // Any remainder means the data did not end where a line ends, so it was not all decoded.
        if (remaining!=null) {
            throw new IOException("Invalid base64 encoded data");
        }
        return out.toByteArray();
    }


}
