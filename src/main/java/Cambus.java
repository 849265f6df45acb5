/**
 * Builds an SVG document as text in a StringBuilder. The constructor writes the XML header and the
 * opening svg element, each line or text call appends one element, and getString adds the closing
 * tag without changing the builder. Points in the (sizeX, sizeY) space are scaled by
 * drawSize/size, and y is flipped so that y=0 lands at drawSizeY, the bottom of the upper-left
 * quarter of the canvas; with size 1000 and drawSize 20, y=250 maps to 20-5=15. Text is escaped
 * for &, < and >, but color is inserted unchanged.
 */
class Cambus{
	double sizeX, sizeY;
	double drawSizeX, drawSizeY;
	StringBuilder sb;
	
	//坐标空间为(sizeX, sizeY)，映射至(drawSizeX, drawSizeY)；SVG画布为2*(drawSizeX, drawSizeY)
	Cambus(double sizeX, double sizeY, double drawSizeX, double drawSizeY){
		this.sizeX=sizeX;
		this.sizeY=sizeY;
		this.drawSizeX=drawSizeX;
		this.drawSizeY=drawSizeY;
		
		sb=new StringBuilder();
		sb.append("<?xml version=\"1.0\" standalone=\"no\"?>\n");
		sb.append("<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.1//EN\" \"http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd\">\n");
		sb.append("<svg width=\""+(drawSizeX*2)+"\" height=\""+(drawSizeY*2)+"\" xmlns=\"http://www.w3.org/2000/svg\">\n");
	}
	
	//(x0, y0)至(x2, y2)
	void line(double x0, double y0, double x2, double y2, double strokeWidth, String color){
		sb.append(new StringBuilder()
			.append("<line x1=\"").append(x0*drawSizeX/sizeX).append("\" ")
			.append("y1=\"").append(drawSizeY-y0*drawSizeY/sizeY).append("\" ")
			.append("x2=\"").append(x2*drawSizeX/sizeX).append("\" ")
			.append("y2=\"").append(drawSizeY-y2*drawSizeY/sizeY).append("\" ")
			.append("stroke-width=\"").append(strokeWidth).append("\" ")
			.append("stroke=\"").append(color).append("\" />\n")
			.toString());
		
	}
	
	//(x, y)为文本左下角
	void text(double x, double y, String text, double fontSize, boolean vertical, String color){
		sb.append(new StringBuilder()
			.append("<text x=\"").append(x*drawSizeX/sizeX).append("\" ")
			.append("y=\"").append(drawSizeY-y*drawSizeY/sizeY).append("\" ")
			.append("font-size=\"").append(fontSize).append("\" ")
			.append(vertical?"writing-mode=\"tb\" ":"")
			.append("stroke=\"").append(color).append("\">")
			.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</text>\n")
			.toString());
	}
	
	//终止并返回SVG内容
	String getString(){
		return new String(sb)+"</svg>\n";
	}
}
