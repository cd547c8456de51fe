/*
 * Reads and builds messages with a XML_TOPSEE root that holds MESSAGE_HEADER and MESSAGE_BODY,
 * using dom4j. Both constructors fill one shared document and cache its header and body, and
 * lookups run XPath against that document. The setters and addNode select their target first. When
 * nothing matches, they build the missing elements through createPath, so parents need not exist
 * beforehand. toXml serialises the result.
 */
package com.bravavio.ac18pro.util.protocol.dom4j;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * dom4j操纵xml类
 */
@SuppressWarnings("unused")
public class TopseeXmlHelper {
    private Document document;
    private Element header;
    private Element body;

    /**
     * Empty message: the root with an empty header, then an empty body.
     */
    public TopseeXmlHelper(){
        document= DocumentHelper.createDocument();
        Element root = document.addElement(TopseeProtocolConst.ROOT);
        header=root.addElement(TopseeProtocolConst.HEADER);
        body =root.addElement(TopseeProtocolConst.BODY);
    }



    /**
     * Header and body are found by descendant search and stay null when absent; any parse error is
     * rethrown unchecked.
     */
    public TopseeXmlHelper(String xml){
        try {
            document=parse(xml);
            body= (Element) document.selectSingleNode( "//" +TopseeProtocolConst.BODY);
        }catch (Exception e){
            throw new RuntimeException("xml parse error",e);
        }


        try {
            document=parse(xml);
            header= (Element) document.selectSingleNode( "//" +TopseeProtocolConst.HEADER);
            body= (Element) document.selectSingleNode( "//"+TopseeProtocolConst.BODY );

        }catch (Exception e){
            throw new RuntimeException("xml parse error",e);
        }
    }

    /**
     * 解析xml,不加载外部实体
     */
    private static Document parse(String xml) throws Exception {
        SAXReader reader = new SAXReader();
        // These settings stop the reader from resolving external entities or fetching an external
        // DTD while parsing.
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return reader.read(new StringReader(xml));
    }

    /**
     * 添加节点及父节点
     * @param parentPath 父节点路径(若存在则在其层级下新增,若不存在着依据其层级新增)
     * @param nodeName 新增节点名称
     */
    public Element addNode(String parentPath,String nodeName){
        // The match must be an element; calling twice adds two same-named siblings.
        Node parentNode=document.selectSingleNode(parentPath);
        if(parentNode==null) parentNode=createPath(parentPath);
        return ((Element)parentNode).addElement(nodeName);
    }

    /**
     * 返回body xml
     */
    public String bodyXml(){
        // Needs a body; an empty one yields an empty string, and the MESSAGE_BODY wrapper itself
        // is left out.
        StringBuilder sb = new StringBuilder();
        for (Element element : body.elements()) {
            sb.append(element.asXML());
        }
        return sb.toString();
    }

    /**
     * 返回属性值
     */
    public String getAttr(String nodePath,String attrName){
        Node node= document.selectSingleNode(nodePath);
        if(node==null) return null;
        return ((Element)node).attributeValue(attrName);
    }

    public Element getBody() {
        return body;
    }

    public String getHeaderAttr(String attrName){
        if(header==null) return null;
        return header.attributeValue(attrName);
    }

    public List<Node> getNodes(String path){
        return document.selectNodes(path);
    }

    /**
     * 返回文本值
     */
    public String getValue(String nodePath){
        Node node= document.selectSingleNode(nodePath);
        if(node==null) return null;
        return node.getText();
    }
    /**
     * 节点新增属性
     */
    public void setAttr(String path,String attrName,String attrValue){
        // An existing match must be an element; adding an attribute that already exists replaces
        // its value.
        Node node=document.selectSingleNode(path);
        Element element=null;
        if(node==null) element=createPath(path);
        else element=(Element)node;
        element.addAttribute(attrName,attrValue);
    }

    /**
     * 头部新增属性
     */
    public void setHeaderAttr(String attrName,String attrValue){
        // A header created here becomes the root's last child, after any parsed body.
        if(header==null) header=document.getRootElement().addElement(TopseeProtocolConst.HEADER);
        header.addAttribute(attrName,attrValue);
    }

    /**
     * 节点设置文本值
     */
    public void setText(String nodePath,String text){
        Node node=document.selectSingleNode(nodePath);
        // An existing attribute match gets its value replaced; a miss is built as elements.
        if(node!=null) node.setText(text); else createPath(nodePath).setText(text);
    }

    /**
     * @return xml数据
     */
    public String toXml(){
        try {
            // Writes without indentation or line breaks; on failure the asXML output is returned
            // instead.
            OutputFormat format = OutputFormat.createCompactFormat();
            StringWriter stringWriter = new StringWriter();
            XMLWriter writer = new XMLWriter(stringWriter, format);
            writer.write( document );
            writer.close();
            return stringWriter.toString();
        }catch (Exception e){
            return document.asXML();
        }
    }

    /**
     * 按路径逐级创建节点
     * @param path 节点路径
     */
    private Element createPath(String path){
        // Every "//" is dropped and the rest split on "/": "//StreetLamp" gives ["StreetLamp"],
        // which is found or added straight under the root.
        String[] paths = path.replace("//", "").split("/");
        Element element=document.getRootElement();
        if(element==null) element=document.addElement(paths[0]);
        for (String name : paths) {
            // Reusing the first same-named child means repeated calls add no duplicates.
            Element child = element.element(name);
            if(child==null) element=element.addElement(name); else element=child;
        }
        return  element;
    }
}
