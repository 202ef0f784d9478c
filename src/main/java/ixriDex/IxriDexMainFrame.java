/*
 * A Swing window that opens a file, turns it into bytes by trying Base64, then PEM, then the raw
 * contents, and decodes those bytes as ASN.1 with the BER, CER or DER rules picked in the combo
 * box. The decoded object is handed to TreeViewCreator to fill the tree. A hex dump of the same
 * bytes can be shown beside it. Pressing a tree node fills the interpreted and raw value tabs
 * below and highlights that node's bytes in the dump. selectedFile, loaded, sourceShown and
 * currentNode are shared between the open, decode, toggle and highlight paths. openFile resets
 * them before it prints the dump again and decodes again.
 */
package ixriDex;

import ixriDex.dialog.AboutDialog;
import ixriDex.dialog.HelpDialog;
import ixriDex.misc.ASN1Highlighter;
import ixriDex.misc.ASN1TreeNode;
import ixriDex.misc.HexPrinter;
import ixriDex.misc.TreeViewCreator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.text.BadLocationException;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import pasn.encoding.ASN1InputStream;
import pasn.encoding.ASN1UnnamedDecodedObject;
import pasn.encoding.ASN1ValueDecoder;
import pasn.encoding.ber.BERInputStream;
import pasn.encoding.ber.BERValueDecoder;
import pasn.encoding.cer.CERInputStream;
import pasn.encoding.der.DERInputStream;
import pasn.encoding.der.DERValueDecoder;
import pasn.error.ASN1ConstraintException;
import pasn.error.ASN1DecodingException;
import pasn.error.ASN1FormatException;
import pasn.error.ASN1SecurityException;

import util.codec.Base64Decoder;
import util.codec.PEMDecoder;

public class IxriDexMainFrame extends JFrame {
	/**
	 * The five-dash delimiter that both opens and closes a PEM header line. PEM_BEGIN is the
	 * prefix a first line must start with before getPEMName accepts it.
	 */
	private static final String PEM_SEP = "-----";
	private static final String PEM_BEGIN = PEM_SEP+"BEGIN ";
  /**
   * Resolved relative to this class's package when the frame is built, and set as the frame icon
   * in jbInit.
   */
  Image applicationIcon = new ImageIcon(getClass().getResource("images/ixriDexIcon16x16.png")).getImage();
  /**
   * The order here sets the combo box entries. The strings are compared by getDecoder and
   * getDecodingStream, so a new entry must match those comparisons, or it is decoded with BER.
   */
  String[] encodings = {"BER", "CER", "DER"};
  /**
   * Holds the last file approved in the chooser and stays null until the first open. The Decode
   * button stays disabled until then, and showSourceHex checks for null itself.
   */
  File selectedFile = null;
  /**
   * Divider position restored when the hex view is shown again. jbInit places the divider here,
   * and the field is updated each time the view is hidden.
   */
  int verticalDividerLocation = 295;
  /**
   * Initial height of the area above the value tabs. It is set once in jbInit.
   */
  int horizontalDividerLocation = 284;
  /**
   * Becomes true once showSourceHex has tried to print the current file's dump, whether it worked
   * or not. openFile resets it so a newly opened file is printed again, and highlight refuses to
   * run without it.
   */
  boolean loaded = false;
  /**
   * True only while the hex pane holds the file dump rather than an error message. This keeps
   * highlight from applying byte offsets to error text.
   */
  boolean sourceShown = false;
	PEMDecoder pemDecoder = new PEMDecoder();
	Base64Decoder base64Decoder = new Base64Decoder();
	/**
	 * The tree node last pressed. openFile clears it so that highlight and updateTabs do nothing
	 * for a node from the previous file.
	 */
	ASN1TreeNode currentNode = null;
  // constants for tree node types colors
  Color tagColor                  = Color.GREEN;
  Color definiteLengthColor       = Color.ORANGE;
  Color indefiniteLengthColor     = Color.PINK;
  Color indefiniteLengthEndColor  = Color.PINK;
  Color valueColor                = Color.LIGHT_GRAY;

