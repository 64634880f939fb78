/*
 * Holds the description of one emoji or emoticon pack: identity, preview images, content
 * directories, groups and support items. The column-annotated fields form a row of the emoji
 * table, and the whole item also passes between processes as a Parcelable. Support items exist in
 * two forms: the in-memory mSupport list and the mSupportStr text that is saved to the database.
 * setSupport and serializaSupport turn the list into text before saving, and inverseSupport
 * rebuilds the list after loading. Fields without a column annotation, such as the groups and
 * content arrays, live only in memory, and the parcel carries a fixed subset of fields in a fixed
 * order.
 */
package com.iflytek.inputmethod.depend.input.emoji.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.EmojiConfigItemCreator;
import app.EmojiSupportItemCreator;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

import java.util.ArrayList;

@Table(name = "emoji_table")
public class EmojiConfigItem extends CacheSupport implements Parcelable{
	/**
	 * Primary key column of the table, declared non-null and unique.
	 */
	@Column(name = "emoji_id", nullable = false, unique = true)
	private String mId;
	@Column(name = "preview")
	private String mPreview;
	@Column(name = "preview_selected")
	private String mPreviewSelected;
	@Column(name = "name")
	private String mName;
	/**
	 * Held only in memory through setErrorcode and getErrorcode; it is neither saved as a column
	 * nor written to the parcel.
	 */
	private int mErrorCode;
	private String mEnDesc;
	private String mZhDesc;
	@Column(name = "desc")
	private String mDesc;
	@Column(name = "version")
	private float mVersion;
	@Column(name = "author")
	private String mAuthor;
	@Column(name = "parent_content_dir")
	private String mParentContentDir;
	@Column(name="base_content_dir")
	private String mBaseContentDir;
	private String[] mContent;
	@Column(name = "isEmoji")
	private boolean mIsEmoji;
	@Column(name = "update_time")
	private long mUpdateTime;
	/**
	 * Defaults to EMOJI. The parcel carries its ordinal, so the enum order on the reading side
	 * must match the writing side.
	 */
	private EmojiDataType mEmojiDataType = EmojiDataType.EMOJI;
	private boolean mIsAsserts;
	private boolean mIsSelect;
	//这个字段不用于存入数据库
	private boolean mIsSetFirst = false;
	private boolean mIsMatch;
	//这个字段在传输过程中没用
	private String mInputPackageName;

	private String[] mGroups;
	/***
	 * mGroups 对应的中文描述
	 */
	private String[] mGroupsZhDesc;
	/***
	 * 这个里面存储的是英文
	 */
	private String[] mGroupsEnDesc;
	private String[] mGroupPreviews;
	/**
	 * Text form of mSupport and the only form of the support items that is saved; it is null when
	 * no items are set.
	 */
	@Column(name="support_items", nullable = true)
	private String mSupportStr;
	//这个不保存入数据库，在存入之前序列化
	private ArrayList<EmojiSupportItem> mSupport;
	/**
	 * Keys written by EmojiSupportItem.toString and matched by inverseSupport(String). VERTICAL
	 * separates the key=value pairs of one item, SIGN separates a key from its value, and
	 * SUPPORT_ITEM_DIVISION ends each item.
	 */
	private static final String SUPPORT_DIR="dir";
	private static final String SUPPORT_NAME="name";
	private static final String SUPPORT_PACKAGE="support";
	private static final String SUPPORT_VERSION="version";
	private static final String VERTICAL = "|";
	private static final String SIGN="=";
	private static final String SUPPORT_ITEM_DIVISION="###";
	public EmojiConfigItem(){}
	/**
	 * Reads fields in exactly the order writeToParcel writes them, so any change to one must be
	 * mirrored in the other. mPreviewSelected, mContent and the group arrays are not in the parcel
	 * and arrive at their default values.
	 */
	public EmojiConfigItem(Parcel source){
		mPreview = source.readString();
		mId = source.readString();
		mAuthor = source.readString();
		mVersion = source.readFloat();
		mName = source.readString();
		mDesc = source.readString();
		mParentContentDir = source.readString();
		mBaseContentDir = source.readString();
		mIsEmoji = source.readInt() == 1;
		mIsAsserts = source.readInt() == 1;
		mIsSelect = source.readInt() == 1;
		// An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
		mEmojiDataType = EmojiDataType.values()[source.readInt()];
		// A count of zero stands for a null or empty list on the writing side, and in that case
		// mSupport stays null here rather than becoming an empty list.
		int suppoertSize = source.readInt();
		if (suppoertSize > 0){
			mSupport = new ArrayList<EmojiSupportItem>(suppoertSize);
			// The count read above only sizes the list; readTypedList then fills it with the
			// creator, matching the writeTypedList call in writeToParcel.
			source.readTypedList(mSupport, EmojiSupportItem.CREATOR);
		}
		mUpdateTime = source.readLong();
	}

