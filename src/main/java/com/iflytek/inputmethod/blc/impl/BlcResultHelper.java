package com.iflytek.inputmethod.blc.impl;

import android.text.TextUtils;

import com.iflytek.common.util.data.pullxml.XmlDoc;
import com.iflytek.common.util.data.pullxml.XmlElement;
import com.iflytek.common.util.data.pullxml.XmlParser;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.datacollect.LogUtils;
import com.iflytek.inputmethod.blc.entity.AitalkInfo;
import com.iflytek.inputmethod.blc.entity.BackupInfo;
import com.iflytek.inputmethod.blc.entity.BackupItem;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.ClientInfoResult;
import com.iflytek.inputmethod.blc.entity.DownDataInfo;
import com.iflytek.inputmethod.blc.entity.DownDataItem;
import com.iflytek.inputmethod.blc.entity.DownResInfo;
import com.iflytek.inputmethod.blc.entity.HotWordInfo;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfo;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.blc.entity.NetPluginRes;
import com.iflytek.inputmethod.blc.entity.NetPluginSummary;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictInfoItem;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictsInfo;
import com.iflytek.inputmethod.blc.entity.NetworkClassSkin;
import com.iflytek.inputmethod.blc.entity.NetworkClassSkinItem;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkin;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkinBannerItem;
import com.iflytek.inputmethod.blc.entity.NetworkRecommendSkinCategoryItem;
import com.iflytek.inputmethod.blc.entity.NetworkSkin;
import com.iflytek.inputmethod.blc.entity.NetworkSkinItem;
import com.iflytek.inputmethod.blc.entity.OperationData;
import com.iflytek.inputmethod.blc.entity.OperationDataItem;
import com.iflytek.inputmethod.blc.entity.OperationDataSubItem;
import com.iflytek.inputmethod.blc.entity.RecommendClassInfo;
import com.iflytek.inputmethod.blc.entity.RecommendClassItem;
import com.iflytek.inputmethod.blc.entity.SmsCategoryInfo;
import com.iflytek.inputmethod.blc.entity.SmsCategoryItem;
import com.iflytek.inputmethod.blc.entity.SmsInfo;
import com.iflytek.inputmethod.blc.entity.SmsItem;
import com.iflytek.inputmethod.blc.entity.StrokeInfo;
import com.iflytek.inputmethod.blc.entity.UserDictInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 运营数据(XML)结果解析类
 * 
 */
public final class BlcResultHelper
{
	private static final String TAG = "BlcResultHelper";

	/**
	 * The pattern used for all date fields, parsed in the default time zone.
	 */
	public static final String DATE_FORMAT_OLD = "yyyy-MM-dd HH:mm";

	private BlcResultHelper()
	{
	}

	/**
	 * 根据返回结果获取对象
	 * 
	 * @param operationType
	 *            结果类型
	 * @param content
	 *            实际内容
	 * @return
	 */
	public static BasicInfo obtain(int operationType, String content)
	{
		// The full response text is logged only when debug logging is on.
		if (Logging.isDebugLogging())
		{
			Logging.d(TAG, "type = " + operationType + ", result = " + content);
		}

		// Null or empty content returns null before any parser runs.
		if (content == null || content.length() <= 0)
		{
			return null;
		}

		BasicInfo info;
		// A type not listed here falls to parseXmlResult and gets a plain BasicInfo holding only
		// status and desc.
		switch (operationType)
		{
		case 8:
		case 9:
			info = parseUserDict(content);
			break;

		case 16:
			info = parseStroke(content);
			break;

		case 19:
			info = parseHotWord(content);
			break;

		case 25:
			info = parseNetworkClassDicts(content);
			break;

		case 26:
		case 27:
			info = parseDownRes(content);
			break;

		case 29:
			info = parseNetworkClassSkin(content);
			break;

		case 30:
		case 32:
			info = parseNetworkSkin(content);
			break;

		case 34:
			info = parseNetworkRecommendSkin(content);
			break;

		case 35:
			info = getSms(content);
			break;

		case 37:
			info = parseAitalk(content);
			break;

		case 38:
			info = parseNetPlugin(content);
			break;

		case 39:
			info = getSmsCategory(content);
			break;

		case 40:
			info = parseRecommendClass(content);
			break;

		case 44:
			info = parseNetExpression(content);
			break;

		case 46:
			info = parseOperationData(content);
			break;

		case 47:
			info = parseClientInfo(content);
			break;

		// checkuserdata: the callers' listeners take a BackupInfo
		case 75:
		case 76:
			info = parseBackup(content);
			break;

		// downuserdata: the callers' listeners take a DownDataInfo
		case 73:
		case 78:
		case 80:
		case 82:
		case 84:
		case 97:
		case 114:
		case 115:
		case 116:
			info = parseDownData(content);
			break;

		default:
			info = parseXmlResult(content);
			break;
		}

		// mType and mResponseData are set only on a parsed result. mType records the operation
		// type that was asked for, not anything read from the reply.
		if (info != null)
		{
			info.mType = operationType;
			info.mResponseData = content;
		}
		return info;
	}

