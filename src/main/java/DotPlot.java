/*
 * Reads a tab-separated dot-plot file into fragments, an optional chain, events, hits, genes, two
 * sequences and their names. It then either renders them as SVG or prints the sequence stretches
 * between the fragment pairs of SEP events. Events, hits, genes and the chain refer to fragments
 * by their position in file order, not by the id field stored in each Fragment. Drawing passes one
 * Cambus through steps in a fixed order, so later marks paint over earlier ones.
 */
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.DataFormatException;

public class DotPlot{
	int sizeX, sizeY;
	String seqX, seqY;
	String nameX, nameY;
	int[] chain;
	Fragment[] fragments;
	Event[] events;
	HitX[] hitXs;
	HitY[] hitYs;
	Gene[] genes;
	
	//由*.dotplot文件建立DotPlot
	DotPlot(File file) throws IOException, DataFormatException{
		String[] lines=Lines.getLines(file);
		ArrayList<Fragment> fragmentList=new ArrayList<Fragment>();
		ArrayList<Event> eventList=new ArrayList<Event>();
		ArrayList<HitX> hitXList=new ArrayList<HitX>();
		ArrayList<HitY> hitYList=new ArrayList<HitY>();
		ArrayList<RepX> repXList=new ArrayList<RepX>();
		ArrayList<RepY> repYList=new ArrayList<RepY>();
		ArrayList<Gene> geneList=new ArrayList<Gene>();
		//扫描所有行，遇不识别的标签则抛出异常
		for(int i=0; i<lines.length; i++){
			String[] fields=lines[i].split("\\t");
			// Stops reading at the first line that splits into no fields, such as a line made only
			// of tabs, and ignores any lines after it.
			if(fields.length==0)
				break;
			String tag=fields[0];
			
			 if(tag.equals("size")){
				 sizeX=Integer.parseInt(fields[1]);
				 sizeY=Integer.parseInt(fields[2]);
			 }
			 else if(tag.equals("fragment"))
				 fragmentList.add(new Fragment(fields));
			 else if(tag.equals("chain"))
				 chain=readChain(fields);
			 else if(tag.equals("event"))
				 eventList.add(new Event(fields));
			 else if(tag.equals("hit x"))
				 hitXList.add(new HitX(fields));
			 else if(tag.equals("hit y"))
				 hitYList.add(new HitY(fields));
			 else if(tag.equals("rep x"))
				 repXList.add(new RepX(fields));
			 else if(tag.equals("rep y"))
				 repYList.add(new RepY(fields));
			 else if(tag.equals("gene"))
				 geneList.add(new Gene(fields));
			 else if(tag.equals("seq x"))
				 seqX=fields[1];
			 else if(tag.equals("seq y"))
				 seqY=fields[1];
			 else if(tag.equals("name x"))
				 nameX=fields[1];
			 else if(tag.equals("name y"))
				 nameY=fields[1];
			 else if(tag.equals("vntr")){
			 }
			 else
				 throw new DataFormatException("Invalid Tag \""+tag+"\"");
		}
		fragments=fragmentList.toArray(new Fragment[fragmentList.size()]);
		events=eventList.toArray(new Event[eventList.size()]);
		hitXs=hitXList.toArray(new HitX[hitXList.size()]);
		hitYs=hitYList.toArray(new HitY[hitYList.size()]);
		genes=geneList.toArray(new Gene[geneList.size()]);
	}
	
	/**
	 * Turns every field after the tag into a fragment index. A later chain line replaces an
	 * earlier one, and a non-integer field throws NumberFormatException.
	 */
	int[] readChain(String[] fields){
		ArrayList<Integer> list=new ArrayList<Integer>();
		for(int i=1; i<fields.length; i++)
			list.add(Integer.parseInt(fields[i]));
			
		int[] chain=new int[list.size()];
		for(int i=0; i<list.size(); i++)
			chain[i]=list.get(i);
		
		return chain;
	}
	
//DISPLAY
	public String draw(){
		// Draw size is one fiftieth of the coordinate size and the canvas is twice that, so a plot
		// 5000 wide gives an SVG 200 units wide.
		Cambus cambus=new Cambus(sizeX, sizeY, sizeX/50.0, sizeY/50.0);
		drawFragments(cambus);
		drawEvents(cambus);
		drawHits(cambus);
		drawConfidence(cambus);
		
		return cambus.getString();
	}
	
	/**
	 * Draws every fragment thin and gray, then yellow links from each chain member's end to the
	 * next member's start, then the chain fragments again, thick and black, over the gray.
	 */
	void drawFragments(Cambus cambus){
		for(int i=0; i<fragments.length; i++){
			Fragment fg=fragments[i];
			cambus.line(fg.x0, fg.y0, fg.xN, fg.yN, 0.7, "gray");
		}
		
		if(chain!=null)
			for(int i=1; i<chain.length; i++){ //连接链中相邻片段
				Fragment f1=fragments[chain[i-1]];
				Fragment f2=fragments[chain[i]];
				cambus.line(f1.xN, f1.yN, f2.x0, f2.y0, 0.7, "yellow");
			}
		
		if(chain!=null)
			for(int i=0; i<chain.length; i++){
				Fragment fragment=fragments[chain[i]];
				cambus.line(fragment.x0, fragment.y0, fragment.xN, fragment.yN, 1.4, "black");
			}
	}
	
