/*
 * Tests each job of the main window through its buttons, menus and dialogs. A fresh frame is built
 * before each test and every window is disposed after it. Opening uses the real file chooser:
 * choose starts the opener later on the event thread, waits for the chooser, selects and approves
 * the file there, then waits for the status bar to show its path. The DER constant, its titles and
 * the start of its hex view are shared by the opening, Base64 and highlight tests.
 */
package ixriDex;

import static ixriDex.FrameDriver.bytes;
import static ixriDex.FrameDriver.file;
import static ixriDex.FrameDriver.find;
import static ixriDex.FrameDriver.onEdt;
import static ixriDex.FrameDriver.showing;
import static ixriDex.FrameDriver.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ixriDex.dialog.AboutDialog;
import ixriDex.dialog.HelpDialog;

/**
 * One test a job of the main window, run as a user runs it.
 */
class IxriDexMainFrameTest {

  /** SEQUENCE { INTEGER 300, OID 1.2.840.113549, PrintableString "Test", UTCTime, [0] { INTEGER 5 } } */
  static final String DER = "3026 0202012C 06062A864886F70D 130454657374 170D3235303130313132303030305A A003020105";

  /**
   * The preorder titles of DER; the constructed [0] is shown as explicit.
   */
  static final String TITLES = "SEQUENCE|INTEGER|OBJECT IDENTIFIER|Printable String|UTC Time|[0] (EXPLICIT)|INTEGER";

  /**
   * Each octet is printed as two digits and a space; this is the first 14 octets of DER.
   */
  static final String HEX = "30 26 02 02 01 2C 06 06 2A 86 48 86 F7 0D ";

  FrameDriver ui;

  @BeforeEach
  void start() throws Exception {
    ui = new FrameDriver();
  }

  @AfterEach
  void close() throws Exception {
    onEdt(() -> {
      for (Window w : Window.getWindows()) {
        w.dispose();
      }
    });
  }

  @Test
  void startShowsTheWindow() throws Exception {
    // The driver's frame is disposed so that showing finds only the frame main opens.
    onEdt(ui.frame::dispose);
    IxriDex.main(new String[0]);
    IxriDexMainFrame started = showing(IxriDexMainFrame.class);
    assertEquals("ixriDex", started.getTitle());
    assertNotNull(started.getIconImage());
    assertEquals(" Open an ASN.1 encoded file to display", started.statusBar.getText());
    assertTrue(started.jToolBar.isShowing());
    // A new window has no file, so the view button starts disabled.
    assertFalse(started.jButtonView.isEnabled());
  }

  /** Picks the file in the chooser that the button or menu item opens. */
  void choose(Runnable opener, File f) throws Exception {
    // invokeLater rather than onEdt, because the chooser would block onEdt until it closes; the
    // waits run on the test thread.
    SwingUtilities.invokeLater(opener);
    waitFor(() -> chooser() != null);
    onEdt(() -> {
      chooser().setSelectedFile(f);
      chooser().approveSelection();
    });
    // The empty onEdt returns only after events queued before it have run.
    waitFor(() -> f.getAbsolutePath().equals(ui.frame.statusBar.getText()));
    onEdt(() -> { });
  }

  static JFileChooser chooser() {
    for (Window w : Window.getWindows()) {
      // Only showing windows are searched, so a chooser from an earlier open is skipped.
      JFileChooser c = w.isShowing() ? find((java.awt.Container) w, JFileChooser.class) : null;
      if (c != null) {
        return c;
      }
    }
    return null;
  }

  @Test
  void openFromButtonAndMenu() throws Exception {
    File f = file(bytes(DER));
    for (Runnable opener : new Runnable[] {ui.frame.jButtonOpen::doClick, ui.frame.jMenuFileItemOpen::doClick}) {
      // Clearing the model makes sure the titles come from this open and not the last loop pass.
      onEdt(() -> ui.frame.jTreeView.setModel(null));
      choose(opener, f);
      assertEquals(TITLES, ui.titles());
      assertTrue(ui.frame.jTextPaneHexView.getText().startsWith(HEX));
      assertTrue(ui.frame.jButtonView.isEnabled());
      assertEquals("", ui.frame.jLabelPEM.getText());
    }
  }

  @Test
  void openBase64AndPem() throws Exception {
    String b64 = Base64.getEncoder().encodeToString(bytes(DER)) + "\r\n";
    // The bytes of DER, Base64 encoded with CRLF and then wrapped in PEM lines, must give the same
    // tree, with the label naming the form found.
    ui.decode("BER", b64.getBytes(StandardCharsets.US_ASCII));
    assertEquals("Base64", ui.frame.jLabelPEM.getText());
    assertEquals(TITLES, ui.titles());
    assertTrue(ui.frame.jTextPaneHexView.getText().startsWith(HEX));
    String pem = "-----BEGIN CERTIFICATE-----\r\n" + b64 + "-----END CERTIFICATE-----\r\n";
    ui.decode("BER", pem.getBytes(StandardCharsets.US_ASCII));
    assertEquals("PEM", ui.frame.jLabelPEM.getText());
    assertEquals(TITLES, ui.titles());
    // SEQUENCE { INTEGER 300 }: six octets, so the last line has no padding.
    ui.decode("BER", "MAQCAgEs\r\n".getBytes(StandardCharsets.US_ASCII));
    assertEquals("Base64", ui.frame.jLabelPEM.getText());
    assertEquals("SEQUENCE (OF)|INTEGER", ui.titles());
  }

