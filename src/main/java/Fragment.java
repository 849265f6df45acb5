//片段，记编号及起点(x0,y0)、终点(xN,yN)
class Fragment{
	int fragmentId;
	int x0, y0;
	int xN, yN;
	
	/**
	 * Fields one to five hold the id, then the start x and y, then the end x and y; non-integers
	 * throw.
	 */
	Fragment(String[] fields){
		this.fragmentId=Integer.parseInt(fields[1]);
		this.x0=Integer.parseInt(fields[2]);
		this.y0=Integer.parseInt(fields[3]);
		this.xN=Integer.parseInt(fields[4]);
		this.yN=Integer.parseInt(fields[5]);
	}
}
