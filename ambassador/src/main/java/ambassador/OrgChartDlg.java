/*
 * Shows a modal dialog that draws an organization chart around one directory object: its manager
 * above, an assistant to the right, the object itself in the middle, and its direct reports in
 * rows below. getNameInfo reads attributes through the object's directory namespace into the
 * VRNames array: slot 0 is the manager, 1 the assistant, 2 the employee, 3 onward the direct
 * reports, and a trailing null ends the array. paint lays out a box per entry from that array and
 * writes each box's bounds back into it, which the mouse and key handlers then hit-test. Hovering
 * sets doShadow so paint adds a contact panel under the box, and a click or Enter on the manager
 * or a report reloads the chart around that person. The File menu prints the same paint output
 * through the inner PrintHack class, or closes the dialog.
 */
package ambassador;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.RepaintManager;

/**
 * Acts as its own key, mouse and mouse-motion listener, so getNameInfo, the handlers and paint all
 * share chart state through instance fields rather than parameters.
 */
public final class OrgChartDlg extends NDialog implements ActionListener, KeyListener,
								   MouseListener, MouseMotionListener
{
    /**
     * Directory attribute names read for each person; CN is read only as the name to show when the
     * Full Name read fails.
     */
    private static final String CN_ATTR		 = "CN";
    private static final String OBJECT_CLASS	 = "Group";
    private static final String OBJECT_CLASS_ATTR	 = "Object Class";
    /**
     * manager and assistant each hold the name of another object to look up, while directReports
     * holds one value per report.
     */
    private static final String MANAGER_STRING		 = "manager";
    private static final String DIR_REPS_STRING		 = "directReports";
    private static final String ASSISTANT_STRING	 = "assistant";
    private static final String TITLE_STRING	= "Title";
    private static final String FULLNAME_STRING	= "Full Name";
    private static final String MOBILE_STRING	= "mobile";
    private static final String EMAIL_STRING	= "Internet EMail Address";
    private static final String MAILSTOP_STRING	= "mailstop";

    private static final String HELP_DIR = "Novell_Mach1";
    private static final String HTML_FILE = "CreateGrpObjDlg.html";

    /**
     * SHADOW_BOX_HEIGHT is the height of the contact panel under a hovered box; the width only
     * seeds maxstrsize.
     */
    private int SHADOW_BOX_WIDTH = 150;
    private int SHADOW_BOX_HEIGHT = 60;

    private JFrame parentFrame;
    private Shell sh;
    private ObjectEntry groupObjectEntry = null;

    private ObjectEntry objEntry = null;

    private int MAX_DN_LENGTH = 256;

    private int textFieldSize = 64;


    private Font normFont;
    private Font boldFont;
    private FontMetrics boldMetric;
    private FontMetrics normMetric;
    private int boldWidth;
    private int normWidth;
    private boolean fontread = false;





    /**
     * Scratch attribute handles reused for every person getNameInfo reads, so they are overwritten
     * as it moves from employee to manager, assistant and reports.
     */
    private NDSObjectAttribute managerAttrib = null;
    private NDSObjectAttribute fullNameAttrib = null;
    private NDSObjectAttribute commonNameAttrib = null;
    private NDSObjectAttribute assistantAttrib = null;
    private NDSObjectAttribute directReportsAttrib = null;
    private NDSObjectAttribute titleAttrib = null;
    private NDSObjectAttribute telephoneAttrib = null;
    private NDSObjectAttribute mobileAttrib = null;
    private NDSObjectAttribute emailAttrib = null;
    private NDSObjectAttribute mailstopAttrib = null;

    /**
     * Scratch strings filled per person in getNameInfo; each value is copied into a VRNames entry,
     * which is what paint reads.
     */
    private String fullNameStr = null;
    private String commonNameStr = null;
    private String assistantStr = null;
    private String titleStr = null;
    private String telephoneStr = null;
    private String mobileStr = null;
    private String mailstopStr = null;
    private String emailStr = null;
    private String DNStr = null;

    /**
     * Number of chart slots: the three fixed slots plus one per direct report.
     */
    private int numOfNames;






    private JButton bossButton;
    private NSObject mainNSObj;

    /**
     * Last mouse event kind and position, recorded by setValues on press, release and drag.
     */
    private int xPos;
    private int yPos= -10;
    private String s= "";
    /**
     * Chart entries indexed as described above; the null after the last report is what stops
     * paint's report loop.
     */
    private VRObjInfo VRNames[];
    /**
     * Set by a click or Enter so the next paint wipes the whole chart area before drawing the
     * newly loaded person.
     */
    private boolean buttonPressed = false;
    /**
     * Index of the hovered box or -1; oldShadow keeps the previous hover so paint can erase that
     * box's panel.
     */
    private int doShadow = -1;
    private int oldShadow= -1;
    /**
     * Text width of the last contact panel, kept between paints so the erase step covers the old
     * panel.
     */
    private int maxstrsize= SHADOW_BOX_WIDTH;
    /**
     * Last pointer position from a move or click; keyPressed uses it so Enter acts on whatever box
     * the pointer is over.
     */
    private int mousePosX= 0;
    private int mousePosY= 0;
    private javax.swing.JButton button;
    private Properties printprefs = new Properties();
    private JMenuBar menubar= new JMenuBar();
    private JMenu fileMenu;
    private JMenuItem printMenuItem;
    private JMenuItem closeMenuItem;


    public OrgChartDlg (JFrame parentFrame,
			NSObject mainNSObj)
    {
        // The true argument makes the dialog modal; the title text comes from acommon by key.
        super( parentFrame, acommon.getString( "ORGCHARTTITLE" ), true);


	this.setJMenuBar(menubar);

	fileMenu = new JMenu(acommon.getString( "FILE" ));
	Loc.setText(fileMenu, acommon.getString( "FILE"));
	menubar.add(fileMenu);

	try {
	    // Class.forName either returns the class or throws, so the Print item is added only when
	    // the printing classes load; either catch leaves a menu holding just Close.
	    if (Class.forName("java.awt.print.PrinterJob")!= null) { 
		// If installed
		printMenuItem = new JMenuItem(acommon.getString( "PRINT"));
		Loc.setText(printMenuItem, acommon.getString( "PRINT"));
		fileMenu.add(printMenuItem);
		printMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
				    printDialog();
				}});
		PrinterJob test = null;
	    }
	} catch (ClassNotFoundException cnfe) {
	} catch (LinkageError le) {
	}

	fileMenu.add(closeMenuItem = new JMenuItem(acommon.getString( "CLOSE" )));
	Loc.setText(closeMenuItem, acommon.getString( "CLOSE"));
	closeMenuItem.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    // Close disposes the dialog.
		    OrgChartDlg.this.dispose();
		}});

	this.parentFrame = parentFrame;

        getContentPane().setLayout( new BorderLayout(10, 5) );

	this.mainNSObj = mainNSObj;

	// VRNames must be filled before the first paint, which reads entries 0 to 2 and the reports
	// without checking them.
	getNameInfo(mainNSObj);



	// Listeners sit on the dialog itself, so event coordinates share the frame paint draws in and
	// can be compared with the stored box bounds.
	addMouseListener(this);
	addMouseMotionListener(this);
	addKeyListener(this);

	pack();
    }



    //Disable double buffering
    public static void disableDoubleBuffering(Component c) {
        // Turns off buffering in the RepaintManager that serves the component, so print draws
        // straight to the printer graphics.
        RepaintManager currentManager =
	    RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(false);
    }

    //Enable double buffering (the default)
    public static void enableDoubleBuffering(Component c) {
        // Restores buffering once printing has painted.
        RepaintManager currentManager =
	    RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(true);
    }


    // Reads the employee, the manager, the assistant and all direct reports
    public void getNameInfo(NSObject tempNS) {
	// Reads the starting object's own attributes first; every later read of these is wrapped in a
	// NullPointerException catch, so a missing value leaves a field unset or takes its fallback.
	managerAttrib = (NDSObjectAttribute) tempNS.getAttribute(MANAGER_STRING);
	directReportsAttrib = (NDSObjectAttribute)	tempNS.getAttribute(DIR_REPS_STRING);
	fullNameAttrib = (NDSObjectAttribute)	tempNS.getAttribute(FULLNAME_STRING);
	commonNameAttrib = (NDSObjectAttribute)	tempNS.getAttribute(CN_ATTR);
	titleAttrib = (NDSObjectAttribute)	tempNS.getAttribute(TITLE_STRING);
	telephoneAttrib = (NDSObjectAttribute)	tempNS.getAttribute("homePhone");
	mobileAttrib = (NDSObjectAttribute)	tempNS.getAttribute(MOBILE_STRING);
	emailAttrib = (NDSObjectAttribute)	tempNS.getAttribute(EMAIL_STRING);
	mailstopAttrib = (NDSObjectAttribute)	tempNS.getAttribute(MAILSTOP_STRING);

	ObjectEntry tempObj = tempNS.getObjectEntry();

	// The namespace of the object is used to resolve the manager, assistant and report names into
	// objects under the same root.
	AdminNamespace tempAN = (NDSNamespace)tempObj.getObjectType().getNamespace();

	String tempStr[]=null;

	// Get the number of names on the list
	try{
	    // If directReports is null the cast call throws, which lands in the catch below and yields
	    // a chart with no reports.
	    Enumeration tempEn = ((ObjectAttribute)directReportsAttrib).getValueComponents();
	    Vector tempVect = new Vector();
	    Vector vect2 = new Vector();
	    while( tempEn.hasMoreElements() ){
		ValueComponent tempValComp =	(ValueComponent)tempEn.nextElement();
		tempVect.addElement(tempValComp.toString());
		vect2.addElement(tempValComp);
	    }// end while loop
	    tempStr = new String[tempVect.size()];
	    tempVect.copyInto (tempStr );
	    // Adds three for the manager, assistant and employee slots; for example 4 reports give 7
	    // slots and, with the terminator, an 8-element array.
	    numOfNames=tempVect.size() + 3;
	}
	catch (NullPointerException npe) {
	    numOfNames=3;
	}


	// Slots are filled below, but any entry whose construction is skipped stays null; the explicit
	// null after the last slot is what paint's while loop stops on.
	VRNames = new VRObjInfo[numOfNames+1];
	VRNames[numOfNames] = null;	// Sets null pointer to end of array

	// Get info on the employee
	VRNames[2] = new VRObjInfo();
	// The slot count is stored on the employee entry, and the mouse and key handlers read it back
	// with getSize as their loop bound.
	VRNames[2].setSize(numOfNames);
	try{
	    // Full Name is preferred; if it fails the CN is shown instead, and if that also fails the
	    // exception leaves this method.
	    fullNameStr = new String (((ObjectAttribute)fullNameAttrib).toString());
	    VRNames[2].setFullName(fullNameStr);
	}
	catch (NullPointerException npe) {
	    commonNameStr = new String (((ObjectAttribute)commonNameAttrib).toString());
	    VRNames[2].setFullName(commonNameStr);
	}
	try{
	    titleStr = new String (((ObjectAttribute)titleAttrib).toString());
	    VRNames[2].setTitle(titleStr);
	}
	catch (NullPointerException npe2) {
	    // set title string to No title
	    titleStr = new String (acommon.getString("NOTITLEGIVEN"));
	    VRNames[2].setTitle(titleStr);
	}
	try{
	    // The phone shown in the contact panel comes from homePhone; phone, mobile, e-mail and
	    // mailstop are optional and simply stay unset when missing.
	    telephoneStr = new String (((ObjectAttribute)telephoneAttrib).toString());
	    VRNames[2].setPhone(telephoneStr);
	}
	catch (NullPointerException npe2) {
	}

	try{
	    mobileStr = new String (((ObjectAttribute)mobileAttrib).toString());
	    VRNames[2].setCell(mobileStr);
	}
	catch (NullPointerException npe2) {
	}

	try{
	    emailStr = new String (((ObjectAttribute)emailAttrib).toString());
	    VRNames[2].setEMail(emailStr);
	}
	catch (NullPointerException npe2) {
	}

	try{
	    mailstopStr = new String (((ObjectAttribute)mailstopAttrib).toString());
	    VRNames[2].setMStop(mailstopStr);
	}
	catch (NullPointerException npe2) {
	}


	// Get info on the manager and assistant
	VRNames[0]= new VRObjInfo();
	// Manager and assistant entries exist even when the lookups below fail, leaving their fields
	// unset.
	VRNames[1]= new VRObjInfo();
	// One try wraps both iterations, so a failure while reading the manager also skips the
	// assistant.
	try{
	    // x 0 reads the manager and x 1 the assistant; the manager must come first because its own
	    // assistant attribute replaces assistantAttrib at x 0.
	    for (int x=0;x<2;x++){
		ObjectEntry tempO;
		NSObject tempN;


		// The manager value is resolved to an entry under the same root and then read in full with
		// getDetails.
		if (x==0) {
		    tempO= tempAN.getObjectEntry(tempObj.getRoot(),
				 ((ObjectAttribute)managerAttrib).toString());
		} else {
		    tempO=tempAN.getObjectEntry(tempObj.getRoot(),
				((ObjectAttribute)assistantAttrib).toString());
		}

		tempN = tempAN.getDetails(tempO);
		fullNameAttrib = (NDSObjectAttribute)	tempN.getAttribute(FULLNAME_STRING);
		titleAttrib = (NDSObjectAttribute)	tempN.getAttribute(TITLE_STRING);
		telephoneAttrib = (NDSObjectAttribute)	tempN.getAttribute("homePhone");
		mobileAttrib = (NDSObjectAttribute)	tempN.getAttribute(MOBILE_STRING);
		emailAttrib = (NDSObjectAttribute)	tempN.getAttribute(EMAIL_STRING);
		mailstopAttrib = (NDSObjectAttribute)	tempN.getAttribute(MAILSTOP_STRING);
		if( x == 0 ) {
		    // Taken from the manager object, so the assistant box shows the manager's assistant; a
		    // manager with no assistant ends the loop through the outer catch.
		    assistantAttrib = (NDSObjectAttribute)	tempN.getAttribute(ASSISTANT_STRING);
		}
		commonNameAttrib = (NDSObjectAttribute) tempN.getAttribute(CN_ATTR);

		try{
		    fullNameStr = new String (((ObjectAttribute)fullNameAttrib).toString());
		    VRNames[x].setFullName(fullNameStr);
		}
		catch (NullPointerException npe2) {
		    commonNameStr = new String (((ObjectAttribute)commonNameAttrib).toString());
		    VRNames[x].setFullName(commonNameStr);
		}
		try{
		    titleStr = new String (((ObjectAttribute)titleAttrib).toString());
		    VRNames[x].setTitle(titleStr);
		}
		catch (NullPointerException npe2) {
		    // set title string to No title
		    titleStr = new String (acommon.getString("NOTITLEGIVEN"));
		    VRNames[x].setTitle(titleStr);
		}

		try{
		    telephoneStr = new String (((ObjectAttribute)telephoneAttrib).toString());
		    VRNames[x].setPhone(telephoneStr);
		}
		catch (NullPointerException npe2) {
		}

		try{
		    mobileStr = new String (((ObjectAttribute)mobileAttrib).toString());
		    VRNames[x].setCell(mobileStr);
		}
		catch (NullPointerException npe2) {
		}

		try{
		    emailStr = new String (((ObjectAttribute)emailAttrib).toString());
		    VRNames[x].setEMail(emailStr);
		}
		catch (NullPointerException npe2) {
		}

		try{
		    mailstopStr = new String (((ObjectAttribute)mailstopAttrib).toString());
		    VRNames[x].setMStop(mailstopStr);
		}
		catch (NullPointerException npe2) {
		}

		try{
		    // managerAttrib is not reread inside the loop, so both slots get the employee's
		    // manager name; navigation only uses slot 0's, because the handlers skip slot 1.
		    DNStr = new String (((ObjectAttribute)managerAttrib).toString());
		    VRNames[x].setDN(DNStr);
		}
		catch (NullPointerException npe2) {
		}


		if( x== 0) {
		    try{
			assistantStr = new String
			    (((ObjectAttribute)assistantAttrib).toString());
		    }
		    catch (NullPointerException npe) {
		    }
		}
	    } // for loop
	}
	catch( SPIException spi ) {
	    System.out.println("SPI problem!");
	}
	catch (NullPointerException npe2) {
	}



	// Each report has its own try, so one failed lookup leaves that entry's fields unset but the
	// remaining reports are still read; slot z maps to report z-3.
	for (int z=3;z<numOfNames;z++) {
	    VRNames[z]= new VRObjInfo();
	    try {
		// A report value is resolved the same way as the manager: entry by name under the root,
		// then getDetails.
		NSObject tempN = tempAN.getDetails(tempAN.getObjectEntry(tempObj.getRoot(),tempStr[z-3].toString()));

		fullNameAttrib = (NDSObjectAttribute)	tempN.getAttribute(FULLNAME_STRING);
		titleAttrib = (NDSObjectAttribute)	tempN.getAttribute(TITLE_STRING);
		telephoneAttrib = (NDSObjectAttribute)	tempN.getAttribute("homePhone");
		mobileAttrib = (NDSObjectAttribute)	tempN.getAttribute(MOBILE_STRING);
		emailAttrib = (NDSObjectAttribute)	tempN.getAttribute(EMAIL_STRING);
		mailstopAttrib = (NDSObjectAttribute)	tempN.getAttribute(MAILSTOP_STRING);
		commonNameAttrib = (NDSObjectAttribute) tempN.getAttribute(CN_ATTR);

		try{
		    fullNameStr = new String (((ObjectAttribute)fullNameAttrib).toString());
		    VRNames[z].setFullName(fullNameStr);
		}
		catch(NullPointerException npe) {
		    fullNameStr = new String (((ObjectAttribute)commonNameAttrib).toString());
		    VRNames[z].setFullName(fullNameStr);
		}
		try{
		    titleStr = new String (((ObjectAttribute)titleAttrib).toString());
		    VRNames[z].setTitle(titleStr);
		}
		catch (NullPointerException npe2) {
		    // set title string to No title Given
		    titleStr = new String (acommon.getString("NOTITLEGIVEN"));
		    VRNames[z].setTitle(titleStr);
		}
		try{
		    telephoneStr = new String (((ObjectAttribute)telephoneAttrib).toString());
		    VRNames[z].setPhone(telephoneStr);
		}
		catch (NullPointerException npe2) {
		}

		try{
		    mobileStr = new String (((ObjectAttribute)mobileAttrib).toString());
		    VRNames[z].setCell(mobileStr);
		}
		catch (NullPointerException npe2) {
		}
		try{
		    emailStr = new String (((ObjectAttribute)emailAttrib).toString());
		    VRNames[z].setEMail(emailStr);
		}
		catch (NullPointerException npe2) {
		}
		try{
		    mailstopStr = new String (((ObjectAttribute)mailstopAttrib).toString());
		    VRNames[z].setMStop(mailstopStr);
		}
		catch (NullPointerException npe2) {
		}
		try{
		    // The report's name from directReports becomes its DN, which a click uses to reload
		    // the chart around that report.
		    DNStr = new String (tempStr[z-3].toString());
		    VRNames[z].setDN(DNStr);
		}
		catch (NullPointerException npe2) {
		}
	    }
	    catch( SPIException spi) {
	    }
	    catch(NullPointerException npe) {}
	} // for loop

    }// End method getNameInfo


    // Implemented methods from KeyListener
    public void keyPressed (KeyEvent e) {
	// Only Enter is handled; it acts on the box under the last pointer position, not on a keyboard
	// selection.
	int tempKeyCode = e.getKeyCode();

	if( tempKeyCode == KeyEvent.VK_ENTER ) {
	    // Clears the hover state and requests a full wipe, since the new chart's boxes do not line
	    // up with the old ones.
	    doShadow = -1;
	    oldShadow= -1;
	    buttonPressed = true;
	    // A NullPointerException from any entry is caught per slot, so a blank or missing slot is
	    // skipped and the scan goes on.
	    for (int x=0; x<VRNames[2].getSize();x++){
		try{

		    // Slots 1 and 2 are excluded, so only the manager and the reports can be navigated to.
		    if (x != 1 && x != 2 && VRNames[x].isInBox(mousePosX, mousePosY)){ // The assistant and the employee are not navigated to
			try {
			    ObjectEntry tempO= mainNSObj.getObjectEntry();
			    AdminNamespace tempAN= (NDSNamespace)tempO.getObjectType().getNamespace();

			    // mainNSObj stays the dialog's starting object and serves only to reach the
			    // namespace and root; the target comes from the stored DN, and getNameInfo
			    // rebuilds VRNames for it.
			    NSObject tempN = tempAN.getDetails(tempAN.getObjectEntry(tempO.getRoot(),VRNames[x].getDN()));
			    getNameInfo(tempN);
			    repaint();
			} catch( SPIException spi ) {
			    System.out.println("SPI problem!");
			}
		    } // if statement

		}// try statement
		catch(NullPointerException npt) {}
	    }
	}
    }// end method keyPressed
    public void keyReleased (KeyEvent e) {}
    public void keyTyped (KeyEvent e) {}// end implemented methods from KeyListener



    // Implemented methods from MouseListener
    public void mouseClicked (MouseEvent event)  {
	// Same navigation as Enter, but using the click position, which is also stored as the current
	// pointer position.
	mousePosX= event.getX();
	mousePosY= event.getY();

	// Hover reset and full wipe for the same reason as in keyPressed.
	doShadow= -1;
	oldShadow= -1;
	buttonPressed= true;

	for (int x=0; x<VRNames[2].getSize();x++){
	    try{
		if (VRNames[x].isInBox(mousePosX, mousePosY) ){
		    if (x != 1 && x != 2){ // The assistant and the employee are not navigated to
		    try {
			ObjectEntry tempO= mainNSObj.getObjectEntry();
			AdminNamespace tempAN= (NDSNamespace)tempO.getObjectType().getNamespace();

			NSObject tempN = tempAN.getDetails(tempAN.getObjectEntry(tempO.getRoot(),VRNames[x].getDN()));
			getNameInfo(tempN);
			repaint();
		    } catch( SPIException spi ) {
			System.out.println("SPI problem!");
		    }
		}
		}
	    } // try
	    catch (NullPointerException npt) {}
	}
    }// end method mouseClicked
    public void mouseEntered (MouseEvent event) {}
    public void mouseExited	(MouseEvent event) {}
    /**
     * Press, release and drag only record the event through setValues; navigation happens in
     * mouseClicked.
     */
    public void mousePressed (MouseEvent event) { setValues( "Pressed", event.getX(), event.getY()); }
    public void mouseReleased (MouseEvent event) { setValues( "Released", event.getX(), event.getY()); }
    // End implemented methods from MouseListener


    public void mouseDragged (MouseEvent event) { // Implemented methods from MotionListener
	setValues( "Dragging", event.getX(), event.getY() );
    }



    public void mouseMoved (MouseEvent event) {
	boolean foundit = false;
	mousePosX= event.getX();
	mousePosY= event.getY();
	// Saved before the scan so paint can erase the previously shown panel.
	oldShadow= doShadow;
	for (int x=0; x<VRNames[2].getSize();x++){
	    try{
		if (VRNames[x].isInBox(mousePosX, mousePosY)){
		    doShadow= x;
		    foundit=true;
		}
		// foundit is never reset, so once a box matches, later non-matching boxes keep it; if
		// several boxes match, the last one wins, and if none do, doShadow ends at -1.
		if( !foundit ) { doShadow = -1; }
	    }
	    catch (NullPointerException tempNull) {
	    }
	}

	// Repaints only when the hovered box changes, not on every pointer move.
	if( doShadow != oldShadow ) {
	    repaint();
	}
    }// end mouseMoved



    /**
       Paints employee info with shadows
    */

    public void paint(Graphics offGraph)
    {
	// The standard dialog paint runs first and the chart is drawn over it.
	super.paint(offGraph);
	// After navigation, the fixed 525 by 300 area is cleared once and the flag reset; otherwise
	// only the old contact panel is erased.
	if ( buttonPressed){
	    offGraph.setColor(getBackground());
	    offGraph.fillRect (0,0,525,300);
	    offGraph.setColor(getForeground());
	    buttonPressed=false;
	} else {
	    // The erase starts just under the old box (minY plus 30) and is maxstrsize plus 14 wide, 4
	    // pixels wider than the panel drawn below, using the width left from the previous paint.
	    if (oldShadow !=-1) {
		offGraph.setColor(getBackground());
		offGraph.fillRect (VRNames[oldShadow].getMinX(),
				 30+VRNames[oldShadow].getMinY(),
				 maxstrsize + 14,
				   SHADOW_BOX_HEIGHT);
	    }
	}
	// Fonts and metrics are taken from the first Graphics seen and reused; the bold font adds BOLD
	// to the current style, so plain (0) becomes bold (1).
	if ( fontread==false){
	    normFont = offGraph.getFont();
	    boldFont = new Font(	   normFont.getName(),
						   normFont.getStyle()+Font.BOLD,
						   normFont.getSize());
	    boldMetric = offGraph.getFontMetrics (	boldFont);
	    normMetric = offGraph.getFontMetrics(	normFont);
	    fontread = true;
	}
	offGraph.setColor( Color.lightGray );

	// Manager box centred on x 262 at y 40 to 70, as wide as the wider of name and title plus 7
	// pixels a side; a 100-pixel name gives a start of 212 and a box from 205 to 319. The bounds
	// are stored for hit testing.
	try {
	    boldWidth = boldMetric.stringWidth( VRNames[0].getFullName() );
	    normWidth = normMetric.stringWidth( VRNames[0].getTitle() );
	    VRNames[0].setMinY (40);
	    VRNames[0].setMaxY (70);

	    int boldStart = 262 - (boldWidth/2);
	    int normStart = 262 - (normWidth/2);

	    if (boldWidth > normWidth) {
		offGraph.fill3DRect(boldStart - 7, 40, boldWidth + 14, 30,true);
		VRNames[0].setMinX (boldStart -7);
		VRNames[0].setMaxX (boldWidth + 14 + boldStart - 7);
	    } else {
		offGraph.fill3DRect(normStart - 7, 40, normWidth + 14, 30,true);
		VRNames[0].setMinX (normStart -7);
		VRNames[0].setMaxX (normWidth + 14 + normStart - 7);
	    }
	    offGraph.setColor(Color.black);
	    offGraph.setFont(boldFont);
	    offGraph.drawString (VRNames[0].getFullName(), boldStart, 53);
	    offGraph.setFont(normFont);
	    offGraph.drawString (VRNames[0].getTitle(), normStart, 66);

	    // Draws the white line connecting the manager and the employee
	    offGraph.setColor(Color.white);
	    // Vertical line from the manager box bottom (70) to the employee box top (85).
	    offGraph.drawLine (262, 70, 262, 70+15);
	} catch(NullPointerException nmm) {}


	boolean assist = false;
	try {
	    // The assistant box has a fixed left edge of 335 and spans y 63 to 93; its right edge is
	    // 349 plus the wider text width.
	    boldWidth = boldMetric.stringWidth( VRNames[1].getFullName() );
	    normWidth = normMetric.stringWidth( VRNames[1].getTitle() );
	    VRNames[1].setMinY (40+23);
	    VRNames[1].setMaxY (40+53);
	    VRNames[1].setMinX ( 335 );

	    // Starts first hold half widths, then become the centre of the wider text (335 plus 7 plus
	    // half), and each string is drawn at centre minus its own half; an 80-pixel name has its
	    // centre at 382 and is drawn from 342.
	    int boldStart = (boldWidth/2);
	    int normStart = (normWidth/2);


	    // Dashed white line to the assistant
	    offGraph.setColor(Color.white);
	    // Seven 5-pixel dashes every 10 pixels at y 78, from x 262 to 327, just short of the
	    // assistant box.
	    for( int z=0; z<7; z++ ) {
		offGraph.drawLine (262+(z*10), 78, 267+(z*10), 78);
	    }
	    offGraph.setColor(Color.lightGray);
	    if( boldWidth > normWidth ) {
		offGraph.fill3DRect(335, 40+23, boldWidth + 14, 30,true);
		VRNames[1].setMaxX ( 349 + boldWidth );
		boldStart = 335 + 7 + boldStart;
		normStart= boldStart;
	    } else {
		offGraph.fill3DRect(335, 40+23, normWidth + 14, 30,true);
		VRNames[1].setMaxX ( 349 + normWidth );
		boldStart = 335 + 7 + normStart;
		normStart = boldStart;
	    }

	    offGraph.setColor(Color.black);
	    offGraph.setFont(boldFont);
	    offGraph.drawString (VRNames[1].getFullName(), boldStart-(boldWidth/2), 76);
	    offGraph.setFont(normFont);
	    offGraph.drawString (VRNames[1].getTitle(), normStart-(normWidth/2), 89);

	} catch(NullPointerException nmm) {}



	try {

	    // Employee box centred on x 262 at y 85 to 115, drawn flat with a yellow outline to mark
	    // the current person; maxX is the start of the wider text plus its width plus 7.
	    boldWidth = boldMetric.stringWidth( VRNames[2].getFullName() );
	    normWidth = normMetric.stringWidth( VRNames[2].getTitle() );

	    int boldStart = 262 - (boldWidth/2);
	    int normStart = 262 - (normWidth/2);

	    VRNames[2].setMaxX ( boldWidth > normWidth ? boldStart +boldWidth + 7 : normStart + normWidth + 7);
	    VRNames[2].setMinY (40+45);
	    VRNames[2].setMaxY (40+75);


	    offGraph.setColor(Color.lightGray);
	    if( boldWidth > normWidth ) {
		offGraph.fillRect(boldStart - 7, 40+45, boldWidth + 14, 30);
		offGraph.setColor(Color.yellow);
		offGraph.drawRect(boldStart - 7, 40+45, boldWidth + 14, 30);
		VRNames[2].setMinX ( boldStart - 7 );
	    } else {
		offGraph.fillRect(normStart - 7, 40+45, normWidth + 14, 30);
		offGraph.setColor(Color.yellow);
		offGraph.drawRect(normStart - 7, 40+45, normWidth + 14, 30);
		VRNames[2].setMinX ( normStart - 7 );
	    }
	    offGraph.setColor(Color.black);
	    offGraph.setFont(boldFont);
	    offGraph.drawString (VRNames[2].getFullName(), boldStart, 53+45);
	    offGraph.setFont(normFont);
	    offGraph.drawString (VRNames[2].getTitle(), normStart, 66+45);
	}
	catch (NullPointerException nmm) {}



	// Reports are laid out left to right from x 10 in rows starting at y 130.
	int tempx=10;

	try {
	    int tempnum =3;
	    int tempwidth=0;
	    int tempwidth2=0;
	    int tempy2= 130;
	    // The connector is drawn only when there is at least one report: down from the employee
	    // box to y 121, a bar from x 15 to 500, and slanted ends.
	    if (VRNames[tempnum] != null) {
		offGraph.setColor(Color.black);
		offGraph.drawLine (262, 115, 262,115+6);
		offGraph.drawLine (15, 115+6, 500, 115+6);
		offGraph.drawLine (15, 115+6, 10, 115+10);
		offGraph.drawLine (500, 115+6, 505, 115+10);
	    }



	    // Stops at the first null slot, normally the terminator; a NullPointerException in any
	    // step ends the loop, and later reports are not drawn.
	    while (VRNames[tempnum] != null){
		tempwidth = boldMetric.stringWidth( VRNames[tempnum].getFullName() );
		tempwidth2 = normMetric.stringWidth( VRNames[tempnum].getTitle() );

		offGraph.setColor(Color.lightGray);

		int boldStart = tempx + (tempwidth/2);
		int normStart = tempx + (tempwidth2/2);
		int tempxlength=0;

		VRNames[tempnum].setMinX ( tempx );
		VRNames[tempnum].setMinY ( tempy2 );
		VRNames[tempnum].setMaxY ( tempy2 + 30 );

		// Box width is the wider text plus 14, and the next box starts 10 pixels after it (plus 24
		// in total); both lines are centred on the wider text as with the assistant.
		if( tempwidth > tempwidth2 ) {
		    offGraph.fill3DRect(tempx,tempy2,tempwidth +14,30,true);
		    tempxlength= tempx +tempwidth+24;
		    VRNames[tempnum].setMaxX( tempx + tempwidth + 14 );
		    boldStart = tempx + 7 + (tempwidth/2);
		    normStart = boldStart;
		    tempx += (tempwidth+24);
		} else {

		    offGraph.fill3DRect(tempx,tempy2,tempwidth2 +14,30,true);
		    tempxlength= tempx +tempwidth2+24;
		    VRNames[tempnum].setMaxX( tempx + tempwidth2 + 14 );
		    boldStart = tempx + 7 + (tempwidth2/2);
		    normStart = boldStart;
		    tempx += (tempwidth2+24);
		}

		offGraph.setColor(Color.black);
		offGraph.setFont(boldFont);
		offGraph.drawString (VRNames[tempnum].getFullName(), boldStart-(tempwidth/2), tempy2 + 13);
		offGraph.setFont(normFont);
		offGraph.drawString (VRNames[tempnum++].getTitle(), normStart-(tempwidth2/2), tempy2 + 26);

		// The wrap test uses the box just drawn, so that box may reach past 400; for example a
		// start of 300 and width 90 give 414, and the next box goes to x 10, 40 pixels lower.
		if ( tempxlength > 400) {	// If too long, start a new row
		    tempx=10;
		    tempy2+= 40;
		}
	    } // while loop
	}
	catch (NullPointerException nmm) {}




	// Runs after the boxes are laid out, so the hovered entry's bounds are current for this paint.
	if( doShadow != -1 ) {
	    maxstrsize=0;
	    int tempXX = VRNames[doShadow].getMinX();
	    int tempYY = VRNames[doShadow].getMinY();
	    String emailT= new String("E-mail: "+VRNames[doShadow].getEMail());
	    int templen = normMetric.stringWidth( emailT);

	    if( templen > maxstrsize ) {
		maxstrsize= templen;
	    }

	    String phoneT= new String("Phone: "+VRNames[doShadow].getPhone());
	    templen = normMetric.stringWidth( phoneT);

	    if( templen > maxstrsize ) {
		maxstrsize= templen;
	    }

	    String mailT= new String("Mailstop: "+VRNames[doShadow].getMStop());

	    templen = normMetric.stringWidth( mailT);

	    if( templen > maxstrsize ) {
		maxstrsize= templen;
	    }
	    String mobileT= new String("Mobile: "+VRNames[doShadow].getCell());

	    templen = normMetric.stringWidth( mobileT);

	    if( templen > maxstrsize ) {
		maxstrsize= templen;
	    }
	    offGraph.setColor(Color.white );
	    offGraph.fillRect(tempXX,tempYY+30, maxstrsize + 10, SHADOW_BOX_HEIGHT );
	    offGraph.setColor(Color.black );
	    offGraph.drawString(emailT, tempXX+5,tempYY+43);
	    offGraph.drawString(phoneT, tempXX+5,tempYY+56);
	    offGraph.drawString(mailT, tempXX+5,tempYY+69);
	    offGraph.drawString(mobileT, tempXX+5,tempYY+82);
	}
    } // End method paint






     /**
	Paints the chart onto the first printed page.
     */
    public int print(Graphics gc, PageFormat pageFormat, int pageIndex)
    {
	// Only page 0 is drawn.
	if (pageIndex > 0) {
	    return Printable.NO_SUCH_PAGE;
	} else {

	    // Moves the origin to the imageable area so the chart's fixed coordinates start inside the
	    // printable margins.
	    Graphics2D g2d = (Graphics2D) gc;
	    g2d.translate(pageFormat.getImageableX(),
			  pageFormat.getImageableY());

	    // The same paint as on screen renders the chart, with buffering turned off only for this
	    // call.
	    disableDoubleBuffering( this );
	    paint(g2d);
	    enableDoubleBuffering( this );
	    // PrintHack ignores this result and reports the page itself.
	    return Printable.NO_SUCH_PAGE;
	} // if
    } // print()


     /**
	Internal class to hook printdialog through
     */
     public class PrintHack implements Printable {
	 /**
	  * The dialog whose chart this printable renders.
	  */
	 private OrgChartDlg mm_orgChartDlg;

	 public PrintHack(OrgChartDlg p) {
	     super();
	     mm_orgChartDlg = p;
	 } // PrintHack()

	 /**
	  * The user's print dialog decides whether the job runs; any failure while printing is only
	  * printed to the error stream.
	  */
	 public void doPrint() {
	     PrinterJob aPJ = PrinterJob.getPrinterJob();

	     aPJ.setPrintable(this);	// Use existing PrintableInterface
	     if (aPJ.printDialog()) { // Request To Print
		 try {
		     aPJ.print();
		 } catch (Exception pe) {
		     pe.printStackTrace();
		 }
	     }
	 } // doPrint

	 /**
	  * Reports page 0 as present and delegates the drawing to the dialog, giving a single-page
	  * job.
	  */
	 public int print (Graphics gc, PageFormat pageFormat, int pageIndex) {
	     if (pageIndex > 0) {
		 return Printable.NO_SUCH_PAGE;
	     } else {

		 mm_orgChartDlg.print(gc, pageFormat, pageIndex);
		 return Printable.PAGE_EXISTS;
	     }

	 } // print
     } // PrintHack


     /**
      * printDialog
      * Shows the print dialog and prints the chart
      */
     private void printDialog() {
	 // A new wrapper and printer job are made for each Print menu choice.
	 PrintHack ph = new PrintHack(this);
	 ph.doPrint();
     }




    /**
     * Stores the event kind and position from press, release and drag.
     */
    private void setValues( String s, int x, int y )
    {
        this.s = s;
        this.xPos = x;
        this.yPos = y;
    }


}
