//命中，记相邻片段编号、描述和横向区间[x0,xN)
class HitX{
	int fragmentId;
	int nextFragmentId;
	String description;
	int x0, xN;
	
	/**
	 * Field order is fragment index, next fragment index, description, x0, xN; integer fields
	 * throw NumberFormatException on bad text.
	 */
	HitX(String[] fields){
		this.fragmentId=Integer.parseInt(fields[1]);
		this.nextFragmentId=Integer.parseInt(fields[2]);
		this.description=fields[3];
		this.x0=Integer.parseInt(fields[4]);
		this.xN=Integer.parseInt(fields[5]);
	}
}
