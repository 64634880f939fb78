/*
 * Static helpers for the contact code: normalising phone numbers by removing separators and
 * dialling prefixes, classifying numbers, cleaning names of characters outside ASCII letters,
 * digits and the CJK range U+4E00 to U+9FBF, and small text utilities such as HTML markup,
 * quoting, joining and edit distance. The methods keep no state, so each can be called on its own.
 */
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
	 * Removes spaces and hyphens, then, for strings longer than five characters, drops one leading
	 * prefix: "+86", else "86", else one of four listed five-digit prefixes. Example: "+86
	 * 138-0000-0000" becomes "13800000000". Null is returned unchanged.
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
	 * Puts a % before every character: "abc" becomes "%a%b%c"; an empty string stays empty and
	 * null gives null.
	 */
	public static String addWildcard(String text){
		StringBuilder builder = new StringBuilder();
		String result = null;
		if (text == null) {
			result = null;
		} else {
			int i = 0;
			while (i < text.length()) {
				builder.append("%" + text.charAt(i));
				i++;
			}
			result = builder.toString();
		}
		return result;
	}
	
	/**
	 * Null or strings of three characters or fewer are false. Up to eleven characters, true only
	 * with a leading "1"; at sixteen, false when one of four listed prefixes is not followed by
	 * "1"; every other length is true. Example: "13800000000" is true, "05511234567" is false.
	 */
	public static boolean isMobileNumber(String number){
		boolean isMobile = false;
		if (number != null && number.length() > 3 ) {
			StringBuilder sbBuilder = new StringBuilder(number);		
			if(sbBuilder.length()<=11){
				if(!sbBuilder.toString().startsWith("1")){
					return isMobile;
				}
					
			}else if (sbBuilder.length()==16) {
				String prefix = sbBuilder.substring(0, 5);
								
				if (((prefix.equals("12520"))||(prefix.equals("12530")) || (prefix.equals("17951")) || (prefix.equals("17911")))&&(!Character.valueOf(number.charAt(5)).toString().equals("1"))){
					return isMobile;
				}
			}
			isMobile = true;
		}
		return isMobile;
	}
	
	/**
	 * A leading "01" or "02" drops three characters and any other leading "0" drops four:
	 * "01012345678" becomes "12345678", "05511234567" becomes "1234567".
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
	
	public static boolean isEmpty(String text){
		if (text == null || text.length() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Works on a clone so the caller's map keeps its values; each value has every character
	 * outside the kept set replaced by a space and is trimmed, so "Li-Lei!" becomes "Li Lei", and
	 * a value left empty becomes "?".
	 */
	public static HashMap<String, String> filterSpecialCharacterWithDevider(
			HashMap<String, String> contactNameMap){
		HashMap<String, String> map = (HashMap)contactNameMap.clone();
		Iterator<Entry<String, String>> iterator = map.entrySet().iterator();
		
		Pattern p = Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fbf]");
		while(iterator.hasNext()){
			Entry<String, String> entry = iterator.next();
			Matcher matcher = p.matcher(entry.getValue());
			
			String value = matcher.replaceAll(" ").trim();
			if((value.length() == 0) ||(value.equals(" "))){
				value = "?";
			}
			
			entry.setValue(value);
		}
		
		return map;
	}
	
	/**
	 * Same as filterSpecialCharacterWithDevider except that the characters are removed: "Li-Lei!"
	 * becomes "LiLei".
	 */
	public static HashMap<String, String> filterSpecialCharacter(HashMap<String,String> contactNameMap){
		HashMap map = (HashMap)contactNameMap.clone();
		Iterator iterator = map.entrySet().iterator();
		String value;
		value = "";
		Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fbf]");
		while(iterator.hasNext()){
			Map.Entry<String,String> entry = (Map.Entry<String,String>)iterator.next();
			Matcher matcher = pattern.matcher((CharSequence)entry.getValue());
			value = matcher.replaceAll("").trim();
			if(value.length() == 0){
				value = "?";
			}
			entry.setValue(value);
		}
		return map;
	}
	
	/**
	 * A key is added once for each word its value contains, so value "Zhang San" with words
	 * ["Zhang", "San"] adds the key twice.
	 */
	public static ArrayList<String> getHashMapKey(List<String> list, HashMap<String,String> map){
		ArrayList<String> keys = new ArrayList<String>();
		Iterator<Map.Entry<String, String>> iterator = 
				map.entrySet().iterator();

		while (iterator.hasNext()) {
			Entry<String, String> entry = iterator.next();
			String value = entry.getValue();
			for(String word : list){
				if(value.contains(word)){
					keys.add(entry.getKey());
				}
			}		
		}
		
		return keys;
	}
	
	public static ArrayList<String> getHashMapKey(String word, HashMap<String,String> map){
		Iterator<Entry<String, String>> iterator = 
				map.entrySet().iterator();
		ArrayList<String> keys = new ArrayList<String>();
		while (iterator.hasNext()) {
			Entry<String, String> entry = iterator.next();
			String value = entry.getValue();
			if (value.contains(word)) {
				keys.add(entry.getKey());
			}
		}
		return keys;
	}
	
	/**
	 * Only the "12520" prefix is removed, and only when more characters follow it.
	 */
	public static String filterPhoneNumber(String number){
		if ((number.length() > 5) && (number.substring(0, 5).equals("12520"))) {
			number = number.substring(5, number.length());
		}
		return number;
	}
	
	/**
	 * Returns true if the regex throws, for example when number is null.
	 */
	public static boolean patternPhoneNumber(String number){
		boolean matches = true;
		// Matches an optional "+digits" part and an optional parenthesised digit group, each
		// followed by optional dashes, spaces or dots, then a body of at least four characters
		// that starts and ends with a digit; "+12 (34) 5678-90" matches.
		String regex = "(\\+[0-9]+[\\- \\.]*)?(\\([0-9]+\\)[\\- \\.]*)?([0-9][0-9\\- \\.][0-9\\- \\.]+[0-9])";
		Pattern pattern = Pattern.compile(regex);
		try{
			Matcher m = pattern.matcher(number);
			matches = m.matches();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return matches;
	}
	
	/**
	 * The pattern allows zero digits, so an empty string counts as numeric; a null argument is
	 * caught and also gives true.
	 */
	public static boolean isNumeric(String text){
		try{
			Pattern pattern = Pattern.compile("[0-9]*");
			Matcher isNum = pattern.matcher(text);
			return isNum.matches();
		}catch(Exception e){
			e.printStackTrace();
			return true;
		}
		
	}
	
	/**
	 * Spaces become underscores: "Li Lei" gives "Li_Lei"; null stays null.
	 */
	public static String filterSqlName(String name){
		String result = null;
		if(name ==null){
			result = null;
		}else if(!name.contains(" ")){
			result = name;
		}else{
			result = name.replaceAll(" ", "_");
		}
		return result;
	}
	
	/**
	 * For each string, special characters are replaced with separator and the pieces are split on
	 * separator, used as a regex there. Pieces of at least minLength characters are kept, along
	 * with their form with ASCII letters and digits removed. Returns null when nothing is
	 * collected.
	 */
	public static String[] splitSpecialStrings(String[] strings, int minLength, String separator){
		// Example with minLength 2 and separator " ": "Li Lei(work)" cleans to "Li Lei work";
		// "Li", "Lei" and "work" are kept, their forms without ASCII letters and digits are empty
		// and dropped, and the cleaned string itself is added too. With minLength 0 or less only
		// the cleaned strings are collected.
		String[] strs = null;
		if(strings !=null && strings.length!=0){
			String regex = "[^a-zA-Z0-9\u4e00-\u9fbf]";
			Pattern p =Pattern.compile(regex);
			Pattern pWithNumber = Pattern.compile("[a-zA-Z0-9]");
			Set<String> strSet = new HashSet<String>();

			for(int j = 0; j < strings.length; j++){
				if(strings[j] != null && strings[j].length()!=0){
					  String cleaned = strings[j];
					  cleaned = p.matcher(cleaned).replaceAll(separator).trim();
					  if (cleaned.length() != 0) {
						 String[] strArray =  cleaned.split(separator);
						 for (int k = 0;k<strArray.length;k++){
							 String strTemp = strArray[k].trim();
							 if(minLength > 0 && strTemp.length()>=minLength){
								strSet.add(strTemp);
								strTemp = pWithNumber.matcher(strTemp).replaceAll("");
								if(strTemp.length()>=minLength){
									strSet.add(strTemp);
								}
							}
						 }
						 
						 strSet.add(cleaned);
					  }
					 
				}
			}
			
			int setLen = strSet.size();
			if(setLen == 0){
				strs = null;
			}else{
				strs = new String[setLen];
				int index = 0;
				Iterator<String> iterator = strSet.iterator();
				while (iterator.hasNext()) {
					String value = iterator.next();
					strs[index] = value;
					index++;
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
	 * Splits on "-" into colour and text pairs; each pair becomes a font tag with parts[i]
	 * inserted after "#" at offset 13 and parts[i+1] at offset 22, which is just after ">" when
	 * the colour is eight characters long. With two or more parts the tags are wrapped in curly
	 * quotes; null gives an empty string.
	 */
	public static String mark2Html(String marked){
		String html = null;
		if(marked == null){
			html = "";
		}else{
			StringBuffer htmlBuilder = new StringBuffer("“");
			String[] parts = marked.split("-");
			if(parts.length >= 2){
				int i = 0;
				while(i < parts.length){
					StringBuffer fontTag = new StringBuffer("<font color=#></font>");
					fontTag.insert(13, parts[i]);
					if (fontTag.length() > 22) {
						fontTag.insert(22, parts[(i + 1)]);
					}
					htmlBuilder.append(fontTag);
					i += 2;
				}
				htmlBuilder.append("”");
			}
			html = htmlBuilder.toString();
		}
		
		return html;
	}
	
	public static String packup(String text){
		StringBuilder builder = new StringBuilder("\"\"");
		builder.insert(1, text);
		return builder.toString();
	}
	
	/**
	 * Appends separator after every non-null string, the last one included: {"a", null, "b"} with
	 * ',' gives "a,b,"; null input gives an empty string.
	 */
	public static String mergeStrings(String[] strings, char separator)
	{
	    StringBuilder builder = new StringBuilder();
	    if (strings != null) {
	    	for(String str: strings){
	    		if(str != null){
	    			builder.append(str);
	    			builder.append(separator);
	    		}
	    	}
	    }
	    return builder.toString();
	}
	
	/**
	 * Levenshtein edit distance filled into a (second length + 1) by (first length + 1) table,
	 * where row and column zero hold the prefix lengths. Example: "kitten" and "sitting" give 3.
	 * Either argument null gives Integer.MAX_VALUE.
	 */
	public static int getStringDistance(String first, String second)
	{
		int distance = Integer.MAX_VALUE;
	    if ((first == null) || (second == null)) {
	    	distance = Integer.MAX_VALUE;
	    }else{
	    	char[] secondChars = second.toCharArray();
		    char[] firstChars = first.toCharArray();
		    int[][] table = (int[][])Array.newInstance(Integer.TYPE, new int[] { second.length() + 1, first.length() + 1 });
		    for (int i = 0; i <= second.length(); i++) {
		    	table[i][0] = i;
		    }
		    
		    for (int i = 0; i <= first.length(); i++) {
		    	table[0][i] = i;
		    }
		    
		    for (int i = 1; i <= second.length(); i++) {
		    	for (int k = 1; k <= first.length(); k++) {
		    		if (secondChars[(i - 1)] == firstChars[(k - 1)]) {
		    			table[i][k] = table[(i - 1)][(k - 1)];
		    		}else{
		    			int insertCost = table[i][(k - 1)] + 1;
		    			int deleteCost = table[(i - 1)][k] + 1;
		    			int replaceCost = table[(i - 1)][(k - 1)] + 1;
		    			// If min(insert, delete) exceeds min(delete, replace), the latter is the
		    			// smallest of all three costs; otherwise min(insert, delete) is, so each
		    			// cell gets the minimum of the three.
		    			if (Math.min(insertCost, deleteCost) > Math.min(deleteCost, replaceCost)) {
		                    insertCost = Math.min(deleteCost, replaceCost);
		                    table[i][k] = insertCost;
		                } else {
		                	table[i][k] = Math.min(insertCost, deleteCost);
		                }
		              }
		            }
		          }
		          int i = table[second.length()][first.length()];
		          distance = i;
	    	 }
		          
		  return distance;
	}
	
	
	/**
	 * Converts full-width forms to half-width: U+3000 becomes a space and U+FF01 to U+FF5E are
	 * shifted down by 65248 (0xFEE0) to ASCII '!' to '~', so U+FF21 becomes 'A'.
	 */
	public static String changeToDBC(String text){
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++){
			if(chars[i] == '\u3000'){
				chars[i] = ' ';
			}else if ((chars[i] > '\uFF00') && (chars[i] < '\uFF5F')) {
				chars[i] = (char)(chars[i] - 65248);
			}
		}
		return new String(chars);
	}
	
	// performs no conversion; always returns null
	public static String convertNumber(Context context, String str){
		if(str !=null && !StringUtil.isNumeric(str)){
		}
		return null;
	}
	
	/**
	 * Upper-cases only the first character: "abc" gives "Abc"; null and empty strings are returned
	 * as they are.
	 */
	public static String firstToUpper(String text){
		if((text != null)&&(text.length() > 0)){
			char c = text.charAt(0);
			c = Character.toUpperCase(c);
			text = c + text.substring(1);
		}
		return text;
	}
	
	/**
	 * Returns 0 when both arrays have the same length and match element by element, 1 otherwise,
	 * including when either is null; a null element in first matches anything at that position.
	 */
	public static int compare(String[] first, String[] second)
	{
		int result = 0;
	    if ((first == null) || (second == null))
	    	result = 1;
	    else if (first.length != second.length)
	    	result = 1;
	    else{
	    	for(int n = 0; n < first.length; n++){
	    		String item = first[n];
	    		if((item == null)||(item.equals(second[n]))){
	    			continue;
	    		}
	    		result = 1;
	    		break;
	    	}
	    }
	    
	    return result;
	}
}
