/*
 * Row of the clips table holding a unique clipboard text and the millisecond time it was added or
 * last touched; the table annotation sets maxCount 100 and delCount 1.
 */
package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

@Table(name = "clips", maxCount = 100, delCount = 1)
public class ClipEntity extends CacheSupport
{
	@Column(name = "text", unique = true)
	private String text;
        
    @Column(name = "time")
    private long time;

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public void setTime(long time)
	{
		this.time = time;
	}
}