  JPanel contentPane;
  BorderLayout borderLayout1 = new BorderLayout();
  JMenuBar jMenuBar = new JMenuBar();
  JMenu jMenuFile = new JMenu();
  JMenuItem jMenuFileItemExit = new JMenuItem();
  JLabel statusBar = new JLabel();
  JToolBar jToolBar = new JToolBar();
  JPanel jPanel1 = new JPanel();
  JButton jButtonHelp = new JButton();
  JComboBox jComboBoxEncoding = new JComboBox();
  JButton jButtonOpen = new JButton();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel jPanel3 = new JPanel();
  JButton jButtonView = new JButton();
  JMenuItem jMenuFileItemOpen = new JMenuItem();
  JMenu jMenuHelp = new JMenu();
  JMenuItem jMenuHelpItemHelp = new JMenuItem();
  JMenuItem jMenuHelpItemAbout = new JMenuItem();
  JSplitPane jSplitPaneVertical = new JSplitPane();
  JScrollPane jScrollPaneEncodingView = new JScrollPane();
  JScrollPane jScrollPaneHexView = new JScrollPane();
  JTree jTreeView = new JTree();
  JTextPane jTextPaneHexView = new JTextPane();
  JCheckBox jCheckBoxHexView = new JCheckBox();
  /**
   * Placeholder shown in the hex pane until a file has been printed.
   */
  String defaultHexText =
    "\n   <source display activated>";
  JTabbedPane jTabbedPaneValueViewer = new JTabbedPane();
  JPanel jPanelInterpretedValue = new JPanel();
  JPanel jPanelHexValue = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  JSplitPane jSplitPaneHorizontal = new JSplitPane();
  JScrollPane jScrollPaneInterpretedValue = new JScrollPane();
  JScrollPane jScrollPaneRawValue = new JScrollPane();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  JEditorPane jEditorPaneInterpretedValue = new JEditorPane();
  JEditorPane jEditorPaneRawValue = new JEditorPane();
  Border border1 = BorderFactory.createEmptyBorder();
  Border border2 = BorderFactory.createEmptyBorder();
	JLabel jLabelPEM = new JLabel();


