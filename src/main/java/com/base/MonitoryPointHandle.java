/*
 * SAX handler that builds a list of MonitoryPointBean objects, one for each item element. Each
 * bean takes its name from videoName text and its rtsp from videoRtspAdd text. The list is created
 * in startDocument, and endDocument stores its size in count.
 */
package com.base;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XML file parsing
 */
public class MonitoryPointHandle extends DefaultHandler
{
    /**
     * Stays null until parsing starts, and after parsing it holds the finished beans in document
     * order.
     */
    public List monitorypoint_list;
    private final String itemTag = "item";
    private MonitoryPointBean currentBean = null;
    private StringBuffer textBuffer = new StringBuffer();

    /**
     * Stays -1 until endDocument has run.
     */
    private int count = -1;
    private boolean inElement = false;
    private String currentElement = null;
    private String[] elementNames = new String[] { "videoCount", "videoId",
            "videoName", "videoLon", "videoLat", "videoDirection", "videoAdd","videoInCityid",
            "videoInCountyId","videoInRoadId","videoHttpAdd","videoRtspAdd","puid_ChinaelNo","videoOnlineFlg" };
    
    public MonitoryPointHandle()
    {
        monitorypoint_list = null;
        
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // Chunks are appended as they come; the whole text is trimmed at the element's end.
        String text = new String(ch, start, length);
        if (text.length() == 0)
        {
            return;
        }
        textBuffer.append(text);
    }

    @Override
    public void endDocument() throws SAXException {
        
        if (monitorypoint_list != null)
        {
            count = monitorypoint_list.size();
        }
        super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String name) {
        // The buffer holds all text received since the previous element end, because it is cleared
        // at the end of every element.
        String result =textBuffer.toString().trim();
        if (this.currentElement.equals("videoName"))
        {
            if (currentBean != null)
            {
                currentBean.name = result;
            }
        }
        
        if (this.currentElement.equals("videoRtspAdd"))
        {
            if (currentBean != null)
            {
                currentBean.rtsp = result;
            }
        }
        
        // The bean is added even if its fields were never set. The field is then reset, so text
        // outside an item is not stored.
        if (localName.equals(itemTag))
        {
            monitorypoint_list.add(currentBean);
            currentBean = null;
        }

        this.currentElement = localName;
        inElement = false;
        
        textBuffer.setLength(0);
    }

    @Override
    public void startDocument() {
        monitorypoint_list = new ArrayList();
    }

   

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        
        if (localName.equals(itemTag))  
        {
            // Each item start replaces any bean that was not yet added.
            currentBean = new MonitoryPointBean();
        } 
        inElement = true;
        this.currentElement = localName;
    }
}
