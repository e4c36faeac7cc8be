/*
 * Supplies a creator snapin that adds nothing to object creation: initSnapin always succeeds, no
 * attributes are claimed and onPostCreate does nothing. Only its name and description come from
 * acommon string lookups.
 */
package ambassador;

import com.novell.admin.snapins.creator.CreatorSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;

public final class DoNothingCreatorSnapin implements CreatorSnapin {

	public DoNothingCreatorSnapin () {
		super ();
	} // DoNothingCreatorSnapin

	public boolean initSnapin (InitSnapinInfo snapinInfo) {
		return true;
	} // initSnapin

	public void shutdownSnapin () {
	} // shutdownSnapin

	public String getSnapinName () {
		return new String (acommon.getString ("CREATOR_SNAP_NAME"));
	} // getSnapinName

	public String getSnapinDescription () {
		return new String (acommon.getString ("CREATOR_SNAP_DESC"));
	} // getSnapinDescription

	public String[] getHandledAttributeNames () {
		// An empty array rather than null, so the snapin claims no attribute.
		return new String[0];
	} // getHandledAttributeNames

	public void onPostCreate (ObjectEntry modifiedObject) {
		return;
	} // onPostCreate

} // DoNothingCreatorSnapin