  //Construct the frame
  public IxriDexMainFrame() {
    try {
      setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      // Any exception from building the components is printed and swallowed, so construction still
      // returns a frame, possibly only partly assembled.
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  //Component initialization
  private void jbInit() throws Exception  {
    // Properties are set first and the layout is assembled afterwards. The toolbar goes north and
    // the status bar south. The center holds a vertical split with the tree/hex split above the
    // value tabs.
    setIconImage(applicationIcon);
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(borderLayout1);
    this.setSize(new Dimension(610, 490));
    this.setTitle("ixriDex");
    statusBar.setText(" Open an ASN.1 encoded file to display");
    jMenuFile.setBorderPainted(true);
    jMenuFile.setText("File");
    jMenuFileItemExit.setText("Exit");
    jMenuFileItemExit.addActionListener(new IxriDexMainFrame_jMenuFileExit_ActionAdapter(this));
    Icon openIcon = new ImageIcon(getClass().getResource("images/open.png"));
    Icon viewIcon = new ImageIcon(getClass().getResource("images/view.png"));
    Icon helpIcon = new ImageIcon(getClass().getResource("images/help.png"));
    Icon treeNodeOpenedIcon = new ImageIcon(getClass().getResource("images/TreeNodeOpened.png"));
    Icon treeNodeClosedIcon = new ImageIcon(getClass().getResource("images/TreeNodeClosed.png"));
    Icon treeLeafIcon = new ImageIcon(getClass().getResource("images/TreeLeaf.png"));
    Icon interpretedIcon = new ImageIcon(getClass().getResource("images/interpret.png"));
    Icon rawValueIcon = new ImageIcon(getClass().getResource("images/raw.png"));
    jButtonHelp.setBorderPainted(false);
    jButtonHelp.setContentAreaFilled(false);
    jButtonHelp.setIcon(helpIcon);
    jButtonHelp.setMargin(new Insets(2, 2, 2, 6));
    jButtonHelp.setText("");
    jButtonHelp.addActionListener(new IxriDexMainFrame_jButtonHelp_actionAdapter(this));
    jButtonOpen.setActionCommand("Open encoded");
    jButtonOpen.setBorderPainted(false);
    jButtonOpen.setContentAreaFilled(false);
    jButtonOpen.setIcon(openIcon);
    jButtonOpen.setMargin(new Insets(2, 0, 2, 40));
    jButtonOpen.setText("Open encoded");
    jButtonOpen.addMouseListener(new IxriDexMainFrame_jButtonOpen_mouseAdapter(this));
    jPanel1.setLayout(borderLayout2);
    // Kept disabled until openFile has chosen a file, so jButtonView_actionPerformed never decodes
    // a null selectedFile.
    jButtonView.setEnabled(false);
    jButtonView.setMaximumSize(new Dimension(109, 29));
    jButtonView.setMinimumSize(new Dimension(109, 29));
    jButtonView.setPreferredSize(new Dimension(109, 29));
    jButtonView.setBorderPainted(false);
    jButtonView.setContentAreaFilled(false);
    jButtonView.setIcon(viewIcon);
    jButtonView.setMargin(new Insets(2, 4, 2, 40));
    jButtonView.setText("Decode");
    jButtonView.addActionListener(new IxriDexMainFrame_jButtonView_actionAdapter(this));
    jButtonView.addMouseListener(new IxriDexMainFrame_jButtonView_mouseAdapter(this));
    contentPane.setMinimumSize(new Dimension(610, 500));
    contentPane.setPreferredSize(new Dimension(610, 500));
    jMenuFileItemOpen.setBorderPainted(true);
    jMenuFileItemOpen.setMnemonic('0');
    jMenuFileItemOpen.setText("Open");
    jMenuFileItemOpen.addActionListener(new IxriDexMainFrame_jMenuFileItemOpen_actionAdapter(this));
    jMenuFileItemOpen.addMouseListener(new IxriDexMainFrame_jMenuFileItemOpen_mouseAdapter(this));
    jMenuHelp.setText("?");
    jMenuHelpItemHelp.setText("Help");
    jMenuHelpItemHelp.addActionListener(new IxriDexMainFrame_jMenuHelpItemHelp_actionAdapter(this));
    jMenuHelpItemAbout.setText("About");
    jMenuHelpItemAbout.addActionListener(new IxriDexMainFrame_jMenuHelpItemAbout_actionAdapter(this));
    jTextPaneHexView.setFont(new Font("Monospaced", Font.PLAIN, 12));
    jTextPaneHexView.setEditable(false);
    jTextPaneHexView.setText("");
    jScrollPaneEncodingView.getViewport().setBackground(Color.white);
    jMenuFileItemOpen.addMouseListener(new IxriDexMainFrame_jMenuFileItemOpen_mouseAdapter(this));
    jButtonOpen.addActionListener(new IxriDexMainFrame_jButtonOpen_actionAdapter(this));
    // Starts checked, so openFile prints the dump of the first file by default.
    jCheckBoxHexView.setSelected(true);
    jCheckBoxHexView.setText("Display source");
    jCheckBoxHexView.addActionListener(new IxriDexMainFrame_jCheckBoxHexView_actionAdapter(this));
    jTreeView.addMouseListener(new IxriDexMainFrame_jTreeView_mouseAdapter(this));
    jPanelInterpretedValue.setLayout(borderLayout4);
    jPanelHexValue.setLayout(borderLayout5);
    jSplitPaneHorizontal.setOrientation(JSplitPane.VERTICAL_SPLIT);
    jSplitPaneHorizontal.setDividerSize(3);
    jSplitPaneVertical.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    jSplitPaneVertical.setDividerSize(3);
    jPanel2.setLayout(borderLayout3);
    jEditorPaneInterpretedValue.setFont(new Font("Monospaced", Font.PLAIN, 12));
    jEditorPaneInterpretedValue.setBorder(border1);
    jEditorPaneInterpretedValue.setMinimumSize(new Dimension(17, 17));
    jEditorPaneInterpretedValue.setPreferredSize(new Dimension(17, 17));
    jEditorPaneInterpretedValue.setRequestFocusEnabled(false);
    jEditorPaneInterpretedValue.setEditable(false);
    jEditorPaneInterpretedValue.setText("");
    jEditorPaneRawValue.setFont(new Font("Monospaced", Font.PLAIN, 12));
    jEditorPaneRawValue.setBorder(border1);
    jEditorPaneRawValue.setMinimumSize(new Dimension(17, 17));
    jEditorPaneRawValue.setPreferredSize(new Dimension(17, 17));
    jEditorPaneRawValue.setRequestFocusEnabled(false);
    jEditorPaneRawValue.setToolTipText("");
    jEditorPaneRawValue.setEditable(false);
    jEditorPaneRawValue.setText("");
    jTabbedPaneValueViewer.setTabPlacement(JTabbedPane.BOTTOM);
    jScrollPaneInterpretedValue.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    jScrollPaneInterpretedValue.setPreferredSize(new Dimension(22, 22));
    jScrollPaneInterpretedValue.setRequestFocusEnabled(false);
    jScrollPaneRawValue.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    jScrollPaneRawValue.setPreferredSize(new Dimension(22, 22));
    jScrollPaneRawValue.setRequestFocusEnabled(false);
    jLabelPEM.setMaximumSize(new Dimension(70, 15));
    jLabelPEM.setMinimumSize(new Dimension(70, 15));
    jLabelPEM.setPreferredSize(new Dimension(70, 15));
    jLabelPEM.setToolTipText("Decoded from PEM");
    jLabelPEM.setText("");
    jMenuBar.add(jMenuFile);
    jMenuBar.add(jMenuHelp);
    this.setJMenuBar(jMenuBar);
    jPanel3.add(jButtonOpen);
    for(String item:encodings) {
      jComboBoxEncoding.addItem(item);
    }
    jPanel3.add(jComboBoxEncoding);
    jPanel3.add(jButtonView);
    jPanel3.add(jLabelPEM);
    jPanel1.add(jButtonHelp, BorderLayout.EAST);
    jPanel1.add(jCheckBoxHexView, BorderLayout.CENTER);
    jPanel1.add(jPanel3, BorderLayout.WEST);
    jMenuFile.add(jMenuFileItemOpen);
    jMenuFile.addSeparator();
    jMenuFile.add(jMenuFileItemExit);
    jMenuHelp.add(jMenuHelpItemHelp);
    jMenuHelp.add(jMenuHelpItemAbout);
    DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
    renderer.setOpenIcon(treeNodeOpenedIcon);
    renderer.setClosedIcon(treeNodeClosedIcon);
    renderer.setLeafIcon(treeLeafIcon);
    jTreeView.setCellRenderer(renderer);
    // Hidden until decodeAndDisplayTree makes it visible after the first decode attempt.
    jTreeView.setVisible(false);
    jTextPaneHexView.setText(defaultHexText);
    jSplitPaneVertical.add(jScrollPaneEncodingView, JSplitPane.LEFT);
    jSplitPaneVertical.add(jScrollPaneHexView, JSplitPane.RIGHT);
    jScrollPaneHexView.getViewport().add(jTextPaneHexView);
    contentPane.add(statusBar, BorderLayout.SOUTH);
    contentPane.add(jToolBar, BorderLayout.NORTH);
    jToolBar.add(jPanel1);
    jPanelHexValue.add(jScrollPaneRawValue, BorderLayout.CENTER);
    jScrollPaneRawValue.getViewport().add(jEditorPaneRawValue);
    jPanelInterpretedValue.add(jScrollPaneInterpretedValue,  BorderLayout.CENTER);
    jScrollPaneInterpretedValue.getViewport().add(jEditorPaneInterpretedValue);
    jSplitPaneHorizontal.add(jTabbedPaneValueViewer, JSplitPane.BOTTOM);
    // Uses the field's initial value here. hideSourceHex later overwrites it with the user's last
    // position.
    jSplitPaneVertical.setDividerLocation(verticalDividerLocation);
    jSplitPaneHorizontal.add(jPanel2, JSplitPane.TOP);
    contentPane.add(jSplitPaneHorizontal, BorderLayout.CENTER);
    jPanel2.add(jSplitPaneVertical, BorderLayout.CENTER);
    jScrollPaneEncodingView.getViewport().add(jTreeView);
    jTabbedPaneValueViewer.addTab("Interpretation", interpretedIcon, jPanelInterpretedValue,  null);
    jTabbedPaneValueViewer.addTab("Raw value", rawValueIcon, jPanelHexValue, null);
    jSplitPaneHorizontal.setDividerLocation(horizontalDividerLocation);
  }
  //File | Exit action performed
  void jMenuFileExit_actionPerformed(ActionEvent e) {
    System.exit(0);
  }

  public void jButtonOpen_mouseClicked(MouseEvent e) {
    openFile();
  }

  /**
   * Closing or cancelling the chooser returns before any state changes. Otherwise the dump is
   * printed before the tree is decoded, and the wait cursor covers both steps.
   */
  private void openFile() {
    JFileChooser chooser = new JFileChooser();
    int returnVal = chooser.showOpenDialog(this);
    if(returnVal != JFileChooser.APPROVE_OPTION) {
      return;
    }
		// Cleared before anything is reprinted, so highlight and the value tabs never use a node
		// from the previous file.
		currentNode = null;
    selectedFile = chooser.getSelectedFile();
    statusBar.setText(selectedFile.getAbsolutePath());
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Reset before showSourceHex so the new file is actually printed rather than skipped as
    // already loaded.
    loaded = false;
    // With the box unchecked, nothing is printed now. loaded stays false, so ticking the box later
    // prints this file.
    if(jCheckBoxHexView.isSelected()) {
      showSourceHex(selectedFile, jTextPaneHexView);
    }
    decodeAndDisplayTree(selectedFile, (String) jComboBoxEncoding.getSelectedItem(), jTreeView);
    this.setCursor(Cursor.getDefaultCursor());
    // From here on selectedFile is non-null, so the Decode button can act on it.
    jButtonView.setEnabled(true);
  }

  /**
   * The dump is printed at most once per file. Success and failure both set loaded, so a file that
   * fails is not re-read on every toggle. The pane is then shown again if hidden, the divider is
   * restored, and the current node is re-highlighted.
   */
  private void showSourceHex(File f, JTextPane dest) {
    if(!loaded && (f != null)) {
      try {
        printHexValues(f, dest);
        dest.setCaretPosition(0);
        sourceShown = true;
      } catch (OutOfMemoryError oome) {
        // A large file's dump may not fit in memory. The error is shown as text, and sourceShown
        // stays false so no highlight is attempted on it.
        dest.setText("  <Out of memory>");
        sourceShown = false;
      } catch (Exception e) {
        dest.setText("  <Error while reading file>");
        sourceShown = false;
      }
      loaded = true;
    }
    // Already visible, as when the box was ticked at open time, so the divider and highlight stay
    // as they are.
    if(jScrollPaneHexView.isVisible()) {
      return;
    }
    jScrollPaneHexView.setVisible(true);
    jSplitPaneVertical.setDividerLocation(verticalDividerLocation);
    highlight();
  }

  private void hideSourceHex() {
    jScrollPaneHexView.setVisible(false);
    // The divider position is saved before the divider is pushed to its maximum. Otherwise
    // showSourceHex would restore the collapsed position.
    verticalDividerLocation = jSplitPaneVertical.getDividerLocation();
    jSplitPaneVertical.setDividerLocation(
      jSplitPaneVertical.getMaximumDividerLocation());
  }


  /**
   * Clears the old highlight and both value panes, then works in four stages: turn the file into a
   * stream, choose a stream for the rules, decode, and build the tree. A failure at any stage
   * replaces the tree model with a single error node and ends the method.
   */
  private void decodeAndDisplayTree(File srcFile, String encodingRules, JTree tree) {
    ASN1Highlighter.removeHighlight(jTextPaneHexView);
    tree.removeAll();
    jEditorPaneInterpretedValue.setText("");
    jEditorPaneRawValue.setText("");
		InputStream in = null;
		try {
			in = decode(srcFile);
    }
    catch(IOException e) {
      createJTreeError("I/O error", tree);
      tree.setVisible(true);
			return;
    }
		ASN1InputStream ais = null;
    try {
			ais = getDecodingStream(encodingRules, in);
    }
    catch(IOException e) {
			// No ASN1InputStream took over the source stream, so it is closed here.
			try { in.close(); }
			catch(IOException ee) { }
      createJTreeError("Invalid decoding stream", tree);
      tree.setVisible(true);
			return;
    }
    if(ais == null) {
      createJTreeError("Unavailable decoding stream", tree);
      tree.setVisible(true);
			return;
    }
    ASN1UnnamedDecodedObject asn = null;
    try {
      // The top-level result is cast to ASN1UnnamedDecodedObject. A ClassCastException falls to
      // the generic catch below and shows as "Decoding error" with its message.
      asn = (ASN1UnnamedDecodedObject) ais.decode();
			ais.close();
    }
    catch(ASN1SecurityException e2) {
      createJTreeError("Security error: " + e2.getMessage(), tree);
      tree.setVisible(true);
			try { ais.close(); }
			catch(IOException ee) { }
      return;
    }
    catch(Exception e) {
      try { ais.close(); }
			catch(IOException ee) { }
			createJTreeError("Decoding error: " + e.getMessage(), tree);
      tree.setVisible(true);
			return;
    }
    try {
			// getDecoder only tells DER apart, so BER and CER input share the BER value decoder.
			ASN1ValueDecoder decoder = getDecoder(encodingRules);
      TreeViewCreator.createJTreeView(asn, tree, ais, decoder);
    }
    catch(IOException e) {
			try { ais.close(); }
			catch(IOException ee) { }
      createJTreeError("I/O error", tree);
    }
    catch(ASN1DecodingException e) {
			try { ais.close(); }
			catch(IOException ee) { }
      createJTreeError("Decoding error", tree);
    }
    catch(ASN1FormatException e) {
			try { ais.close(); }
			catch(IOException ee) { }
      createJTreeError("Value format error", tree);
    }
    catch(ASN1ConstraintException e) {
			try { ais.close(); }
			catch(IOException ee) { }
      createJTreeError("Constraint error", tree);
    }
    // Reached after success and after the four caught tree-building errors. Any other exception
    // from createJTreeView propagates.
    tree.setVisible(true);
	}

	// Tries Base64 first, then PEM, and falls back to the raw file contents
	private InputStream decode(File srcFile) throws IOException {
		// Reports the format that worked in jLabelPEM and clears the label for raw input. An
		// IOException opening the raw file propagates to the caller. PEM is only tried after
		// Base64 decoding fails.
		InputStream res;
		try {
			res = decodeBase64(srcFile);
			jLabelPEM.setText("Base64");
			return res;
		}
		catch(IOException e) {
			try {
				res = decodePEM(srcFile);
				jLabelPEM.setText("PEM");
				return res;
			}
			catch(IOException e1) {
				res = new FileInputStream(srcFile);
				jLabelPEM.setText("");
				return res;
			}
		}
	}

	/**
	 * Decodes the whole file into memory. A non-null return from the decoder counts as failure.
	 * Both streams are closed in finally, even on an exception, and the returned in-memory copy
	 * needs no open file.
	 */
	private InputStream decodeBase64(File srcFile) throws IOException {
		InputStream in = new FileInputStream(srcFile);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			if(base64Decoder.decode(in, out) != null) {
				throw new IOException("Invalid base64 encoding");
			}
		}
		finally {
			in.close();
			out.close();
		}
		return new ByteArrayInputStream(out.toByteArray());
	}

	/**
	 * Reads only the first line to get the label, then closes the file and opens it again from the
	 * start. The PEM decoder therefore receives the whole file, header included, together with the
	 * label.
	 */
	private InputStream decodePEM(File srcFile) throws IOException {
		InputStream in = new FileInputStream(srcFile);
		// The reader uses the platform default charset, which is enough for reading an ASCII
		// header line.
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String line = br.readLine();
		br.close();
		in.close();
		// An empty file gives a null line, which getPEMName turns into null, and that is reported
		// as invalid PEM.
		String name = getPEMName(line);
		if(name == null) {
			throw new IOException("Invalid PEM encoding");
		}
		in = new FileInputStream(srcFile);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			if(pemDecoder.decode(in, name, out) != null) {
				throw new IOException("Invalid PEM encoding");
			}
		}
		finally {
			in.close();
			out.close();
		}
		return new ByteArrayInputStream(out.toByteArray());
	}