  @Test
  void decodeUnderTheChosenRules() throws Exception {
    // Both the SEQUENCE and the [0] use indefinite lengths closed by 0000, which BER and CER
    // accept and DER refuses; a definite length constructed encoding fails under CER.
    String indefinite = "3080 020105 A080020107 0000 0000";
    assertEquals("SEQUENCE|INTEGER|[0] (EXPLICIT)|INTEGER", ui.titles("BER", indefinite));
    onEdt(() -> {
      // Choosing other rules and pressing view again decodes the same file without choosing it
      // anew.
      ui.frame.jComboBoxEncoding.setSelectedItem("CER");
      ui.frame.jButtonView.doClick();
    });
    assertEquals("SEQUENCE|INTEGER|[0] (EXPLICIT)|INTEGER", ui.titles());
    onEdt(() -> {
      ui.frame.jComboBoxEncoding.setSelectedItem("DER");
      ui.frame.jButtonView.doClick();
    });
    assertTrue(ui.titles().startsWith("Decoding error: DER"), ui.titles());
    assertTrue(ui.titles("CER", "3003020105").startsWith("Decoding error: CER"), ui.titles());
  }

  @Test
  void clickANodeShowsItsValueAndHighlights() throws Exception {
    ui.decode("DER", DER);
    ui.click(1);
    // 01 2C is 300 as a two's complement integer.
    assertEquals("300", ui.frame.jEditorPaneInterpretedValue.getText());
    assertEquals("01 2C ", ui.frame.jEditorPaneRawValue.getText());
    // INTEGER at octet 2: tag green, length orange, value light grey
    assertEquals(List.of("6-9 ff00ff00", "9-12 ffffc800", "12-18 ffc0c0c0"), ui.highlights());
  }

  @Test
  void displaySourceHidesAndShowsTheHex() throws Exception {
    onEdt(ui.frame.jCheckBoxHexView::doClick);
    assertFalse(ui.frame.jScrollPaneHexView.isVisible());
    ui.decode("DER", DER);
    ui.click(1);
    // While the hex view is hidden no spans are painted; showing it refills the text and
    // highlights the selected node.
    assertEquals(List.of(), ui.highlights());
    onEdt(ui.frame.jCheckBoxHexView::doClick);
    assertTrue(ui.frame.jScrollPaneHexView.isVisible());
    assertTrue(ui.frame.jTextPaneHexView.getText().startsWith(HEX));
    assertEquals(List.of("6-9 ff00ff00", "9-12 ffffc800", "12-18 ffc0c0c0"), ui.highlights());
  }

  @Test
  void helpFromToolbarAndMenu() throws Exception {
    for (Runnable open : new Runnable[] {ui.frame.jButtonHelp::doClick, ui.frame.jMenuHelpItemHelp::doClick}) {
      SwingUtilities.invokeLater(open);
      HelpDialog help = showing(HelpDialog.class);
      assertEquals("ixriDex help - Getting started", help.getTitle());
      JEditorPane page = find(help.getContentPane(), JEditorPane.class);
      // The page may load after the dialog shows, so its text is polled for.
      waitFor(() -> page.getText().contains("Getting started"));
      onEdt(find(help.getContentPane(), JButton.class, b -> "Close".equals(b.getText()))::doClick);
      assertFalse(help.isShowing());
    }
  }

  @Test
  void aboutShowsTheVersionAndClosesOnAClick() throws Exception {
    SwingUtilities.invokeLater(ui.frame.jMenuHelpItemAbout::doClick);
    AboutDialog about = showing(AboutDialog.class);
    JLabel logo = find(about.getContentPane(), JLabel.class, l -> l.getIcon() != null);
    assertEquals(120, logo.getIcon().getIconWidth());
    JLabel version = find(about.getContentPane(), JLabel.class, l -> l.getText().startsWith("ixriDex version"));
    assertEquals("ixriDex version 1.5.0", version.getText());
    // A click on the version label closes the dialog.
    onEdt(() -> version.dispatchEvent(new MouseEvent(version, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
    assertFalse(about.isShowing());
  }

  @Test
  void failuresShowOneErrorNode() throws Exception {
    // The INTEGER claims two octets where the SEQUENCE holds one, length 16 is more than the file
    // holds, '*' is outside PrintableString, and month 13 is no date.
    assertTrue(ui.titles("BER", "300302020500").startsWith("Decoding error: "), ui.titles());
    assertTrue(ui.titles("BER", "3010020105").startsWith("Security error: "), ui.titles());
    assertEquals("Constraint error", ui.titles("BER", "300313012A"));
    assertEquals("Value format error", ui.titles("BER", "300D170B323531333031303030305A"));
  }
}
