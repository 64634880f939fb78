/*
 * A built-in phrase entry mapped by the dbcache annotations to inner_phrase_table, with the
 * columns idx, name and content. pairs and remark carry no Column annotation. pairs holds (order
 * key, text) entries: addPair fills it and sortPairs orders it by key.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 内置短语对象
 * 
 */
@Table(name = "inner_phrase_table")
public class InnerPhrase extends CacheSupport
{

    @Column(name = "idx")
    private int index;

    @Column(name = "name")
    private String name = "";
    /**
     * Stays null until the first addPair call, so getPairs can return null.
     */
    private List<Pair<Integer, String>> pairs;
    @Column(name = "content")
    private String content = "";
    private String remark = "";

    /**
     * 获取名称
     * 
     * @return
     */
    public String getName()
    {
        return name;
    }

    /**
     * 设置名称
     * 
     * @param name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * 获取索引
     * 
     * @return
     */
    public int getIndex()
    {
        return index;
    }

    /**
     * 设置索引
     * 
     * @param index
     */
    public void setIndex(int index)
    {
        this.index = index;
    }

    /**
     * 获取短语信息
     * 
     * @return
     */
    public List<Pair<Integer, String>> getPairs()
    {
        return pairs;
    }

    /**
     * The list is created even when str is empty, so after a call with "" getPairs gives an empty
     * list rather than null. Null or empty text is never stored.
     */
    public void addPair(Integer integer, String str)
    {
        if (pairs == null)
        {
            pairs = new ArrayList<Pair<Integer, String>>();
        }
        if (!TextUtils.isEmpty(str))
        {
            pairs.add(new Pair<Integer, String>(integer, str));
        }
    }

    public void sortPairs()
    {
        // Sorts ascending by the integer key. This needs at least one earlier addPair call, since
        // sorting a null list throws NullPointerException.
        Collections.sort(pairs, new PairComparator(this));
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }
}