	// Extracts the label from a "-----BEGIN <name>-----" header line
	private String getPEMName(String line) {
		// Example: for "-----BEGIN CERTIFICATE-----" the 11-character prefix is removed, leaving
		// "CERTIFICATE-----" (16 characters). Since 16 > 5, the result is the first 11 characters,
		// "CERTIFICATE".
		if(line != null && line.startsWith(PEM_BEGIN) && line.endsWith(PEM_SEP)) {
			line = line.substring(PEM_BEGIN.length());
			int size = line.length();
			// With the header "-----BEGIN -----" only the closing dashes remain (size 5), so an
			// empty label is rejected.
			if(size <= PEM_SEP.length()) {
				return null;
			}
			return line.substring(0, size-PEM_SEP.length());
		}
		else {
			return null;
		}
	}

  /**
   * Returns the DER value decoder only for "DER". Every other string, including "CER", gets the
   * BER value decoder.
   */
  private ASN1ValueDecoder getDecoder(String encoding) {
    if("DER".equals(encoding)) {
      return new DERValueDecoder();
    }
    return new BERValueDecoder();
	}

	/**
	 * Picks CER or DER streams by exact string match and falls back to BER for anything else.
	 */
	private ASN1InputStream getDecodingStream(String encodingRules, InputStream src)
																																			throws IOException {
		if("CER".equals(encodingRules)) {
			return new CERInputStream(src);
		}
		if("DER".equals(encodingRules)) {
			return new DERInputStream(src);
		}
		return new BERInputStream(src);
	}