	public void setFirst(boolean isFirst){
		mIsSetFirst = isFirst;
	}

	public boolean isSetInFirst(){
		return mIsSetFirst;
	}

	public void setErrorcode(int code){
		mErrorCode = code;
	}

	public int getErrorcode(){
		return mErrorCode;
	}

	public void setUpdateTime(long time){
		mUpdateTime = time;
	}

	public long getUpdateTime(){
		return mUpdateTime;
	}

	public void setIsEmoji(boolean isEmoji){
		mIsEmoji = isEmoji;
	}

	public boolean isEmoji(){
		return mIsEmoji;
	}

	/***
	 * 可能是Emoji也可能是颜表情
	 * @param emojiDataType
     */
	public void setEmojiDataType(EmojiDataType emojiDataType){
		mEmojiDataType = emojiDataType;
	}

	public EmojiDataType getEmojiDataType(){
		return mEmojiDataType;
	}

	public boolean isEmoticonType(){
		return mEmojiDataType == EmojiDataType.Emoticon;
	}

	public void setInputPackageName(String inputPackageName){
		mInputPackageName = inputPackageName;
	}

	public String getInputPackageName(){
		return mInputPackageName;
	}

	public void setGroups(String[] content){
		mGroups = content;
	}

	public String[]getGroups(){
		return mGroups;
	}

	public String[] getGroupsZhDesc(){
		return mGroupsZhDesc;
	}

	public void setGroupsZhDesc(String[] zhDesc){
		mGroupsZhDesc = zhDesc;
	}

	public String[] getGroupsEnDesc(){
		return mGroupsEnDesc;
	}

	public void setGroupsEnDesc(String[] enDesc){
		mGroupsEnDesc = enDesc;
	}

	public void setGroupPreviews(String[] previews){
		mGroupPreviews = previews;
	}

	public String[] getGroupPreviews(){
		return mGroupPreviews;
	}

	public void setParentContentDir(String path){
		mParentContentDir = path;
	}

	public String getParentContentDir(){
		return mParentContentDir;
	}

	public void setBaseContentDir(String dirPath){
		mBaseContentDir = dirPath;
	}

	public String getBaseContentDir(){
		return mBaseContentDir;
	}

	public void setIsMatch(boolean match){
		mIsMatch = match;
	}

	public boolean isMatch(){
		return mIsMatch;
	}

	public void setContent(String[] content){
		mContent = content;
	}

	public String[] getContent(){
		return mContent;
	}

	public void setAsserts(boolean isAsserts){
		mIsAsserts = isAsserts;
	}

	public boolean isAsserts(){
		return mIsAsserts;
	}

	public String getDesc(){
		return mDesc;
	}

	public void setDesc(String content){
		mDesc = content;
	}

	public String getEnDesc(){
		return mEnDesc;
	}

	public void setEnDesc(String content){
		mEnDesc = content;
	}

	public String getZhDesc(){
		return mZhDesc;
	}

	public void setZhDesc(String content){
		mZhDesc = content;
	}

	public ArrayList<EmojiSupportItem> getSupport(){
		return mSupport;
	}

	/**
	 * Keeps mSupportStr in step with the list; passing null or an empty list sets mSupportStr to
	 * null.
	 */
	public void setSupport(ArrayList<EmojiSupportItem> support){
		mSupport = support;
		mSupportStr = serializaSupport(mSupport);
	}

	/**
	 * Joins each item's toString, each followed by ###. For one item with name a, dir null,
	 * support p and version 3, the result is name=a|dir=null|support=p|version=3###. A null field
	 * is written as the text null, which isNull later treats as absent.
	 */
	private String serializaSupport(ArrayList<EmojiSupportItem> supportItems){
		if (supportItems == null || supportItems.isEmpty()){
			return null;
		}
		StringBuilder builder = new StringBuilder();
		for (EmojiSupportItem item : supportItems){
			builder.append(item.toString());
			builder.append(SUPPORT_ITEM_DIVISION);
		}
		return builder.toString();
	}

