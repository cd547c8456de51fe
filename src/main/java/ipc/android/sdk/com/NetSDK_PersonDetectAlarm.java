/*
 * Holds a person and object detection alarm configuration and converts it between XML and public
 * fields with the DOM API instead of XStream. fromXML reads the root attributes and an
 * EnableTimeList of day and time-span elements, then a TimeSpanCfg of per-day hour bitmasks that
 * replaces that schedule when present, then the detection polygon and the alarm actions. The
 * bitmask schedule, polygon and alarm actions each sit in their own try block, so a bad section is
 * logged and skipped while the rest still load. toXMLString writes the fields back under a VideoPD
 * root.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class NetSDK_PersonDetectAlarm extends AbstractDataSerialBase implements Cloneable{
	/**
	 * 1<<1 evaluates to 2, so the five values are the consecutive indices 0 to 4 that the Type
	 * field's comment lists.
	 */
	public static final int AI_TYPE_BIT_CAR=0;
	public static final int AI_TYPE_BIT_MOTO=1;
	public static final int AI_TYPE_BIT_ELECTRICBICYCLE=1<<1;
	public static final int AI_TYPE_BIT_BICYCLE=3;
	public static final int AI_TYPE_BIT_HUMAN=4;
	/**
	 * Polygon vertex with both coordinates kept as the attribute strings read from XML.
	 */
	public static class Point{
		public String  x;
		public String  y;
	}
	public static class WorkdayTime{
		public static class TimeSpanMin{
			public String  mHour;
			public String  mMinute;
		}
		public static class TimeSpans{
			public String  mStartTime;
			public String  mEndTime;
			public List<TimeSpanMin> mTimeSpanMin=new ArrayList<TimeSpanMin>();
		}
	
		public String  Day;
		public int	 	mTimeSpancnt;
		public int		mWorkdayCnt;
		public List<TimeSpans> mTimespans=new ArrayList<TimeSpans>();
	}
	/**
	 * One schedule entry; when built from TimeSpanCfg, Day is the day index "0" to "6", and each
	 * TimeSpan holds start and end as text such as "8:00:0".
	 */
	public static class Workday{
		public String  Day;//7表示全天
		public List<TimeSpan> mTimespans=new ArrayList<TimeSpan>();
		public static class TimeSpan{
			public String  StartTime;
			public String  EndTime;
		}
	}	
    /**
     * Builds the parser for fromXML with external general entities, external parameter entities
     * and external DTD loading switched off; a parser that rejects one of these feature names
     * throws, and only that feature is then left at its default.
     */
    private static DocumentBuilder newParsingDocumentBuilder() throws ParserConfigurationException
    {
    	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    	String[] features = {
    			"http://xml.org/sax/features/external-general-entities",
    			"http://xml.org/sax/features/external-parameter-entities",
    			"http://apache.org/xml/features/nonvalidating/load-external-dtd"};
    	for (String feature : features) {
    		try {
    			factory.setFeature(feature, false);
    		} catch (ParserConfigurationException e) {
    			// feature not supported by this parser
    		}
    	}
    	// Entity references stay as reference nodes in the tree instead of being replaced by their
    	// text.
    	factory.setExpandEntityReferences(false);
    	return factory.newDocumentBuilder();
    }

    /**
     * Static, so it returns a new object rather than filling this one. DOM getAttribute yields an
     * empty string for an absent attribute, so the string fields become "" rather than null when
     * the device omits them; the root's tag name is never checked.
     */
    public static Object fromXML(String xml)
    {
		Document doc=null;
		Node lxmlObj = null;
		NetSDK_PersonDetectAlarm ret=new NetSDK_PersonDetectAlarm();
		try {

        	DocumentBuilder builder = newParsingDocumentBuilder();
        	doc = builder.parse(new InputSource(new StringReader(xml)));
        	Element root=doc.getDocumentElement();
        	ret.EnableDay=root.getAttribute("EnableDay");
        	ret.EnableNight=root.getAttribute("EnableNight");
    		ret.Threshold=root.getAttribute("Threshold");
    		ret.Sensitivity=root.getAttribute("Sensitivity");
    		ret.xPos=root.getAttribute("xPos");
    		ret.yPos=root.getAttribute("yPos");
    		ret.width=root.getAttribute("width");
    		ret.height=root.getAttribute("height");
    		ret.AlarmLed=root.getAttribute("alarm_led");
    		ret.CloudStorage=root.getAttribute("cloud_storage");    			
			if(root.hasAttribute("Type")){
    			ret.Type=root.getAttribute("Type");
    		}else{
    			ret.Type="-1";//-1表示不设置
    		}
        	
    		// Only the first EnableTimeList counts; each element child is taken as one day
    		// whatever its tag name, and whitespace text between elements is dropped by the node
    		// type test.
    		lxmlObj=root.getElementsByTagName("EnableTimeList").item(0);
        	if(lxmlObj!=null){
        		
        		for (Node node = lxmlObj.getFirstChild(); node != null;node = node.getNextSibling()) { 
        			if(node.getNodeType()==Node.ELEMENT_NODE){
        				Workday timespan=new Workday();
        				timespan.Day=((Element)node).getAttribute("Day");
        				final NodeList ncollection=node.getChildNodes();
        				for(int i=0;i<ncollection.getLength();i++){
        					final Node n = ncollection.item(i);
        					if(n.getNodeType()==Node.ELEMENT_NODE){
        						Workday.TimeSpan ts=new Workday.TimeSpan();
        						ts.StartTime=((Element)n).getAttribute("StartTime");
        						ts.EndTime=((Element)n).getAttribute("EndTime");
        						timespan.mTimespans.add(ts);
        					}
        				}
        				ret.mWorkdays.add(timespan);
        			}
        		}
        	}
        	//调用设备配置
        	try {
				// When TimeSpanCfg exists the list is cleared before the day attributes are
				// parsed, so a missing or non-numeric dayN attribute throws NumberFormatException
				// after the clear and leaves the schedule empty, with only a stack trace logged.
				lxmlObj=root.getElementsByTagName("TimeSpanCfg").item(0);
			
        		int[] hours=new int[7];
        		if(lxmlObj!=null){
        			ret.mWorkdays.clear();
        			for (int i=0;i<7;i++ ) {  
            			hours[i]=Integer.parseInt(((Element)lxmlObj).getAttribute("day"+i));
            		}
            		
        			boolean bAllday=true;
            		for(int i=0;i<7;i++){
            			// Only the low 24 bits, one per hour, matter; higher bits are ignored, so
            			// 0x00FFFFFF and 0x7FFFFFFF both count as a full day.
            			if((hours[i]&0x00FFFFFF)!=0x00FFFFFF){
            				bAllday=false;
            				break;
            			}
            		}
            		// Seven full days collapse into one entry with Day "7"; otherwise each day
            		// gets its own entry, and a day with no hour set still gets one, with an empty
            		// span list.
            		if(bAllday){
            			Workday timespan=new Workday();
            			timespan.Day="7";
    					Workday.TimeSpan ts=new Workday.TimeSpan();
    					ts.StartTime="00:00:0";
    					ts.EndTime="23:59:0";
    					timespan.mTimespans.add(ts);
    					ret.mWorkdays.add(timespan);
    				}else{
    					//非全天
    					for(int i=0;i<7;i++){
    						Workday timespan=new Workday();
    		            	timespan.Day=""+i;
    		            	
    		            	if((hours[i]&0x00FFFFFF)==0x00FFFFFF){
        						Workday.TimeSpan ts=new Workday.TimeSpan();
        						ts.StartTime="00:00:0";
        						ts.EndTime="23:59:0";
        						timespan.mTimespans.add(ts);
    		            	}else{
    		            		// Runs of consecutive set bits become spans: with hours[i] =
    		            		// 0x00000F0F, bits 0 to 3 and 8 to 11 are set, so the clear bit 4
    		            		// closes 0:00:0 to 3:59:0 and the clear bit 12 closes 8:00:0 to
    		            		// 11:59:0; hours are not zero padded.
    		            		int span_begin=-1,span_end=-1;
    		            		// each of the low 24 bits marks one hour of the day
    		            		for(int j=0;j<24;j++){
    		            			if((hours[i]&(0x0001<<j))>0){
    		            				if(span_begin<0){
    		            					span_begin=j;
    		            				}
    		            				// A run that reaches bit 23 has no later clear bit to
    		            				// close it, so it is closed here; 0x00F00000 gives 20:00:0
    		            				// to 23:59:0.
    		            				if(j==23){
    		            					Workday.TimeSpan ts=new Workday.TimeSpan();
    		            					ts.StartTime=span_begin+":00:0";
    		            					ts.EndTime=j+":59:0";
    		            					timespan.mTimespans.add(ts);
    		            				}
    		            				span_end=j;
    		            			}else{
    		            				if(span_begin >=0 && span_end >= 0){
    		            					Workday.TimeSpan ts=new Workday.TimeSpan();
    		            					ts.StartTime=span_begin+":00:0";
    		            					ts.EndTime=span_end+":59:0";
    		            					timespan.mTimespans.add(ts);
    		            				}
    		            				span_end=span_begin=-1;
    		            			}	
    		            		}
    		            	}
    						ret.mWorkdays.add(timespan);
    					}
    				}
                }  		
			} catch (Exception e) {
				e.printStackTrace();
			}
        	
        	try {
        		///<Point x="8191" y="1234"/>
        		lxmlObj=root.getElementsByTagName("Polygon").item(0);
            	// Each element child of the first Polygon becomes a point in document order; the
            	// PointCnt attribute that toXMLString writes is not read back.
            	if(lxmlObj!=null){
            		for (Node node = lxmlObj.getFirstChild(); node != null;node = node.getNextSibling()) { 
            			if(node.getNodeType()==Node.ELEMENT_NODE){
            				Point p=new Point();
            				p.x=((Element)node).getAttribute("x");
            				p.y=((Element)node).getAttribute("y");
            				ret.mPolygonPoints.add(p);
            			}
            		}
            	}
        	} catch (Exception e1) {
				e1.printStackTrace();
			}	
        	
        	
        	try {
        		lxmlObj=root.getElementsByTagName("AlarmAction").item(0);
            	if(lxmlObj!=null){
            		// Any value but "0", including an absent attribute read as "", counts as
            		// enabled, so a device that omits drawrect turns the flag on.
            		ret.drawrect=Boolean.valueOf(!(((Element)lxmlObj).getAttribute("drawrect")).equals("0"));
            	
            	
            		try {
    					// The remaining five flags follow the same not-"0" rule; an exception here
    					// is swallowed without logging and leaves the later flags at their
    					// defaults.
    					ret.rect_twinkle_enable=Boolean.valueOf(!(((Element)lxmlObj).getAttribute("rect_twinkle")).equals("0"));
    					ret.draw_human_enable=Boolean.valueOf(!(((Element)lxmlObj).getAttribute("draw_human")).equals("0"));
    					ret.track_human_enable=Boolean.valueOf(!(((Element)lxmlObj).getAttribute("track_human")).equals("0"));
    					ret.alarm_led_enable=Boolean.valueOf(!(((Element)lxmlObj).getAttribute("alarm_led")).equals("0"));
    					ret.change_time_track_enable=Boolean.valueOf(!(((Element)lxmlObj).getAttribute("auto_zoom")).equals("0"));
    				} catch (Exception e) {
    	    		}
            		
            		try {
    					// Searched in the whole document, not only under AlarmAction, so the first
    					// IOOutputAction anywhere is used; toXMLString nests it inside
    					// AlarmAction.
    					Node ioOutputObj=doc.getElementsByTagName("IOOutputAction").item(0);
    			    	if(ioOutputObj!=null)
    			    	{
    			        	for (Node node = ioOutputObj.getFirstChild(); node != null;node = node.getNextSibling()) {
    	        				if(node.getNodeType()==Node.ELEMENT_NODE){
    	        					OutputChannelAction oca=new OutputChannelAction();
    	        					Element e=(Element)node;
    	        					// An empty or non-numeric Enable or PortIndex throws, which
    	        					// keeps the actions already added but also skips the
    	        					// AudioPlayAction loop below, since both share this try block.
    	        					oca.Enable=Integer.parseInt(e.getAttribute("Enable"));
    	        					oca.PortIndex=Integer.parseInt(e.getAttribute("PortIndex"));
    	        					ret.mOutputChannelActions.add(oca);
    	        				}
    	        			}
    			    	}
    			    	
    			        // Only direct children of AlarmAction named AudioPlayAction are read; if
    			        // several exist, the last one's attributes win, and missing attributes
    			        // replace the defaults with empty strings.
    			        for(int i=0;i<lxmlObj.getChildNodes().getLength();i++)
    			    	{
    			    		Node node=lxmlObj.getChildNodes().item(i);
    			            if(node.getNodeType()==Node.ELEMENT_NODE)
    			    		{
    			    			if(node.getNodeName().equals("AudioPlayAction"))
    			    	    	{
    			    	    		ret.audioPlayAction.Enable=((Element)node).getAttribute("Enable");
    			    	    		ret.audioPlayAction.EnableNight=((Element)node).getAttribute("EnableNight");
    			    	    		ret.audioPlayAction.Times=((Element)node).getAttribute("Times");
    			    	    		ret.audioPlayAction.FileName=((Element)node).getAttribute("FileName");
    			    	    		ret.audioPlayAction.Intervel=((Element)node).getAttribute("Intervel");
    				    	    }
    			    		}
    			    	}
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    	    		
            	}

        	} catch (Exception e) {
				e.printStackTrace();
			}	
        	
		} catch (Exception e) {
			// Reached when parsing fails or the root attributes or EnableTimeList section throw,
			// since those have no inner try; a null string also ends here, because StringReader
			// rejects null.
			e.printStackTrace();
			return null;
		}
        return ret;
    }
    
    /**
     * Builds a DOM tree under a VideoPD root and serializes it; any exception is printed and null
     * returned. Type is omitted when null or "-1", matching the "-1" fromXML sets when the
     * attribute is absent.
     */
    @Override
    public String toXMLString(){
    	org.w3c.dom.Document doc = null;
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            doc = builder.newDocument();
            Element root = doc.createElement("VideoPD");
            root.setAttribute("EnableDay",EnableDay);
            root.setAttribute("EnableNight",EnableNight);
            root.setAttribute("Threshold",Threshold);
            root.setAttribute("Sensitivity",Sensitivity);
            root.setAttribute("xPos",xPos);
            root.setAttribute("yPos",yPos);
            root.setAttribute("width",width);
            root.setAttribute("height",height);
            root.setAttribute("alarm_led",AlarmLed);
            root.setAttribute("cloud_storage",CloudStorage);
            if(Type!=null && !Type.equals("-1")){
            	root.setAttribute("Type",Type);
            }
            
            doc.appendChild(root);
            
            Element EnableTimeList= doc.createElement("EnableTimeList");     
        	// Writes mWorkdays as they are, so a schedule read from TimeSpanCfg goes back out in
        	// EnableTimeList form.
        	for(int i=0;i<mWorkdays.size();i++){
        		Workday _worktime=mWorkdays.get(i);
        		Element Workday= doc.createElement("Workday");
                Workday.setAttribute("Day",_worktime.Day);
                for(int j=0;j < _worktime.mTimespans.size();j++){
                	Workday.TimeSpan timespan=_worktime.mTimespans.get(j);
                	Element TimeSpan= doc.createElement("TimeSpan");
                	TimeSpan.setAttribute("StartTime",timespan.StartTime);
                	TimeSpan.setAttribute("EndTime",timespan.EndTime);
                	Workday.appendChild(TimeSpan);
                }
                EnableTimeList.appendChild(Workday);
        	}
        	root.appendChild(EnableTimeList);
        	
			Element polygons= doc.createElement("Polygon");     
        	for(int i=0;i < mPolygonPoints.size();i++){
 
        	    final Point p=mPolygonPoints.get(i);
        	    Element ploy= doc.createElement("Point");
        	    ploy.setAttribute("x",p.x);
        	    ploy.setAttribute("y",p.y);
        	    polygons.appendChild(ploy);
        	}
        	// PointCnt equals the number of Point children appended just above.
        	polygons.setAttribute("PointCnt",String.valueOf(mPolygonPoints.size()));
        	root.appendChild(polygons);
        	
        	Element AlarmAction= doc.createElement("AlarmAction");       	
        	Element AudioPlayAction= doc.createElement("AudioPlayAction");
        	Element IOOutputAction= doc.createElement("IOOutputAction");
        	
        	for(int i=0;i < mOutputChannelActions.size();i++){
        		final OutputChannelAction ploy=mOutputChannelActions.get(i);
        	    Element opca=doc.createElement("OutputChannelAction");
        	    opca.setAttribute("Enable", String.valueOf(ploy.Enable));
        	    opca.setAttribute("PortIndex", String.valueOf(ploy.PortIndex));
        	    IOOutputAction.appendChild(opca);
        	}
        	// Attached to root here only for the moment; it is appended to AlarmAction further
        	// down.
        	root.appendChild(IOOutputAction);   	
        	
        	// Each boolean becomes "1" or "0", which fromXML's not-"0" test reads back unchanged.
        	AlarmAction.setAttribute("drawrect",drawrect==true?"1":"0");
        	AlarmAction.setAttribute("rect_twinkle",rect_twinkle_enable==true?"1":"0");
        	AlarmAction.setAttribute("draw_human",draw_human_enable==true?"1":"0");
        	AlarmAction.setAttribute("track_human",track_human_enable==true?"1":"0");
        	AlarmAction.setAttribute("alarm_led",alarm_led_enable==true?"1":"0");
        	AlarmAction.setAttribute("auto_zoom",change_time_track_enable==true?"1":"0");
        	
        	AudioPlayAction.setAttribute("Enable",this.audioPlayAction.Enable);
        	AudioPlayAction.setAttribute("EnableNight",this.audioPlayAction.EnableNight);
        	AudioPlayAction.setAttribute("Times",this.audioPlayAction.Times);
        	AudioPlayAction.setAttribute("FileName",this.audioPlayAction.FileName);
        	AudioPlayAction.setAttribute("Intervel",this.audioPlayAction.Intervel);
        	// Under the DOM rules appendChild first removes IOOutputAction from root, so the
        	// output has it only inside AlarmAction, ahead of AudioPlayAction.
        	AlarmAction.appendChild(IOOutputAction);
        	AlarmAction.appendChild(AudioPlayAction);
        	root.appendChild(AlarmAction);

            
            TransformerFactory tFactory = TransformerFactory.newInstance();
            Transformer transformer = tFactory.newTransformer();
            // Output goes to a StringWriter, so this setting only names gb2312 in the XML
            // declaration; the returned value is still a Java string.
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            // The declaration is kept only when mIsAddHead is set.
            if(!mIsAddHead){
				transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION,"yes");
			}
            StringWriter writer = new StringWriter();
            PrintWriter pw = new PrintWriter(writer);
            transformer.transform(new DOMSource(doc), new StreamResult(pw));
            return writer.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    public String EnableDay;
    public String EnableNight;
    public String Threshold;
    public String Sensitivity;
    public String xPos;
    public String yPos;
    public String width;
    public String height;
    public String AlarmLed;
    public String CloudStorage;//云存储开关
    public String Type;//0-10000000车辆;1-01000000摩托车;2-00100000电瓶驾乘;3-00010000自行车;4-00001000人探测
    public List<Point> mPolygonPoints=new ArrayList<Point>();
    /**
     * Filled by fromXML from EnableTimeList or, when present, TimeSpanCfg, and written by
     * toXMLString as EnableTimeList.
     */
    public List<Workday> mWorkdays=new ArrayList<Workday>();
    
    //others
    public boolean drawrect=false;
    public boolean rect_twinkle_enable=false;
    public boolean draw_human_enable=false;
    public boolean track_human_enable=false;
    public boolean alarm_led_enable=false;
    public boolean change_time_track_enable=false;
	/**
	 * Inner, non-static class, so each instance belongs to an enclosing alarm object; the defaults
	 * hold until fromXML copies attributes from an AudioPlayAction element.
	 */
	public class AudioPlayAction {
		public String Enable="0";
		public String EnableNight="0";
		public String Times="1";
		public String FileName="";
		public String Intervel="1";
	}
	/**
	 * One IO output port action; fromXML parses both values as integers and toXMLString writes
	 * them back as decimal text.
	 */
	public static class OutputChannelAction {
    	public int Enable=0;
		public int PortIndex=1;
	}
    /**
     * Created along with the object, so fromXML sets its fields without a null check.
     */
    public AudioPlayAction audioPlayAction=new AudioPlayAction();
    public List<OutputChannelAction> mOutputChannelActions=new ArrayList<OutputChannelAction>();
    
    
}
