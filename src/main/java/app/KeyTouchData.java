/*
 * Holds the data that one key action carries: code, type, text, group, tag, preview and the last
 * touch position. It also keeps a small shared free list of instances. obtain pops a pooled
 * instance or makes a new one, then sets type, code, group and tag. recycle clears the object and
 * pushes it back while fewer than 10 are held. Both guard the list with one static lock.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.ImageGetterListener;

import java.util.List;

/**
 * 按键上保存的数据
 */
public class KeyTouchData {

	private String[] array;
	private int code;
	private String text;
	private int index;
	/**
	 * -1 means no type; reset and the no-argument obtain return to it, while the one-argument
	 * constructor sets 3.
	 */
	private int type = -1;
	private int group;
	private Object tag;
	private List<String> list;
	private String previewText;
	private boolean showPreview;
	/**
	 * Only the no-argument constructor sets this true; the other two constructors leave it false,
	 * and reset does not touch it, so a pooled instance keeps its last value.
	 */
	private boolean enabled;
	private ImageGetterListener imageListener;
	private float touchX;
	private float touchY;
	/**
	 * Links the free list; it is set only while the instance sits in the pool.
	 */
	private KeyTouchData nextInPool;
	private static final Object poolLock = new Object();
	private static KeyTouchData pool;
	private static int poolSize = 0;

	public KeyTouchData() {
		enabled = true;
	}
	
	public KeyTouchData(int c) {
		this.code = c;
		this.type = 3;
	}
	
	public KeyTouchData(int t, int c) {
		this.type = t;
		this.code = c;
	}
	
	public static KeyTouchData obtain() {
		return obtain(-1, 0, 0, null);
	}
	
	public static KeyTouchData obtain(int type, int code) {
		return obtain(type, code, 0, null);
	}
	
	public static KeyTouchData obtain(int type, int code, int group, Object tag) {
		KeyTouchData instance = null;
		synchronized (poolLock) {
			if (pool != null) {
				instance = pool;
				pool = pool.nextInPool;
				// Unlinks the popped instance so it holds no reference into the pool.
				instance.nextInPool = null;
				poolSize--;
			} else {
				instance = new KeyTouchData();
			}
		}
		// These are set outside the lock because the popped instance can no longer be reached from
		// the pool.
		instance.type = type;
		instance.code = code;
		instance.group = group;
		instance.tag = tag;
		return instance;
	}
	
	public void recycle() {
		// Cleared before pooling so the next obtain starts from type -1 and code 0; list and
		// enabled are not cleared here.
		reset();
		synchronized (poolLock) {
			// At most 10 instances are kept; once the pool is full, a recycled instance is simply
			// not linked in.
			if (poolSize < 10) {
				nextInPool = pool;
				pool = this;
				poolSize++;
			}
		}
	}
	
	public void reset() {
		type = -1;
		code = 0;
		group = 0;
		tag = null;
		text = null;
		array = null;
		imageListener = null;
		previewText = null;
		showPreview = false;
		touchX = 0;
		touchY = 0;
		index = 0;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setTouchPosition(float x, float y) {
		touchX = x;
		touchY = y;
	}
	
	public float getTouchX() {
		return touchX;
	}
	
	public float getTouchY() {
		return touchY;
	}
	
	public String getPreviewText() {
		return previewText;
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String[] getArray() {
		return array;
	}
	
	public void setArray(String[] array) {
		this.array = array;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * The long-press character chosen, by its place in its line: the key-up handler reads it as
	 * the group. A long press starts at the index the key was built with.
	 */
	public void setLongPressIndex(int index) {
		this.group = index;
	}

	/**
	 * The line of the long-press character chosen, which the key-up handler reads as the tag.
	 */
	public void setLongPressLine(int line) {
		this.tag = line;
	}

	/**
	 * Reads the same field as getIndex.
	 */
	public int getLongPressDefaultIndex() {
		return index;
	}
	
	public int getIndex() {
		return index;
	}
	
	public int getGroup() {
		return group;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public Object getTag() {
		return tag;
	}
	
	public void setTag(Object tag) {
		this.tag = tag;
	}
	
	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}
	
	public void setPreview(String text, boolean show, ImageGetterListener l) {
		imageListener = l;
		previewText = text;
		showPreview = show;
	}
	
	public boolean isShowPreview() {
		return showPreview;
	}
	
	public ImageGetterListener getImageListener() {
		return imageListener;
	}
}