	/**
	 * Call this before saving when mSupport was changed in place. For a null or empty list it
	 * returns early and leaves any earlier mSupportStr as it was, whereas setSupport would set it
	 * to null.
	 */
	public void serializaSupport(){
		if (mSupport == null || mSupport.isEmpty()){
			return;
		}
		mSupportStr = serializaSupport(mSupport);
	}

	/***
	 * 从 mSupportStr 解析出支持项并加入 mSupport。
	 */
	public void inverseSupport(){
		if (TextUtils.isEmpty(mSupportStr)){
			return;
		}
		String[] content = StringUtils.splitString(mSupportStr, SUPPORT_ITEM_DIVISION);
		if (content == null || content.length == 0){
			return;
		}
		// Appends to mSupport without clearing it, so running this twice on the same text adds
		// every item twice. Empty pieces and pieces that yield no item are skipped.
		for (String temp : content){
			if (TextUtils.isEmpty(temp)){
				continue;
			}
			EmojiSupportItem item = inverseSupport(temp);
			if (item == null){
				continue;
			}
			// The list is created lazily, so it stays null when no piece yields an item.
			if (mSupport == null){
				mSupport = new ArrayList<EmojiSupportItem>();
			}
			mSupport.add(item);
		}
	}

	/**
	 * Parses one item's key=value pairs. A pair is skipped unless splitting by = gives exactly two
	 * parts with a value that isNull accepts, and unknown keys are ignored. For
	 * name=a|dir=null|support=p|version=3 the item gets name a, dir left unset, support p and
	 * version ConvertUtils.getInt of 3.
	 */
	private EmojiSupportItem inverseSupport(String content){
		String[] supportItems = StringUtils.splitString(content, VERTICAL);
		if (supportItems == null || supportItems.length == 0){
			return null;
		}
		EmojiSupportItem item = new EmojiSupportItem();
		for (String string : supportItems){
			String[] splitContent = StringUtils.splitString(string, SIGN);
			if (splitContent == null || splitContent.length != 2 || isNull(splitContent[1])){
				continue;
			}
			if (splitContent[0].equals(SUPPORT_NAME)){
				item.setName(splitContent[1]);
			}else if (splitContent[0].equals(SUPPORT_DIR)){
				item.setDir(splitContent[1]);
			}else if (splitContent[0].equals(SUPPORT_PACKAGE)){
				item.setSupport(splitContent[1]);
			}else if (splitContent[0].equals(SUPPORT_VERSION)){
				item.setSupportVersion(ConvertUtils.getInt(splitContent[1]));
			}
		}
		// Returned even when no pair matched, so an item with every field unset can still be added
		// to mSupport.
		return item;
	}


	/**
	 * Treats empty text and the literal texts null and NULL as missing, which matches how toString
	 * writes a null field.
	 */
	private boolean isNull(String temp){
		return TextUtils.isEmpty(temp) || temp.equals("null") || temp.equals("NULL");
	}

	public String getPreviewPath() {
		return mPreview;
	}

	public void setPreview(String preview) {
		this.mPreview = preview;
	}

	public String getPreviewSelectedPath() {
		return mPreviewSelected;
	}

	public void setPreviewSelected(String mPreviewSelected) {
		this.mPreviewSelected = mPreviewSelected;
	}

	/**
	 * Prepends basePath to the stored preview path. Calling it twice prepends it twice, and a null
	 * mPreview becomes basePath followed by the text null.
	 */
	public void addPreviewPath(String basePath){
		mPreview = basePath + mPreview;
	}

