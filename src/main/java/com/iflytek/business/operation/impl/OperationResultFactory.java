/*
 * Turns the XML text of a server response into one typed result object, chosen by an integer
 * request type in obtain. Each response is first flattened by parseXmlMap and flattenXml into a
 * HashMap whose keys join nested tag names and sibling positions, such as res0name. Each parser
 * then reads fixed keys from that map and walks numbered prefixes (res0, res1, ...) until a stop
 * field is empty. Most parsers return null when the text is empty, cannot be parsed, or lacks a
 * status value; otherwise they mark success when status is "success" in any case or "000000". The
 * class keeps no state of its own; parseRunConfig is the one place that writes outside state,
 * through BlcConfig.setBlcConfig.
 */
package com.iflytek.business.operation.impl;

import android.text.TextUtils;

import com.iflytek.business.operation.entity.AboutInfo;
import com.iflytek.business.operation.entity.AdapterResultInfo;
import com.iflytek.business.operation.entity.AdapterResultInfoItem;
import com.iflytek.business.operation.entity.AitalkInfo;
import com.iflytek.business.operation.entity.BasicInfo;
import com.iflytek.business.operation.entity.BlcConfig;
import com.iflytek.business.operation.entity.CommonMsgInfo;
import com.iflytek.business.operation.entity.CustomizeInfo;
import com.iflytek.business.operation.entity.DownResInfo;
import com.iflytek.business.operation.entity.FeeInfo;
import com.iflytek.business.operation.entity.HotWordDetailsInfo;
import com.iflytek.business.operation.entity.HotWordDetailsInfoItem;
import com.iflytek.business.operation.entity.HotWordInfo;
import com.iflytek.business.operation.entity.LoginInfo;
import com.iflytek.business.operation.entity.NetExpressionInfo;
import com.iflytek.business.operation.entity.NetExpressionInfoItem;
import com.iflytek.business.operation.entity.NetPluginRes;
import com.iflytek.business.operation.entity.NetPluginSummary;
import com.iflytek.business.operation.entity.NetTabLightData;
import com.iflytek.business.operation.entity.NetTabLightDataItem;
import com.iflytek.business.operation.entity.NetworkClassDictInfoItem;
import com.iflytek.business.operation.entity.NetworkClassDictsInfo;
import com.iflytek.business.operation.entity.NetworkClassSkin;
import com.iflytek.business.operation.entity.NetworkClassSkinItem;
import com.iflytek.business.operation.entity.NetworkRecommendSkin;
import com.iflytek.business.operation.entity.NetworkRecommendSkinBannerItem;
import com.iflytek.business.operation.entity.NetworkRecommendSkinCategoryItem;
import com.iflytek.business.operation.entity.NetworkSkin;
import com.iflytek.business.operation.entity.NetworkSkinInfo;
import com.iflytek.business.operation.entity.NetworkSkinInfoItem;
import com.iflytek.business.operation.entity.NetworkSkinItem;
import com.iflytek.business.operation.entity.NotifyInfo;
import com.iflytek.business.operation.entity.NotifyItem;
import com.iflytek.business.operation.entity.OperationData;
import com.iflytek.business.operation.entity.OperationDataItem;
import com.iflytek.business.operation.entity.OperationDataSubItem;
import com.iflytek.business.operation.entity.RecommendClassInfo;
import com.iflytek.business.operation.entity.RecommendClassItem;
import com.iflytek.business.operation.entity.RecommendInfo;
import com.iflytek.business.operation.entity.RecommendItem;
import com.iflytek.business.operation.entity.RunConfigInfo;
import com.iflytek.business.operation.entity.SmsCategoryInfo;
import com.iflytek.business.operation.entity.SmsCategoryItem;
import com.iflytek.business.operation.entity.SmsInfo;
import com.iflytek.business.operation.entity.SmsItem;
import com.iflytek.business.operation.entity.StrokeInfo;
import com.iflytek.business.operation.entity.UpLogInfo;
import com.iflytek.business.operation.entity.UpdateInfo;
import app.UpdateType;
import com.iflytek.business.operation.entity.UploadPersonalizedVoiceUserDataInfo;
import com.iflytek.business.operation.entity.UserDictInfo;
import com.iflytek.business.operation.interfaces.OperationInfo;
import com.iflytek.logcollection.LogUtils;
import com.iflytek.util.log.Logging;
import com.iflytek.util.xml.XmlElement;
import com.iflytek.util.xml.XmlParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

/**
 * 运营数据结果解析类
 * 
 */
public final class OperationResultFactory
{
	/**
	 * Minute-precision pattern used with a fresh SimpleDateFormat in the default locale wherever a
	 * time string is turned into epoch milliseconds. DateFormat.parse(String) may stop before the
	 * end of the text, so trailing characters after the minutes do not cause a ParseException.
	 */
	public static final String DATE_FORMAT_OLD = "yyyy-MM-dd HH:mm";

	/**
	 * 根据返回结果获取对象
	 * 
	 * @param type
	 *            结果类型
	 * @param result
	 *            实际内容
	 * @return
	 */
	public static OperationInfo obtain(int type, String result)
	{
		// The whole response text is logged, but only when debug logging is switched on.
		if (Logging.isDebugLogging())
		{
			Logging.d("OperationResultFactory", "type = " + type + ", result = " + result);
		}

		// Null or empty input is rejected before dispatch, so no parser reached through obtain
		// sees an empty string.
		if (result == null || result.length() <= 0)
		{
			return null;
		}

		// Several type codes share one parser, and some of them share it only through the flags
		// passed to parseXmlResult. Any code without a case, such as 17 or 31, returns null.
		switch (type)
		{
		case 1:
			return parseRunConfig(result);

		case 2:
			// Only this type sets the isLogin flag, so only type 2 can produce a LoginInfo
			// carrying sid and upload timestamps.
			return parseXmlResult(result, false, false, true);

		case 3:
		case 5:
		case 7:
		case 10:
		case 11:
		case 12:
		case 23:
		case 47:
			// These codes, and code 24 below, need nothing beyond status and descinfo, so they get
			// a plain BasicInfo.
			return parseXmlResult(result, false, false, false);

		case 4:
			return parseUpdate(result);

		case 6:
			return parseFee(result);

		case 8:
		case 9:
			return parseUserDict(result);

		case 13:
		case 41:
			return parseRecommend(result);

		case 14:
			// The hasSubUrl flag is checked first in parseXmlResult, so type 14 yields a
			// CustomizeInfo.
			return parseXmlResult(result, true, false, false);

		case 15:
			// With only hasDesc set, type 15 yields an AboutInfo with title, time and link.
			return parseXmlResult(result, false, true, false);

		case 16:
			return parseStroke(result);

		case 18:
			return parseNetworkSkinInfo(result);

		case 19:
			return parseHotWord(result);

		case 20:
			return parseNotify(result);

		case 21:
		case 22:
		case 28:
			return parseUploadPersonalizedVoice(result);

		case 24:
			return parseXmlResult(result, false, false, false);

		case 25:
			return parseNetworkClassDicts(result);

		case 26:
		case 27:
			return parseDownRes(result);

		case 29:
			return parseNetworkClassSkin(result);

		case 30:
		case 32:
			return parseNetworkSkin(result);

		case 33:
			return parseUpLog(result);

		case 34:
			return parseNetworkRecommendSkin(result);

		case 35:
			return getSms(result);

		case 36:
			return parseAdapterResult(result);

		case 37:
			return parseAitalk(result);

		case 38:
			return parseNetPlugin(result);

		case 39:
			return getSmsCategory(result);

		case 40:
			return parseRecommendClass(result);

		case 42:
			return getHotWordDetails(result);

		case 43:
			return parseCommonMsg(result);

		case 44:
			return parseNetExpression(result);

		case 45:
			return parseNetTabLight(result);

		case 46:
			return parseOperationData(result);

		default:
			return null;
		}
	}
	
	/**
	 * 解析tab标签运营数据接口返回结果
	 * @param xml
	 * @return
	 */
	private static OperationInfo parseNetTabLight(String xml) {
		// Reads a status header plus a list of toast entries flattened as toast0coord, toast0text,
		// toast1coord and so on.
		if (TextUtils.isEmpty(xml)) {
			return null;
		}

		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null) {
			return null;
		}

		// 若错误码不存在直接返回
		String code = map.get("status");
		if (TextUtils.isEmpty(code)) {
			return null;
		}

