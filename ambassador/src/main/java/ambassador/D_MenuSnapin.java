/*
 * Adds one localized export entry to the shell's File menu for a selected driver object, and hands
 * the actual work to the static helpers of D_PopupMenuSnapin. initSnapin must run first: it
 * accepts only a menu context, relies on the DWiz check cached by the popup snapin, and keeps the
 * first selected entry as the driver. getMenuItems then builds the menu item and registers this
 * object as its listener. When the item is clicked, actionPerformed matches it by text, finds the
 * driver's container and a server for it, and starts the export.
 */
package ambassador;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

//================================================================
public final class D_MenuSnapin implements ActionListener, MenuSnapin
//================================================================
{

   private static final String
      fileName = "snapins.ambassador.D_MenuSnapin";

   private InitSnapinInfo
      m_snapinInfo = null;

   private JMenuItem
      m_menuItem = null;

   /**
    * Driver entry taken from the first selected object in initSnapin; it stays null when the
    * selection was empty, and then actionPerformed does nothing.
    */
   private ObjectEntry
      m_driverOE = null;

   private MenuSnapinContext
      m_context = null;

   /**
    * Shell received at init, used for the DWiz check, the server lookup and every dialog of the
    * export.
    */
   private Shell
      m_shell = null;

   //============================================================
   public D_MenuSnapin( )
   //============================================================
   {

      this.initializeDataMembers( );

   } // D_MenuSnapin

   //============================================================
   public void actionPerformed( ActionEvent event )
   //============================================================
   {

      Object source = event.getSource( );
      // The checks are ordered so the cast and getText run only on a non-null JMenuItem; comparing
      // text ties the event to the item that getMenuItems must already have created.
      if ( ( source != null ) && ( m_driverOE != null ) && ( source instanceof JMenuItem ) && ( ( ( JMenuItem )source ).getText( ).equals( m_menuItem.getText( ) ) ) )
      {
         // The driver's container serves as its driver set; the same entry is passed to the
         // exporter and used to find a server, which may prompt the user when several servers are
         // listed.
         ObjectEntry containerOE = AmbassadorDSUtil.getContainerOEFromOE( m_driverOE );
         D_PopupMenuSnapin.exportDriver( m_shell, m_driverOE.getName( ), m_driverOE, containerOE, D_PopupMenuSnapin.getServerOEFromDriverSetOE( m_shell, containerOE ) );
      }

   } // actionPerformed

   //============================================================
   public JMenuItem[] getMenuItems( )
   //============================================================
   {

      // A new item is made on each call and replaces the stored one, so actionPerformed compares
      // against the latest item's text.
      m_menuItem = new JMenuItem( );
      m_menuItem.addActionListener( this );
      Loc.setText( m_menuItem, acommon.getString( "DRIVER_MENU_SNAP_EXPORT" ) );

      return new JMenuItem[] { m_menuItem };

   } // getMenuItems

   //============================================================
   public String getMenuLocation( )
   //============================================================
   {

      // Places the item under the shell's File menu, unlike the popup snapin, which returns an
      // empty location.
      return "File";

   } // getMenuLocation

   //============================================================
   public String getSnapinDescription( )
   //============================================================
   {

      return acommon.getFormattedString( "DRIVER_MENU_SNAP_DESC", new Object[] { "DirXML-Driver" } );

   } // getSnapinDescription

   //============================================================
   public String getSnapinName( )
   //============================================================
   {

      return acommon.getFormattedString( "DRIVER_MENU_SNAP_NAME", new Object[] { "DirXML-Driver" } );

   } // getSnapinName

   //============================================================
   public boolean initSnapin( InitSnapinInfo snapinInfo )
   //============================================================
   {

      boolean result = false;

      m_snapinInfo = snapinInfo;
      SnapinContext snapinContext = snapinInfo.getSnapinContext( );
      if ( snapinContext instanceof MenuSnapinContext )
      {
         m_context = ( MenuSnapinContext )snapinContext;
         m_shell = snapinInfo.getShell( );
         if ( D_PopupMenuSnapin.checkForDWiz( m_shell ) )
         {
            ObjectEntryCollection collection = m_context.getObjectCollection( );
            // Only the first selected object is used; any others in the collection are ignored.
            m_driverOE = ( collection.hasNoElements( ) ) ? null : ( ObjectEntry )collection.getFirstElement( );
            // The result stays false when the context is of another type or the DWiz snapin was
            // not found.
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

} // D_MenuSnapin
