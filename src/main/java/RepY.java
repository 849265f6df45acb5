//重复区域指示，记描述和区间[y0,yN)
class RepY{
	String description;
	int y0, yN;
	
	/**
	 * Field one is the description; fields two and three give the interval.
	 */
	RepY(String[] fields){
		this.description=fields[1];
		this.y0=Integer.parseInt(fields[2]);
		this.yN=Integer.parseInt(fields[3]);
	}
}
