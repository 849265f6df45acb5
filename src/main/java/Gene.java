/**
 * Gene row: two fragment indices, a description, and a vertical span from y0 to yN.
 */
class Gene{
	int fragmentId;
	int nextFragmentId;
	String description;
	int y0, yN;
	
	Gene(String[] fields){
		this.fragmentId=Integer.parseInt(fields[1]);
		this.nextFragmentId=Integer.parseInt(fields[2]);
		this.description=fields[3];
		this.y0=Integer.parseInt(fields[4]);
		this.yN=Integer.parseInt(fields[5]);
	}
}
