/*
 * Runs hand-built encodings through the main window under BER, CER or DER. Each test then compares
 * the tree titles, the interpreted value or the hex view highlights with what those rules give.
 * One FrameDriver serves every test, and each test decodes its own file first, so no test depends
 * on the tree an earlier one left. All windows are disposed once, after the last test.
 */
package ixriDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The BER, CER and DER rules, the value checks and the type conversions that decoding rests on,
 * each reached by decoding a file in the main window.
 */
class DecodingRulesTest {

  /**
   * Created once in start and shared, since each decode replaces the whole tree.
   */
  static FrameDriver ui;

  @BeforeAll
  static void start() throws Exception {
    ui = new FrameDriver();
  }

  @AfterAll
  static void close() throws Exception {
    FrameDriver.onEdt(() -> {
      for (Window w : Window.getWindows()) {
        w.dispose();
      }
    });
  }

  /**
   * Only the start of the title is compared, so the error text may go on with details after the
   * message.
   */
  static void assertError(String rules, String hex, String message) throws Exception {
    String title = ui.titles(rules, hex);
    assertTrue(title.startsWith(message), hex + " gave " + title);
  }

  @Test
  void berStreamForms() throws Exception {
    // 7F is an application, constructed, high-number tag whose next octet 1F gives 31; in the
    // second case the long-form length 81 03 is accepted by BER.
    assertEquals("[APPLICATION 31] (EXPLICIT)|INTEGER", ui.titles("BER", "7F1F 03 020105"));
    assertEquals("SEQUENCE (OF)|INTEGER", ui.titles("BER", "3081 03 020105"));
    assertError("BER", "1F", "Decoding error: Truncated identifier");
    // The five octets after 1F carry 35 bits of tag number, which the decoder refuses.
    assertError("BER", "1FFFFFFFFF7F00", "Decoding error: Tag number too large");
    assertError("BER", "30", "Decoding error: Truncated length");
    // 82 announces two length octets but only one follows.
    assertError("BER", "308201", "Decoding error: Truncated length");
    assertError("BER", "04800000", "Decoding error: Indefinite length for a primitive");
    assertError("BER", "3080020105", "Decoding error: Missing end-of-contents");
  }

  @Test
  void derStreamRules() throws Exception {
    // The long-form lengths that BER accepts fail under DER, because a single short octet could
    // hold 3.
    assertError("DER", "3081 03 020105", "Decoding error: DER: the length at offset 0 is not in its shortest form");
    assertError("DER", "3082 0003 020105", "Decoding error: DER: the length at offset 0 is not in its shortest form");
    // 24 is a constructed OCTET STRING, which DER refuses, while the context tag A4 may be
    // constructed.
    assertError("DER", "2403 040141", "Decoding error: DER: the element at offset 0 must be primitive");
    assertEquals("[4] (EXPLICIT)|OCTET STRING", ui.titles("DER", "A403 040141"));
  }

  @Test
  void berValueChecks() throws Exception {
    // Each breaks one value rule, for example an empty INTEGER, a leading 00 or FF that one octet
    // fewer would sign alike, more than seven unused bits, NULL with contents, or an odd-length
    // BMPString.
    for (String hex : new String[] {"01020000", "0200", "02020005", "0202FF80", "0300", "030101", "03020800",
        "050100", "0600", "060181", "06028001", "1E0141"}) {
      assertError("BER", hex, "Decoding error");
    }
    // 0080 needs its leading zero to stay positive and FF7F its leading FF to be -129, so both
    // pass.
    assertEquals("128", ui.value("BER", "02020080"));
    assertEquals("-129", ui.value("BER", "0202FF7F"));
  }

  @Test
  void derValueChecks() throws Exception {
    // BER reads any nonzero octet as TRUE but DER wants FF; with F8 and 4 unused bits, the dropped
    // bits are not all zero, which DER refuses.
    assertEquals("TRUE", ui.value("BER", "010101"));
    assertError("DER", "010101", "Decoding error");
    assertEquals("1111", ui.value("BER", "030204F8"));
    assertEquals("BIT STRING - 4 unused bits", ui.titles());
    assertError("DER", "030204F8", "Decoding error");
    // A UTCTime without seconds and with an offset instead of Z passes under BER only.
    String localTime = "170F 32353031303131323030 2B30313030";
    assertEquals("2025-01-01 12:00:00 +0100", ui.value("BER", localTime));
    assertError("DER", localTime, "Decoding error");
  }

