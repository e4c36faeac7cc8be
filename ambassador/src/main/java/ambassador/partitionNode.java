package ambassador;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.admin.ns.nds.NDSReplicaType;
import com.novell.application.console.snapin.ObjectEntry;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * One partition in the partition trees of S_PartitionScopePanel and SelectPartitionDlg. It is the
 * tree node's user object and, at the same time, the component the cell renderers return, so it
 * is a label whose text is the partition name.
 */
final class partitionNode extends JLabel
{
	private ObjectEntry m_oe;
	/**
	 * The replica this server already holds of the partition, or null.
	 */
	private Replica m_existingReplica;
	private boolean m_checked;
	/**
	 * The wanted replica type. Null until a type is chosen for a partition without a replica.
	 */
	private NDSReplicaType m_replicaType;
	private boolean m_haveKidsBeenReadIn = false;

	/**
	 * A partition that already has a replica on the server starts checked and with that
	 * replica's type.
	 *
	 * @param oe The partition root.
	 * @param existing The replica the server holds of this partition, or null.
	 */
	partitionNode( ObjectEntry oe, Replica existing )
	{
		super( getPartitionName( oe ) );
		m_oe = oe;
		m_existingReplica = existing;
		m_checked = ( existing != null );
		m_replicaType = ( existing == null ) ? null : ( (NDSReplica) existing ).getReplicaType();
	}

	boolean getChecked()
	{
		return m_checked;
	}

	NDSReplica getExistingReplica()
	{
		return (NDSReplica) m_existingReplica;
	}

	boolean getHaveKidsBeenReadIn()
	{
		return m_haveKidsBeenReadIn;
	}

	ObjectEntry getOE()
	{
		return m_oe;
	}

	/**
	 * The tree root is shown by its tree name, every other partition by its unrooted DN.
	 */
	private static String getPartitionName( ObjectEntry oe )
	{
		if ( oe.getObjectType().getParentTypes() == null )
		{
			return oe.getName();
		}
		return ( (NDSNamespace) oe.getObjectType().getNamespace() ).getUnrootedName( oe );
	}

	NDSReplicaType getReplicaType()
	{
		return m_replicaType;
	}

	/**
	 * The icon of this node's replica type, or the plain partition icon when no type is set.
	 */
	ImageIcon getReplicaTypeIcon()
	{
		return getReplicaTypeIcon( ( m_replicaType == null ) ? -1 : m_replicaType.getType() );
	}

	/**
	 * The icon of a replica type number. Numbers without a replica type icon get the plain
	 * partition icon.
	 */
	static ImageIcon getReplicaTypeIcon( int replicaType )
	{
		if ( replicaType == NDSReplicaType.MASTER.getType() )
		{
			return uicommon.getImageIcon( "master.gif" );
		}
		if ( replicaType == NDSReplicaType.RW.getType() )
		{
			return uicommon.getImageIcon( "readWrite.gif" );
		}
		if ( replicaType == NDSReplicaType.RO.getType() )
		{
			return uicommon.getImageIcon( "readOnly.gif" );
		}
		if ( replicaType == NDSReplicaType.VIRRW.getType() )
		{
			return uicommon.getImageIcon( "virReadWrite.gif" );
		}
		if ( replicaType == NDSReplicaType.VIRRO.getType() )
		{
			return uicommon.getImageIcon( "virReadOnly.gif" );
		}
		return uicommon.getImageIcon( acommon.getString( "PARTITION" ) );
	}

	boolean hasExistingReplica()
	{
		return ( m_existingReplica != null );
	}

	void setChecked( boolean checked )
	{
		m_checked = checked;
	}

	void setHaveKidsBeenReadIn( boolean haveKidsBeenReadIn )
	{
		m_haveKidsBeenReadIn = haveKidsBeenReadIn;
	}

	void setReplicaType( NDSReplicaType replicaType )
	{
		m_replicaType = replicaType;
	}

	/**
	 * The partition name, as shown in the tree and in the replica list.
	 */
	public String toString()
	{
		return getText();
	}
}