  /**
   * Replaces the tree's whole model with one root node labelled by the message, dropping any
   * earlier tree.
   */
  private void createJTreeError(String msg, JTree tree) {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode(msg);
    DefaultTreeModel model = new DefaultTreeModel(root);
    tree.setModel(model);
  }

  /**
   * A fresh FileInputStream is checked with available() so an empty file is reported as an error
   * rather than shown as a blank dump. The file is then run through decode again, so the dump
   * shows the same Base64- or PEM-decoded bytes the tree offsets refer to. This also updates
   * jLabelPEM.
   */
  private void printHexValues(File f, JTextPane dest) throws IOException, BadLocationException {
    InputStream in = new FileInputStream(f);
    if(in.available() < 1) {
      in.close();
      throw new IOException("Empty source file");
    }
    in.close();
    in = decode(f);
    byte[] buffer = new byte[512];
    int read;
    StringBuffer sb = new StringBuffer();
    // Reads in 512-byte chunks and passes the actual count, so a short final chunk is not padded.
    // The loop ends when read returns -1 at the end of the stream.
    while((read = in.read(buffer)) > 0) {
      sb.append(HexPrinter.getHexValue(buffer, read, ' '));
    }
    in.close();
    dest.setText(sb.toString());
  }

  public void jButtonOpen_actionPerformed(ActionEvent e) {
    openFile();
  }

