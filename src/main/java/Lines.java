/*
 * Reads a text file into an array of its lines by opening it twice. The first pass counts lines so
 * the array can be sized exactly, and the second pass fills it. FileReader decodes with the
 * platform default charset.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

//将文件读为按行的String[]
class Lines{
	//返回各行内容，不含行结束符
	public static String[] getLines(File in) throws IOException{
		int N=0; {		
			FileReader fileReaderCount=new FileReader(in);
			BufferedReader bufferedReaderCount=new BufferedReader(fileReaderCount);
			while(bufferedReaderCount.readLine()!=null)
				N++;
			bufferedReaderCount.close();
		}
		
		String[] lines=new String[N];
		{
			int i=0;
			FileReader fileReader=new FileReader(in);
			BufferedReader bufferedReader=new BufferedReader(fileReader);
			while(true){
				String s=bufferedReader.readLine();
				if(s==null)
					break;
				lines[i++]=s;
			}
			bufferedReader.close();
		}
		return lines;
	}	
}
