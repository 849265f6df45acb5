//事件，记两相邻片段的编号和事件类型
class Event{
	int fragmentId;
	int nextFragmentId;
	String type;
	
	Event(String[] fields){
		fragmentId=Integer.parseInt(fields[1]);
		nextFragmentId=Integer.parseInt(fields[2]);
		// Type comes from the fifth field; the fourth is not read.
		type=fields[4];
	}
}
