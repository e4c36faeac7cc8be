/*
 * Exports a selected driver object to an XML file from a popup menu, and supplies the static
 * helpers that the File-menu snapin reuses. initSnapin accepts only a popup context and succeeds
 * only when checkForDWiz finds the DWiz menu snapin, a result cached in static fields. When the
 * item from getMenuItems is chosen, actionPerformed finds the container and a server, then
 * exportDriver loops on a file dialog, confirms overwrites, builds the document with
 * DWizDriverExporter and writes it as indented UTF-8. The last dialog directory is kept
 * statically, so later exports from either snapin start there.
 */
package ambassador;

import com.novell.admin.dwiz.DWizDriverExporter;
import com.novell.admin.dwiz.DWizDriverImpExpDlg;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;
import com.novell.xml.dom.DOMWriter;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.NamespaceName;
import com.sun.java.util.collections.ArrayList;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

import org.w3c.dom.Document;

//================================================================
public final class D_PopupMenuSnapin implements ActionListener, PopupMenuSnapin
//================================================================
{

   public class D_ChoiceObject
   {

   } // D_ChoiceObject

   private static final String
      fileName = "snapins.ambassador.D_PopupMenuSnapin";

   /**
    * Set once checkForDWiz has scanned the loaded snapins; being static, it is shared by both
    * snapins, and nothing shown here resets it.
    */
   private static boolean
      m_checkedForDWiz = false;


   /**
    * Cached scan result, meaningful only once m_checkedForDWiz is true.
    */
   private static boolean
      m_dWizAvailable = false;

   /**
    * Directory the export dialog opens in; filled by getDefaultDriverDir on the first export and
    * then updated from the dialog after each showing, so it carries over between exports and
    * instances.
    */
   private static File
      m_currentImpExpDir = null;

   private InitSnapinInfo
      m_snapinInfo = null;

   private JMenuItem
      m_popupMenuItem = null;

   /**
    * Driver entry taken from the first selected object; null when the selection was empty, which
    * makes actionPerformed do nothing.
    */
   private ObjectEntry
      m_driverOE = null;

   private PopupMenuSnapinContext
      m_context = null;

   private Shell
      m_shell = null;

   //============================================================
   public D_PopupMenuSnapin( )
   //============================================================
   {

      this.initializeDataMembers( );

   } // D_PopupMenuSnapin

   //============================================================
   public void actionPerformed( ActionEvent event )
   //============================================================
   {

      Object source = event.getSource( );
      // The checks are ordered so the cast and getText run only on a non-null JMenuItem; the text
      // match requires getMenuItems to have built m_popupMenuItem first.
      if ( ( source != null ) && ( m_driverOE != null ) && ( source instanceof JMenuItem ) && ( ( ( JMenuItem )source ).getText( ).equals( m_popupMenuItem.getText( ) ) ) )
      {
         ObjectEntry containerOE = AmbassadorDSUtil.getContainerOEFromOE( m_driverOE );
         exportDriver( m_shell, m_driverOE.getName( ), m_driverOE, containerOE, getServerOEFromDriverSetOE( m_shell, containerOE ) );
      }

   } // actionPerformed

   //============================================================
   public static boolean checkForDWiz( Shell shell )
   //============================================================
   {

      // After the first call the cached answer is returned, so the snapin scan never runs twice.
      if ( m_checkedForDWiz )
         return m_dWizAvailable;

      // The flag is set before scanning, so if loadSnapins throws, later calls still return the
      // cached false.
      m_checkedForDWiz = true;
      m_dWizAvailable = false;

      Snapin[] loadedSnapins = shell.loadSnapins( new GlobalScope( Shell.SNAPIN_MENU ) );
      for( int i = 0; i < loadedSnapins.length; i++ )
      {
         Snapin snapin = loadedSnapins[ i ];
         // A match needs both a menu snapin and this class name, compared ignoring case; the first
         // match ends the scan.
         if ( ( snapin instanceof MenuSnapin ) && ( snapin.getClass( ).getName( ).equalsIgnoreCase( "com.novell.admin.dwiz.DWizSnapin" ) ) )
         {
            m_dWizAvailable = true;
            break;
         }
      }

      return m_dWizAvailable;

   } // checkForDWiz

   //============================================================
   public static void exportDriver( Shell shell, String driverName, ObjectEntry driverOE, ObjectEntry driverSetOE, ObjectEntry serverOE )
   //============================================================
   {

      // errorKey and errorFlag carry a failure to the finally block, which shows one message built
      // from errorKey with the driver name as its argument.
      String errorKey = null;
      boolean errorFlag = false;

      try
      {
         JFrame parent = shell.getShellFrame( );
         String title = acommon.getString( "DRIVER_POPUP_MENU_SNAP_EXPORT_DLG" ),
                acceptText = acommon.getString( "DRIVER_POPUP_MENU_SNAP_EXPORT_BUTTON" ),
                textFieldLabel = acommon.getString( "DRIVER_POPUP_MENU_SNAP_EXPORT_LABEL" );
         // Only the first export computes the default, and getDefaultDriverDir may yield null,
         // which is then handed to the dialog as the start directory.
         if ( m_currentImpExpDir == null )
            m_currentImpExpDir = getDefaultDriverDir( );
         // The dialog reappears when the user declines to overwrite or when no file or usable name
         // came back; the loop ends after an export attempt or when the dialog state is not 2.
         while ( true )
         {
            DWizDriverImpExpDlg exportDlg = new DWizDriverImpExpDlg( shell, title, 1, "exportdriver", textFieldLabel, acceptText, m_currentImpExpDir );
            exportDlg.show( );
            // Remember for next time.
            m_currentImpExpDir = exportDlg.getCurrentDirectory( );
            AmbassadorUtil.paintImmediately( parent );
            if ( exportDlg.getState( ) == 2 )
            {
               File exportFile = exportDlg.getFile( );
               String exportFileName = exportDlg.getFileName( );
               // Both a file and a name that AmbassadorUtil.hasString accepts are required;
               // otherwise nothing breaks out and the dialog is shown again.
               if ( ( exportFile != null ) && ( AmbassadorUtil.hasString( exportFileName ) ) )
               {
                  if ( exportFile.exists( ) )
                  {
                     // An existing file is replaced only after confirmation; any pressed button
                     // other than 8 returns to the dialog through continue, and nothing is
                     // written.
                     NMsgBox ynDlg = new NMsgBox( parent, title, acommon.getFormattedString( "DRIVER_POPUP_MENU_SNAP_CONFIRM_OVERWRITE_QUESTION", new Object[] { exportFileName } ), 0 );
                     ynDlg.setVisible( true );
                     if ( ynDlg.getPressedButton( ) != 8 )
                        continue;
                     AmbassadorUtil.paintImmediately( parent );
                  }
                  // Builds the export document from the driver, its driver set and the chosen
                  // server; the server entry may be null when none was found or chosen.
                  DWizDriverExporter exporter = new DWizDriverExporter( shell, driverOE, driverName, driverSetOE, serverOE, acommon.getString( "DRIVER_POPUP_MENU_SNAP_EXPORT_IN_PROGRESS" ), parent );
                  Document doc = exporter.getDocument( );
                  // A null document records an error and skips writing; the break below still ends
                  // the loop, so the message appears once.
                  if ( doc == null )
                  {
                     errorKey = "DRIVER_POPUP_MENU_SNAP_EXPORT_CANT_BUILD_XML";
                     errorFlag = true;
                  }
                  else
                  {
                     // Opening the stream creates or truncates the file; a failure to open ends in
                     // the catch below with the open-file message.
                     try( FileOutputStream fos = new FileOutputStream( exportFile ) )
                     {
                        if ( fos == null )
                        {
                           errorKey = "DRIVER_POPUP_MENU_SNAP_EXPORT_CANT_OPEN_FILE";
                           errorFlag = true;
                        }
                        else
                        {
                           // Elements named value, component and request-data in the null
                           // namespace are written as CDATA sections rather than with escaped
                           // text.
                           ArrayList cdataElements = new ArrayList( );
                           cdataElements.add( new ExpandedQName( NamespaceName.NULL_NAMESPACE, "value" ) );
                           cdataElements.add( new ExpandedQName( NamespaceName.NULL_NAMESPACE, "component" ) );
                           cdataElements.add( new ExpandedQName( NamespaceName.NULL_NAMESPACE, "request-data" ) );
                           // Serializing into memory first lets a writer failure be caught before
                           // any bytes are sent to the stream.
                           ByteArrayOutputStream baos = new ByteArrayOutputStream( );
                           try
                           {
                              DOMWriter writer = new DOMWriter( doc, baos, "UTF-8" );
                              writer.setWriteDeclaration( true );
                              writer.setIndent( true );
                              writer.setEncoding( "UTF-8" );
                              writer.setCdataSectionElements( cdataElements );
                              writer.write( );
                           }
                           catch ( IOException ioe ) {
                              errorKey = "DRIVER_POPUP_MENU_SNAP_EXPORT_CANT_WRITE_FILE";
                              errorFlag = true;
                           }
                           // Only write the file when the XML was serialized completely
                           if ( !errorFlag )
                           {
                              fos.write( baos.toByteArray( ) );
                              fos.close( );
                           }
                        }
                     }
                     catch( IOException ioe ) {
                        // Covers failures to open, write or close the file alike, all reported
                        // with the open-file message.
                        errorKey = "DRIVER_POPUP_MENU_SNAP_EXPORT_CANT_OPEN_FILE";
                        errorFlag = true;
                     }
                  }
                  // After an export attempt, whether it succeeded or not, the loop ends.
                  break;
               }
            }
            else
            {
               // Any dialog state other than 2 ends the method without exporting or showing an
               // error.
               break;
            }
         }
      }
      finally
      {
         // Runs however the loop ends, but shows a message only when a step set errorFlag, in
         // which case errorKey was set too.
         if ( errorFlag )
         {
            NMsgBox dlg = new NMsgBox( shell.getShellFrame( ), acommon.getString( "DRIVER_POPUP_MENU_SNAP_EXPORT_ERROR" ), acommon.getFormattedString( errorKey, new Object[] { driverName } ), 3 );
            dlg.setVisible( true );
            dlg = null;
         }
      }

      return;

   } // exportDriver

   //============================================================
   private static File getDefaultDriverDir( )
   //============================================================
   {

      // Paths use the platform's separator, and the base comes from consoleone.app.dir; if that
      // property is unset, the string begins with "null".
      String consoleDir = System.getProperty( "consoleone.app.dir" ),
             snapinsDir = consoleDir + File.separator + "snapins",
             dirxmlDir = snapinsDir + File.separator + "DirXML";
      // Preference order: DirXML if it holds an XML file, then snapins if it does, then either
      // folder if it merely exists, else null. Example: an empty DirXML folder plus a snapins
      // folder holding a.xml gives snapins.
      String[] preconfiguredDrivers = getPreconfiguredDrivers( dirxmlDir );
      if ( ( preconfiguredDrivers != null ) && ( preconfiguredDrivers.length > 0 ) )
         return new File( dirxmlDir );
      preconfiguredDrivers = getPreconfiguredDrivers( snapinsDir );
      if ( ( preconfiguredDrivers != null ) && ( preconfiguredDrivers.length > 0 ) )
         return new File( snapinsDir );

      File possibleDir = new File( dirxmlDir );
      if ( possibleDir.isDirectory( ) )
         return possibleDir;

      possibleDir = new File( snapinsDir );
      if ( possibleDir.isDirectory( ) )
         return possibleDir;

      return null;

   } // getDefaultDriverDir

   //============================================================
   public JMenuItem[] getMenuItems( )
   //============================================================
   {

      // A new item is made on each call and replaces the stored one, so actionPerformed compares
      // against the latest item's text.
      m_popupMenuItem = new JMenuItem( );
      m_popupMenuItem.addActionListener( this );
      Loc.setText( m_popupMenuItem, acommon.getString( "DRIVER_POPUP_MENU_SNAP_EXPORT" ) );

      return new JMenuItem[] { m_popupMenuItem };

   } // getMenuItems

   //============================================================
   public String getMenuLocation( )
   //============================================================
   {

      // An empty location, unlike D_MenuSnapin, which returns File.
      return "";

   } // getMenuLocation

   //============================================================
   private static String[] getPreconfiguredDrivers( String path )
   //============================================================
   {

      // XML files in the directory are presumed to be driver configurations
      File check = new File( path );
      // Stays null, not an empty array, when the path is no directory, cannot be listed or holds
      // no match; both callers test for null and for zero length.
      String[] result = null;
      if ( check.isDirectory( ) )
      {
         String[] directoryListing = check.list( );
         int totalMatchingFiles = 0,
             listingLength = ( directoryListing == null ) ? 0 : directoryListing.length;
         Vector matchingFiles = new Vector( );
         for( int i = 0; i < listingLength; i++ )
         {
            // Each listed name is resolved against path so only regular files are counted; a
            // subdirectory named like x.xml is skipped.
            check = new File( path + File.separator + directoryListing[ i ] );
            if ( check.isFile( ) )
            {
               String directoryEntry = check.getName( );
               // The length must exceed 4, so a file named just .xml is not counted, while a.XML
               // is, because the suffix check ignores case.
               int directoryEntryLength = directoryEntry.length( );
               // See if file name contains .xml (case insensitive) at very end.
               if ( ( directoryEntryLength > 4 ) && ( ( directoryEntry.substring( directoryEntryLength - 4 ) ).equalsIgnoreCase( ".xml" ) ) )
               {
                  // Found a driver configuration
                  matchingFiles.addElement( new String( directoryEntry ) );
                  // Kept equal to the vector's size, so it sizes the returned array exactly.
                  totalMatchingFiles++;
               }
            }
         }

         if ( totalMatchingFiles > 0 )
         {
            // Build array to return
            result = new String[ totalMatchingFiles ];
            for( int i = 0; i < totalMatchingFiles; i++ )
            {
               result[ i ] = ( String )matchingFiles.elementAt( i );
            }
         }
      }

      return result;

   } // getPreconfiguredDrivers

   //============================================================
   public static ObjectEntry getServerOEFromDriverSetOE( Shell shell, ObjectEntry driverSetOE )
   //============================================================
   {

      ObjectEntry result = null;
      AdminNamespace ns = null;
      String serverDN = null;
      // Server names come back from the driver set as strings (cast below); with none, null is
      // returned without prompting the user.
      Vector servers = AmbassadorDSUtil.getDriverSetServers( driverSetOE );
      int totalServers = ( servers == null ) ? 0 : servers.size( );
      if ( totalServers <= 0 )
         return null;

      // Found servers. Let user choose one if more than one.
      if ( totalServers == 1 )
      {
         // A single server is used without showing a dialog.
         serverDN = ( String )servers.elementAt( 0 );
      }
      else
      {
         // With two or more servers the user picks one; a choice that hasString rejects leads to a
         // null result below.
         AmbassadorChooseServerDlg chooseServerDlg = new AmbassadorChooseServerDlg( shell, servers, acommon.getString( "DRIVER_POPUP_MENU_SNAP_CHOOSE_SERVER_CAPTION" ), acommon.getString( "DRIVER_POPUP_MENU_SNAP_CHOOSE_SERVER_LABEL" ), acommon.getString( "DRIVER_POPUP_MENU_SNAP_CHOOSE_SERVER_HINT" ) );
         chooseServerDlg.setVisible( true );
         serverDN = chooseServerDlg.getChoice( );
      }

      // After all this, serverDN should have a value. If not, just return null ObjectEntry.
      if ( AmbassadorUtil.hasString( serverDN ) )
      {
         ObjectEntry container = driverSetOE.getRoot( );   // Need top of tree to get a server OE
         // The namespace comes from the driver set's object type and is cast to NDSNamespace, then
         // the server DN is resolved from the tree root.
         ns = ( NDSNamespace )driverSetOE.getObjectType( ).getNamespace( );
         try
         {
            // Any lookup exception is swallowed and turned into null, which exportDriver passes on
            // to the exporter.
            result = ns.getObjectEntry( container, serverDN );
         }
         catch ( Exception e )
         {
            result = null;
         }
      }

      return result;

   } // getServerOEFromDriverSetOE

   //============================================================
   public String getSnapinDescription( )
   //============================================================
   {

      return acommon.getFormattedString( "DRIVER_POPUP_MENU_SNAP_DESC", new Object[] { "DirXML-Driver" } );

   } // getSnapinDescription

   //============================================================
   public String getSnapinName( )
   //============================================================
   {

      return acommon.getFormattedString( "DRIVER_POPUP_MENU_SNAP_NAME", new Object[] { "DirXML-Driver" } );

   } // getSnapinName

   //============================================================
   public boolean initSnapin( InitSnapinInfo snapinInfo )
   //============================================================
   {

      boolean result = false;

      m_snapinInfo = snapinInfo;
      SnapinContext snapinContext = snapinInfo.getSnapinContext( );
      if ( snapinContext instanceof PopupMenuSnapinContext )
      {
         m_context = ( PopupMenuSnapinContext )snapinContext;
         m_shell = snapinInfo.getShell( );
         // Uses the static cache, so the snapin loading inside checkForDWiz happens once for both
         // snapins.
         if ( checkForDWiz( m_shell ) )
         {
            ObjectEntryCollection collection = m_context.getObjectCollection( );
            // Only the first selected object is used; any others in the collection are ignored.
            m_driverOE = ( collection.hasNoElements( ) ) ? null : ( ObjectEntry )collection.getFirstElement( );
            result = true;
         }
      }

      return result;

   } // initSnapin

   //============================================================
   private void initializeDataMembers( )
   //============================================================
   {

      return;

   } // initializeDataMembers

   //============================================================
   public void shutdownSnapin( )
   //============================================================
   {

      return;

   } // shutdownSnapin

} // D_PopupMenuSnapin
