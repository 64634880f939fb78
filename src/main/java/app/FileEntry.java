/*
 * Read-only holder tying a FileSyncer to a record key, a float version used to decide overwrites,
 * and arbitrary payload data.
 */
package app;

public class FileEntry {
	final FileSyncer owner;
	private String key;//对象id
	private float version; //版本号
	private Object data;
	
	public FileEntry(FileSyncer owner,String key,float version,Object data)
	{
		this.owner = owner;
		this.key = key;
		this.version = version;
		this.data = data;
	}
	public float getVersion() {
		return version;
	}
	
	public Object getData()
	{
		return data;
	}

	public String getKey()
	{
		return key;
	}
}
