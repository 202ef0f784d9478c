package util.codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This abstract class holds maximum data bytes number limit to be read from
 * a given <code>InputStream</code> source of data to read from.
 * It also holds max lines number limit.
 * That limit is used encoders and decoders to respectively encode
 * or decode data content.
 * Constraining such reading allows
 * to prevent allocation of large amount of memory :
 * such allocation is necessary each time an <code>OutputStream</code> is
 * resized.
 * <p>
 * All sub classes can have their maximum data bytes number limit fixed.
 * <p>
 * Such limitation also provides basic
 * Denial Of Service
 * protection.
 * Line number limitation is in fact a limitation of bytes
 * as such :
 * <code>byte maximum = maxLines * lineSize</code>
 */
public abstract class ConstrainedCodec {


    /**
     * 0 means no limit, both for the byte maximum and for the line size.
     */
    public static final int NO_SIZE_LIMIT= 0;
    public static final byte[] CRLF= { (byte) 0x0D, (byte) 0x0A };
    private int maxSize= NO_SIZE_LIMIT;
    private int lineSize= NO_SIZE_LIMIT;


    /**
     * Basic costructor with no parameter.
     * Sets maximum data size allowed to NO_SIZE_LIMIT
     * which will not constrain input streams to be read.
     * same as ConstrainedCodec(NO_SIZE_LIMIT)
     */
    public ConstrainedCodec() {
    }


    /**
     * Basic costructor.
     * @param maxSize
     *      limits max number of bytes to be read from a data InputStream.
     */
    public ConstrainedCodec(int maxSize) {
        super();
        this.setMaximumSize(maxSize);
    }


    /**
     * @param maxSize
     *      limits max number of bytes to be read from a data InputStream.
     *      Must be equal to <code>NO_SIZE_LIMIT</code> constant
     *      (0) or greater than zero.<br>
     *      Else, maximum size limit is set to <code>NO_SIZE_LIMIT</code> (0).
     */
    public final void setMaximumSize(int maxSize) {
        // Negative values fall back to no limit instead of throwing.
        if (maxSize<NO_SIZE_LIMIT) {
            this.maxSize= NO_SIZE_LIMIT;
        }
        else {
            this.maxSize= maxSize;
        }
    }


    /**
     * @return  maximum size allowed value
     *          or NO_SIZE_LIMIT constant (0) if not fixed.
     */
    public final int getMaximumSize() {
        return this.maxSize;
    }


    /**
     * @return   true if maximum size allowed value is fixed;<br>
     *      false if it has not been fixed.
     */
    public final boolean isMaximumSizeConstrained() {
        // maxSize is never negative after setMaximumSize, so this is true exactly when a limit is
        // set.
        return ( maxSize>NO_SIZE_LIMIT)?
            true
            : false;
    }


    /**
     * Sets encoding/decoding line size
     * to given line size value.
     * @param size
     *      if negative value,<br>
     *      Then, line size is set to zero (0).
     */
    public final void setLineSize(int size) {
        if (size<0) {
            this.lineSize = 0;
        } else {
            this.lineSize = size;
        }
    }


    /**
     * Uses the current line size, so call it after setLineSize: 10 lines of 64 give 640 bytes. A
     * product beyond Integer.MAX_VALUE wraps, and a negative result becomes no limit.
     */
    public final void setMaximumLines(int maxLines) {
        this.setMaximumSize(maxLines*lineSize);
    }


    /**
     * @return  maximum lines allowed value
     *          (maximum bytes allowed value divided by lines size)
     *          or NO_SIZE_LIMIT constant (0) if not fixed.
     */
    public final int getMaximumLines() {
        if (maxSize==NO_SIZE_LIMIT) {
            return NO_SIZE_LIMIT;
        }
        // Integer division rounds down, so 100 bytes at 64 per line give 1 line. A zero line size
        // reports no line limit even when a byte maximum is set.
        return (lineSize==NO_SIZE_LIMIT)?
            NO_SIZE_LIMIT
            : maxSize / lineSize;
    }


    /**
     * Runs through given data to get a
     * SMTP EOL (CRLF) beginning.
     * @param data
     *      to look into to check EOL substring beginning.
     * @return new byte[] containing given data bytes without given data beginning EOL substring.
     *      Or data reference if given data does not
     *      begin with a SMTP EOL.
     */
    public final byte[] decodeEOL(byte[] data) {
        // Arrays shorter than a CRLF are returned as given, as the same reference.
        if (data.length < CRLF.length) {
            return data;
        }
        int i;
        for (i=0 ; i<CRLF.length ; i++) {
            if (data[i] != CRLF[i]) {
                break;
            }
        }
        if (i<CRLF.length) {
            return data;
        }
        // {0x0D,0x0A,'-','-'} gives {'-','-'}. A bare CRLF gives an empty, non-null array.
        byte[] res= new byte[data.length - i];
        System.arraycopy(data, i, res, 0, res.length);
        return res;
    }


    /**
     * Runs through given InputStream to get a
     * SMTP EOL (CRLF).
     * @param in
     *      to look into to check SMTP EOL.
     * @return bytes read which are not part of a CRLF.<br>
     *      Or <code>null</code> reference if 2 bytes read is a SMTP EOL
     *      or if less than 2 bytes are available.
     */
    public final byte[] decodeEOL(InputStream in) throws IOException {
        // With fewer than 2 bytes available, nothing is read and null is returned, as for a CRLF.
        // A first byte other than CR is returned alone, and the next byte is left unread.
        if (in.available() > 1) {
            byte c1 = (byte) in.read();
            if (c1 != CRLF[0]) {
                return new byte[] {c1};
            }
            byte c2 = (byte) in.read();
            if (c2 != CRLF[1]) {
                return new byte[]  {c1, c2};
            }
        }
        return null;
    }


    /**
     * Runs through given data to get a
     * SMTP EOL (CRLF).
     * @param firstOctets
     *      already read bytes to be checked first.<br>
     *      If <b>null</b> or empty, <code>decodeEOL(InputStream)</code> is used
     *      instead.<br>
     *      If only 1 byte large, the second byte is read from given stream.
     * @return <b>null</b> reference
     *      if initial bytes pair is a CRLF.
     *      Or <b>new byte[]{firstOctet, readByte}</b>
     *      if only one byte was given and the pair is not a CRLF.
     *      Or firstOctets reference otherwise.
     */
    public final byte[] decodeEOL(byte[] firstOctets, InputStream in) throws IOException {
        if ((firstOctets==null) || (firstOctets.length<1) ) {
            return this.decodeEOL(in);
        }
        byte c1= firstOctets[0];
        byte c2= 0;
        // Only a single given byte causes a read from the stream. Longer arrays are checked on
        // their first 2 bytes only.
        if (firstOctets.length==1) {
            c2= (byte) in.read();
        }
        else {
            c2= firstOctets[1];
        }
        if (c1 != CRLF[0]) {
            return firstOctets;
        }
        if (c2!=CRLF[1]) {
            if (firstOctets.length==1) {
                return new byte[] {c1, c2} ;
            }
            else {
                return firstOctets;
            }
        }
        return null;
    }


    /**
     * Writes this encoder
     * SMTP EOL protocol part (CRLF)
     * to given target <code>OutputStream</code>.
     */
    public final void encodeEOL(OutputStream out) throws IOException {
        out.write(CRLF);
    }


}
