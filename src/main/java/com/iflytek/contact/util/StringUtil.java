package com.iflytek.contact.util;

import android.content.Context;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	
	/**
	 * Removes spaces and dashes. Only when the result is longer than 5 characters, it strips one
	 * leading "+86", "86", or one of four 5-digit prefixes. For example, "+86 138-0000-0000"
	 * becomes "13800000000".
	 */
	public static String filterNumber(String number){
		StringBuilder mNumber = null;
		if (number != null) {
			number = number.replaceAll(" ", "").replaceAll("-", "");
			mNumber = new StringBuilder(number);
			if (mNumber.length() > 5) {
				if (mNumber.substring(0, 3).equals("+86"))
					number = mNumber.substring(3, mNumber.length());
				else if (mNumber.substring(0, 2).equals("86"))
					number = mNumber.substring(2, mNumber.length());
				else if((mNumber.substring(0, 5).equals("12530")) || 
						(mNumber.substring(0,5).equals("12520")) || 
						(mNumber.substring(0,5).equals("17951")) ||
						(mNumber.substring(0,5).equals("17911"))){
					number = mNumber.substring(5,mNumber.length());
				}
					
			}
		}
		
		return number;
	}
	
	/**
	 * Puts '%' before every character, for example "ab" becomes "%a%b", for use as a SQL LIKE
	 * pattern.
	 */
	public static String addWildcard(String str){
		StringBuilder localStringBuilder = new StringBuilder();
		String result = null;
		if (str == null) {
			result = null;
		} else {
			int i = 0;
			while (i < str.length()) {
				localStringBuilder.append("%" + str.charAt(i));
				i++;
			}
			result = localStringBuilder.toString();
		}
		return result;
	}
	
	/**
	 * Strings of 4 to 11 characters must start with "1". A 16-character string with one of the
	 * four dialing prefixes must have '1' at index 5. All other lengths above 3 pass.
	 */
	public static boolean isMobileNumber(String str){
		boolean bool = false;
		if (str != null && str.length() > 3 ) {
			StringBuilder sbBuilder = new StringBuilder(str);		
			if(sbBuilder.length()<=11){
				if(!sbBuilder.toString().startsWith("1")){
					return bool;
				}
					
			}else if (sbBuilder.length()==16) {
				String prefix = sbBuilder.substring(0, 5);
								
				if (((prefix.equals("12520"))||(prefix.equals("12530")) || (prefix.equals("17951")) || (prefix.equals("17911")))&&(!Character.valueOf(str.charAt(5)).toString().equals("1"))){
					return bool;
				}
			}
			bool = true;
		}
		return bool;
	}
	
	/**
	 * Drops a leading area code: 3 characters after "01" or "02", otherwise 4. Input must be
	 * non-null and long enough, or substring throws.
	 */
	public static String filterFixedNumber(String number){
		if(number.startsWith("0")){
			if(number.startsWith("01")||number.startsWith("02")){
				number = number.substring(3);
			}else{
				number = number.substring(4);
			}
		}
		return number;
	}
	
	public static boolean isEmpty(String paramString){
		if (paramString == null || paramString.length() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Replaces every character outside ASCII letters, digits and the CJK range with a space, then
	 * trims. A value that ends up empty becomes "?". The input map is left as is; the shallow
	 * clone is changed.
	 */
	public static HashMap<String, String> filterSpecialCharacterWithDevider(
			HashMap<String, String> contactNameMap){
		HashMap<String, String> map = (HashMap)contactNameMap.clone();
		Iterator<Entry<String, String>> localIterator = map.entrySet().iterator();
		
		Pattern p = Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fbf]");
		while(localIterator.hasNext()){
			Entry<String, String> entry = localIterator.next();
			Matcher matcher = p.matcher(entry.getValue());
			
			String value = matcher.replaceAll(" ").trim();
			if((value.length() == 0) ||(value.equals(" "))){
				value = "?";
			}
			
			entry.setValue(value);
		}
		
		return map;
	}
	
	public static HashMap<String, String> filterSpecialCharacter(HashMap<String,String> paramHashMap1){
		HashMap localHashMap1 = (HashMap)paramHashMap1.clone();
		Iterator localIterator = localHashMap1.entrySet().iterator();
		String str1;
		str1 = "";
		Pattern localPattern = Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fbf]");
		while(localIterator.hasNext()){
			Map.Entry<String,String> localEntry = (Map.Entry<String,String>)localIterator.next();
			Matcher localMatcher = localPattern.matcher((CharSequence)localEntry.getValue());
			str1 = localMatcher.replaceAll("").trim();
			if(str1.length() == 0){
				str1 = "?";
			}
			localEntry.setValue(str1);
		}
		return localHashMap1;
	}
	
	/**
	 * A key is added once for each list entry its value contains, so it can appear several times.
	 */
	public static ArrayList<String> getHashMapKey(List<String> list, HashMap<String,String> map){
		ArrayList<String> localArrayList = new ArrayList<String>();
		Iterator<Map.Entry<String, String>> iterator = 
				map.entrySet().iterator();

		while (iterator.hasNext()) {
			Entry<String, String> entry = iterator.next();
			String str2 = entry.getValue();
			for(String str3 : list){
				if(str2.contains(str3)){
					localArrayList.add(entry.getKey());
				}
			}		
		}
		
		return localArrayList;
	}
	
	public static ArrayList<String> getHashMapKey(String str1, HashMap<String,String> map){
		Iterator<Entry<String, String>> iterator = 
				map.entrySet().iterator();
		ArrayList<String> localArrayList = new ArrayList<String>();
		while (iterator.hasNext()) {
			Entry<String, String> entry = iterator.next();
			String str2 = entry.getValue();
			if (str2.contains(str1)) {
				localArrayList.add(entry.getKey());
			}
		}
		return localArrayList;
	}
	
	public static String filterPhoneNumber(String number){
		if ((number.length() > 5) && (number.substring(0, 5).equals("12520"))) {
			number = number.substring(5, number.length());
		}
		return number;
	}
	
	/**
	 * Returns true if the regex throws, for example when str is null.
	 */
	public static boolean patternPhoneNumber(String str){
		boolean bool = true;
		String regex = "(\\+[0-9]+[\\- \\.]*)?(\\([0-9]+\\)[\\- \\.]*)?([0-9][0-9\\- \\.][0-9\\- \\.]+[0-9])";
		Pattern pattern = Pattern.compile(regex);
		try{
			Matcher m = pattern.matcher(str);
			bool = m.matches();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return bool;
	}
	
	/**
	 * Matches "[0-9]*", so an empty string counts as numeric; a null input also returns true
	 * through the catch.
	 */
	public static boolean isNumeric(String str){
		try{
			Pattern pattern = Pattern.compile("[0-9]*");
			Matcher isNum = pattern.matcher(str);
			return isNum.matches();
		}catch(Exception e){
			e.printStackTrace();
			return true;
		}
		
	}
	
	public static String filterSqlName(String str){
		String result = null;
		if(str ==null){
			result = null;
		}else if(!str.contains(" ")){
			result = str;
		}else{
			result = str.replaceAll(" ", "_");
		}
		return result;
	}
	
	/**
	 * For each string, special characters are replaced with str and the pieces are split on str;
	 * str is used as a regex there. Pieces of at least i characters are kept, along with their
	 * form with ASCII letters and digits removed. Returns null when nothing is collected.
	 */
	public static String[] splitSpecialStrings(String[] strings, int i, String str){
		String[] strs = null;
		if(strings !=null && strings.length!=0){
			String regex = "[^a-zA-Z0-9\u4e00-\u9fbf]";
			Pattern p =Pattern.compile(regex);
			Pattern pWithNumber = Pattern.compile("[a-zA-Z0-9]");
			Set<String> strSet = new HashSet<String>();

			for(int j = 0; j < strings.length; j++){
				if(strings[j] != null && strings[j].length()!=0){
					  String str2 = strings[j];
					  str2 = p.matcher(str2).replaceAll(str).trim();
					  if (str2.length() != 0) {
						 String[] strArray =  str2.split(str);
						 for (int k = 0;k<strArray.length;k++){
							 String strTemp = strArray[k].trim();
							 if(i > 0 && strTemp.length()>=i){
								strSet.add(strTemp);
								strTemp = pWithNumber.matcher(strTemp).replaceAll("");
								if(strTemp.length()>=i){
									strSet.add(strTemp);
								}
							}
						 }
						 
						 strSet.add(str2);
					  }
					 
				}
			}
			
			int setLen = strSet.size();
			if(setLen == 0){
				strs = null;
			}else{
				strs = new String[setLen];
				int l = 0;
				Iterator<String> iterator = strSet.iterator();
				while (iterator.hasNext()) {
					String str3 = iterator.next();
					strs[l] = str3;
					l++;
				}
			}
		
		}
		return strs;
	}
	
	public static boolean checkSpecialChar(String str){
		String regex = "[^a-zA-Z0-9\u4e00-\u9fbf]";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(str);
		return m.find();
	}
	
	public static String filterSpecialChar(String str, String rep){
		String regex = "[^a-zA-Z0-9\u4e00-\u9fbf]";
		return Pattern.compile(regex).matcher(str).replaceAll(rep);

	}
	
	/**
	 * Splits on '-' and takes the parts in pairs. In each pair the first part is inserted at
	 * offset 13 of the font tag and the second at 22. An odd count reads past the end of the
	 * array.
	 */
	public static String mark2Html(String str){
		String str1 = null;
		if(str == null){
			str1 = "";
		}else{
			StringBuffer localStringBuffer = new StringBuffer("“");
			String[] arrayOfString = str.split("-");
			if(arrayOfString.length >= 2){
				int i = 0;
				while(i < arrayOfString.length){
					StringBuffer localStringBuffer2 = new StringBuffer("<font color=#></font>");
					localStringBuffer2.insert(13, arrayOfString[i]);
					if (localStringBuffer2.length() > 22) {
						localStringBuffer2.insert(22, arrayOfString[(i + 1)]);
					}
					localStringBuffer.append(localStringBuffer2);
					i += 2;
				}
				localStringBuffer.append("”");
			}
			str1 = localStringBuffer.toString();
		}
		
		return str1;
	}
	
	public static String packup(String str){
		StringBuilder localStringBuilder = new StringBuilder("\"\"");
		localStringBuilder.insert(1, str);
		return localStringBuilder.toString();
	}
	
	public static String mergeStrings(String[] paramArrayOfString, char paramChar)
	{
	    StringBuilder localStringBuilder = new StringBuilder();
	    if (paramArrayOfString != null) {
	    	for(String str: paramArrayOfString){
	    		if(str != null){
	    			localStringBuilder.append(str);
	    			localStringBuilder.append(paramChar);
	    		}
	    	}
	    }
	    return localStringBuilder.toString();
	}
	
	/**
	 * Builds an edit-distance table. Substitution, insertion and deletion each cost 1, and the
	 * result is the minimum over the three. Returns Integer.MAX_VALUE if either string is null.
	 * For example, "kitten" to "sitting" gives 3.
	 */
	public static int getStringDistance(String paramString1, String paramString2)
	{
		int j = Integer.MAX_VALUE;
	    if ((paramString1 == null) || (paramString2 == null)) {
	    	j = Integer.MAX_VALUE;
	    }else{
	    	char[] arrayOfChar2 = paramString2.toCharArray();
		    char[] arrayOfChar1 = paramString1.toCharArray();
		    int[][] arrayOfInt = (int[][])Array.newInstance(Integer.TYPE, new int[] { paramString2.length() + 1, paramString1.length() + 1 });
		    for (int i = 0; i <= paramString2.length(); i++) {
		    	arrayOfInt[i][0] = i;
		    }
		    
		    for (int i = 0; i <= paramString1.length(); i++) {
		    	arrayOfInt[0][i] = i;
		    }
		    
		    for (int i = 1; i <= paramString2.length(); i++) {
		    	for (int k = 1; k <= paramString1.length(); k++) {
		    		if (arrayOfChar2[(i - 1)] == arrayOfChar1[(k - 1)]) {
		    			arrayOfInt[i][k] = arrayOfInt[(i - 1)][(k - 1)];
		    		}else{
		    			int m = arrayOfInt[i][(k - 1)] + 1;
		    			int n = arrayOfInt[(i - 1)][k] + 1;
		    			int i1 = arrayOfInt[(i - 1)][(k - 1)] + 1;
		    			if (Math.min(m, n) > Math.min(n, i1)) {
		                    m = Math.min(n, i1);
		                    arrayOfInt[i][k] = m;
		                } else {
		                	arrayOfInt[i][k] = Math.min(m, n);
		                }
		              }
		            }
		          }
		          int i = arrayOfInt[paramString2.length()][paramString1.length()];
		          j = i;
	    	 }
		          
		  return j;
	}
	
	
	/**
	 * Full-width ASCII from U+FF01 to U+FF5E is shifted down by 65248 (0xFEE0) to its half-width
	 * form, for example 'Ａ' becomes 'A'. The ideographic space becomes ' '.
	 */
	public static String changeToDBC(String paramString){
		char[] arrayOfChar = paramString.toCharArray();
		for (int i = 0; i < arrayOfChar.length; i++){
			if(arrayOfChar[i] == '\u3000'){
				arrayOfChar[i] = ' ';
			}else if ((arrayOfChar[i] > '\uFF00') && (arrayOfChar[i] < '\uFF5F')) {
				arrayOfChar[i] = (char)(arrayOfChar[i] - 65248);
			}
		}
		return new String(arrayOfChar);
	}
	
	// performs no conversion; always returns null
	public static String convertNumber(Context context, String str){
		if(str !=null && !StringUtil.isNumeric(str)){
		}
		return null;
	}
	
	public static String firstToUpper(String str){
		if((str != null)&&(str.length() > 0)){
			char c = str.charAt(0);
			c = Character.toUpperCase(c);
			str = c + str.substring(1);
		}
		return str;
	}
	
	/**
	 * Returns 0 when both arrays are equal, otherwise 1. A null element in the first array matches
	 * anything.
	 */
	public static int compare(String[] paramArrayOfString1, String[] paramArrayOfString2)
	{
		int result = 0;
	    if ((paramArrayOfString1 == null) || (paramArrayOfString2 == null))
	    	result = 1;
	    else if (paramArrayOfString1.length != paramArrayOfString2.length)
	    	result = 1;
	    else{
	    	for(int n = 0; n < paramArrayOfString1.length; n++){
	    		String localObject = paramArrayOfString1[n];
	    		if((localObject == null)||(localObject.equals(paramArrayOfString2[n]))){
	    			continue;
	    		}
	    		result = 1;
	    		break;
	    	}
	    }
	    
	    return result;
	}
}
