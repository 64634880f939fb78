package com.iflytek.common.util.data.pullxml;

/**
 * XML 文档：一个根元素
 */
public class XmlDoc {

    /**
     * Only one root is kept. addRoot and setRoot replace any earlier root.
     */
    private XmlElement mRoot;

    public XmlElement addRoot(String name) {
        mRoot = new XmlElement(name);
        return mRoot;
    }

    public void setRoot(XmlElement root) {
        mRoot = root;
    }

    public XmlElement getRoot() {
        return mRoot;
    }
}
