package ambassador;

import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.snapins.creator.CreatorInfo;
import com.novell.admin.snapins.creator.CreatorSnapinPanel;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinException;
import com.novell.utility.nmsgbox.NMsgBox;
import com.objectspace.jgl.Array;

import java.util.Enumeration;

/**
 * This is a creator snapin for creating DirXML publisher and subscriber objects.
 */
public final class PubSub_CreatorSnapin extends CreatorSnapinPanel {

    // Private Members
    private static final String fileName = "snapins.ambassador.PubSub_CreatorSnapin";



    /**
     * Constructor
     */
    public PubSub_CreatorSnapin()
    {
        initializeDataMembers();
    }

    private void initializeDataMembers()
    {
    }

    /**
     * Initializes the snapin.
     *
     * @param snapinInfo InitSnapinInfo object
     * @return true
     */
    public boolean initSnapin( InitSnapinInfo snapinInfo )
    {
        return true;
    }

    /**
     * Determines if the user can create the object.
     *
     * @return true.
     */
    public boolean canCreate()
    {
        // Creation is always offered here. The one-per-container rule is enforced only in
        // vetoCreation.
        return true;
    }

    /**
     * Returns the attributes that were created in this snapin.
     *
     * @return empty attributes.
     */
    public ObjectAttribute[] getAttributes()
    {
        // This snapin contributes no attributes of its own to the new object.
        return new ObjectAttribute[0];
    }

    /**
     * Returns the names of the attributes handled by this snapin.
     *
     * @return empty string array.
     */
    public String[] getHandledAttributeNames()
    {
        return new String[0];
    }

    /**
     * Returns the description for this snapin.
     *
     * @return A <CODE>String</CODE> object containing a formatted snapin description.
     */
    public String getSnapinDescription()
    {
        // Both class names are passed as format parameters, so the message names the two object
        // types it creates.
        return acommon.getFormattedString("PUBSUB_CREATOR_SNAP_DESC", new Object[] {"DirXML-Publisher", "DirXML-Subscriber"});
    }

    /**
     * Returns the name for this snapin.
     *
     * @return A <CODE>String</CODE> object containing a formatted snapin name.
     */
    public String getSnapinName()
    {
        return acommon.getFormattedString("PUBSUB_CREATOR_SNAP_NAME", new Object[] {"DirXML-Publisher", "DirXML-Subscriber"});
    }

    /**
     * Shutdown the snapin... do nothing here.
     */
    public void shutdownSnapin()
    {
    }


    /*
     * Layouts the controls... do nothing here.
     *
     */
    public void layoutControls()
    {
    }


    /*
     * Called when the name is programmatically set... do nothing here.
     *
     */
    public void onNameSet( String name)
    {
    }


    /*
     * Called after the object is created... do nothing here.
     *
     */
    public void onPostCreate(ObjectEntry oe)
    {
    }

    /*
     * Performs a crude validation to verify if we can create the object.
     *
     * @param info CreatorInfo holding environment information
     * @return true if create operation is NOT allowed, false if not
     */
    public boolean vetoCreation( CreatorInfo info )
    {
        //validate we will allow only one Publisher/Subscriber per container

        //we get the object class name
        String newClassName = info.getNewClassDef().getName();

        //now iterate through the container children looking for
        //anything with this class name
        ObjectEntry[] ara = getAllClassOEs( info.getParentOE(), newClassName );

        //evaluate the results
        if( ( ara == null ) || ( ara.length == 0 ) )
            return false;
        else
        {
            //display a dialog
            String errMsg = null;
            String[] param = { newClassName };

            String errTitle = acommon.getFormattedString( "PUBSUB_CREATOR_ERROR_TITLE", param );
            errMsg = acommon.getFormattedString( "PUBSUB_CREATOR_ERROR_MESSAGE", param );

            // The error box is shown before returning true, so the user sees why the create was
            // refused.
            new NMsgBox( info.getFrame(), errTitle, errMsg, 3 ).show();
            ara = null;
            return true;
        }
    }

    private ObjectEntry[] getAllClassOEs( ObjectEntry parent, String className )
    {
        ObjectEntry[] rao = null; //results array

        Array childrenArr = new Array();
        ObjectEntryEnumeration enumeration;

        NamespaceSnapin ns = parent.getObjectType().getNamespace();

        // If listing the children fails, the parent is treated as having none, so vetoCreation
        // allows the creation.
        try
        {
            enumeration = ns.getChildren( parent, null );
        }
        catch( SnapinException sx )
        {
            enumeration = null;
        }

        //temp variables for the loop
        int size, keepCount = 0;

        //get the children
        if( enumeration != null )
        {
            while( ((Enumeration)enumeration).hasMoreElements() )
                childrenArr.add( enumeration.next() );
        }

        //iterate, filter
        if( childrenArr.size() > 0 )
        {
            // The first pass counts matches so the result array can be sized exactly. The second
            // pass fills it.
            size = childrenArr.size();

            //count how many children needed to be kept
            for( int i = 0; i < size; i++ )
            {
                ObjectEntry temp = (ObjectEntry)(childrenArr.at( i ));
                String name = temp.getObjectType().getName();

                if( className.equalsIgnoreCase( name ) == true )
                    keepCount++;
            }

            //iterate again, this time to fill the results array
            if( keepCount > 0 )
            {
                rao = new ObjectEntry[keepCount];
                // The count is reset and reused as the write index for the second pass.
                keepCount = 0;
                for( int i = 0; i < size; i++ )
                {
                    ObjectEntry temp = (ObjectEntry)(childrenArr.at( i ));
                    String name = temp.getObjectType().getName();

                    if( className.equalsIgnoreCase( name ) == true )
                    {
                        rao[keepCount] = temp;
                        keepCount++;
                    }
                }
            }
        }

        // This never returns null. No match, or no children, gives an empty array, which
        // vetoCreation treats as allowing creation.
        return ( rao == null ? new ObjectEntry[0] : rao );
    }
}
