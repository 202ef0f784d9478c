/*
 * Supplies the PEM marker strings and a 64-byte line size for codecs built on ConstrainedCodec.
 * Both constructors set that line size after the parent constructor has applied any maximum size.
 */
package util.codec;

/**
 * Abstract class providing basic constant for Privacy Enhanced Mail (PEM)
 * encoding or decoding.
 */
public abstract class PEMCodec extends ConstrainedCodec {

    public static final int DEFAULT_LINE_SIZE= 64;
    public static final String BEGIN= "-----BEGIN ";
    public static final String END= "-----END ";
    public static final String HYP= "-----";


    public PEMCodec() {
        super();
        this.setLineSize(DEFAULT_LINE_SIZE);
    }


    public PEMCodec(int maxSize) {
        super(maxSize);
        this.setLineSize(DEFAULT_LINE_SIZE);
    }


    /**
     * A name such as "KEY" yields the bytes of "-----BEGIN KEY-----", encoded with the platform
     * default charset.
     */
    public static final byte[] getHeader(String name) {
        return (new StringBuilder(BEGIN)).append(name).append(HYP).toString().getBytes();
    }


    public static final byte[] getFooter(String name) {
        return (new StringBuilder(END)).append(name).append(HYP).toString().getBytes();
    }


}
