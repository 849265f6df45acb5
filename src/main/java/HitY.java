//命中，记相邻片段编号、描述和竖向区间[y0,yN)
class HitY{
	int fragmentId;
	int nextFragmentId;
	String description;
	int y0, yN;
	
	/**
	 * Field order is fragment index, next fragment index, description, y0, yN; integer fields
	 * throw NumberFormatException on bad text.
	 */
	HitY(String[] fields){
		this.fragmentId=Integer.parseInt(fields[1]);
		this.nextFragmentId=Integer.parseInt(fields[2]);
		this.description=fields[3];
		this.y0=Integer.parseInt(fields[4]);
		this.yN=Integer.parseInt(fields[5]);
	}
}