	/**
	 * Reads status and descinfo into info. Returns false when the status is missing.
	 */
	private static boolean setBase(BasicInfo info, HashMap<String, String> map)
	{
		// A missing or empty status fails the whole parse, and the caller then returns null.
		String code = map.get("status");
		if (code == null || code.length() == 0)
		{
			return false;
		}
		info.mStatusCode = code;
		// Success means "success" in any case, or "000000". Any other non-empty status still
		// returns a result, with mSuccessful false.
		info.mSuccessful = code.equalsIgnoreCase("success") || code.equalsIgnoreCase("000000");
		// descinfo may be absent, and mDesc is then null.
		info.mDesc = map.get("descinfo");
		return true;
	}

	/**
	 * The client info upload's answer: its status and descinfo.
	 */
	private static ClientInfoResult parseClientInfo(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		ClientInfoResult result = new ClientInfoResult();
		return setBase(result, map) ? result : null;
	}

	/**
	 * 只含status与descinfo的基本结果
	 */
	private static BasicInfo parseXmlResult(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		BasicInfo result = new BasicInfo();
		return setBase(result, map) ? result : null;
	}

	/**
	 * 备份信息：每个res一项（type、count、size、lastuptime、以逗号分隔的residlist）
	 */
	private static BackupInfo parseBackup(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		BackupInfo result = new BackupInfo();
		if (!setBase(result, map))
		{
			return null;
		}
		result.mBackupItems = new ArrayList<BackupItem>();
		// Items are read from res0 upward and stop at the first index with no type key. With res0
		// and res2 only, res2 is dropped.
		for (int index = 0; map.containsKey("res" + index + "type"); index++)
		{
			String prefix = "res" + index;
			BackupItem item = new BackupItem();
			// type, count and size fall back to 0 when absent or not a number. A size above
			// Integer.MAX_VALUE does not parse as an int and also becomes 0.
			item.mType = parseInt(map.get(prefix + "type"), 0, 0);
			item.mResNum = parseInt(map.get(prefix + "count"), 0, 0);
			item.mResBytes = parseInt(map.get(prefix + "size"), 0, 0);
			item.mLastUpTime = map.get(prefix + "lastuptime");
			item.mResIdList = splitIds(map.get(prefix + "residlist"));
			result.mBackupItems.add(item);
		}
		return result;
	}

	/**
	 * 下载信息：每个res一项（linkurl、residlist、compress、clientid）
	 */
	private static DownDataInfo parseDownData(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		DownDataInfo result = new DownDataInfo();
		if (!setBase(result, map))
		{
			return null;
		}
		result.mItems = new ArrayList<DownDataItem>();
		// Stops at the first res index without a linkurl key. A key present with an empty value
		// still counts and adds an item.
		for (int index = 0; map.containsKey("res" + index + "linkurl"); index++)
		{
			String prefix = "res" + index;
			DownDataItem item = new DownDataItem();
			item.mUrl = map.get(prefix + "linkurl");
			item.mResIdList = splitIds(map.get(prefix + "residlist"));
			// compress stays an int here: 0 when absent or unparsable.
			item.mCompress = parseInt(map.get(prefix + "compress"), 0, 0);
			item.mClientId = map.get(prefix + "clientid");
			result.mItems.add(item);
		}
		return result;
	}

	/**
	 * 逗号分隔的id串（与上传时的residlist相同），为空时返回null
	 */
	private static List<String> splitIds(String ids)
	{
		// Null or empty input gives null. Empty parts are dropped, so "a,,b," gives [a, b], and a
		// string of only commas gives an empty list rather than null.
		if (TextUtils.isEmpty(ids))
		{
			return null;
		}
		List<String> list = new ArrayList<String>();
		for (String id : ids.split(","))
		{
			if (!TextUtils.isEmpty(id))
			{
				list.add(id);
			}
		}
		return list;
	}

