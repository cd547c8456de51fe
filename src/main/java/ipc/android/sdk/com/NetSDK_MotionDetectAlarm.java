/*
 * Holds a camera's motion detection alarm settings (day and night sensitivity, thresholds and
 * block configuration), a weekly schedule of time spans and an audio play action, and converts
 * them to and from XML with the JDK DOM API. The scalar settings are attributes of the
 * MotionDetectAlarm root. The schedule sits in an EnableTimeList of Workday elements, each holding
 * TimeSpan elements, and the action sits in AlarmAction as an AudioPlayAction element. toXMLString
 * writes the layout that the static fromXML reads, and on failure both print the stack trace and
 * return null.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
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

public class NetSDK_MotionDetectAlarm extends AbstractDataSerialBase implements Cloneable
{
	/**
	 * One scheduled day: the Day attribute text and its list of start and end time pairs, kept in
	 * document order.
	 */
	public static class Workday
	{
		public static class TimeSpan
		{
			public String StartTime;				//起始时间
			public String EndTime;					//结束时间
		}
		
		public String Day; 							//星期几
		public List<TimeSpan> mTimespans = new ArrayList<TimeSpan>(); 
	}
	
	/**
	 * Settings of the audio play action; these defaults survive only when no AudioPlayAction
	 * element is read, since a read element replaces each field with its attribute text or an
	 * empty string.
	 */
	public class AudioPlayAction
	{
		public String Enable = "0"; //主动开关
		public String EnableNight = "0";
		public String Times = "1"; //执行次数
		public String FileName = "";
		public String Intervel = "1"; //执行间隔
	}
	
	public String Enable; 					//移动侦测开关
	public String BlockCount;				//移动侦测区域个数
	public String BlockConfig;				//移动侦测报警区域
	public String Sensitivity;				//移动侦测敏感度
	public String AlarmThreshold;			//移动侦测报警阀值
	public String DayNightSwitch;			//双光是否支持驱动夜晚
	public String NightSensitivity;			//夜晚敏感度
	public String NightAlarmThreshold;		//夜晚移动侦测报警阀值
	public String NightStartTime;			//夜晚开始时间
	public String NightEndTime;				//夜晚结束时间
	
	public List<Workday> mWorkdays = new ArrayList<Workday>();
	public AudioPlayAction audioPlayAction = new AudioPlayAction();
	
	public static Object fromXML(String strXml)
	{
		
		Document doc = null;
		NetSDK_MotionDetectAlarm configItem = null;
		try {

			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// Parsing goes through a StringReader, so the characters are read as given without a
			// byte conversion.
			doc = builder.parse(new InputSource(new StringReader(strXml)));
			
			configItem = new NetSDK_MotionDetectAlarm();
			Element root = doc.getDocumentElement();
			
			// 属性位于根节点上
			Element elem = root;
			
			// getAttribute returns an empty string for an absent attribute, so missing settings
			// read as empty rather than null.
			configItem.Enable = elem.getAttribute("Enable");
			configItem.BlockCount = elem.getAttribute("BlockCount");
			configItem.BlockConfig  = elem.getAttribute("BlockConfig");
			configItem.Sensitivity  = elem.getAttribute("Sensitivity");
			configItem.AlarmThreshold  = elem.getAttribute("AlarmThreshold");
			configItem.DayNightSwitch  = elem.getAttribute("DayNightSwitch");
			configItem.NightSensitivity  = elem.getAttribute("NightSensitivity");
			configItem.NightAlarmThreshold  = elem.getAttribute("NightAlarmThreshold");
			configItem.NightStartTime = elem.getAttribute("NightStartTime");
			configItem.NightEndTime = elem.getAttribute("NightEndTime");
			
			// The search covers the whole document and takes the first EnableTimeList; without
			// one, mWorkdays stays empty.
			Node enableTimeList = doc.getElementsByTagName("EnableTimeList").item(0);
			
			if(enableTimeList != null)
			{
			
				for(Node childNode = enableTimeList.getFirstChild();
						childNode != null; 
							childNode = childNode.getNextSibling())
				{
					// Only element children count, so whitespace text between tags is skipped; any
					// element child becomes a Workday whatever its tag name, and likewise each
					// element grandchild becomes a TimeSpan.
					if(childNode.getNodeType() == Node.ELEMENT_NODE)
					{
						Workday itemWorkDay = new Workday();
						
						itemWorkDay.Day = ((Element) childNode).getAttribute("Day");
						
						NodeList timeSpanList = childNode.getChildNodes();
						for(int j = 0; j < timeSpanList.getLength(); j++)
						{
							Node timeSpanNode = timeSpanList.item(j);
							
							if(timeSpanNode.getNodeType() == Node.ELEMENT_NODE)
							{
								Workday.TimeSpan itemTimeSpan = new Workday.TimeSpan();
								itemTimeSpan.StartTime = ((Element) timeSpanNode).getAttribute("StartTime");
								itemTimeSpan.EndTime = ((Element) timeSpanNode).getAttribute("EndTime");
								
								itemWorkDay.mTimespans.add(itemTimeSpan);
							}
						}
						
						configItem.mWorkdays.add(itemWorkDay);
					}
				}
			}
			
			// Failures while reading the alarm action are caught here, so the settings and
			// schedule already read are still returned.
			try
			{
				Node alarmAction = root.getElementsByTagName("AlarmAction").item(0);
				if(alarmAction != null)
				{
					NodeList audioList = alarmAction.getChildNodes();
					
					for(int i = 0; i < audioList.getLength(); i++)
					{
						Node audioPlayAction = audioList.item(i);
						// When several AudioPlayAction elements are present, each overwrites the
						// same object, so the last one wins.
						if(audioPlayAction.getNodeType() == Node.ELEMENT_NODE &&
								audioPlayAction.getNodeName().equals("AudioPlayAction"))
						{
							configItem.audioPlayAction.Enable = ((Element)audioPlayAction).getAttribute("Enable");
							configItem.audioPlayAction.EnableNight = ((Element)audioPlayAction).getAttribute("EnableNight");
							configItem.audioPlayAction.Times = ((Element)audioPlayAction).getAttribute("Times");
							configItem.audioPlayAction.FileName = ((Element)audioPlayAction).getAttribute("FileName");
							configItem.audioPlayAction.Intervel = ((Element)audioPlayAction).getAttribute("Intervel");
						}
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			return configItem;
		}
		 catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public String toXMLString()
	{
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = builder.newDocument();
			
			// Each setAttribute call below writes the field's current value under the same name
			// fromXML reads.
			Element root = doc.createElement("MotionDetectAlarm");
			
			
			root.setAttribute("Enable", Enable);
			root.setAttribute("BlockCount", BlockCount);
			root.setAttribute("BlockConfig", BlockConfig);
			root.setAttribute("Sensitivity", Sensitivity);
			root.setAttribute("AlarmThreshold", AlarmThreshold);
			root.setAttribute("DayNightSwitch", DayNightSwitch);
			root.setAttribute("NightSensitivity", NightSensitivity);
			root.setAttribute("NightAlarmThreshold", NightAlarmThreshold);
			root.setAttribute("NightStartTime", NightStartTime);
			root.setAttribute("NightEndTime", NightEndTime);
			
			doc.appendChild(root);
			
			// EnableTimeList is always written, empty when there are no workdays, with one Workday
			// element per list entry in list order.
			Node enableTimeList = doc.createElement("EnableTimeList");
			for(int i = 0; i < mWorkdays.size(); i++)
			{
				Workday workday = mWorkdays.get(i);
				Element itemNode = doc.createElement("Workday");
				itemNode.setAttribute("Day", workday.Day);
				
				for(Workday.TimeSpan spanItem : workday.mTimespans)
				{
					Element timeSpanNode = doc.createElement("TimeSpan");
					timeSpanNode.setAttribute("StartTime", spanItem.StartTime);
					timeSpanNode.setAttribute("EndTime", spanItem.EndTime);
					
					itemNode.appendChild(timeSpanNode);
				}
				
				enableTimeList.appendChild(itemNode);
			}
			root.appendChild(enableTimeList);
			
			
			// AlarmAction always holds exactly one AudioPlayAction, matching the single object
			// fromXML fills.
			Node alarmAction = doc.createElement("AlarmAction");
			
			Element audioPlayNode = doc.createElement("AudioPlayAction");
			audioPlayNode.setAttribute("Enable", audioPlayAction.Enable);
			audioPlayNode.setAttribute("EnableNight", audioPlayAction.EnableNight);
			audioPlayNode.setAttribute("Times", audioPlayAction.Times);
			audioPlayNode.setAttribute("FileName", audioPlayAction.FileName);
			audioPlayNode.setAttribute("Intervel", audioPlayAction.Intervel);
			
			alarmAction.appendChild(audioPlayNode);
			
			root.appendChild(alarmAction);
			
			// 生成xml
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			//设置xml编码
			transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
			//如果设置为false，则不加上<?xml version="1.0" encoding="gb2312".....
			if(!mIsAddHead)
				transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");  
			
			// Output goes to a StringWriter, so gb2312 only names the encoding in the declaration
			// while the result stays a Java String.
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			transformer.transform(new DOMSource(doc), new StreamResult(pw));
			
			return sw.toString();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return null;
	}
	
}
