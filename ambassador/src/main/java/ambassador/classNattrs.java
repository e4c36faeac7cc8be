/*
 * Pairs a class name with a growable Vector of attribute names; toString returns only the name,
 * and getVector returns the live Vector, so changes made through it affect this object.
 */
package ambassador;

import java.util.Vector;

public class classNattrs {
	private String className;
	private Vector attrNames;
	
	public classNattrs(String className){
		this.className = className;
		this.attrNames = new Vector();
	}
	
	public void addAttr(String attrName){
		this.attrNames.addElement(attrName);
	}
	
	public String getName(){
		return this.className;
	}
	
	public Vector getVector(){
		return this.attrNames;
	}
	
	public void setName(String className){
		this.className = className;
	}

	public void setVector(Vector attrNames){
		this.attrNames = attrNames;
	}
	
	public String toString(){
		return this.className;
	}
}