  @Test
  void typeConversions() throws Exception {
    assertEquals("FALSE", ui.value("DER", "010100"));
    assertEquals("-1", ui.value("DER", "0201FF"));
    // INTEGER is read as a BigInteger, so nine octets give 2 to the 64th.
    assertEquals("18446744073709551616", ui.value("DER", "0209 010000000000000000"));
    assertEquals("Hi", ui.value("DER", "04024869"));
    assertEquals("<no value>", ui.value("DER", "0500"));
    assertEquals("0.39", ui.value("DER", "060127"));
    // 88 37 is one subidentifier, 8 * 128 + 55 = 1079; it is at least 80, so the first arc is 2
    // and the second 1079 - 80 = 999.
    assertEquals("2.999.1", ui.value("DER", "0603883701"));
    // The first subidentifier here is 85899346000, past 32 bits; subtracting 80 leaves the second
    // arc.
    assertEquals("2.85899345920", ui.value("DER", "0606 82C080808050"));
    // A relative identifier has no combined first arc: 81 00 is 128, then 5.
    assertEquals("128.5", ui.value("DER", "0D03810005"));
    assertEquals("3", ui.value("DER", "0A0103"));
    assertEquals("\u00e9", ui.value("DER", "0C02C3A9"));
    assertEquals("\u00e9", ui.value("DER", "1401E9"));
    assertEquals("A", ui.value("DER", "1E020041"));
    assertEquals("1 2", ui.value("DER", "1203312032"));
  }

  @Test
  void characterSets() throws Exception {
    // 'A' in a NumericString, 80 in an IA5String and 7F in a VisibleString each fall outside the
    // type's set.
    for (String hex : new String[] {"120141", "160180", "1A017F"}) {
      assertEquals("Constraint error", ui.titles("DER", hex));
    }
  }

  @Test
  void times() throws Exception {
    // The two-digit year 99 is 50 or more, so it reads as 1999.
    assertEquals("1999-01-01 00:00:00 Z", ui.value("DER", "170D 393930313031303030303030 5A"));
    assertEquals("2024-02-29 23:59:59.5 Z", ui.value("DER", "1811 3230323430323239323335393539 2E35 5A"));
    assertEquals("2024-01-01 12:00:00", ui.value("BER", "180A 32303234303130313132"));
    // 2023 has no 29 February and +2500 is no valid offset, so both end as value format errors,
    // not decoding errors.
    assertEquals("Value format error", ui.titles("DER", "180F 3230323330323239303030303030 5A"));
    assertEquals("Value format error", ui.titles("BER", "180F 32303234303130313132 2B32353030"));
  }

  @Test
  void treeTitles() throws Exception {
    // Two elements of one type give a title with "(OF)", mixed types give a plain SEQUENCE, and an
    // empty SEQUENCE gets one placeholder child.
    assertEquals("SET (OF)|INTEGER|INTEGER", ui.titles("DER", "3106 020101 020102"));
    assertEquals("SEQUENCE|INTEGER|BOOLEAN", ui.titles("DER", "3006 020101 010100"));
    assertEquals("SEQUENCE (OF)|<empty element>", ui.titles("DER", "3000"));
    assertEquals("[1]|INTEGER|INTEGER", ui.titles("DER", "A106 020101 020102"));
    assertEquals("A", ui.value("DER", "C10141"));
    assertEquals("[PRIVATE 1]", ui.titles());
  }

  @Test
  void highlightsEndOfContents() throws Exception {
    ui.decode("BER", "3080 020105 0000");
    ui.click(0);
    // Each octet takes three characters of the hex view; the indefinite length octet 80 and the
    // end-of-contents 00 00 share one colour.
    assertEquals(List.of("0-3 ff00ff00", "3-6 ffffafaf", "6-15 ffc0c0c0", "15-21 ffffafaf"), ui.highlights());
  }

  @Test
  void typesWithoutADecoderShowTheirRawValue() throws Exception {
    // REAL has no interpreted value, so only its raw octets show; tag 14 has no type name.
    assertEquals("SEQUENCE (OF)|REAL", ui.titles("BER", "3003 090140"));
    ui.click(1);
    assertEquals("", ui.frame.jEditorPaneInterpretedValue.getText());
    assertEquals("40 ", ui.frame.jEditorPaneRawValue.getText());
    assertEquals("SEQUENCE (OF)|UNDEFINED TYPE (14)", ui.titles("BER", "3002 0E00"));
  }

  @Test
  void universalString() throws Exception {
    assertEquals("SEQUENCE (OF)|Universal String", ui.titles("BER", "3006 1C0400000041"));
  }

  @Test
  void highlightsAMultiOctetTag() throws Exception {
    // Tag 9F1F spans two octets, so its span runs from 6 to 12, before the one-octet length.
    assertEquals("SEQUENCE (OF)|[31]", ui.titles("BER", "3004 9F1F0105"));
    ui.click(1);
    assertEquals(List.of("6-12 ff00ff00", "12-15 ffffc800", "15-18 ffc0c0c0"), ui.highlights());
  }

  @Test
  void emptyFileIsAnErrorNode() throws Exception {
    ui.decode("BER", new byte[0]);
    assertEquals("Decoding error: No data to decode", ui.titles());
    assertEquals("  <Error while reading file>", ui.frame.jTextPaneHexView.getText());
  }

  @Test
  void rawFileStartingWithABase64Pad() throws Exception {
    // 3D is '=' in ASCII, but the file is still decoded as binary, where 3D is the constructed
    // universal tag 29.
    assertEquals("Character String|INTEGER", ui.titles("BER", "3D03020105"));
  }
}
