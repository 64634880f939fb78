/*
 * Reads device contacts through a ContactDao built from the given Context and returns either names
 * or ContactItem lists. SIM entries can optionally be appended after phone entries. Each sync
 * query throws on the main thread. The aSync variants wrap the helper itself in a task that
 * AsyncExecutor runs. Phone-side lookups by name or number pass the fuzzy flag to the DAO, but SIM
 * lookups load every SIM item and filter them in memory. The remaining methods register a
 * ContentObserver on the contacts URI and clean up name lists using limits from
 * ContactImportCoreStrategy.
 */
package com.iflytek.libcontact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.provider.ContactsContract;
import android.text.TextUtils;

import app.ContactDao;
import app.ContactDaoImpl;
import app.ContactItemsTask;
import app.ContactListener;
import app.ContactNamesTask;

import com.iflytek.libcontact.entities.ContactItem;
import com.iflytek.libcontact.entities.ContactTypeInfo;
import com.iflytek.libcontact.entities.PhoneDbContactItem;
import com.iflytek.libcontact.entities.SimDbContactItem;
import com.iflytek.libcontact.util.ContactUtils;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * 联系人查询工具类
 * 
 */
public class ContactHelper
{

	/**
	 * @param context
	 */
	public ContactHelper(Context context)
	{
		mContext = context;
		// The DAO is the only data source for every query below, and it is created once per
		// helper.
		mContactDao = new ContactDaoImpl(context);
	}

	private final Context mContext;
	private ContactDao mContactDao;

	/**
	 * 同步查询联系人姓名
	 * 
	 * @param isQuerySim 是否查询sim卡联系人
	 * @return 联系人姓名
	 */
	public List<String> syncQueryContactNames(boolean isQuerySim)
	{
		// When ContactUtils.isMainThread() reports true this throws, so callers must be on a
		// worker thread. The same check guards every sync query and hasPhone.
		if (ContactUtils.isMainThread())
		{
			throw new IllegalThreadStateException();
		}
		List<String> results = null;
		// Without SIM, the DAO's list is returned as is and may be null. With SIM, the result is a
		// new list with phone names first, and it is empty rather than null when both sources have
		// nothing.
		if (!isQuerySim)
		{
			results = mContactDao.queryPhoneNames();
		}
		else
		{
			results = new LinkedList<String>();
			List<String> phoneNames = mContactDao.queryPhoneNames();
			boolean isValidate = phoneNames != null && !phoneNames.isEmpty();
			if (isValidate)
			{
				results.addAll(phoneNames);
			}
			List<String> simNames = mContactDao.querySimNames();
			isValidate = simNames != null && !simNames.isEmpty();
			if (isValidate)
			{
				results.addAll(simNames);
			}
		}
		return results;
	}

	/**
	 * 异步查询联系人姓名
	 * 
	 * @param importListener
	 * @param isQuerySim
	 */
	public void aSyncQueryContactNames(ContactListener<String> importListener,
			boolean isQuerySim)
	{
		if (importListener == null)
		{
			throw new NullPointerException("ContactNamesImportListener is null");
		}
		// A null listener throws before any work. The task gets this helper, the SIM flag and the
		// listener, and runs through AsyncExecutor; no thread check happens here.
		ContactNamesTask task = new ContactNamesTask(this, isQuerySim,
				importListener);
		AsyncExecutor.execute(task);
	}

	/**
	 * 同步查询联系人条目
	 * 
	 * @param isQuerySim
	 * @return
	 */
	public List<ContactItem> syncQueryContactItems(boolean isQuerySim)
	{
		if (ContactUtils.isMainThread())
		{
			throw new IllegalThreadStateException();
		}
		List<ContactItem> items = null;
		if (!isQuerySim)
		{
			items = getPhoneItems();
		}
		else
		{
			items = new LinkedList<ContactItem>();
			List<ContactItem> phoneItems = getPhoneItems();
			boolean isValidate = phoneItems != null && !phoneItems.isEmpty();
			if (isValidate)
			{
				items.addAll(phoneItems);
			}
			List<ContactItem> simItems = getSimItems();
			isValidate = simItems != null && !simItems.isEmpty();
			if (isValidate)
			{
				items.addAll(simItems);
			}
		}
		return items;
	}