		NetTabLightData result = new NetTabLightData();
		// The success flag follows the status string, but descinfo, timestamp and items are read
		// either way, so a failed response can still carry items.
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));
		result.setTimeStamp(map.get("timestamp"));
		
		int index = 0;
		// Walks toast0, toast1, ... and stops at the first index whose coord is missing or empty.
		// The other four fields of an item may be null. Index is raised before the stop check,
		// which changes nothing because the loop exits right away.
		while (true) {
			String prefix = "toast" + index;
			String coord = map.get(prefix + "coord");
			String expire = map.get(prefix + "expire");
			String light = map.get(prefix + "light");
			String text = map.get(prefix + "text");
			String timestamp = map.get(prefix + "timestamp");
			index++;
			
			if (coord == null || coord.length() == 0) {
				break;
			}
			
			NetTabLightDataItem item = new NetTabLightDataItem();
			item.setCoord(coord);
			item.setExpire(expire);
			item.setLight(light);
			item.setText(text);
			item.setTimeStamp(timestamp);
			
			result.addNetTabLightItem(item);
		}
		
		return result;
	}
	
	/**
	 * 解析运营数据接口返回结果
	 * @param xml
	 * @return
	 */
	private static OperationData parseOperationData(String xml) {
		// Parses a two-level list: facade entries, each holding item sub-entries whose keys look
		// like facade0item1action.
		if (TextUtils.isEmpty(xml)) {
			return null;
		}

		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null) {
			return null;
		}

		// 若错误码不存在直接返回
		String code = map.get("status");
		if (TextUtils.isEmpty(code)) {
			return null;
		}

		OperationData data = new OperationData();
		data.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		data.setDesc(map.get("descinfo"));
		data.setTime(map.get("timestamp"));

		// One formatter serves every date in this call. It is a local object, so no other call
		// shares it.
		SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_OLD, Locale.getDefault());

		int index = 0;
		// Runs over facade0, facade1, ... until an index lacks either type or name; desc, light
		// and timestamp are optional.
		while (true) {
			String prefix = "facade" + index;
			String typeStr = map.get(prefix + "type");
			String title = map.get(prefix + "name");
			String summary = map.get(prefix + "desc");
			String lightening = map.get(prefix + "light");
			String updateTimeStr = map.get(prefix + "timestamp");

			if (typeStr == null || title == null) {
				break;
			}

			OperationDataItem item = new OperationDataItem();
			item.setTitle(title);
			item.setSummary(summary);
			// Type and highlight share one try block, so a non-numeric type also leaves highlight
			// unset. Highlight is true only when light parses to exactly 1; for example "0" or "2"
			// gives false.
			try {
				item.setType(Integer.valueOf(typeStr));
				if (lightening != null) {
					item.setHighLight(Integer.valueOf(lightening) == 1);
				}
			} catch (NumberFormatException e) {
			}

			// A timestamp that does not match DATE_FORMAT_OLD is ignored, and the item keeps
			// whatever default time it has.
			if (updateTimeStr != null) {
				try {
					item.setTime(df.parse(updateTimeStr).getTime());
				} catch (ParseException e) {
				}
			}

			int subIndex = 0;
			// Sub-items are found under the facade prefix plus item0, item1, ... and stop at the
			// first index without an action key. An empty action still counts as present and then
			// fails to parse, leaving action unset.
			while (true) {
				String subPrefix = "item" + subIndex;
				String picUrl = map.get(prefix + subPrefix + "imgurl");
				String actionStr = map.get(prefix + subPrefix + "action");
				String coord = map.get(prefix + subPrefix + "coord");
				String operationUrl = map.get(prefix + subPrefix + "openurl");
				String startTime = map.get(prefix + subPrefix + "starttime");
				String endTime = map.get(prefix + subPrefix + "endtime");

				if (actionStr == null) {
					break;
				}

				OperationDataSubItem subItem = new OperationDataSubItem();
				subItem.setPicUrl(picUrl);
				subItem.setCoordinate(coord);
				subItem.setOperationUrl(operationUrl);
				try {
					subItem.setAction(Integer.valueOf(actionStr));
				} catch (NumberFormatException e) {
				}
				// Start and end are set only when both strings exist. Because they share one try,
				// a bad start time also skips the end time.
				if (startTime != null && endTime != null) {
					try {
						subItem.setStartTime(df.parse(startTime).getTime());
						subItem.setEndTime(df.parse(endTime).getTime());
					} catch (ParseException e) {
					}
				}
				
				item.addSubItem(subItem);
				subIndex++;
			}

			data.addOpertionDataItem(item);
			index++;
		}

		return data;
	}

	/**
	 * 解析表情搜索接口数据返回结果
	 * 
	 * @param xml
	 * @return
	 */
	private static NetExpressionInfo parseNetExpression(String xml) {
		// Parses expression search results. A top-level count is stored when numeric, and the
		// res0, res1, ... entries become items.
		if (TextUtils.isEmpty(xml)) {
			return null;
		}

		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null) {
			return null;
		}

		// 若错误码不存在直接返回
		String code = map.get("status");
		if (TextUtils.isEmpty(code)) {
			return null;
		}

		NetExpressionInfo result = new NetExpressionInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));
		String count = map.get("count");
		if (count != null) {
			try {
				result.setCount(Integer.parseInt(count));
			} catch (NumberFormatException e) {
			}
		}

		int index = 0;
		// Each numeric field (id, downcount, score, attritype) becomes 0 when absent or not a
		// number, and version becomes 0.0 the same way.
		while (true) {
			String prefix = "res" + index;
			String idStr = map.get(prefix + "id");
			int id = 0;
			if (idStr != null) {
				try {
					id = Integer.parseInt(idStr);
				} catch (NumberFormatException e) {
					id = 0;
				}
			}
			String resId = map.get(prefix + "resid");
			String name = map.get(prefix + "name");
			String preUrl = map.get(prefix + "preurl");
			String author = map.get(prefix + "author");
			String authorUrl = map.get(prefix + "authorurl");
			String desc = map.get(prefix + "desc");
			String detail = map.get(prefix + "detail");
			String linkUrl = map.get(prefix + "linkurl");
			// 表情详情链接不为空或者表情名不为空
			if ((linkUrl == null || linkUrl.length() == 0) && (name == null || name.length() == 0)) {
				break;
			}
			String imgUrl = map.get(prefix + "imgurl");
			String versionStr = map.get(prefix + "version");
			float version = 0;
			if (versionStr != null) {
				try {
					version = Float.parseFloat(versionStr);
				} catch (NumberFormatException e) {
					version = 0;
				}
			}
			String downCountStr = map.get(prefix + "downcount");
			int downCount = 0;
			if (downCountStr != null) {
				try {
					downCount = Integer.parseInt(downCountStr);
				} catch (NumberFormatException e) {
					downCount = 0;
				}
			}
			String uptime = map.get(prefix + "uptime");
			String scoreStr = map.get(prefix + "score");
			int score = 0;
			if (scoreStr != null) {
				try {
					score = Integer.parseInt(scoreStr);
				} catch (NumberFormatException e) {
					score = 0;
				}
			}
			String size = map.get(prefix + "size");
			String attritypeStr = map.get(prefix + "attritype");
			int attritype = 0;
			if (attritypeStr != null) {
				try {
					attritype = Integer.parseInt(attritypeStr);
				} catch (NumberFormatException e) {
					attritype = 0;
				}
			}
			String shareText = map.get(prefix + "sharetext");
			String shareUrl = map.get(prefix + "shareurl");
			String shareImageUrl = map.get(prefix + "shareimgurl");

			NetExpressionInfoItem item = new NetExpressionInfoItem();
			item.setId(id);
			item.setResId(resId);
			item.setName(name);
			item.setPreUrl(preUrl);
			item.setAuthor(author);
			item.setAuthorUrl(authorUrl);
			item.setDesc(desc);
			item.setDetail(detail);
			item.setLinkUrl(linkUrl);
			// The imgurl value holds several image addresses joined by semicolons, which
			// LogUtils.splitString breaks into separate strings.
			item.setImgUrls(LogUtils.splitString(imgUrl, ";"));
			item.setVersion(version);
			item.setDownCount(downCount);
			item.setUptime(uptime);
			item.setScore(score);
			item.setSize(size);
			item.setAttritype(attritype);
			item.setShareText(shareText);
			item.setShareUrl(shareUrl);
			item.setShareImageUrl(shareImageUrl);

			result.addNetExpressionInfoItem(item);
			index++;
		}
		return result;
	}

	/**
	 * xml格式的插件搜索接口结果
	 * 
	 * @param xml
	 * @return
	 */
	private static NetPluginRes parseNetPlugin(String xml) {
		// Parses plugin search results: a top-level count as total, then res0, res1, ... entries,
		// each turned into a NetPluginSummary.
		if (TextUtils.isEmpty(xml)) {
			return null;
		}

		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null) {
			return null;
		}

		// 若错误码不存在直接返回
		String code = map.get("status");
		if (TextUtils.isEmpty(code)) {
			return null;
		}

		NetPluginRes result = new NetPluginRes();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));
		String total = map.get("count");
		if (total != null) {
			try {
				result.setTotal(Integer.parseInt(total));
			} catch (NumberFormatException e) {
			}
		}

		int index = 0;
		while (true) {
			String prefix = "res" + index;
			String idStr = map.get(prefix + "id");
			int id = 0;
			if (idStr != null) {
				try {
					id = Integer.parseInt(idStr);
				} catch (NumberFormatException e) {
					id = 0;
				}
			}
			String resId = map.get(prefix + "resid");
			String name = map.get(prefix + "name");
			String author = map.get(prefix + "author");
			String desc = map.get(prefix + "desc");
			String linkUrl = map.get(prefix + "linkurl");
			String shareText = map.get(prefix + "sharetext");
			String shareImgUrl = map.get(prefix + "shareimgurl");
			String shareUrl = map.get(prefix + "shareurl");
			// 下载链接不为空或者插件id不为空
			if (TextUtils.isEmpty(linkUrl) && TextUtils.isEmpty(resId)) {
				break;
			}
			String versionStr = map.get(prefix + "version");
			// Absent version gives 0, while a version present but not a number gives 1. For
			// example "abc" becomes 1.
			int version = 0;
			if (versionStr != null) {
				try {
					version = Integer.parseInt(versionStr);
				} catch (NumberFormatException e) {
					version = 1;
				}
			}

			String typeStr = map.get(prefix + "type");
			int type = 0;
			// Type is parsed only when a version string exists. A type that fails to parse,
			// including a missing one, then becomes 1; with no version string it stays 0.
			if (versionStr != null) {
				try {
					type = Integer.parseInt(typeStr);
				} catch (NumberFormatException e) {
					type = 1;
				}
			}
			
			String sizeStr = map.get(prefix + "size");
			int size = 0;
			if (sizeStr != null) {
				try {
					size = Integer.parseInt(sizeStr);
				} catch (NumberFormatException e) {
					size = 0;
				}
			}
			
			String scoreStr = map.get(prefix + "score");
			int score = 0;
			if (scoreStr != null) {
				try {
					score = Integer.parseInt(scoreStr);
				} catch (NumberFormatException e) {
					score = 0;
				}
			}
			
			String downCountStr = map.get(prefix + "downcount");
			int downCount = 0;
			if (downCountStr != null) {
				try {
					downCount = Integer.parseInt(downCountStr);
				} catch (NumberFormatException e) {
					downCount = 0;
				}
			}
			
			String imgUrl = map.get(prefix + "imgurl");
			String preUrl = map.get(prefix+"preurl");
			NetPluginSummary summary = new NetPluginSummary();
			// The numeric res id is stored as the summary index, and the resid string as its id.
			summary.setIndex(id);
			summary.setAuthor(author);
			summary.setDesc(desc);
			summary.setId(resId);
			summary.setName(name);
			summary.setDownloadUrl(linkUrl);
			summary.setDownloadCount(downCount);
			summary.setIconLinkurl(imgUrl);
			summary.setPreviewLinkurl(preUrl);
			summary.setScore(score);
			summary.setType(type);
			summary.setSize(size);
			summary.setVersion(version);
			summary.setShareText(shareText);
			summary.setShareUrl(shareUrl);
			summary.setShareImageUrl(shareImgUrl);
			result.addPluginInfo(summary);
			index++;
		}

		return result;
	}
	
	/**
	 * xml格式的分类词库返回结果
	 * 
	 * @param xml
	 * @return
	 */
	private static NetworkClassDictsInfo parseNetworkClassDicts(String xml) {
		// Parses categorised dictionary results, with a statistics URL and total at the top level
		// and one NetworkClassDictInfoItem per res entry.
		if (TextUtils.isEmpty(xml)) {
			return null;
		}

		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null) {
			return null;
		}

		// 若错误码不存在直接返回
		String code = map.get("status");
		if (TextUtils.isEmpty(code)) {
			return null;
		}

		NetworkClassDictsInfo result = new NetworkClassDictsInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));
		result.setStatUrl(map.get("staturl"));
		String total = map.get("count");
		if (total != null) {
			try {
				result.setTotal(Integer.parseInt(total));
			} catch (NumberFormatException e) {
			}
		}

		int index = 0;
		while (true) {
			String prefix = "res" + index;
			String idStr = map.get(prefix + "id");
			int id = 0;
			if (idStr != null) {
				try {
					id = Integer.parseInt(idStr);
				} catch (NumberFormatException e) {
					id = 0;
				}
			}
			String resId = map.get(prefix + "resid");
			String name = map.get(prefix + "name");
			String author = map.get(prefix + "author");
			String desc = map.get(prefix + "desc");
			String linkUrl = map.get(prefix + "linkurl");

			// 下载链接不为空或者词库id不为空
			if (TextUtils.isEmpty(linkUrl) && TextUtils.isEmpty(resId)) {
				break;
			}
			String versionStr = map.get(prefix + "version");
			// Version is 0 when absent and 1 when not numeric, the same rule parseNetPlugin uses.
			int version = 0;
			if (versionStr != null) {
				try {
					version = Integer.parseInt(versionStr);
				} catch (NumberFormatException e) {
					version = 1;
				}
			}

			// The item size is taken from the wordcount key, not from a size key.
			String sizeStr = map.get(prefix + "wordcount");
			int size = 0;
			if (sizeStr != null) {
				try {
					size = Integer.parseInt(sizeStr);
				} catch (NumberFormatException e) {
					size = 0;
				}
			}

			String category = map.get(prefix + "type");
			String examples = map.get(prefix + "example");
			String lastTime = map.get(prefix + "lasttime");
			NetworkClassDictInfoItem summary = new NetworkClassDictInfoItem();
			summary.setIndex(id);
			summary.setDictAuthor(author);
			summary.setDictDescription(desc);
			summary.setDictId(resId);
			summary.setDictName(name);
			summary.setDictExamples(examples);
			summary.setDictCategory(category);
			summary.setDictSize(size);
			summary.setDictUpdateTime(lastTime);
			summary.setDownloadUrl(linkUrl);
			summary.setDictVersion(version);

			result.addDictInfo(summary);
			index++;
		}

		return result;
	}

	/**
	 * Reads a single resource from the res0 keys: download link, description and an integer
	 * version code that is set only when it parses.
	 */
	private static AitalkInfo parseAitalk(String xml)
	{
		if (xml == null || xml.length() == 0)
		{
			return null;
		}

		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		// 若错误码不存在直接返回
		String code = map.get("status");
		if (code == null || code.length() == 0)
		{
			return null;
		}

		AitalkInfo result = new AitalkInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));
		result.setDownUrl(map.get("res0linkurl"));
		result.setUpdateDesc(map.get("res0desc"));
		
		String versionCode = map.get("res0version");
		if (versionCode != null) {
			try {
				result.setVersionCode(Integer.valueOf(versionCode));
			} catch (NumberFormatException e) {
			}
		}
		return result;
	}

	/**
	 * Parses a skin list whose entries use the prefix skin rather than res, for example
	 * skin0filename and skin0linkurl.
	 */
	private static NetworkSkinInfo parseNetworkSkinInfo(String xml)
	{
		if (xml == null || xml.length() == 0)
		{
			return null;
		}

		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		// 若错误码不存在直接返回
		String code = map.get("status");
		if (code == null || code.length() == 0)
		{
			return null;
		}

		NetworkSkinInfo result = new NetworkSkinInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));

		String count = map.get("count");
		if (count != null)
		{
			try
			{
				result.setTotal(Integer.parseInt(count));
			}
			catch (NumberFormatException e)
			{
			}
		}

		int index = 0;
		while (true)
		{
			String prefix = "skin" + index;
			String idStr = map.get(prefix + "id");
			int id = 0;
			if (idStr != null)
			{
				try
				{
					id = Integer.parseInt(idStr);
				}
				catch (NumberFormatException e)
				{
					id = 0;
				}
			}
			String fileName = map.get(prefix + "filename");
			String name = map.get(prefix + "name");
			String author = map.get(prefix + "author");
			String desc = map.get(prefix + "desc");
			String imageUrl = map.get(prefix + "imglinkurl");
			String linkUrl = map.get(prefix + "linkurl");
			String version = map.get(prefix + "version");
			// 皮肤压缩包文件名为空并且皮肤下载链接为空并且皮肤名为空时内容结束
			if ((fileName == null || fileName.length() == 0) && (linkUrl == null || linkUrl.length() == 0)
					&& (name == null || name.length() == 0))
			{
				break;
			}
			NetworkSkinInfoItem item = new NetworkSkinInfoItem();
			item.setAuthor(author);
			item.setDesc(desc);
			item.setFileName(fileName);
			item.setId(id);
			item.setImageUrl(imageUrl);
			item.setName(name);
			item.setSkinUrl(linkUrl);
			item.setVersion(version);

			result.addSkinInfoList(item);
			index++;
		}
		return result;
	}

	/**
	 * Parses categorised skin entries under res0, res1, ... into NetworkClassSkinItem objects,
	 * with a 64-bit network id and an optional update time.
	 */
	private static NetworkClassSkin parseNetworkClassSkin(String xml)
	{
		if (xml == null || xml.length() == 0)
		{
			return null;
		}

		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		// 若错误码不存在直接返回
		String code = map.get("status");
		if (code == null || code.length() == 0)
		{
			return null;
		}

		NetworkClassSkin result = new NetworkClassSkin();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));
		result.setStatUrl(map.get("staturl"));
		String totalStr = map.get("count");
		if (totalStr != null)
		{
			try
			{
				result.setTotal(Integer.parseInt(totalStr));
			}
			catch (NumberFormatException e)
			{
			}
		}

		int index = 0;
		while (true)
		{
			String prefix = "res" + index;
			String netIdStr = map.get(prefix + "id");
			long netId = 0;
			if (netIdStr != null)
			{
				try
				{
					netId = Long.parseLong(netIdStr);
				}
				catch (NumberFormatException e)
				{
					netId = 0;
				}
			}
			String resId = map.get(prefix + "resid");
			String name = map.get(prefix + "name");
			String preUrl = map.get(prefix + "preurl");
			String desc = map.get(prefix + "desc");
			String classTypeStr = map.get(prefix + "type");
			int classType = 0;
			if (classTypeStr != null)
			{
				try
				{
					classType = Integer.parseInt(classTypeStr);
				}
				catch (NumberFormatException e)
				{
				}
			}
			
			// The list ends when both preurl and name are empty. Type and id are parsed before
			// this check, but for the final missing index they are dropped.
			if ((preUrl == null || preUrl.length() == 0) && (name == null || name.length() == 0))
			{
				break;
			}
			
			String upTimeStr = map.get(prefix + "uptime");
			long upTime = 0;
			// The update time stays 0 when absent or when it does not match DATE_FORMAT_OLD.
			if (upTimeStr != null)
			{
				SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_OLD, Locale.getDefault());
				try
				{
					upTime = df.parse(upTimeStr).getTime();
				}
				catch (ParseException e)
				{
				}
			}
			
			NetworkClassSkinItem item = new NetworkClassSkinItem();
			item.setClassName(name);
			item.setNetId(netId);
			item.setResId(resId);
			item.setPreUrl(preUrl);
			item.setSkinDesc(desc);
			item.setClassType(classType);
			item.setUpTime(upTime);
			// Show id comes from the top-level showid key, not from the entry prefix, so every
			// item in one response gets the same value. It defaults to 2002 when absent or not
			// numeric.
			String showIdStr = map.get("showid");
			int showId = 2002;
			if (showIdStr != null)
			{
				try
				{
					showId = Integer.valueOf(showIdStr);
				}
				catch (NumberFormatException e)
				{
				}
			}
			item.setShowId(showId);
			result.addClassThemeItem(item);
			index++;
		}

		return result;
	}
	
	/**
	 * Builds a recommendation page from three flattened sections: banner items, categories, and
	 * the skins listed under each category.
	 */
	private static NetworkRecommendSkin parseNetworkRecommendSkin(String xml)
	{
		if (xml == null || xml.length() == 0)
		{
			return null;
		}
		
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}
		
		//若错误码不存在直接返回
		String code = map.get("status");
		if(code == null || code.length() == 0)
		{
			return null;
		}
		
		NetworkRecommendSkin recommendSkin = new NetworkRecommendSkin();
		recommendSkin.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		recommendSkin.setDesc(map.get("descinfo"));
		recommendSkin.setStatUrl(map.get("staturl"));
		
		//流程:先解析banner，取出所有不为空的banner
		//然后解析分类category，依次取出所有不为空的分类
		//解析完banner、category之后即可进行解析skin
		
		String bannerStr = "banner";
		// Only the first banner block is read, because index stays 0 here. Its items use keys such
		// as banner0item0bannerurl, banner0item1bannerurl.
		int index = 0;
		
		String itemStr = bannerStr.concat("" + index) + "item";
		int itemIndex = 0;
		while(true)
		{
			String newItemStr = itemStr.concat(itemIndex + "");
			String name = map.get(newItemStr.concat("name"));
			String desc = map.get(newItemStr.concat("desc"));
			String bannerUrl = map.get(newItemStr.concat("bannerurl"));
			String sortNoStr = map.get(newItemStr.concat("sortno"));
			String actionStr = map.get(newItemStr.concat("action"));
			String typeStr = map.get(newItemStr.concat("type"));
			String actionParamStr = map.get(newItemStr.concat("actionparam"));
			
			// An empty bannerurl ends the banner list, so name and desc alone do not make an item.
			if(TextUtils.isEmpty(bannerUrl))
				break;
			
			NetworkRecommendSkinBannerItem item = new NetworkRecommendSkinBannerItem();
			item.setName(name);
			item.setDesc(desc);
			item.setBannerUrl(bannerUrl);
			
			try
			{
				// An action such as "3,7" is cut to the text before the first comma and trimmed,
				// giving 3. Text that is not a number gives -1, and an empty action is left unset.
				if (!TextUtils.isEmpty(actionStr)) {
					if (actionStr.indexOf(',') != -1) {
						String[] actions = null;
						try {
							actions = actionStr.split(",");
							actionStr = actions[0].trim();
						} catch (PatternSyntaxException e) {
							actionStr = "-1";
						}
					}
					item.setAction(Integer.parseInt(actionStr));
				}
			}	
			catch (NumberFormatException e)
			{
				item.setAction(-1);
			}
			
			try
			{
				// Sort number and type are each set only when present and numeric; otherwise the
				// item keeps its default values.
				if(!TextUtils.isEmpty(sortNoStr))
					item.setSortNum(Integer.parseInt(sortNoStr));
			}
			catch (NumberFormatException ne)
			{
			}
			try
			{
				if(!TextUtils.isEmpty(typeStr))
					item.setType(Integer.parseInt(typeStr));
			}
			catch (NumberFormatException ne)
			{
			}
			item.setActionParam(actionParamStr);
			
			itemIndex++;
			
			recommendSkin.addBannerItem(item);
		}
		
		//分类节点
		String categoryStr = "category";
		index = 0;
		
		// Categories are read from category0, category1, ... and the walk stops as soon as either
		// name or id is empty.
		while(true)
		{
			String newCategoryStr = categoryStr.concat("" + index);
			
			String name = map.get(newCategoryStr.concat("name"));
			String id = map.get(newCategoryStr.concat("id"));
			
			if(TextUtils.isEmpty(name) || TextUtils.isEmpty(id))
				break;
			
			NetworkRecommendSkinCategoryItem item = new NetworkRecommendSkinCategoryItem();
			item.setName(name);
			item.setId(id);
			// The category is added to the result before its skins are parsed. Its skin list is
			// then filled in place through item.addSkinItem.
			recommendSkin.addCategoryItem(item);
			
			//解析每个分类下的资源
			String skinCategoryStr = newCategoryStr.concat("res");
			int skinCatefotyIndex = 0;
			// Skins of a category sit under keys such as category0res0name. parseSkinItem
			// returning null marks the end of that category's list.
			while(true)
			{
				String newSkinCategoryStr = skinCategoryStr.concat("" + skinCatefotyIndex);
				NetworkSkinItem skinItem = parseSkinItem(newSkinCategoryStr, map);
				if(skinItem == null)
					break;
				item.addSkinItem(skinItem);
				skinCatefotyIndex++;
			}
			
			index++;
		}
		
		
		
		return recommendSkin;
	}
	
	/**
	 * Reads one skin entry from the flat map using skinStr as key prefix, for example res3 or
	 * category1res0. It returns null when both linkurl and name are empty, and callers use that
	 * null as their stop signal.
	 */
	private static NetworkSkinItem parseSkinItem(String skinStr, Map<String, String> map)
	{
		String netIdStr = map.get(skinStr.concat("id"));
		long netId = 0;
		if (netIdStr != null)
		{
			try
			{
				netId = Long.parseLong(netIdStr);
			}
			catch (NumberFormatException e)
			{
				netId = 0;
			}
		}
		String skinName = map.get(skinStr.concat("name"));
		String resId = map.get(skinStr.concat("resid"));
		String preUrl = map.get(skinStr.concat("preurl"));
		String imgUrl = map.get(skinStr.concat("imgurl"));
		String desc = map.get(skinStr.concat("desc"));
		String linkUrl = map.get(skinStr.concat("linkurl"));			
		
		String shareText = map.get(skinStr.concat("sharetext"));			
		String shareImgUrl = map.get(skinStr.concat("shareimgurl"));			
		String shareUrl = map.get(skinStr.concat("shareurl"));			

		// Stays null unless the entry has a non-empty download link or name. Only then are the
		// remaining fields parsed.
		NetworkSkinItem skinItem = null;
		// 皮肤下载链接和皮肤名都为空时内容结束
		if ((linkUrl != null && linkUrl.length() != 0) || (skinName != null && skinName.length() != 0))
		{
			String versionStr = map.get(skinStr.concat("version"));
			// Version is parsed as a float, so "1.5" is kept; a missing or bad value gives 0.
			float version = 0;
			if (versionStr != null)
			{
				try
				{
					version = Float.parseFloat(versionStr);
				}
				catch (NumberFormatException e)
				{
					version = 0;
				}
			}
			String downCntStr = map.get(skinStr.concat("downcount"));
			// This parse and the two below default to 0 when the downcount, score or
			// categoryid is absent or not a number.
			long downCnt = 0;
			try
			{
				downCnt = (downCntStr == null ? 0 : Long.parseLong(downCntStr));
			}
			catch (NumberFormatException e)
			{
			}
			String lastTime = map.get(skinStr.concat("lasttime"));				
			String author = map.get(skinStr.concat("author"));
			String scoreStr = map.get(skinStr.concat("score"));
			int score = 0;
			try
			{
				score = (scoreStr == null ? 0 : Integer.parseInt(scoreStr));
			}
			catch (NumberFormatException e)
			{
			}
			String classIdStr = map.get(skinStr.concat("categoryid"));
			long classId = 0;
			try
			{
				classId = (classIdStr == null ? 0 : Long.parseLong(classIdStr));
			}
			catch (NumberFormatException e)
			{
			}
			String classTypeStr = map.get(skinStr.concat("categorytype"));
			int classType = 0;
			if (classTypeStr != null)
			{
				try
				{
					classType = Integer.parseInt(classTypeStr);
				}
				catch (NumberFormatException e)
				{
				}
			}
			String typeStr = map.get(skinStr.concat("type"));
			int type = 0;
			if (typeStr != null)
			{
				try
				{
					type = Integer.parseInt(typeStr);
				}
				catch (NumberFormatException e)
				{
				}
			}
			String className = map.get(skinStr.concat("categoryname"));
			String size = map.get(skinStr.concat("size"));
			String authorUrl = map.get(skinStr.concat("authorurl"));
			String upTimeStr = map.get(skinStr.concat("uptime"));
			// Only the first appinfo block is read, through keys such as res0appinfo0appdownurl.
			// Further appinfo entries are ignored.
			String appinfoStr = skinStr.concat("appinfo");
			String newAppinfoStr = appinfoStr.concat("" + 0);
			String appDownloadUrl = map.get(newAppinfoStr.concat("appdownurl"));
			String appDesc = map.get(newAppinfoStr.concat("appdesc"));
			String appImageUrl = map.get(newAppinfoStr.concat("appimgurl"));
			
			long upTime = 0;
			// A missing or unparsable uptime leaves upTime at 0.
			if (upTimeStr != null)
			{
				SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_OLD, Locale.getDefault());
				try
				{
					upTime = df.parse(upTimeStr).getTime();
				}
				catch (ParseException e)
				{
				}
			}
			
			skinItem = new NetworkSkinItem();
			skinItem.setSkinName(skinName);
			skinItem.setNetId(netId);
			skinItem.setResId(resId);
			skinItem.setPreUrl(preUrl);
			skinItem.setImageUrls(LogUtils.splitString(imgUrl, ";"));
			skinItem.setSkinDesc(desc);
			skinItem.setDownUrl(linkUrl);
			skinItem.setVersion(version);
			skinItem.setDownCnt(downCnt);
			skinItem.setLastTime(lastTime);			
			skinItem.setAuthor(author);
			skinItem.setScore(score);
			skinItem.setClassId(classId);
			skinItem.setClassType(classType);
			skinItem.setType(type);
			skinItem.setClassName(className);
			skinItem.setSize(size);
			skinItem.setShareText(shareText);
			skinItem.setShareImgUrl(shareImgUrl);
			skinItem.setShareUrl(shareUrl);
			skinItem.setAuthorUrl(authorUrl);
			skinItem.setAppDesc(appDesc);
			skinItem.setAppDownloadUrl(appDownloadUrl);
			skinItem.setAppImageUrl(appImageUrl);
			skinItem.setUpTime(upTime);
			
			// Like parseNetworkClassSkin, the show id is read from the top-level showid key and
			// defaults to 2002.
			String showIdStr = map.get("showid");
			int showId = 2002;
			if (showIdStr != null)
			{
				try
				{
					showId = Integer.valueOf(showIdStr);
				}
				catch (NumberFormatException e)
				{
				}
			}
			skinItem.setShowId(showId);
		}
		
		return skinItem;
	}

	/**
	 * Parses a flat skin list whose entries are read one by one through parseSkinItem with the
	 * prefixes res0, res1, ...
	 */
	private static NetworkSkin parseNetworkSkin(String xml)
	{
		if (xml == null || xml.length() == 0)
		{
			return null;
		}

		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		// 若错误码不存在直接返回
		String code = map.get("status");
		if (code == null || code.length() == 0)
		{
			return null;
		}

		NetworkSkin result = new NetworkSkin();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));
		result.setStatUrl(map.get("staturl"));
		String count = map.get("count");
		if (count != null)
		{
			try
			{
				result.setTotal(Integer.parseInt(count));
			}
			catch (NumberFormatException e)
			{
			}
		}

		int index = 0;
		// Stops at the first res index for which parseSkinItem finds neither a link nor a name. A
		// gap in numbering therefore hides all later entries.
		while (true)
		{
			NetworkSkinItem skinItem = parseSkinItem("res" + index, map);
			if(skinItem == null)
				break;
			result.addThemeItem(skinItem);
			index++;
		}
		return result;
	}

	/**
	 * Parses hot-word detail entries along with update text, statistics URL and time at the top
	 * level.
	 */
	public static HotWordDetailsInfo getHotWordDetails(String xml)
	{
		if (xml == null || xml.length() == 0)
		{
			return null;
		}

		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		// 若错误码不存在直接返回
		String code = map.get("status");
		if (code == null || code.length() == 0)
		{
			return null;
		}

		HotWordDetailsInfo result = new HotWordDetailsInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));
		result.setUpdateDes(map.get("updateinfo"));
		result.setStatUrl(map.get("staturl"));
		result.setTime(map.get("time"));

		int index = 0;
		while (true)
		{
			String prefix = "res" + index;
			String name = map.get(prefix + "name");
			String typeId = map.get(prefix + "typeid");
			String typeName = map.get(prefix + "typename");
			String desc = map.get(prefix + "desc");
			String updateTime = map.get(prefix + "updatetime");
			String linkUrl = map.get(prefix + "linkurl");
			String imgUrl = map.get(prefix + "imgurl");
			String urlAction = map.get(prefix + "urlaction");

			// An entry is kept if any one of name, desc or linkurl is non-empty.
			if ((name == null || name.length() == 0) && (desc == null || desc.length() == 0)
					&& (linkUrl == null || linkUrl.length() == 0))
			{
				break;
			}

			HotWordDetailsInfoItem item = new HotWordDetailsInfoItem();
			item.setName(name);
			// Type id is set only when it parses as an integer; otherwise the item keeps its
			// default.
			if (typeId != null)
			{
				try
				{
					item.setTypeId(Integer.valueOf(typeId));
				}
				catch (NumberFormatException e)
				{
				}
			}
			item.setTypeName(typeName);
			item.setDesc(desc);
			item.setUpdateTime(updateTime);
			item.setLinkUrl(linkUrl);
			item.setImageUrl(imgUrl);
			// An urlaction of 0 marks the link as an app link, and any other number marks it as
			// not an app link. A missing or non-numeric value leaves the flag unset.
			if (urlAction != null)
			{
				try
				{
					item.setIsAppUrl(Integer.valueOf(urlAction) == 0);
				}
				catch (NumberFormatException e)
				{
				}
			}
			result.addHotWordDetailsInfoItem(item);
			index++;
		}

		return result;
	}

	/**
	 * Parses SMS categories from smscategory0, smscategory1, ... into SmsCategoryItem objects
	 * holding id, title and description.
	 */
	public static SmsCategoryInfo getSmsCategory(String xml)
	{
		if (xml == null || xml.length() == 0)
		{
			return null;
		}

		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		// 若错误码不存在直接返回
		String code = map.get("status");
		if (code == null || code.length() == 0)
		{
			return null;
		}

		SmsCategoryInfo result = new SmsCategoryInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));

		int index = 0;
		while (true)
		{
			String prefix = "smscategory" + index;
			String classIdStr = map.get(prefix + "categoryid");
			int classId = 0;
			if (classIdStr != null)
			{
				try
				{
					classId = Integer.valueOf(classIdStr);
				}
				catch (NumberFormatException e)
				{
				}
			}
			String title = map.get(prefix + "name");
			// 标题为空时内容结束
			if (title == null || title.length() == 0)
			{
				break;
			}
			String content = map.get(prefix + "desc");
			SmsCategoryItem item = new SmsCategoryItem();
			item.setClassId(classId);
			item.setTitle(title);
			item.setContent(content);

			result.addSmsCategoryItem(item);
			index++;
		}
		return result;
	}

	/**
	 * Parses SMS template entries under sms0, sms1, ... with a top-level count stored as the
	 * total.
	 */
	public static SmsInfo getSms(String xml)
	{
		if (xml == null || xml.length() == 0)
		{
			return null;
		}

		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		// 若错误码不存在直接返回
		String code = map.get("status");
		if (code == null || code.length() == 0)
		{
			return null;
		}

		SmsInfo result = new SmsInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));

		String count = map.get("count");
		if (count != null)
		{
			try
			{
				result.setTotal(Integer.parseInt(count));
			}
			catch (NumberFormatException e)
			{
			}
		}

		int index = 0;
		while (true)
		{
			String prefix = "sms" + index;
			String catergoryIdStr = map.get(prefix + "id");
			// An absent or non-numeric sms id defaults to 0.
			long catergoryId = 0;
			// The id is read as a long, so values beyond the int range are accepted.
			try
			{
				catergoryId = catergoryIdStr == null ? 0 : Long.parseLong(catergoryIdStr);
			}
			catch (NumberFormatException e)
			{
			}
			String title = map.get(prefix + "title");
			String content = map.get(prefix + "content");
			String endTime = map.get(prefix + "endtime");
			// Content is the stop field: the first sms entry with empty content ends the list,
			// even if it has a title.
			if (content == null || content.length() == 0)
			{
				break;
			}
			SmsItem item = new SmsItem();
			item.setCatergoryId(catergoryId);
			item.setTitle(title);
			item.setContent(content);
			// The end time becomes the item's valid period in epoch milliseconds. If it fails to
			// parse, the period is left at its default.
			if (endTime != null)
			{
				SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_OLD, Locale.getDefault());
				try
				{
					item.setValidPeriod(df.parse(endTime).getTime());
				}
				catch (ParseException e)
				{
				}
			}
			result.addSmsItem(item);
			index++;
		}

		return result;
	}

	private static RunConfigInfo parseRunConfig(String xml)
	{
		// No empty check is needed here: obtain already rejects empty text, and parseXmlMap
		// returns null for it anyway.
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		// 若错误码不存在则相当于协议错误
		String code = map.get("status");
		if (code == null || code.length() == 0)
		{
			return null;
		}

		// Unlike most parsers, a status that is not a success code makes this method return null
		// instead of a result flagged as failed.
		boolean result = code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000");
		if (!result)
		{
			return null;
		}

		RunConfigInfo info = new RunConfigInfo();
		info.setUserInfo(map.get("userinfo"));
		info.setAdsTitle(map.get("adstitle"));
		info.setAdsContent(map.get("adscontent"));
		info.setSysMessage(map.get("sysmsg"));
		info.setSid(map.get("sid"));
		// An empty sid is turned into null, so callers only need to test for null.
		if (info.getSid() != null && info.getSid().length() == 0)
		{
			info.setSid(null);
		}
		info.setUid(map.get("uid"));

		info.setUpdateType(parseUpdateType(map.get("needupdate")));
		// The update text, version and download URL are copied only when parseUpdateType yields
		// Recommend or Force.
		if (UpdateType.NoNeed != info.getUpdateType())
		{
			info.setUpdateInfo(map.get("updateinfo"));
			info.setUpdateVesion(map.get("updateversion"));
			info.setDownloadUrl(map.get("downloadurl"));
		}

		// grayctrl holds semicolon-separated name:number pairs. For example, "a:1;b:x;c" gives
		// {a=1}, because b is not numeric and c has no colon.
		String blcConfig = map.get("grayctrl");
		HashMap<String, Integer> tmp = null;
		if (blcConfig != null)
		{
			String[] configArray = TextUtils.split(blcConfig, ";");

			if (configArray != null)
			{
				int configCount = configArray.length;
				tmp = new HashMap<String, Integer>();

				for (int i = 0; i < configCount; i++)
				{
					if (configArray[i] == null)
						continue;
					String[] config = TextUtils.split(configArray[i], ":");
					// A pair must split into exactly two parts, so "a:1:2" is skipped. A later
					// duplicate name overwrites an earlier one in the map.
					if (config == null || config.length != 2)
						continue;
					try
					{
						int used = Integer.parseInt(config[1]);
						tmp.put(config[0], used);
					}
					catch (NumberFormatException e)
					{
						continue;
					}
				}
			}
		}

		// The shared BlcConfig is replaced only when at least one pair parsed. A missing or fully
		// invalid grayctrl leaves the earlier config in place.
		if (tmp != null && !tmp.isEmpty())
		{
			BlcConfig.setBlcConfig(tmp);
		}

		return info;
	}

	/**
	 * Parses recommended category entries under category0, category1, ... using rdctgtitle,
	 * rdctgdesc and typeid.
	 */
	private static RecommendClassInfo parseRecommendClass(String xml)
	{
		if (xml == null || xml.length() == 0)
		{
			return null;
		}

		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		// 若错误码不存在直接返回
		String code = map.get("status");
		if (code == null || code.length() == 0)
		{
			return null;
		}

		RecommendClassInfo result = new RecommendClassInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));
		result.setStatUrl(map.get("staturl"));
		result.setTime(map.get("time"));

		int index = 0;
		while (true)
		{
			String prefix = "category" + index;
			String title = map.get(prefix + "rdctgtitle");
			String desc = map.get(prefix + "rdctgdesc");
			String logoUrl = map.get(prefix + "logourl");
			String linkId = map.get(prefix + "typeid");
			String parentId = map.get(prefix + "parentid");
			String advertisement = map.get(prefix + "position");

			// The list ends when title, desc and typeid are all empty.
			if ((title == null || title.length() == 0) && (desc == null || desc.length() == 0)
					&& (linkId == null || linkId.length() == 0))
			{
				break;
			}

			RecommendClassItem item = new RecommendClassItem();
			item.setClassId(linkId);
			item.setLogoUrl(logoUrl);
			item.setParentId(parentId);
			item.setSummary(desc);
			item.setTitle(title);

			// Advertisement is true only when position parses to 1. Integer.valueOf throws
			// NumberFormatException for a null or non-numeric value, so a missing position leaves
			// the flag unset.
			try
			{
				item.setAdvertisement(Integer.valueOf(advertisement) == 1);
			}
			catch (NumberFormatException e)
			{
			}

			result.addRecommendClassItem(item);
			index++;
		}

		return result;
	}

	/**
	 * Parses recommended app entries under recommend0, recommend1, ... with top-level count, time
	 * and statistics URL.
	 */
	private static RecommendInfo parseRecommend(String xml)
	{
		if (xml == null || xml.length() == 0)
		{
			return null;
		}

		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		// 若错误码不存在直接返回
		String code = map.get("status");
		if (code == null || code.length() == 0)
		{
			return null;
		}

		RecommendInfo result = new RecommendInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));
		result.setStatUrl(map.get("staturl"));
		result.setTime(map.get("time"));
		// A missing count makes Integer.valueOf throw NumberFormatException, which is caught, so
		// the count keeps its default.
		try
		{
			result.setCount(Integer.valueOf(map.get("count")));
		}
		catch (NumberFormatException e)
		{
		}

		int index = 0;
		while (true)
		{
			String prefix = "recommend" + index;
			String title = map.get(prefix + "rdtitle");
			String desc = map.get(prefix + "rddesc");
			String linkUrl = map.get(prefix + "rdlinkurl");
			String logoUrl = map.get(prefix + "logourl");
			String pkgName = map.get(prefix + "pkgname");
			String version = map.get(prefix + "version");
			String posFixed = map.get(prefix + "isfixed");
			String pkgSize = map.get(prefix + "pkgsize");
			String downloadCount = map.get(prefix + "downcount");
			String grade = map.get(prefix + "stars");
			String appRecommendType = map.get(prefix + "subctg");
			String sortNo = map.get(prefix + "sortno");

			if ((title == null || title.length() == 0) && (desc == null || desc.length() == 0)
					&& (linkUrl == null || linkUrl.length() == 0))
			{
				break;
			}

			RecommendItem item = new RecommendItem();
			item.setTitle(title);
			item.setSummary(desc);
			item.setLinkUrl(linkUrl);
			item.setLogoUrl(logoUrl);
			item.setPkgName(pkgName);
			item.setVersion(version);
			item.setPkgSize(pkgSize);
			item.setSortNo(sortNo);
			// These four parses share one try block and run in order. If isfixed is missing or not
			// numeric, download count, stars and subctg are all left unset as well.
			try
			{
				item.setPosFixed(Integer.valueOf(posFixed) == 1);
				item.setDownloadCount(Integer.valueOf(downloadCount));
				item.setGrade(Integer.valueOf(grade));
				item.setAppRecommendType(Integer.valueOf(appRecommendType));
			}
			catch (NumberFormatException e)
			{
			}

			result.addRecommendItem(item);
			index++;
		}

		return result;
	}

	/**
	 * Reads a single hot-word package from the res0 keys, not a list: link, upgrade description
	 * and a show id that defaults to 2002.
	 */
	private static HotWordInfo parseHotWord(String xml)
	{
		if (xml == null || xml.length() == 0)
		{
			return null;
		}

		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		// 若错误码不存在直接返回
		String code = map.get("status");
		if (code == null || code.length() == 0)
		{
			return null;
		}

		HotWordInfo result = new HotWordInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setTime(map.get("time"));
		result.setDesc(map.get("descinfo"));
		result.setStatUrl(map.get("staturl"));

		result.setLinkUrl(map.get("res0" + "linkurl"));
		result.setUpgradeInfo(map.get("res0" + "desc"));
		String showIdStr = map.get("res0" + "showid");
		int showId = 2002;
		if (showIdStr != null)
		{
			try
			{
				showId = Integer.valueOf(showIdStr);
			}
			catch (NumberFormatException e)
			{
			}
		}
		result.setShowId(showId);
		return result;
	}

	/**
	 * Parses notification messages under msg0, msg1, ...; time, id and show id fields are
	 * converted before the stop check.
	 */
	private static NotifyInfo parseNotify(String xml)
	{
		if (xml == null || xml.length() == 0)
		{
			return null;
		}

		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		// 若错误码不存在直接返回
		String code = map.get("status");
		if (code == null || code.length() == 0)
		{
			return null;
		}

		NotifyInfo result = new NotifyInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));
		int index = 0;
		while (true)
		{
			// 解析失败的消息跳过，继续解析下一条
			try
			{
				String prefix = "msg" + index;
				String startTimeStr = map.get(prefix + "dstarttime");
				long startTime = 0;
				if (startTimeStr != null)
				{
					SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_OLD, Locale.getDefault());
					startTime = df.parse(startTimeStr).getTime();
				}
				String endTimeStr = map.get(prefix + "dendtime");
				long endTime = 0;
				if (endTimeStr != null)
				{
					SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_OLD, Locale.getDefault());
					endTime = df.parse(endTimeStr).getTime();
				}
				String typeIdStr = map.get(prefix + "typeid");
				int typeId = 0;
				if (typeIdStr != null)
				{
					typeId = Integer.valueOf(typeIdStr);
				}
				String actionIdStr = map.get(prefix + "actionid");
				int actionId = 0;
				if (actionIdStr != null)
				{
					actionId = Integer.valueOf(actionIdStr);
				}
				String msgIdStr = map.get(prefix + "msgid");
				int msgId = 0;
				if (msgIdStr != null)
				{
					msgId = Integer.valueOf(msgIdStr);
				}
				String showIdStr = map.get(prefix + "showid");
				// Show id defaults to 2002 only when absent; a non-numeric value drops the whole
				// message through the catch.
				int showId = 2002;
				if (showIdStr != null)
				{
					showId = Integer.valueOf(showIdStr);
				}
				String downUrl = map.get(prefix + "downurl");
				String picUrl = map.get(prefix + "picurl");
				String prompt = map.get(prefix + "prompt");
				String title = map.get(prefix + "title");
				String openurl = map.get(prefix + "openurl");
				String focus = map.get(prefix + "focus");
				// The walk ends at the first index where type, action and message id are all 0 and
				// both downurl and prompt are empty, which is what an index with no keys at all
				// produces.
				if (typeId == 0 && actionId == 0 && msgId == 0
						&& (downUrl == null || downUrl.length() == 0)
						&& (prompt == null || prompt.length() == 0))
				{
					break;
				}

				NotifyItem item = new NotifyItem();
				item.setTypeId(typeId);
				item.setActionId(actionId);
				item.setMsgId(msgId);
				item.setDownUrl(downUrl);
				item.setPrompt(prompt);
				item.setStartTime(startTime);
				item.setEndTime(endTime);
				item.setPicUrl(picUrl);
				item.setTitle(title);
				item.setShowId(showId);
				item.setOpenUrl(openurl);
				item.setFocus(focus);

				result.addSubItem(item);
			}
			catch (ParseException pe)
			{
			}
			catch (NumberFormatException ne)
			{
			}
			index++;
		}

		return result;
	}

	private static UpdateInfo parseUpdate(String xml)
	{
		// The status key is not checked here; the result only depends on needupdate and the fields
		// that follow.
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		UpdateInfo result = new UpdateInfo();
		result.setUpdateType(parseUpdateType(map.get("needupdate")));
		// Update fields are read only when needupdate is "1" or "2". Otherwise an UpdateInfo with
		// type NoNeed and no details is returned.
		if (UpdateType.NoNeed != result.getUpdateType())
		{
			result.setUpdateInfo(map.get("updateinfo"));
			result.setUpdateVersion(map.get("updateversion"));
			result.setDownloadUrl(map.get("downloadurl"));
			result.setUpdateDetail(map.get("updatedetail"));

			String thirdAssistantStr = map.get("thirdassistant");
			if (thirdAssistantStr != null)
			{
				try
				{
					result.setThirdAssistant(Integer.valueOf(thirdAssistantStr));
				}
				catch (NumberFormatException e)
				{
				}
			}
			String showIdStr = map.get("showid");
			// Show id defaults to 2002 when absent or not a number.
			int showId = 2002;
			if (showIdStr != null)
			{
				try
				{
					showId = Integer.valueOf(showIdStr);
				}
				catch (NumberFormatException e)
				{
				}
			}
			result.setShowId(showId);
		}
		return result;
	}

	/**
	 * Reads one user dictionary download: link, description, update time and a compress flag.
	 */
	private static UserDictInfo parseUserDict(String xml)
	{
		if (xml == null || xml.length() == 0)
		{
			return null;
		}

		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		// 若错误码不存在直接返回
		String code = map.get("status");
		if (code == null || code.length() == 0)
		{
			return null;
		}

		UserDictInfo result = new UserDictInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDictUrl(map.get("linkurl"));
		result.setDesc(map.get("descinfo"));
		
		String compress = map.get("compress");
		int flagCompress = 0;
		// compress is true only when it parses to 1. A missing value makes Integer.valueOf throw
		// NumberFormatException, which is caught and leaves the flag false.
		try
		{
			flagCompress = Integer.valueOf(compress);
		}
		catch (NumberFormatException e)
		{
		}
		result.setCompress(flagCompress == 1);
		result.setDictTime(map.get("updatetime"));

		return result;
	}

	/**
	 * Returns null for empty text and for any exception thrown by XmlParser or while walking the
	 * tree. The root element is skipped: only its children start the keys, so a root tag name
	 * never appears in them.
	 */
	private static HashMap<String, String> parseXmlMap(String xml)
	{
		if (xml == null || xml.length() == 0)
		{
			return null;
		}

		HashMap<String, String> result = new HashMap<String, String>();

		try
		{
			XmlElement response = XmlParser.parse(xml);
			flattenXml("", result, response.getRoot().getSubElements());
		}
		catch (Exception e)
		{
			return null;
		}

		return result;
	}

	/**
	 * xml转map，嵌套节点的key由各级节点名和序号依次拼接而成
	 * 
	 * @param prefix
	 * @param result
	 * @param elementMap
	 */
	private static void flattenXml(String prefix, HashMap<String, String> result,
			LinkedHashMap<String, List<XmlElement>> elementMap)
	{
		// Keys join prefix, tag name and position. With a root holding status, then two res
		// elements containing id and name, the map gets status, res0id, res0name and res1id.
		Iterator<Map.Entry<String, List<XmlElement>>> iterator = elementMap.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry<String, List<XmlElement>> entry = iterator.next();

			List<XmlElement> elements = entry.getValue();
			int size = elements.size();
			for (int i = 0; i < size; i++)
			{
				LinkedHashMap<String, List<XmlElement>> subMap = elements.get(i).getSubElements();
				if (subMap == null || subMap.size() == 0)
				{
					// A leaf that is the only one of its name gets no number, for example status.
					// Repeated leaves get their position, as in tag0 and tag1.
					if (1 == elements.size())
					{
						result.put(prefix + entry.getKey(), elements.get(i).getValue());
					}
					else
					{
						result.put(prefix + entry.getKey() + i, elements.get(i).getValue());
					}
				}
				else
				{
					// An element with children always adds its position, even when it is the only
					// one, so a single res element still yields res0 keys.
					flattenXml(prefix + entry.getKey() + i, result, subMap);
				}
			}
		}
	}

	/**
	 * Maps needupdate "1" to Recommend and "2" to Force. Null or any other text, including "0" or
	 * " 1", gives NoNeed.
	 */
	private static UpdateType parseUpdateType(String value)
	{
		UpdateType type = UpdateType.NoNeed;
		if (value == null)
		{
			return type;
		}
		else if (value.equals("1"))
		{
			type = UpdateType.Recommend;
		}
		else if (value.equals("2"))
		{
			type = UpdateType.Force;
		}

		return type;
	}

	/**
	 * Parses adapter entries under adapt0, adapt1, ... each with a type, a float version, a URL
	 * and a description.
	 */
	private static AdapterResultInfo parseAdapterResult(String xml)
	{
		if (xml == null || xml.length() == 0)
		{
			return null;
		}

		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		String code = map.get("status");
		if (code == null || code.length() == 0)
		{
			return null;
		}

		AdapterResultInfo result = new AdapterResultInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));

		int index = 0;
		while (true)
		{
			String prefix = "adapt" + index;
			String typeStr = map.get(prefix + "type");
			int type = 0;
			if (typeStr != null)
			{
				try
				{
					type = Integer.parseInt(typeStr);
				}
				catch (NumberFormatException e)
				{
				}
			}
			
			String versionStr = map.get(prefix + "version");
			float version = 0;
			if (versionStr != null)
			{
				try
				{
					version = Float.parseFloat(versionStr);
				}
				catch (NumberFormatException e)
				{
				}
			}
			
			String url = map.get(prefix + "url");
			String desc = map.get(prefix + "desc");
			
			// The list ends when both the version string and url are empty, so an entry with only
			// a version or only a URL is kept.
			if ((versionStr == null || versionStr.length() == 0) && (url == null || url.length() == 0))
			{
				break;
			}
			
			AdapterResultInfoItem item = new AdapterResultInfoItem();
			item.setType(type);
			item.setVersion(version);
			item.setUrl(url);	
			item.setDesc(desc);
			
			result.addAdapterResultInfo(item);
			index++;
		}
		return result;
	}
	

	/**
	 * Picks the result class from the flags in a fixed order: hasSubUrl first, then isLogin, then
	 * hasDesc, then BasicInfo. A call with several flags set takes only the first match.
	 */
	private static OperationInfo parseXmlResult(String xml, boolean hasSubUrl, boolean hasDesc, boolean isLogin){
		if(xml == null || xml.length() == 0) {
			return null;
		}
		
		HashMap<String, String> map = parseXmlMap(xml);
		if(map == null){
			return null;
		}
		
		String code = map.get("status");
		if(code == null || code.length() == 0){
			return null;
		}
		
		boolean isSuccessful = code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000");
		
		if(hasSubUrl){
			// CustomizeInfo is filled whether or not the status means success, so a failed
			// response still copies whatever fields are present.
			CustomizeInfo result = new CustomizeInfo();
			result.setSuccessful(isSuccessful);
			result.setDesc(map.get("descinfo"));
			result.setTime(map.get("time"));
			result.setName(map.get("downfromname"));
			result.setTitle(map.get("toptitle"));
			result.setSummary(map.get("downfromdesc"));
			result.setLogoUrl(map.get("logourl"));
			result.setLinkText(map.get("hrefText"));
			result.setLinkUrl(map.get("linkurl"));
			
			return result;
		} else {
			if(isLogin){
				LoginInfo result = new LoginInfo();
				
				// On success the session and upload-time fields are copied, and ispersonal counts
				// only when it equals "1". On failure only the raw status string is kept as the
				// failure description.
				if(isSuccessful){
					result.setSuccessful(true);
					result.setDesc(map.get("descinfo"));
					result.setSid(map.get("sid"));
					result.setLastContactUpTime(map.get("contactuptime"));
					result.setLastUserWordUpTime(map.get("userworduptime"));
					result.setLastSettingUpTime(map.get("settinguptime"));
					result.setIsPersonal("1".equals(map.get("ispersonal")));
				} else{
					result.setSuccessful(false);
					result.setFailureDescription(code);
				}
				return result;
			} else if(hasDesc){
				AboutInfo result = new AboutInfo();
				result.setSuccessful(isSuccessful);
				result.setDesc(map.get("descinfo"));
				result.setTime(map.get("time"));
				result.setTitle(map.get("abouttitle"));
				result.setLinkUrl(map.get("linkurl"));
				
				return result;
			} else{
				BasicInfo result = new BasicInfo();
				result.setSuccessful(isSuccessful);
				result.setDesc(map.get("descinfo"));
				
				return result;
			}
		}		
	}
	
	/**
	 * Reads fee fields (url, type, description) next to the usual status and descinfo.
	 */
	private static FeeInfo parseFee(String xml){
		if(xml == null || xml.length() == 0){
			return null;
		}
		
		HashMap<String, String> map = parseXmlMap(xml);
		if(map == null){
			return null;
		}
		
		//若错误码不存在直接返回
		String code = map.get("status");
		if(code == null || code.length() == 0){
			return null;
		}
		
		FeeInfo result = new FeeInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));
		result.setFeeUrl(map.get("feeurl"));
		result.setFeeType(map.get("feetype"));
		result.setFeeDesc(map.get("feedesc"));
		
		return result;
	}
	
	/**
	 * Reads the stroke resource link from the res0linkurl key only.
	 */
	private static StrokeInfo parseStroke(String xml){
		if(xml == null || xml.length() == 0){
			return null;
		}
		
		HashMap<String, String> map = parseXmlMap(xml);
		if(map == null){
			return null;
		}
		
		//若错误码不存在直接返回
		String code = map.get("status");
		if(code == null || code.length() == 0){
			return null;
		}
		
		StrokeInfo result = new StrokeInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));
		result.setLinkUrl(map.get("res0linkurl"));
		
		return result;
	}

	/**
	 * Shared by request types 21, 22 and 28; it keeps only the status, description and updatetime
	 * value.
	 */
	private static UploadPersonalizedVoiceUserDataInfo parseUploadPersonalizedVoice(String xml){
		if(xml == null || xml.length() == 0){
			return null;
		}
		
		HashMap<String, String> map = parseXmlMap(xml);
		if(map == null){
			return null;
		}
		
		//若错误码不存在直接返回
		String code = map.get("status");
		if(code == null || code.length() == 0){
			return null;
		}
		
		UploadPersonalizedVoiceUserDataInfo result = new UploadPersonalizedVoiceUserDataInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));
		result.setUpdateTime(map.get("updatetime"));
		
		return result;
	}

	/**
	 * Used for request types 26 and 27; the download URL comes from the top-level linkurl key.
	 */
	private static DownResInfo parseDownRes(String xml){
		if(xml == null || xml.length() == 0){
			return null;
		}
		
		HashMap<String, String> map = parseXmlMap(xml);
		if(map == null){
			return null;
		}
		
		//若错误码不存在直接返回
		String code = map.get("status");
		if(code == null || code.length() == 0){
			return null;
		}
		
		DownResInfo result = new DownResInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));
		result.setDownloadUrl(map.get("linkurl"));
		
		return result;
	}

	/**
	 * Keeps the forbidtime value as an unparsed string next to status and description.
	 */
	private static UpLogInfo parseUpLog(String xml){
		if(xml == null || xml.length() == 0){
			return null;
		}
		
		HashMap<String, String> map = parseXmlMap(xml);
		if(map == null){
			return null;
		}
		
		//若错误码不存在直接返回
		String code = map.get("status");
		if(code == null || code.length() == 0){
			return null;
		}
		
		UpLogInfo result = new UpLogInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));
		result.setForbidTime(map.get("forbidtime"));
		
		return result;
	}

	/**
	 * Returns the top-level msg text with the status and description; there is no list to walk.
	 */
	private static CommonMsgInfo parseCommonMsg(String xml){
		if(TextUtils.isEmpty(xml)){
			return null;
		}
		
		HashMap<String, String> map = parseXmlMap(xml);
		if(map == null){
			return null;
		}
		
		//若错误码不存在直接返回
		String code = map.get("status");
		if(TextUtils.isEmpty(code)){
			return null;
		}
		
		CommonMsgInfo result = new CommonMsgInfo();
		result.setSuccessful(code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000"));
		result.setDesc(map.get("descinfo"));
		result.setMsg(map.get("msg"));
		
		return result;
	}
}
