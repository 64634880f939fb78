/*
 * Compares two objects by casting both to String and using natural lexicographic order.
 */
package com.iflytek.statssdk.control;

import java.util.Comparator;

final class StringComparator implements Comparator
{
    final AbTestPlanController owner;
    
	StringComparator(AbTestPlanController owner) {
		this.owner = owner;
	}
    
    @Override
    public final int compare(Object first, Object second) {
        return ((String)first).compareTo((String)second);
    }
}
