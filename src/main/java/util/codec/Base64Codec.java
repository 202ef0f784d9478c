package util.codec;

/**
 * Base64Codec is the super class of <code>Base64Decoder</code> and <code>Base64Encoder</code> classes.
 * <p>
 * It holds the logic to build a valid "Base64" encoded lines :
 * used padding char constant value is '<b>=</b>'('<i>0x3d</i>'),<br>
 * beginning line size is fixed to <b>64</b> chars,<br>
 * line size constant value is stored in <code>DEFAULT_LINE_SIZE</code> constant.
 */
public abstract class Base64Codec extends ConstrainedCodec {


    public static final int DEFAULT_LINE_SIZE= 64;
    public static final byte PAD= '=';


    public Base64Codec() {
        super();
        // The line size is set after the byte maximum, so getMaximumLines() divides by 64. A
        // maximum of 640 bytes allows 10 lines.
        this.setLineSize(DEFAULT_LINE_SIZE);
    }


    public Base64Codec(int maxSize) {
        super(maxSize);
        this.setLineSize(DEFAULT_LINE_SIZE);
    }


}
