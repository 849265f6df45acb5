//重复区域指示，记描述和区间[x0,xN)
class RepX{
	String description;
	int x0, xN;
	
	/**
	 * Field one is the description; fields two and three give the interval.
	 */
	RepX(String[] fields){
		this.description=fields[1];
		this.x0=Integer.parseInt(fields[2]);
		this.xN=Integer.parseInt(fields[3]);
	}
}