	private static StrokeInfo parseStroke(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		StrokeInfo result = new StrokeInfo();
		if (!setBase(result, map))
		{
			return null;
		}
		// Only the first res entry's link is used.
		result.mLinkUrl = map.get("res0linkurl");

		return result;
	}

	private static UserDictInfo parseUserDict(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		UserDictInfo result = new UserDictInfo();
		if (!setBase(result, map))
		{
			return null;
		}
		// The link here is the top-level linkurl, not a res0 entry.
		result.setDictUrl(map.get("linkurl"));

		String compress = map.get("compress");
		int flagCompress = 0;
		// A missing or non-numeric compress counts as not compressed. Only the exact value 1
		// counts as compressed.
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

	private static HotWordInfo parseHotWord(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		HotWordInfo result = new HotWordInfo();
		if (!setBase(result, map))
		{
			return null;
		}
		result.setTime(map.get("time"));
		result.setStatUrl(map.get("staturl"));

		result.setLinkUrl(map.get("res0" + "linkurl"));
		result.setUpgradeInfo(map.get("res0" + "desc"));
		String showIdStr = map.get("res0" + "showid");
		// 2002 is the default when showid is absent or not a number.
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

	private static DownResInfo parseDownRes(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		DownResInfo result = new DownResInfo();
		if (!setBase(result, map))
		{
			return null;
		}
		result.setDownloadUrl(map.get("linkurl"));

		return result;
	}

	private static AitalkInfo parseAitalk(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		AitalkInfo result = new AitalkInfo();
		if (!setBase(result, map))
		{
			return null;
		}
		result.setDownUrl(map.get("res0linkurl"));
		result.setUpdateDesc(map.get("res0desc"));

		String versionCode = map.get("res0version");
		// An absent or non-numeric version skips setVersionCode, so the version code keeps
		// AitalkInfo's default.
		if (versionCode != null)
		{
			try
			{
				result.setVersionCode(Integer.valueOf(versionCode));
			}
			catch (NumberFormatException e)
			{
			}
		}
		return result;
	}

	/**
	 * Public, so it can be called without obtain. A result from a direct call has no mType or
	 * mResponseData set.
	 */
	public static SmsCategoryInfo getSmsCategory(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		SmsCategoryInfo result = new SmsCategoryInfo();
		if (!setBase(result, map))
		{
			return null;
		}

		int index = 0;
		while (true)
		{
			String prefix = "smscategory" + index;
			// classId is 0 when absent or not a number, and the item is still kept.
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
			SmsCategoryItem item = new SmsCategoryItem();
			item.mClassId = classId;
			item.mTitle = title;
			item.mContent = map.get(prefix + "desc");
			result.addSmsCategoryItem(item);
			index++;
		}
		return result;
	}

	public static SmsInfo getSms(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		SmsInfo result = new SmsInfo();
		if (!setBase(result, map))
		{
			return null;
		}
		// count is the server's total, not the number of items parsed. An unparsable count leaves
		// the total unset.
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
			// Not guarded, as before: a non-numeric sms id throws out of getSms.
			long catergoryId = catergoryIdStr == null ? 0 : Long.parseLong(catergoryIdStr);
			String title = map.get(prefix + "title");
			String content = map.get(prefix + "content");
			String endTime = map.get(prefix + "endtime");
			// The loop ends at the first empty content, even if a title is set. The id is parsed
			// before this check, so it must be numeric even at the index that ends the list.
			if (content == null || content.length() == 0)
			{
				break;
			}
			SmsItem item = new SmsItem();
			item.setCatergoryId(catergoryId);
			item.mTitle = title;
			item.mContent = content;
			if (endTime != null)
			{
				// Parsed in the default time zone. An unparsable end time leaves the valid period
				// unset, and the item is still kept.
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

	private static RecommendClassInfo parseRecommendClass(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		RecommendClassInfo result = new RecommendClassInfo();
		if (!setBase(result, map))
		{
			return null;
		}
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

			// The list ends only when title, desc and typeid are all empty. An index with only a
			// logo or parentId also ends it.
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
			try
			{
				// Only position 1 marks an ad. An absent or non-numeric position throws here and
				// is caught, leaving the item's default.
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
	 * 解析表情搜索接口数据返回结果
	 */
	private static NetExpressionInfo parseNetExpression(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		NetExpressionInfo result = new NetExpressionInfo();
		if (!setBase(result, map))
		{
			return null;
		}
		result.setCount(parseInt(map.get("count"), 0, 0));

		int index = 0;
		while (true)
		{
			String prefix = "res" + index;
			String name = map.get(prefix + "name");
			String linkUrl = map.get(prefix + "linkurl");
			// 表情详情链接不为空或者表情名不为空
			if ((linkUrl == null || linkUrl.length() == 0) && (name == null || name.length() == 0))
			{
				break;
			}

			NetExpressionInfoItem item = new NetExpressionInfoItem();
			item.mId = map.get(prefix + "id");
			item.mResId = map.get(prefix + "resid");
			item.mName = name;
			item.mPreUrl = map.get(prefix + "preurl");
			item.mAuthor = map.get(prefix + "author");
			item.mAuthorUrl = map.get(prefix + "authorurl");
			item.mDesc = map.get(prefix + "desc");
			item.mDetail = map.get(prefix + "detail");
			item.mLinkUrl = linkUrl;
			item.mImgUrls = LogUtils.splitString(map.get(prefix + "imgurl"), ";");
			String versionStr = map.get(prefix + "version");
			if (versionStr != null)
			{
				try
				{
					// An absent version skips this and keeps mVersion's default. An unparsable one
					// sets 0.
					item.mVersion = Float.parseFloat(versionStr);
				}
				catch (NumberFormatException e)
				{
					item.mVersion = 0;
				}
			}
			item.mDownCount = parseInt(map.get(prefix + "downcount"), 0, 0);
			item.mUptime = map.get(prefix + "uptime");
			item.mScore = parseInt(map.get(prefix + "score"), 0, 0);
			item.mSize = map.get(prefix + "size");
			item.mAttritype = parseInt(map.get(prefix + "attritype"), 0, 0);
			item.mShareText = map.get(prefix + "sharetext");
			item.mShareUrl = map.get(prefix + "shareurl");
			item.mShareImageUrl = map.get(prefix + "shareimgurl");

			result.addNetExpressionInfoItem(item);
			index++;
		}
		return result;
	}

	/**
	 * xml格式的插件搜索接口结果
	 */
	private static NetPluginRes parseNetPlugin(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		NetPluginRes result = new NetPluginRes();
		if (!setBase(result, map))
		{
			return null;
		}
		result.setTotal(parseInt(map.get("count"), 0, 0));

		int index = 0;
		while (true)
		{
			String prefix = "res" + index;
			String resId = map.get(prefix + "resid");
			String linkUrl = map.get(prefix + "linkurl");
			// 下载链接不为空或者插件id不为空
			if (TextUtils.isEmpty(linkUrl) && TextUtils.isEmpty(resId))
			{
				break;
			}

			String versionStr = map.get(prefix + "version");
			// An unparsable version becomes 1, while an absent one stays 0.
			int version = parseInt(versionStr, 0, 1);
			int type = 0;
			// The guard tests versionStr, not typeStr, as in the older parser: with a version
			// but no type, the type becomes 1.
			if (versionStr != null)
			{
				try
				{
					// With version "2" and type "3", the type is 3. With no version key at all,
					// the type stays 0 whatever the type key says.
					type = Integer.parseInt(map.get(prefix + "type"));
				}
				catch (NumberFormatException e)
				{
					type = 1;
				}
			}

			NetPluginSummary summary = new NetPluginSummary();
			// id, downcount and score fall back to 0 when absent or unparsable.
			summary.mIndex = parseInt(map.get(prefix + "id"), 0, 0);
			summary.mPluginAuthor = map.get(prefix + "author");
			summary.mPluginDesc = map.get(prefix + "desc");
			summary.mPluginId = resId;
			summary.mPluginName = map.get(prefix + "name");
			summary.mDownloadUrl = linkUrl;
			summary.mDownloadCount = parseInt(map.get(prefix + "downcount"), 0, 0);
			summary.mIconLinkurl = map.get(prefix + "imgurl");
			summary.mPreviewLinkurl = map.get(prefix + "preurl");
			summary.mScore = parseInt(map.get(prefix + "score"), 0, 0);
			summary.setPluginType(type);
			summary.mSize = map.get(prefix + "size");
			summary.mPluginVersion = version;
			summary.mShareText = map.get(prefix + "sharetext");
			summary.mShareUrl = map.get(prefix + "shareurl");
			summary.mShareImageUrl = map.get(prefix + "shareimgurl");

			result.addPluginInfo(summary);
			index++;
		}
		return result;
	}

	/**
	 * xml格式的分类词库返回结果
	 */
	private static NetworkClassDictsInfo parseNetworkClassDicts(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		NetworkClassDictsInfo result = new NetworkClassDictsInfo();
		if (!setBase(result, map))
		{
			return null;
		}
		result.setStatUrl(map.get("staturl"));
		result.setTotal(parseInt(map.get("count"), 0, 0));

		int index = 0;
		while (true)
		{
			String prefix = "res" + index;
			String resId = map.get(prefix + "resid");
			String linkUrl = map.get(prefix + "linkurl");
			// 下载链接不为空或者词库id不为空
			if (TextUtils.isEmpty(linkUrl) && TextUtils.isEmpty(resId))
			{
				break;
			}

			NetworkClassDictInfoItem summary = new NetworkClassDictInfoItem();
			summary.mIndex = parseInt(map.get(prefix + "id"), 0, 0);
			summary.setDictAuthor(map.get(prefix + "author"));
			summary.setDictDescription(map.get(prefix + "desc"));
			summary.setDictId(resId);
			summary.setDictName(map.get(prefix + "name"));
			summary.setDictExamples(map.get(prefix + "example"));
			summary.setDictCategory(map.get(prefix + "type"));
			// wordcount is 0 when absent or not a number.
			summary.setDictSize(parseInt(map.get(prefix + "wordcount"), 0, 0));
			summary.setDictUpdateTime(map.get(prefix + "lasttime"));
			summary.mDownloadUrl = linkUrl;
			// An unparsable version becomes 1, while an absent one stays 0.
			summary.setDictVersion(parseInt(map.get(prefix + "version"), 0, 1));

			result.addDictInfo(summary);
			index++;
		}
		return result;
	}

	/**
	 * 解析运营数据接口返回结果
	 */
	private static OperationData parseOperationData(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		OperationData data = new OperationData();
		if (!setBase(data, map))
		{
			return null;
		}
		// The reply's own timestamp is kept as text; the per-facade timestamps below are parsed to
		// milliseconds.
		data.setTime(map.get("timestamp"));

		// SimpleDateFormat is not thread-safe, so it stays local to this call.
		SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_OLD, Locale.getDefault());

		int index = 0;
		while (true)
		{
			String prefix = "facade" + index;
			String typeStr = map.get(prefix + "type");
			String title = map.get(prefix + "name");
			String lightening = map.get(prefix + "light");
			String updateTimeStr = map.get(prefix + "timestamp");

			// The facade list ends at the first index lacking type or name.
			if (typeStr == null || title == null)
			{
				break;
			}

			OperationDataItem item = new OperationDataItem();
			item.setTitle(title);
			item.setSummary(map.get(prefix + "desc"));
			try
			{
				// type and light share one try. If type is not a number, light is never read and
				// the highlight keeps its default.
				item.setType(Integer.valueOf(typeStr));
				if (lightening != null)
				{
					// Only light 1 highlights.
					item.setHighLight(Integer.valueOf(lightening) == 1);
				}
			}
			catch (NumberFormatException e)
			{
			}

			if (updateTimeStr != null)
			{
				try
				{
					item.setTime(df.parse(updateTimeStr).getTime());
				}
				catch (ParseException e)
				{
				}
			}

			int subIndex = 0;
			while (true)
			{
				String subPrefix = prefix + "item" + subIndex;
				String actionStr = map.get(subPrefix + "action");
				String startTime = map.get(subPrefix + "starttime");
				String endTime = map.get(subPrefix + "endtime");

				// Sub items run facade<i>item0, item1, and so on, and stop at the first one
				// without an action. A non-numeric action still adds the item, without an action
				// set.
				if (actionStr == null)
				{
					break;
				}

				OperationDataSubItem subItem = new OperationDataSubItem();
				subItem.setPicUrl(map.get(subPrefix + "imgurl"));
				subItem.setCoordinate(map.get(subPrefix + "coord"));
				subItem.setOperationUrl(map.get(subPrefix + "openurl"));
				try
				{
					subItem.setAction(Integer.valueOf(actionStr));
				}
				catch (NumberFormatException e)
				{
				}
				// Both times must be present. If the end fails to parse after the start succeeded,
				// the start is kept and the end stays unset.
				if (startTime != null && endTime != null)
				{
					try
					{
						subItem.setStartTime(df.parse(startTime).getTime());
						subItem.setEndTime(df.parse(endTime).getTime());
					}
					catch (ParseException e)
					{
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

	private static NetworkClassSkin parseNetworkClassSkin(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		NetworkClassSkin result = new NetworkClassSkin();
		if (!setBase(result, map))
		{
			return null;
		}
		result.setStatUrl(map.get("staturl"));
		result.setTotal(parseInt(map.get("count"), 0, 0));

		int index = 0;
		while (true)
		{
			String prefix = "res" + index;
			String name = map.get(prefix + "name");
			String preUrl = map.get(prefix + "preurl");
			// The list ends when both preurl and name are empty.
			if ((preUrl == null || preUrl.length() == 0) && (name == null || name.length() == 0))
			{
				break;
			}

			NetworkClassSkinItem item = new NetworkClassSkinItem();
			item.mClassName = name;
			// parseLong gives 0 for an absent or non-numeric id, so a bad id cannot stop the list.
			item.mNetId = parseLong(map.get(prefix + "id"));
			item.mResId = map.get(prefix + "resid");
			item.mPreUrl = preUrl;
			item.mSkinDesc = map.get(prefix + "desc");
			item.mClassType = parseInt(map.get(prefix + "type"), 0, 0);
			item.mUpTime = parseTime(map.get(prefix + "uptime"));
			// showid is a top-level key, so every item gets the same value.
			item.mShowId = parseShowId(map);

			result.addClassThemeItem(item);
			index++;
		}
		return result;
	}

	private static NetworkRecommendSkin parseNetworkRecommendSkin(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		NetworkRecommendSkin recommendSkin = new NetworkRecommendSkin();
		if (!setBase(recommendSkin, map))
		{
			return null;
		}
		recommendSkin.setStatUrl(map.get("staturl"));

		//流程:先解析banner，取出所有不为空的banner
		//然后解析分类category，依次取出所有不为空的分类
		//解析完banner、category之后即可进行解析skin
		// Only the first banner group is read: keys are "banner0item<i><field>".
		String itemStr = "banner0item";
		int itemIndex = 0;
		while (true)
		{
			// Keys run banner0item0bannerurl, banner0item1bannerurl, and so on. The first item
			// without a bannerurl ends the banners.
			String newItemStr = itemStr.concat(itemIndex + "");
			String bannerUrl = map.get(newItemStr.concat("bannerurl"));
			String sortNoStr = map.get(newItemStr.concat("sortno"));
			String actionStr = map.get(newItemStr.concat("action"));
			if (TextUtils.isEmpty(bannerUrl))
			{
				break;
			}

			NetworkRecommendSkinBannerItem item = new NetworkRecommendSkinBannerItem();
			item.mName = map.get(newItemStr.concat("name"));
			item.mDesc = map.get(newItemStr.concat("desc"));
			item.mBannerUrl = bannerUrl;
			try
			{
				if (!TextUtils.isEmpty(actionStr))
				{
					// Only the first comma-separated action is kept ("3, 5" gives 3).
					if (actionStr.indexOf(',') != -1)
					{
						actionStr = actionStr.split(",")[0].trim();
					}
					item.mAction = Integer.parseInt(actionStr);
				}
			}
			catch (NumberFormatException e)
			{
				// A non-numeric action, including a non-numeric first part of a list, becomes -1.
				// An absent or empty one keeps the item's default.
				item.mAction = -1;
			}
			try
			{
				if (!TextUtils.isEmpty(sortNoStr))
				{
					item.mSortNum = Integer.parseInt(sortNoStr);
				}
			}
			catch (NumberFormatException ne)
			{
			}
			item.mType = map.get(newItemStr.concat("type"));
			item.mActionParam = map.get(newItemStr.concat("actionparam"));
			itemIndex++;
			recommendSkin.addBannerItem(item);
		}

		//分类节点
		int index = 0;
		while (true)
		{
			String newCategoryStr = "category" + index;
			String name = map.get(newCategoryStr.concat("name"));
			String id = map.get(newCategoryStr.concat("id"));
			// The category list ends at the first index missing either a name or an id.
			if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id))
			{
				break;
			}

			NetworkRecommendSkinCategoryItem item = new NetworkRecommendSkinCategoryItem();
			item.mName = name;
			item.mId = id;
			recommendSkin.addCategoryItem(item);

			//解析每个分类下的资源："category<i>res<j><field>"
			int skinCategoryIndex = 0;
			while (true)
			{
				// Prefixes run category<i>res0, category<i>res1, and so on, until parseSkinItem
				// finds neither a name nor a linkurl.
				NetworkSkinItem skinItem = parseSkinItem(newCategoryStr + "res" + skinCategoryIndex, map);
				if (skinItem == null)
				{
					break;
				}
				item.addSkinItem(skinItem);
				skinCategoryIndex++;
			}
			index++;
		}
		return recommendSkin;
	}

	/**
	 * Null means the list ends at this prefix: an item needs a non-empty linkurl or name.
	 */
	private static NetworkSkinItem parseSkinItem(String skinStr, Map<String, String> map)
	{
		String skinName = map.get(skinStr.concat("name"));
		String linkUrl = map.get(skinStr.concat("linkurl"));
		// 皮肤下载链接和皮肤名都为空时内容结束
		if ((linkUrl == null || linkUrl.length() == 0) && (skinName == null || skinName.length() == 0))
		{
			return null;
		}

		NetworkSkinItem skinItem = new NetworkSkinItem();
		skinItem.mSkinName = skinName;
		// A bad id becomes 0 here, unlike the unguarded fields below.
		skinItem.mNetId = parseLong(map.get(skinStr.concat("id")));
		skinItem.mResId = map.get(skinStr.concat("resid"));
		skinItem.mPreUrl = map.get(skinStr.concat("preurl"));
		skinItem.mImageUrls = LogUtils.splitString(map.get(skinStr.concat("imgurl")), ";");
		skinItem.mSkinDesc = map.get(skinStr.concat("desc"));
		skinItem.mDownUrl = linkUrl;
		String versionStr = map.get(skinStr.concat("version"));
		if (versionStr != null)
		{
			try
			{
				skinItem.mVersion = Float.parseFloat(versionStr);
			}
			catch (NumberFormatException e)
			{
				skinItem.mVersion = 0;
			}
		}
		// Not guarded, as in the older parser: a non-numeric downcount, score or categoryid
		// throws NumberFormatException to the caller of obtain.
		String downCntStr = map.get(skinStr.concat("downcount"));
		skinItem.mDownCnt = (downCntStr == null ? 0 : Long.parseLong(downCntStr));
		skinItem.mLastTime = map.get(skinStr.concat("lasttime"));
		skinItem.mAuthor = map.get(skinStr.concat("author"));
		String scoreStr = map.get(skinStr.concat("score"));
		skinItem.mScore = (scoreStr == null ? 0 : Integer.parseInt(scoreStr));
		String classIdStr = map.get(skinStr.concat("categoryid"));
		skinItem.mClassId = (classIdStr == null ? 0 : Long.parseLong(classIdStr));
		skinItem.mClassType = parseInt(map.get(skinStr.concat("categorytype")), 0, 0);
		skinItem.mType = parseInt(map.get(skinStr.concat("type")), 0, 0);
		skinItem.mClassName = map.get(skinStr.concat("categoryname"));
		skinItem.mSize = map.get(skinStr.concat("size"));
		skinItem.mShareText = map.get(skinStr.concat("sharetext"));
		skinItem.mShareImgUrl = map.get(skinStr.concat("shareimgurl"));
		skinItem.mShareUrl = map.get(skinStr.concat("shareurl"));
		skinItem.mAuthorUrl = map.get(skinStr.concat("authorurl"));
		// Only the first appinfo entry of a skin is read.
		String appinfoStr = skinStr.concat("appinfo0");
		skinItem.mAppDesc = map.get(appinfoStr.concat("appdesc"));
		skinItem.mAppImageUrl = map.get(appinfoStr.concat("appimgurl"));
		skinItem.mUpTime = parseTime(map.get(skinStr.concat("uptime")));
		skinItem.mShowId = parseShowId(map);
		return skinItem;
	}

	private static NetworkSkin parseNetworkSkin(String xml)
	{
		HashMap<String, String> map = parseXmlMap(xml);
		if (map == null)
		{
			return null;
		}

		NetworkSkin result = new NetworkSkin();
		if (!setBase(result, map))
		{
			return null;
		}
		result.setStatUrl(map.get("staturl"));
		result.setTotal(parseInt(map.get("count"), 0, 0));

		int index = 0;
		while (true)
		{
			// Top-level skins use the plain prefixes res0, res1, and so on.
			NetworkSkinItem skinItem = parseSkinItem("res" + index, map);
			if (skinItem == null)
			{
				break;
			}
			result.addThemeItem(skinItem);
			index++;
		}
		return result;
	}

	/**
	 * showid is a top-level key shared by every item; 2002 when absent or not a number.
	 */
	private static int parseShowId(Map<String, String> map)
	{
		return parseInt(map.get("showid"), 2002, 2002);
	}

	/**
	 * DATE_FORMAT_OLD格式的时间，null或无法解析时为0
	 */
	private static long parseTime(String value)
	{
		if (value == null)
		{
			return 0;
		}
		// Parsed in the default time zone. parse reads from the start and ignores any text after a
		// full match.
		SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_OLD, Locale.getDefault());
		try
		{
			return df.parse(value).getTime();
		}
		catch (ParseException e)
		{
			return 0;
		}
	}

	/**
	 * 0 for absent or non-numeric input.
	 */
	private static long parseLong(String value)
	{
		if (value == null)
		{
			return 0;
		}
		try
		{
			return Long.parseLong(value);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/**
	 * value为null时返回absent，无法解析时返回invalid
	 */
	private static int parseInt(String value, int absent, int invalid)
	{
		if (value == null)
		{
			return absent;
		}
		try
		{
			// Integer.parseInt takes a leading sign but no spaces, so " 5" counts as invalid, not
			// absent.
			return Integer.parseInt(value);
		}
		catch (NumberFormatException e)
		{
			return invalid;
		}
	}

	/**
	 * Returns null for empty input or for any exception thrown while parsing or flattening.
	 * Callers treat null as "no result".
	 */
	private static HashMap<String, String> parseXmlMap(String xml)
	{
		// obtain already rejects empty content, but getSms and getSmsCategory are public and reach
		// here directly.
		if (TextUtils.isEmpty(xml))
		{
			return null;
		}

		HashMap<String, String> result = new HashMap<String, String>();

		try
		{
			// Any exception from parsing or flattening makes the whole reply null; a partly filled
			// map is never returned.
			XmlDoc response = XmlParser.parse(xml);
			// Only the root's children are flattened, so the root tag name is never part of any
			// key.
			flattenXml("", result, groupByName(response.getRoot().getSubElements()));
		}
		catch (Exception e)
		{
			return null;
		}

		return result;
	}

	/**
	 * 子元素按名称分组（保持首次出现的顺序）
	 */
	private static LinkedHashMap<String, List<XmlElement>> groupByName(List<XmlElement> elements)
	{
		// Insertion order is kept, so groups follow each name's first appearance. Each element's
		// index counts only within its own name group.
		LinkedHashMap<String, List<XmlElement>> map = new LinkedHashMap<String, List<XmlElement>>();
		if (elements == null)
		{
			return map;
		}
		for (XmlElement element : elements)
		{
			// Same-named siblings are grouped even with other tags between them: <a/><b/><a/>
			// gives a0 and a1.
			List<XmlElement> list = map.get(element.getName());
			if (list == null)
			{
				list = new ArrayList<XmlElement>();
				map.put(element.getName(), list);
			}
			list.add(element);
		}
		return map;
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
		Iterator<Map.Entry<String, List<XmlElement>>> iterator = elementMap.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry<String, List<XmlElement>> entry = iterator.next();

			List<XmlElement> elements = entry.getValue();
			int size = elements.size();
			for (int i = 0; i < size; i++)
			{
				LinkedHashMap<String, List<XmlElement>> subMap = groupByName(elements.get(i).getSubElements());
				// An element with no child elements is a leaf and stores its text. An element with
				// children stores nothing for itself, only for its descendants.
				if (subMap.size() == 0)
				{
					// A lone leaf keeps a plain key such as "status".
					if (1 == elements.size())
					{
						result.put(prefix + entry.getKey(), elements.get(i).getValue());
					}
					else
					{
						// Repeated leaves get their index: two <id> tags give id0 and id1.
						result.put(prefix + entry.getKey() + i, elements.get(i).getValue());
					}
				}
				else
				{
					// A branch always gets an index, even when alone. A single <res> holding
					// <name> gives res0name, which is why the parsers read res0 keys.
					flattenXml(prefix + entry.getKey() + i, result, subMap);
				}
			}
		}
	}
}