	public void addPreviewSelectedPath(String basePath){
		mPreviewSelected = basePath + mPreviewSelected;
	}

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		this.mId = id;
	}

	public String getAuthor() {
		return mAuthor;
	}

	public void setAuthor(String author) {
		this.mAuthor = author;
	}

	public float getVersion() {
		return mVersion;
	}

	public void setVersion(float version) {
		this.mVersion = version;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags){
		// The write order here is the read order of the Parcel constructor; booleans go as 1 or 0
		// and the data type as its ordinal.
		dest.writeString(mPreview);
		dest.writeString(mId);
		dest.writeString(mAuthor);
		dest.writeFloat(mVersion);
		dest.writeString(mName);
		dest.writeString(mDesc);
		dest.writeString(mParentContentDir);
		dest.writeString(mBaseContentDir);
		dest.writeInt(mIsEmoji ? 1 : 0);
		dest.writeInt(mIsAsserts ? 1 : 0);
		dest.writeInt(mIsSelect ? 1 : 0);
		dest.writeInt(mEmojiDataType.ordinal());
		// Writes 0 for both a null and an empty list, and the reader then skips readTypedList, so
		// this count and the list must stay paired.
		if (mSupport != null && !mSupport.isEmpty()){
			dest.writeInt(mSupport.size());
			dest.writeTypedList(mSupport);
		}else{
			dest.writeInt(0);
		}

		dest.writeLong(mUpdateTime);
	}

	public static final Creator<EmojiConfigItem> CREATOR = new EmojiConfigItemCreator();

	public void setSelect(boolean isSelect){
		mIsSelect = isSelect;
	}

	public boolean isSelect(){
		return mIsSelect;
	}

	@Override
	public EmojiConfigItem clone() {
		// Copies field by field through setters. mContent shares the source's array, and the
		// support list is a new list holding the same EmojiSupportItem objects, so editing one
		// item affects both copies. mIsMatch, mIsSetFirst, mErrorCode, mEnDesc and mZhDesc are not
		// copied.
		EmojiConfigItem newItem = new EmojiConfigItem();
		newItem.setName(mName);
		newItem.setVersion(mVersion);
		newItem.setAuthor(mAuthor);
		newItem.setPreview(mPreview);
		newItem.setId(mId);
		newItem.setDesc(mDesc);
		newItem.setContent(mContent);
		newItem.setBaseContentDir(mBaseContentDir);
		newItem.setAsserts(mIsAsserts);
		newItem.setIsEmoji(mIsEmoji);
		newItem.setParentContentDir(mParentContentDir);
		newItem.setUpdateTime(mUpdateTime);
		newItem.setInputPackageName(mInputPackageName);
		newItem.setEmojiDataType(mEmojiDataType);
		newItem.setPreviewSelected(mPreviewSelected);
		newItem.setSelect(mIsSelect);
		// Groups are not copied: a pack's groups are expanded into clones that must be leaves.
		newItem.mSupport = mSupport == null ? null : new ArrayList<EmojiSupportItem>(mSupport);
		// Assigned directly rather than through setSupport, so the text stays exactly as the
		// source held it.
		newItem.mSupportStr = mSupportStr;
		return newItem;
	}

	/**
	 * 序列化格式：name=...|dir=...|support=...|version=...
	 */
	public static class EmojiSupportItem implements Parcelable{
		/**
		 * mSupport is the value returned by getSupportPackageName and written under the key
		 * support. mSupportVersion defaults to 0, which toString writes as version=0.
		 */
		String mName;
		String mDir;
		String mSupport;
		int mSupportVersion;

		public EmojiSupportItem() {
			super();
		}

		/**
		 * Reads the four fields in the order writeToParcel writes them.
		 */
		public EmojiSupportItem(Parcel source){
			mName = source.readString();
			mDir = source.readString();
			mSupport = source.readString();
			mSupportVersion = source.readInt();
		}

		public String getName() {
			return mName;
		}

		public void setName(String name) {
			this.mName = name;
		}

		public String getDir() {
			return mDir;
		}

		public void setDir(String dir) {
			this.mDir = dir;
		}
		public String getSupportPackageName() {
			return mSupport;
		}

		public void setSupport(String support) {
			this.mSupport = support;
		}

		public int getSupportVersion() {
			return mSupportVersion;
		}

		public void setSupportVersion(int supportVersion) {
			this.mSupportVersion = supportVersion;
		}

		@Override
		public String toString() {
			// This text is the saved form: it must keep the keys and separators that
			// inverseSupport(String) parses, and a null field comes out as the text null.
			return "name=" + mName + "|dir=" + mDir + "|support=" + mSupport + "|version=" + mSupportVersion;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags){
			dest.writeString(mName);
			dest.writeString(mDir);
			dest.writeString(mSupport);
			dest.writeInt(mSupportVersion);
		}

		public static final Creator<EmojiSupportItem> CREATOR = new EmojiSupportItemCreator();
	}
}
