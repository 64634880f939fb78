package com.iflytek.business.operation.impl;

/**
 * One name/value pair of a ProtocolParams list.
 */
public class ParamEntry
{
    /**
     * The list this pair belongs to. Unlike name and value, it is fixed.
     */
    final ProtocolParams owner;
    public String name;
    public String value;
    
    ParamEntry(ProtocolParams owner, String name, String value)
    {
        this.owner = owner;
        this.name = name;
        this.value = value;
    }
}
