/*
 * Holds one entry's contact details (full name, DN, title, phone, e-mail, mail stop, cell)
 * together with a screen rectangle given by min and max X and Y, plus a separate size value. The
 * strings are plain get/set pairs; the bounds feed getXSize, getYSize and the hit test isInBox.
 * All fields start null or zero, so set the bounds before hit testing.
 */
package ambassador;

public class VRObjInfo {
	private String fullName = null;
	private String distName = null;
	private String title = null;
	private String phoneNumber = null;
	private String eMail = null;
	private String mailStop = null;
	private String cellNumber = null;
	
	/**
	 * With all four bounds at their zero defaults, isInBox returns false for every point, because
	 * no value lies strictly between 0 and 0.
	 */
	private int minX = 0;
	private int maxX = 0;
	private int minY = 0;
	private int maxY = 0;
	/**
	 * Independent of the bounds: getSize returns whatever setSize last stored and never derives it
	 * from min and max.
	 */
	private int size = 0;
	
	public String getCell(){
		return this.cellNumber;
	}
	
	public String getDN(){
		return this.distName;
	}
	
	public String getEMail(){
		return this.eMail;
	}

	public String getFullName(){
		return this.fullName;
	}
	
	public String getMStop(){
		return this.mailStop;
	}
	
	public int getMinX(){
		return this.minX;
	}
	
	public int getMinY(){
		return this.minY;
	}

	public String getPhone(){
		return this.phoneNumber;
	}

	public int getSize(){
		return this.size;
	}
	
	public String getTitle(){
		return this.title;
	}
	
	/**
	 * Width is max minus min, e.g. minX 10 and maxX 40 give 30; no order is enforced, so a max
	 * below min yields a negative width.
	 */
	public int getXSize(){
		return this.maxX - this.minX;
	}

	public int getYSize(){
		return this.maxY - this.minY;
	}
	
	/**
	 * Edges are excluded by the strict comparisons: with minX 10 and maxX 40, mouseX 10 or 40
	 * gives false while 11 gives true.
	 */
	public boolean isInBox(int mouseX, int mouseY){
		if (mouseX > this.minX && mouseX < this.maxX &&
				mouseY > this.minY && mouseY < this.maxY){
			
			return true;
		} 
		return false;
	}
	
	public void setCell(String cellString){
		this.cellNumber = cellString;
	}
	
	public void setDN(String dnString){
		this.distName = dnString;
	}
	
	public void setEMail(String eMailString){
		this.eMail = eMailString;
	}

	public void setFullName(String fullNameString){
		this.fullName = fullNameString;
	}

	public void setMStop(String mStopString){
		this.mailStop = mStopString;
	}
	
	public void setMaxX(int xMax){
		this.maxX = xMax;
	}

	public void setMaxY(int yMax){
		this.maxY = yMax;
	}
	
	public void setMinX(int xMin){
		this.minX = xMin;
	}
	
	public void setMinY(int yMin){
		this.minY = yMin;
	}
	
	public void setPhone(String phoneString){
		this.phoneNumber = phoneString;
	}
	
	public void setSize(int size){
		this.size = size;
	}

	public void setTitle(String titleString){
		this.title = titleString;
	}
	
}
