/*
 * Decodes PEM data of a given name. It checks the header line and its CRLF, passes the body to a
 * Base64Decoder that writes the decoded bytes to the output stream, then checks that the bytes the
 * base64 decoder stopped on begin the footer. The stream-to-stream decode returns null on success,
 * or else the bytes that failed to match. The single-argument wrappers turn any such remainder
 * into an IOException and return the collected bytes.
 */
package util.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import util.ValueChecker;

/**
 * PEMDecoder decodes from "Privacy Enhancement Mail" (PEM)
 * encoded data of specified name.
 * <p>
 * For efficiency reason, a size constraint can be set when build such decoder.
 * The given maximal size will be checked when decodes PEM given data.
 * An IOException will be thrown
 * if given PEM data is bigger than the maximal size.
 */
public final class PEMDecoder extends PEMCodec {

    public PEMDecoder() {
        super();
    }


    public PEMDecoder(int maxSize) {
        super(maxSize);
    }


    private static byte[] copy(byte[] src, int length) {
        byte[] cp= new byte[length];
        System.arraycopy(src, 0, cp, 0, cp.length);
        return cp;
    }


    /**
     * Takes up to the header's length in one read call and compares the bytes as text. It returns
     * null on a match; otherwise it returns the bytes actually read, so a short or wrong header
     * reaches the caller as the remainder.
     */
    private static byte[] validateHeader(InputStream PEMdata, String name) throws IOException {
        byte[] header= getHeader(name);
        int length= header.length;
        byte[] isHeader= new byte[length];
        int read= PEMdata.read(isHeader);
        if (read<length) {
            return copy(isHeader, read);
        }
        String headerString= new String(header);
        String isHeaderString= new String(isHeader);
        if ( !headerString.equals(isHeaderString) ) {
            return copy(isHeader, read);
        }
        return null;
    }


    /**
     * firstOctets holds what the base64 decoder handed back. A footer starts with '-', which is
     * not base64, so that can be its first four bytes, e.g. "----". In that case the other 21
     * bytes of a 25-byte "CERTIFICATE" footer are read to complete it. It returns null on a match,
     * otherwise the compared or given bytes.
     */
    private static byte[] validateFooter(byte[] firstOctets, InputStream PEMData, String name) throws IOException {
        byte[] footer= getFooter(name);
        int length= footer.length;
        if (firstOctets==null) {
            firstOctets= new byte[0];
        }
        byte[] isFooter= null;
        if (firstOctets.length<length) {
            isFooter= new byte[length];
            System.arraycopy(firstOctets, 0, isFooter, 0, firstOctets.length);
            PEMData.read(isFooter, firstOctets.length, length-firstOctets.length);
        }
        else {
            isFooter= copy(firstOctets, length);
        }
        String footerString= new String(footer);
        String isFooterString= new String(isFooter);
        if ( !footerString.equals(isFooterString) ) {
            if (firstOctets.length<length) {
                return isFooter;
            }
            else {
                return firstOctets;
            }
        }
        return null;
    }


    public byte[] decode(InputStream encoded, String name, OutputStream out) throws IOException {
        if (encoded == null || encoded.available() < 1) {
            throw new IOException("Null or empty PEM encoded data to decode from");
        }
        if (name == null || name.equals("")) {
            throw new IOException("Invalid decoded PEM name");
        }
        int maxSize= this.getMaximumSize();
        byte[] tmp= validateHeader(encoded, name);
        if (tmp!=null) {
            return tmp;
        }
        // The header must be followed directly by CRLF; any other bytes are returned as the
        // remainder, with nothing written to out.
        tmp= decodeEOL(encoded);
        if (tmp!=null) {
            return tmp;
        }
        // header and footer, each followed by a CRLF
        int headerFooterSize= getHeader(name).length + 2 * CRLF.length + getFooter(name).length;
        if ( this.isMaximumSizeConstrained() ) {
            if (headerFooterSize>maxSize) {
                throw new IOException("Maximum size does not allow to PEM encode given data");
            }
        }
        // With maxSize 1000 and name "CERTIFICATE", the header (27 bytes), footer (25) and two
        // CRLFs total 56, leaving 944 bytes, which the base64 decoder treats as 944/64 = 14 lines.
        // With no limit, maxSize is 0 and the negative result is reset to no limit by
        // setMaximumSize.
        int base64Size= maxSize - headerFooterSize;
        Base64Decoder decoder= new Base64Decoder(base64Size);
        tmp= decoder.decode(encoded, out);
        // Null here means the footer matched and the whole decode succeeded.
        tmp= validateFooter(tmp, encoded, name);
        return tmp;
    }


    public byte[] decode(byte[] PEMdata, String name) throws IOException {
        if (PEMdata == null) {
            throw new IOException("No PEM data to decode");
        }
        // Empty input yields an empty result before the name is checked.
        if (PEMdata.length < 1) {
            return new byte[0];
        }
        InputStream is= new ByteArrayInputStream(PEMdata);
        byte[] decoding = null;
        try {
            decoding = this.decode(is, name);
        }
        finally {
            is.close();
        }
        return decoding;
    }


    /**
     *
     * @throws IOException
     *      if given PEM encoded data is <code>null</code> or empty.
     * @return new <code>byte[]</code> containing all decoded bytes
     */
    public byte[] decode(InputStream PEMdata, String name) throws IOException {
        if (PEMdata == null) {
            throw new IOException("No PEM data to decode");
        }
        if ( ValueChecker.invalidValue(name) ) {
            throw new IOException("No PEM name to decode");
        }
        byte[] remaining= null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            remaining= this.decode(PEMdata, name, out);
        }
        finally {
            out.close();
        }
        if (remaining!=null) {
            throw new IOException("Invalid PEM encoded data");
        }
        return out.toByteArray();
    }


}
