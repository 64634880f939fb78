package com.iflytek.util.xml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * An xml node: its text value and its child nodes grouped by tag name in document order. The
 * document node returned by XmlParser holds the root element as its only child.
 */
public class XmlElement
{
    private String name;
    private String value;
    /**
     * Children with the same tag keep document order, but different tags are not interleaved.
     * Children a, b, a are stored as a:[a1, a2] and b:[b1].
     */
    private LinkedHashMap<String, List<XmlElement>> subElements = new LinkedHashMap<String, List<XmlElement>>();

    public XmlElement(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public void addSubElement(XmlElement element)
    {
        // Grouped by name. Elements with a null name share one group under the null key.
        List<XmlElement> list = subElements.get(element.getName());
        if (list == null)
        {
            list = new ArrayList<XmlElement>();
            subElements.put(element.getName(), list);
        }
        list.add(element);
    }

    public LinkedHashMap<String, List<XmlElement>> getSubElements()
    {
        return subElements;
    }

    /**
     * The first child element, or null when there is none.
     */
    public XmlElement getRoot()
    {
        // Returns the first element of the first tag group. On the document node that is the root
        // element.
        for (List<XmlElement> list : subElements.values())
        {
            if (!list.isEmpty())
            {
                return list.get(0);
            }
        }
        return null;
    }
}