	/**
	 * Converts each non-null DAO row with createContactItem. Returns null, not an empty list, when
	 * the DAO yields null or nothing, so callers test for both.
	 */
	private List<ContactItem> getPhoneItems()
	{
		List<ContactItem> results = null;
		List<PhoneDbContactItem> dbItems = mContactDao.queryPhoneItems();
		boolean isValidate = dbItems != null && !dbItems.isEmpty();
		if (isValidate)
		{
			results = new LinkedList<ContactItem>();
			for (PhoneDbContactItem dbContactItem : dbItems)
			{
				if (dbContactItem != null)
				{
					ContactItem contactItem = dbContactItem.createContactItem();
					results.add(contactItem);
				}
			}
		}
		return results;
	}

	/**
	 * Same conversion for SIM rows. getSimItemsByName and getSimItemsByNum filter this full list,
	 * so every SIM lookup reads all SIM rows.
	 */
	private List<ContactItem> getSimItems()
	{
		List<ContactItem> results = null;
		List<SimDbContactItem> dbItems = mContactDao.querySimItems();
		boolean isValidate = dbItems != null && !dbItems.isEmpty();
		if (isValidate)
		{
			results = new LinkedList<ContactItem>();
			for (SimDbContactItem dbContactItem : dbItems)
			{
				if (dbContactItem != null)
				{
					ContactItem contactItem = dbContactItem.createContactItem();
					results.add(contactItem);
				}
			}
		}
		return results;
	}

	/**
	 * 异步查询联系人条目
	 * 
	 * @param importListener
	 * @param isQuerySim
	 */
	public void aSyncQueryContactItems(ContactListener<ContactItem> importListener, boolean isQuerySim)
	{
		if (importListener == null)
		{
			throw new NullPointerException("ContactNamesImportListener is null");
		}

		ContactItemsTask task = new ContactItemsTask(this, isQuerySim, importListener);
		AsyncExecutor.execute(task);
	}

	/**
	 * 根据联系人姓名查询联系人条目
	 * 
	 * @param name
	 * @param isQuerySim
	 * @param isFuzzyQuery
	 * @return
	 */
	public List<ContactItem> syncQueryContactItemByName(String name, boolean isQuerySim, boolean isFuzzyQuery)
	{
		// An empty string is rejected as well as null, both with NullPointerException, and this
		// check runs before the thread check.
		if (TextUtils.isEmpty(name))
		{
			throw new NullPointerException("syncFuzzyQueryContactItemByName name is null");
		}
		if (ContactUtils.isMainThread())
		{
			throw new IllegalThreadStateException();
		}
		List<ContactItem> results = null;
		if (!isQuerySim)
		{
			results = getPhoneItemsByName(name, isFuzzyQuery);
		}
		else
		{
			results = new LinkedList<ContactItem>();
			List<ContactItem> phoneItems = getPhoneItemsByName(name, isFuzzyQuery);
			boolean isValidate = phoneItems != null && !phoneItems.isEmpty();
			if (isValidate)
			{
				results.addAll(phoneItems);
			}
			List<ContactItem> simItems = getSimItemsByName(name, isFuzzyQuery);
			isValidate = simItems != null && !simItems.isEmpty();
			if (isValidate)
			{
				results.addAll(simItems);
			}
		}
		return results;
	}

	/**
	 * 根据联系人手机号查询联系人条目
	 * 
	 * @param num
	 * @param isQuerySim
	 * @param isFuzzyQuery
	 * @return
	 */
	public List<ContactItem> syncQueryContactItemByNum(String num, boolean isQuerySim, boolean isFuzzyQuery)
	{
		if (TextUtils.isEmpty(num))
		{
			throw new NullPointerException("syncFuzzyQueryContactItemBynum num is null");
		}
		if (ContactUtils.isMainThread())
		{
			throw new IllegalThreadStateException();
		}
		List<ContactItem> results = null;

		if (!isQuerySim)
		{
			results = getPhoneItemsByNum(num, isFuzzyQuery);
		}
		else
		{
			results = new LinkedList<ContactItem>();
			List<ContactItem> phoneItems = getPhoneItemsByNum(num, isFuzzyQuery);
			boolean isValidate = phoneItems != null && !phoneItems.isEmpty();
			if (isValidate)
			{
				results.addAll(phoneItems);
			}

			List<ContactItem> simItems = getSimItemsByNum(num, isFuzzyQuery);
			isValidate = simItems != null && !simItems.isEmpty();
			if (isValidate)
			{
				results.addAll(simItems);
			}
		}
		return results;
	}