  public void jMenuFileItemOpen_actionPerformed(ActionEvent e) {
    openFile();
  }

  /**
   * Decodes the already selected file again with the rules now in the combo box, without
   * reprinting the dump. This lets the user switch encodings after opening.
   */
  public void jButtonView_actionPerformed(ActionEvent e) {
    decodeAndDisplayTree(selectedFile, (String) jComboBoxEncoding.getSelectedItem(), jTreeView);
  }

  public void jCheckBoxHexView_actionPerformed(ActionEvent e) {
    if(jCheckBoxHexView.isSelected()) {
      showSourceHex(selectedFile, jTextPaneHexView);
    }
    else {
      hideSourceHex();
    }
  }


  /**
   * A press outside any row gives -1 and is ignored. Error roots are plain DefaultMutableTreeNode
   * objects, so pressing one leaves currentNode unchanged.
   */
  public void jTreeView_mousePressed(MouseEvent e) {
    int selRow = jTreeView.getRowForLocation(e.getX(), e.getY());
    if(selRow < 0) {
      return;
    }
    TreePath selPath = jTreeView.getPathForLocation(e.getX(), e.getY());
    Object obj = selPath.getLastPathComponent();
    if(!(obj instanceof ASN1TreeNode)) {
      return;
    }
    currentNode = (ASN1TreeNode) obj;
		// The tabs are filled before highlight runs. Highlight may return early when the dump is
		// hidden, but the tabs still update.
		updateTabs();
    highlight();
  }