	void drawEvents(Cambus cambus){
		for(int i=0; i<events.length; i++){
			Event evt=events[i];
			Fragment f1=fragments[evt.fragmentId];
			Fragment f2=fragments[evt.nextFragmentId];
			cambus.line(
				f1.xN, f1.yN,
				f2.x0, f2.y0,
				1.4, "red");
			
			// The label gives the gap from the first fragment's end to the next one's start; an
			// end at (100,200) and a start at (130,190) print "SEP (30, -10)".
			String text=evt.type+
				" ("+
				(f2.x0-f1.xN)+
				", "+
				(f2.y0-f1.yN)+
				")";
			cambus.text((f1.xN+f2.x0)/2.0+sizeX/60.0, (f1.yN+f2.y0)/2.0-sizeY/60.0, text, 10, false, "black");
		}
	}
	
	void drawHits(Cambus cambus){
		// Counts, per fragment index, the labels already placed, so the k-th one (from zero) sits
		// (k+3)*size/60 from the gap midpoint; with sizeY 6000, the first hit goes 300 below it
		// and the second 400 below.
		int[] countX=new int[fragments.length];
		int[] countY=new int[fragments.length];
		for(int i=0; i<hitXs.length; i++){
			HitX hit=hitXs[i];
			Fragment f1=fragments[hit.fragmentId];
			Fragment f2=fragments[hit.nextFragmentId];
			double y=(f1.yN+f2.y0)/2.0-(countX[hit.fragmentId]+3.0)*sizeY/60.0;
			countX[hit.fragmentId]++;
			cambus.line(hit.x0, y, hit.xN, y, 1.4, "pink");
			cambus.text((hit.x0+hit.xN)/2.0, y-sizeY/60.0, hit.description, 9, false, "black");
		}
		for(int i=0; i<hitYs.length; i++){
			HitY hit=hitYs[i];
			Fragment f1=fragments[hit.fragmentId];
			Fragment f2=fragments[hit.nextFragmentId];
			double x=(f1.xN+f2.x0)/2.0-(countY[hit.fragmentId]+3.0)*sizeX/60.0;
			countY[hit.fragmentId]++;
			cambus.line(x, hit.y0, x, hit.yN, 1.4, "pink");
			cambus.text(x-sizeX/60.0, (hit.y0+hit.yN)/2.0, hit.description, 9, true, "black");
		}
		for(int i=0; i<genes.length; i++){
			Gene gene=genes[i];
			Fragment f1=fragments[gene.fragmentId];
			Fragment f2=fragments[gene.nextFragmentId];
			// Genes share countY with vertical hits, so they continue the stack after any hits on
			// the same fragment.
			double x=(f1.xN+f2.x0)/2.0-(countY[gene.fragmentId]+3.0)*sizeX/60.0;
			countY[gene.fragmentId]++;
			cambus.line(x, gene.y0, x, gene.yN, 1.4, "blue");
			cambus.text(x-sizeX/60.0, (gene.y0+gene.yN)/2.0, gene.description, 9, true, "black");
		}
	}
	
	void drawConfidence(Cambus cambus){
		int THRESHOLD=25;
		int n;
		// Walks seqX in runs of same-case letters; a character of neither case gives n=0, and
		// Math.max steps past it one position at a time.
		for(int i=0; i<seqX.length(); i+=Math.max(n, 1)){
			n=0;
			boolean upper=Character.isUpperCase(seqX.charAt(i));
			if(upper)
				while(i+n<seqX.length()&&Character.isUpperCase(seqX.charAt(i+n)))
					n++;
			else
				while(i+n<seqX.length()&&Character.isLowerCase(seqX.charAt(i+n)))
					n++;
			
			// Only runs longer than 25 characters get a mark on y=0, red for uppercase and blue
			// for lowercase.
			if(n>THRESHOLD)
				cambus.line(i, 0, i+n, 0, 1.0, upper?"red":"blue");
		}
	}
	
	public static void main(String[] args) throws Exception{
		// The first argument picks "svg" or "sep"; any other value prints nothing.
		String mode=args[0];
		String dotplotPath=args[1];
		
		DotPlot dotPlot=new DotPlot(new File(dotplotPath));
		if(mode.equals("svg"))
			System.out.print(dotPlot.draw());
		else if(mode.equals("sep"))
			System.out.print(dotPlot.extractSEP());
	}
	
//SEP查找与报告
	String extractSEP(){
		// For each SEP event, writes a header name:start-end, then the seqX and seqY substrings
		// from the first fragment's end up to but not including the next fragment's start; xN 100
		// and x0 130 give characters 100 to 129.
		StringBuilder sb=new StringBuilder();
		for(Event event: events)
			if(event.type.equals("SEP")){
				Fragment f1=fragments[event.fragmentId];
				Fragment f2=fragments[event.nextFragmentId];
				
				sb.append(">"+nameX+":"+f1.xN+"-"+f2.x0+"\n");
				sb.append(seqX.substring(f1.xN, f2.x0));
				sb.append("\n");
				
				sb.append(">"+nameY+":"+f1.yN+"-"+f2.y0+"\n");
				sb.append(seqY.substring(f1.yN, f2.y0));
				sb.append("\n");
			}
		return new String(sb);
	}
}