	/**
	 * Unlike the phone path, no DAO filter is used: each SIM item's numbers, parsed from its extra
	 * JSON, are matched here. Returns null when there are no SIM items, otherwise a possibly empty
	 * list.
	 */
	private List<ContactItem> getSimItemsByNum(String num, boolean isFuzzyQuery)
	{
		List<ContactItem> allSimItems = getSimItems();
		List<ContactItem> results = null;
		boolean isValidate = allSimItems != null && !allSimItems.isEmpty();
		if (isValidate)
		{
			results = new LinkedList<ContactItem>();
			for (ContactItem item : allSimItems)
			{
				if (item == null)
				{
					continue;
				}
				List<ContactTypeInfo> numberInfos = item.getNumbers();
				if (numberInfos == null || numberInfos.isEmpty())
				{
					continue;
				}
				boolean isHas = false;
				for (ContactTypeInfo info : numberInfos)
				{
					String nums = info.getValue();
					if (TextUtils.isEmpty(nums))
					{
						continue;
					}
					// Fuzzy means substring: a stored "12345" matches num "234" in fuzzy mode but
					// not in exact mode. The first matching number ends the loop, so an item is
					// added at most once.
					if (isFuzzyQuery)
					{
						isHas = nums.contains(num);
					}
					else
					{
						isHas = nums.equals(num);
					}
					if (isHas)
					{
						break;
					}
				}
				if (isHas)
				{
					results.add(item);
				}
			}
		}
		return results;
	}

	private List<ContactItem> getPhoneItemsByNum(String num, boolean isFuzzyQuery)
	{
		List<ContactItem> results = null;
		// Matching for phone contacts is left to the DAO query, which receives the fuzzy flag
		// directly.
		List<PhoneDbContactItem> dbItems = mContactDao.queryPhoneItemsByNum(num, isFuzzyQuery);
		boolean isValidate = dbItems != null && !dbItems.isEmpty();
		if (isValidate)
		{
			results = new LinkedList<ContactItem>();
			for (PhoneDbContactItem dbContactItem : dbItems)
			{
				if (dbContactItem != null)
				{
					ContactItem contactItem = dbContactItem.createContactItem();
					results.add(contactItem);
				}
			}
		}
		return results;
	}

	private List<ContactItem> getSimItemsByName(String name, boolean isFuzzyQuery)
	{
		List<ContactItem> results = null;
		List<ContactItem> allSims = getSimItems();
		boolean isValidate = allSims != null && !allSims.isEmpty();
		if (isValidate)
		{
			results = new LinkedList<ContactItem>();
			for (ContactItem item : allSims)
			{
				if (item == null)
				{
					continue;
				}
				if (TextUtils.isEmpty(item.getName()))
				{
					continue;
				}
				boolean isHas = false;
				// Same rule as for numbers, applied to the name: fuzzy uses contains, exact uses
				// equals. Items with a null or empty name are skipped before this point.
				if (isFuzzyQuery)
				{
					isHas = item.getName().contains(name);
				}
				else
				{
					isHas = item.getName().equals(name);
				}
				if (isHas)
				{
					results.add(item);
				}
			}
		}
		return results;
	}

	private List<ContactItem> getPhoneItemsByName(String name,
			boolean isFuzzyQuery)
	{
		List<ContactItem> results = null;
		List<PhoneDbContactItem> dbItems = mContactDao.queryPhoneItemsByName(
				name, isFuzzyQuery);
		boolean isValidate = dbItems != null && !dbItems.isEmpty();
		if (isValidate)
		{
			results = new LinkedList<ContactItem>();
			for (PhoneDbContactItem dbContactItem : dbItems)
			{
				if (dbContactItem != null)
				{
					ContactItem contactItem = dbContactItem.createContactItem();
					results.add(contactItem);
				}
			}
		}
		return results;
	}

	/**
	 * 根据联系人姓名查询联系人条目
	 * 
	 * @param names
	 * @param isQuerySim
	 * @param isFuzzyQuery
	 * @return
	 */
	public List<ContactItem> syncQueryContactItemByName(List<String> names,
			boolean isQuerySim, boolean isFuzzyQuery)
	{
		// An empty list throws like a null one. Each name goes through the single-name query, so a
		// null or empty entry throws partway through the loop. A contact matching two names
		// appears twice in the result.
		if (names == null || names.isEmpty())
		{
			throw new NullPointerException(
					"syncFuzzyQueryContactItemByName names is null");
		}
		if (ContactUtils.isMainThread())
		{
			throw new IllegalThreadStateException();
		}
		List<ContactItem> results = new LinkedList<ContactItem>();
		for (String name : names)
		{
			List<ContactItem> items = syncQueryContactItemByName(name,
					isQuerySim, isFuzzyQuery);
			boolean isValidate = items != null && !items.isEmpty();
			if (isValidate)
			{
				results.addAll(items);
			}
		}
		return results;
	}

