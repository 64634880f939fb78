package com.iflytek.statssdk.control;

import java.util.Comparator;

/**
 * Orders strings by natural String order; any non-String argument throws ClassCastException.
 */
final class StringComparator implements Comparator
{
    final AbTestPlanController owner;
    
	StringComparator(AbTestPlanController abtestplancontroller) {
		this.owner = abtestplancontroller;
	}
    
    @Override
    public final int compare(Object obj, Object obj1) {
        return ((String)obj).compareTo((String)obj1);
    }
}