  // Each source byte takes three characters in the hex view
  private void highlight() {
    if(!loaded || !sourceShown || (currentNode == null)) {
      return;
    }
    // The old highlight is removed before the range check, so a node whose offset is out of range
    // leaves nothing highlighted.
    ASN1Highlighter.removeHighlight(jTextPaneHexView);
    // For example, a node starting at byte 10 starts at character 30. The product is taken as a
    // long so a huge offset is skipped instead of wrapping to a negative int.
    long longIndex = currentNode.getFromIndex()*3L;
    if(longIndex > Integer.MAX_VALUE) {
      return;
    }
    int index = (int)longIndex;
    // Only the start is converted to a character offset here. The length and value positions and
    // the length are passed exactly as the node reports them.
    ASN1Highlighter.highlight(
      currentNode.isIndefiniteLength(),
      index,
      currentNode.getLengthIndex(),
      currentNode.getValueIndex(),
      currentNode.getLength(),
      jTextPaneHexView,
      tagColor,
      definiteLengthColor,
      indefiniteLengthColor,
      indefiniteLengthEndColor,
      valueColor
    );
    jTextPaneHexView.setCaretPosition(index);
  }

	/**
	 * A node with no interpreted or raw value shows empty text in that tab. The caret is reset to
	 * 0 so each tab opens at the top of its text.
	 */
	private void updateTabs() {
		if(currentNode == null) {
			return;
		}
		String interpreted = currentNode.hasInterpretedValue() ? currentNode.getInterpretedValue() : "";
		String raw = currentNode.hasRawValue() ? currentNode.getRawValue() : "";
		jEditorPaneInterpretedValue.setText(interpreted);
		jEditorPaneInterpretedValue.setCaretPosition(0);
		jEditorPaneRawValue.setText(raw);
		jEditorPaneRawValue.setCaretPosition(0);
	}