	/**
	 * 查询是否有包含该手机号的联系人
	 * @param phoneNum
	 * @param isFuzzyQuery
	 * @return
	 */
	public boolean hasPhone(String phoneNum, boolean isFuzzyQuery)
	{
		if (ContactUtils.isMainThread())
		{
			throw new IllegalThreadStateException();
		}
		boolean isHas = false;
		// The thread check comes first, so even an empty number throws on the main thread. Off it,
		// an empty number gives false without a query, and any non-empty DAO result gives true.
		if (!TextUtils.isEmpty(phoneNum))
		{
			List<String> phoneNums = mContactDao.queryPhoneNumbers(phoneNum, isFuzzyQuery);
			boolean isValidate = phoneNums != null && !phoneNums.isEmpty();
			if (isValidate)
			{
				isHas = true;
			}
		}
		return isHas;
	}

	/**
	 * 注册联系人数据库监视
	 * 
	 * @param notifyForDescendents
	 * @param observer
	 */
	public void registerContentObserver(boolean notifyForDescendents,
			ContentObserver observer)
	{
		ContentResolver resolver = mContext.getContentResolver();
		if (resolver != null)
		{
			// Watches ContactsContract.Contacts.CONTENT_URI; with notifyForDescendents true,
			// changes to URIs under it are reported too. Nothing is registered if the resolver is
			// null.
			resolver.registerContentObserver(
					ContactsContract.Contacts.CONTENT_URI, notifyForDescendents,
					observer);
		}
	}

	/**
	 * 解注联系人数据库观察者
	 * 
	 * @param observer
	 */
	public void unRegisterContentObserver(ContentObserver observer)
	{
		ContentResolver resolver = mContext.getContentResolver();
		if (resolver != null)
		{
			resolver.unregisterContentObserver(observer);
		}
	}

	/**
	 * 筛除非汉字,获得有效汉字联系人集合
	 * 
	 * @param namelist
	 * @param mod 去除非汉字的模式 {@value ContactImportCoreStrategy#DEFAULT_MIN_LEN} 常用模式 
	 *            {@value ContactImportCoreStrategy#SMART_USER_OPTIMIZE} user体验模式 
	 *            
	 * @return namelist 返回去除非汉字后的联系人集合
	 */
	public List<String> removeNotChineseChar(List<String> namelist, int mod)
	{
		// Null or empty input returns null rather than an empty list.
		if (namelist == null || namelist.size() == 0)
		{
			return null;
		}
		ArrayList<String> rList = new ArrayList<String>();
		final StringBuilder c = new StringBuilder();
		int modTemp = mod;
		// A mode of zero or less falls back to getMinContactWordLen(). For example, mod -1
		// (DEFAULT_MIN_LEN) becomes 2, while mod 1 (SMART_USER_OPTIMIZE) is passed through as 1.
		if (modTemp <= 0)
		{
			modTemp = ContactImportCoreStrategy.getMinContactWordLen();
		}
		int totalNames = ContactImportCoreStrategy.getMaxImportContactCnt();
		int length = namelist.size();
		// The cap counts positions, not kept names. With 20000 entries only indices 0 to 15999 are
		// read, and null or rejected entries still use up slots.
		for (int i = 0; i < length && i < totalNames; ++i)
		{
			final String name = namelist.get(i);
			if (name == null)
			{
				continue;
			}
			// The builder c is shared across all names. The return value r is only tested for
			// null, which drops the name; the text that is kept is read from c.
			String r = ContactUtils.resolveContactName(c, name, modTemp);
			if (r == null)
			{
				continue;
			}
			// If c's length equals the original name's length, the original string object is added
			// instead of a copy of c.
			if (name.length() != c.length())
			{
				rList.add(c.toString());
			}
			else
			{
				rList.add(name);
			}
		}
		return rList;
	}

	/**
	 * 往往联系人姓名列表会有重复名称.
	 * 
	 * @param namelist
	 * @return
	 */
	public List<String> getDistinctName(List<String> namelist)
	{
		List<String> list = null;
		if (namelist != null && namelist.size() != 0)
		{
			list = new ArrayList<String>();
			// The HashSet removes duplicates, but the resulting order does not follow the input;
			// null or empty input returns null.
			list.addAll(new HashSet<String>(namelist));
		}
		return list;
	}

}
