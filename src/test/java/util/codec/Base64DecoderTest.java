/*
 * Checks that Base64Decoder decodes CRLF-ended lines and throws IOException on bad line ends.
 */
package util.codec;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class Base64DecoderTest {

  @Test
  void decodesWholeDataOrThrows() throws IOException {
    Base64Decoder decoder = new Base64Decoder();
    // TWFu is the one four-character group that encodes the three octets of Man.
    assertArrayEquals("Man".getBytes(StandardCharsets.US_ASCII),
        decoder.decode("TWFu\r\n".getBytes(StandardCharsets.US_ASCII)));
    // Lines that end in LF alone stop the decoding after the first one.
    assertThrows(IOException.class, () -> decoder.decode("TWFu\nTWFu\n".getBytes(StandardCharsets.US_ASCII)));
  }
}
