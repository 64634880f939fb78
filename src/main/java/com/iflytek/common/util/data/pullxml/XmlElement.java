package com.iflytek.common.util.data.pullxml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * XML 元素：名称、文本值、属性与子元素
 */
public class XmlElement {

    private final String mName;
    private String mValue;
    /**
     * LinkedHashMap keeps attributes in insertion order, so XmlPacker writes them in that order.
     * Re-adding a name replaces its value but keeps its first position.
     */
    private final Map<String, String> mAttributes = new LinkedHashMap<String, String>();
    private final List<XmlElement> mSubElements = new ArrayList<XmlElement>();

    public XmlElement(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public void addAttribute(String name, String value) {
        mAttributes.put(name, value);
    }

    public String getAttribute(String name) {
        return mAttributes.get(name);
    }

    /**
     * Returns the live map and list, so changes made through them change this element.
     */
    public Map<String, String> getAttributes() {
        return mAttributes;
    }

    public XmlElement addSubElement(String name) {
        XmlElement element = new XmlElement(name);
        mSubElements.add(element);
        return element;
    }

    /**
     * A null element is ignored.
     */
    public void addSubElement(XmlElement element) {
        if (element != null) {
            mSubElements.add(element);
        }
    }

    public List<XmlElement> getSubElements() {
        return mSubElements;
    }

    /**
     * 名为 name 的直接子元素（没有时为空列表）
     */
    public List<XmlElement> getSubElement(String name) {
        List<XmlElement> result = new ArrayList<XmlElement>();
        for (XmlElement element : mSubElements) {
            // Names must match exactly and are case-sensitive. Only direct children are searched.
            if (element.mName.equals(name)) {
                result.add(element);
            }
        }
        return result;
    }
}
