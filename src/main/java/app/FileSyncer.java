/*
 * Copies or moves files from several source directories into one target directory, with a subclass
 * supplying each file's record (key, float version, data) and persisting it. syncDirectories lists
 * the matching files, asks findRecord for each one and checks it against fileRecords, an in-memory
 * map this instance keeps across calls. An unseen key is copied, a higher version replaces the old
 * target file, and anything else is only deleted from the source when isRemove is set. After a
 * copy or replace, saveRecord runs and the map is updated.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.system.FilePathUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 把各个目录下的文件同步到某个目录
 * 文件覆盖规则：若存在，则判断版本号，版本号大则覆盖
 */

public abstract class FileSyncer {
	private HashMap<String,FileEntry> fileRecords = new HashMap<String,FileEntry>();
	
	/**
	 * 同步默认目录文件
	 */
	public void syncDirectories(String[] srcDirs, String objectDir, String filterStr,boolean isRemove)
	{
		for(String srcDir : srcDirs)
		{
			String[] filenames = FilePathUtils.getFilesFromDirectory(srcDir,filterStr);
			if(filenames != null)
			{
				for(String filename : filenames)
				{
					// A null record skips the file entirely, even when isRemove is set.
					FileEntry entry = findRecord(srcDir+File.separator+filename);
					if(entry != null)
					{
						if(compareWithRecord(entry)==0)
						{
							//entry的key不存在, 直接复制
							copyFileToTarget(filename, srcDir, objectDir, isRemove);
							saveRecord(objectDir, filename, entry.getData());
							fileRecords.put(entry.getKey(), entry);
						}
						else if(compareWithRecord(entry)==1)
						{
							//版本号大，替换文件
							replaceFile(filename, srcDir, objectDir, fileRecords.get(entry.getKey()).getData().toString(), isRemove);
							saveRecord(objectDir, filename, entry.getData());
							fileRecords.put(entry.getKey(), entry);
						}
						else
						{
							//版本号不大,直接删除
							removeSourceFile(filename, srcDir, objectDir, isRemove);
						}
					}
				}
			}
		}
	}

	//根据版本号比对源文件对象在特殊文件中的存在情况
	protected int compareWithRecord(FileEntry entry)
	{
		// Returns 0 for an unseen key, 1 when the stored version is lower, and 2 otherwise; for
		// example, stored 1.0 against incoming 1.0 gives 2, so equal versions never overwrite.
		if(fileRecords.get(entry.getKey()) == null )
		{
			return 0;
		}
		else if(fileRecords.get(entry.getKey()).getVersion() < entry.getVersion())
		{
			return 1;
		}
		
		return 2;
	}
	
	//添加到特殊文件
	protected abstract void saveRecord(String objectDir, String filename,Object data); 

	//从特殊文件获取对象的Entry(Entry内包含id和版本号),相当于获取文件
	protected abstract FileEntry findRecord(String filePath);
	
	//文件复制
	protected void copyFileToTarget(String filename,String srcDir,String objectDir,boolean isRemove)
	{
		FileUtils.copyFile(srcDir + File.separator + filename,objectDir + File.separator + filename, false);
		if(isRemove)
		{
			FileUtils.deleteFile(srcDir + File.separator + filename);
		}
	}
	
	//移除原文件
	protected void removeSourceFile(String filename,String srcDir,String objectDir,boolean isRemove)
	{
		if(isRemove)
		{
			FileUtils.deleteFile(srcDir + File.separator + filename);
		}
	}
	
	//替换文件
	protected void replaceFile(String filename,String srcDir,String objectDir,String originFileName,boolean isRemove)
	{
		// originFileName comes from the stored entry's data, so that data must convert to the
		// older target file's name for the old copy to be deleted.
		FileUtils.deleteFile(objectDir+File.separator+originFileName);
		FileUtils.copyFile(srcDir + File.separator + filename,objectDir + File.separator + filename, false);
		if(isRemove)
		{
			FileUtils.deleteFile(srcDir + File.separator + filename);
		}
	}
}