  public void jButtonHelp_actionPerformed(ActionEvent e) {
    displayHelp();
  }

  private void displayHelp() {
    // A new dialog is built on every request, with this frame as its owner.
    new HelpDialog(this, "ixriDex help - Getting started").setVisible(true);
  }

  public void jMenuHelpItemAbout_actionPerformed(ActionEvent e) {
    displayAbout();
  }

  private void displayAbout() {
    new AboutDialog(this, "About ixriDex").setVisible(true);
  }

  public void jMenuHelpItemHelp_actionPerformed(ActionEvent e) {
    displayHelp();
  }

  class IxriDexMainFrame_jButtonOpen_mouseAdapter extends MouseAdapter {
    /**
     * Keeps a reference to the frame that owns this adapter.
     */
    private IxriDexMainFrame adaptee;

    IxriDexMainFrame_jButtonOpen_mouseAdapter(
      IxriDexMainFrame adaptee) {
      this.adaptee = adaptee;
    }
  }

  class IxriDexMainFrame_jMenuFileExit_ActionAdapter implements
    ActionListener {
    IxriDexMainFrame adaptee;

    IxriDexMainFrame_jMenuFileExit_ActionAdapter(IxriDexMainFrame adaptee) {
      this.adaptee = adaptee;
    }

    /**
     * Forwards the Exit menu action to the frame, whose handler ends the JVM with status 0.
     */
    public void actionPerformed(ActionEvent e) {
      adaptee.jMenuFileExit_actionPerformed(e);
    }
  }
}
