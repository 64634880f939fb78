/*
 * Finds the channel string stored in the installed APK and records why a lookup failed. getChannel
 * caches its result in static fields and retries on each call, up to a fixed limit. Each retry
 * checks the APK path and then waits at most one second for a ChannelReadTask run on a shared
 * executor. readApkFirst reads a length-prefixed, XOR-coded block at the end of the file, and
 * readApkSecond takes the value from a META-INF entry name; both require eight digits. Failures
 * build a shared diagnostic map under sLock, which collectErrorLog later sends along with a
 * separate ErrorLog record.
 */
package com.iflytek.inputmethod.depend.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import app.ChannelReadTask;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Base64Utils;
import com.iflytek.common.util.security.XorUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.datacollect.entity.ErrorLog;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

/**
 * 渠道号获取、异常记录工具类
 */
public class ChannelUtils {

    //日志TAG
    private static final String TAG = "ChannelUtils";
    /**
     * XOR key that encrypt applies to the Base64-decoded META-INF entry value in readApkSecond.
     */
    private static final String KEY_XOR = "iflywdxc";
    /**
     * KEY1 and KEY4 are joined with two literals in readApkFirst to form the key for
     * decryptString.
     */
    private static final String KEY1 = "if";
    private static final String KEY4 = "nel";
    /**
     * A decoded channel must have exactly this many characters, and each must be a digit.
     */
    private static final int CHANNEL_LEN = 8;

    private static final String APK_SIGN = "d_sign";                        //包签名
    private static final String CHANNEL_CONTENT_LEN = "d_len";              //取到的数据长度
    private static final String APK_SUB_CONTENT = "d_sc";                   //取到20位字符串
    private static final int INFO_NUM = 5;                      			//最多记录次数
    /**
     * readApkSecond accepts only entries whose names start with "META-INF/" plus this prefix.
     */
    private static final String CHANNEL_KEY = "cl_";

    public static final String ERROR_CHANNEL_COMMON = "01450033";           //通道号默认值
    public static final String ERROR_CHANNEL_ILLEGAL = "01014001";           //错误渠道，非法渠道

    
    public static int ERROR_CODE_NONE = -1;                                //未获取渠道
    public static int ERROR_CODE_DECRYPT = 100;                            //通道号解密异常
    public static int ERROR_CODE_READ_FILE = 101;                          //读取文件异常
    public static int ERROR_CODE_FUTURETASK_INTERRUPT = 102;               //FutureTask异常
    public static int ERROR_CODE_FUTURETASK_TIME_OUT = 103;                //FutureTask超时超时
    public static int ERROR_CODE_FUTURETASK_OTHER = 104;                   //FutureTask类型无法确定
    public static int ERROR_CODE_PACKAGE_PATH_NULL = 105;                  //apk路径为空
    public static int ERROR_CODE_FILE_NULL = 106;                          //获取的路径文件为空
    public static int ERROR_CODE_READ_CHANNEL_NULL = 107;                  //读取渠道内容为空
    public static int ERROR_CODE_UTF_8 = 109;							   //转换为utf-8格式的字符串的异常
    public static int ERROR_CHANNEL_LEN_ERROR = 110;					   //渠道号长度不对
    public static int ERROR_CHANNEL_NOT_DIGIT = 111;					   //渠道号不是数字
    public static int ERROR_CODE_READ_APK = 112;					   	   //读apk异常
    public static int SUCCUESS_CODE = 200;

    //成功取到渠道号标记位，防止重复取值
    public static boolean mIsGetChannelSuccess = false;

    //获取到的渠道号
    public static String mChannel = ERROR_CHANNEL_COMMON;

    /**
     * Timeout for task.get in getChannelSyncWait, in seconds.
     */
    private static final int GET_CHANNEL_WAIT = 1;

    //防止多个线程操作同一个记录变量
    static Object[] sLock = new Object[]{};

    //错误信息记录
    static Map<String, String> errorInfo = new HashMap<String, String>();

    //最大获取渠道轮询次数
    private static final int MAX_GET_CHANNEL_COUNT = 5;

    /**
     * Number of reads getChannel has already started; guarded by the class monitor.
     */
    private static int sGetChannelCount = 0;

    /**
     * Code from the last read, returned while no success is cached.
     */
    private static int sCurErrorCode = ERROR_CODE_NONE;

    /**
     * Channel from the last read; once it equals ERROR_CHANNEL_ILLEGAL, getChannel stops reading.
     */
    private static String sCurErrorChannel = ERROR_CHANNEL_COMMON;

    /**
     * 从apk中获取渠道号，这里只记录的错误时的错误类型
     * 
     * @param context
     * @return
     */
    public synchronized static Pair<Integer, String> getChannel(Context context) {
    	Pair<Integer, String> ret; 
    	// When the success flag is set, the cached mChannel is returned at once and the APK is not
    	// touched.
    	if (mIsGetChannelSuccess) {
    		log(SUCCUESS_CODE, mChannel);
    		ret = new Pair<Integer, String>(SUCCUESS_CODE, mChannel);
    	}else {
    		// The check allows a read while the counter is at most MAX_GET_CHANNEL_COUNT, so
    		// starting from 0 up to six reads run. An illegal-channel result also blocks later
    		// reads, because the stored pair would not change.
    		if (sGetChannelCount <= MAX_GET_CHANNEL_COUNT && !ERROR_CHANNEL_ILLEGAL.equals(sCurErrorChannel)) {
    			Pair<Integer, String> tempChannel = getChannelReal(context);
    			if (tempChannel != null) {
    				sCurErrorCode = tempChannel.first;
    				sCurErrorChannel = tempChannel.second;
    			}
    			// The counter goes up even if the read failed or returned null, so repeated
    			// failures use up the limit.
    			++sGetChannelCount;
    		}
    		// A call that skips the read gets the last stored pair, which is ERROR_CODE_NONE with
    		// ERROR_CHANNEL_COMMON before the first read.
    		ret = new Pair<Integer, String>(sCurErrorCode, sCurErrorChannel);
    	}
    	return ret;
    }

    /**
     * 获取一次渠道信息
     * 
     * @param context
     * @return
     */
    private synchronized static Pair<Integer, String> getChannelReal(Context context) {
		Pair<Integer, String> ret;
        //需要获取一次包路径
        String path = getPackagePath(context);
        // A missing path and a missing file are each reported with the default channel before any
        // background work starts.
        if (TextUtils.isEmpty(path)) {
        	log(ERROR_CODE_PACKAGE_PATH_NULL, ERROR_CHANNEL_COMMON);
            ret = new Pair<Integer, String>(ERROR_CODE_PACKAGE_PATH_NULL, ERROR_CHANNEL_COMMON);
        } else {
            File file = new File(path);
            if (!file.exists()) {
            	log(ERROR_CODE_FILE_NULL, ERROR_CHANNEL_COMMON);
                ret = new Pair<Integer, String>(ERROR_CODE_FILE_NULL, ERROR_CHANNEL_COMMON);
            } else {
            	// The file exists, so the read goes to the executor with a time limit; its result
            	// is logged and handed back to getChannel to be stored.
            	ret = getChannelSyncWait(context);
            	log(ret.first, ret.second);
            }
        }
        return ret;
    }

    /**
     * 1秒同步等待
     * 
     * @param context
     * @return
     */
    private static Pair<Integer, String> getChannelSyncWait(Context context) {
    	Pair<Integer, String> ret;
    	// The FutureTask wraps ChannelReadTask so that its Pair result can be fetched with a
    	// timeout instead of blocking the caller forever.
    	FutureTask<Pair<Integer, String>> task = new FutureTask<Pair<Integer, String>>(new ChannelReadTask(
                context));
        AsyncExecutor.getCacheExecutor().execute(task);
        try {
			// Blocks the synchronized getChannel caller for at most GET_CHANNEL_WAIT seconds. On
			// timeout the task is not cancelled, so it may still finish on the executor, and that
			// result is then dropped.
			ret = task.get(GET_CHANNEL_WAIT, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
        	// Crash reports go out only when collection is on and debug logging is off. Each
        	// exception type maps to its own error code, always with the default channel.
        	if (CrashHelper.isCrashCollectOpen() && !Logging.isDebugLogging()) {
            	CrashHelper.throwCatchException(e);
        	}
        	ret = new Pair<Integer, String>(ERROR_CODE_FUTURETASK_INTERRUPT, ERROR_CHANNEL_COMMON);
		} catch (ExecutionException e) {
			if (CrashHelper.isCrashCollectOpen() && !Logging.isDebugLogging()) {
				CrashHelper.throwCatchException(e);
			}
    		ret = new Pair<Integer, String>(ERROR_CODE_FUTURETASK_OTHER, ERROR_CHANNEL_COMMON);
		} catch (TimeoutException e) {
			if (CrashHelper.isCrashCollectOpen() && !Logging.isDebugLogging()) {
				CrashHelper.throwCatchException(e);
			}
			ret = new Pair<Integer, String>(ERROR_CODE_FUTURETASK_TIME_OUT, ERROR_CHANNEL_COMMON);
		}
        return ret;
    }

    /**
     * 获取包路径
     * 
     * @return
     */
    private static String getPackagePath(Context context) {
        String path = null;
        // A null context leaves the path null, which getChannelReal reports as
        // ERROR_CODE_PACKAGE_PATH_NULL.
        if (context != null) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            path = applicationInfo.sourceDir;
        }
        return path;
    }
    
    /**
     * 读apk最后两位
     * @param context
     * @return
     */
    public static Pair<Integer, String> readApkFirst(Context context) {
    	if (Logging.isDebugLogging()) {
    		Logging.d(TAG, "readApkFirst");
    	}
        // 读取最后2个字符串读取长度length
        // 2字节长度，其前length个字节是异或加密的渠道号
        
        File f = new File(getPackagePath(context));

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(f, "r");
            // file length
            long fileLength = raf.length();

            // read end to get comment length
            byte buffer[] = new byte[2];
            int maxCLength = buffer.length;
            // The last two bytes of the APK hold the length of the coded channel block that sits
            // just before them.
            long readStart = fileLength - maxCLength;
            raf.seek(readStart);
            raf.readFully(buffer);
            
            // Little-endian, so trailing bytes 0x08 0x00 give a contentLen of 8.
            short contentLen = stream2Short(buffer, 0);
            // A zero length means no block is present. The diagnostic map is filled with the last
            // 20 bytes and null is returned.
            if (contentLen == 0) {
            	String record = getErrorInfo(context, contentLen, getLast20Byte(raf));
            	
            	if (Logging.isDebugLogging()) {
            		Logging.d(TAG, "CrashHelper record: " + record);
            	}
                if (CrashHelper.isCrashCollectOpen() && !Logging.isDebugLogging()) {
                    CrashHelper.throwCatchException(new IllegalChannelContentException(record));
                }                
                return null;
            }
            //读取加密的内容
            int channelLen = contentLen;
            // A negative contentLen makes this allocation throw; the Throwable catch below turns
            // that into a null result.
            byte[] contentB = new byte[channelLen];
            // With a file length of 1000 and contentLen 8, readStart is 998 and the block is read
            // from offset 990 up to 998.
            long channelReadStart = readStart - contentB.length;      //读取开始位置
            raf.seek(channelReadStart);
            raf.readFully(contentB);

            
            String key = KEY1 + "ime" + "chan" + KEY4;

            // decryptString never returns null; it reports any failure through
            // ERROR_CHANNEL_ILLEGAL in the second field.
            Pair<Integer, String> channelRet = decryptString(contentB, key);
            
            //解密异常
            if (ERROR_CHANNEL_ILLEGAL.equals(channelRet.second)) {
            	if (Logging.isDebugLogging()) {
            		Logging.d(TAG, "CrashHelper record: " + errorInfo);
            	}
            	String record = getErrorInfo(context, contentLen, getLast20Byte(raf));
                if (CrashHelper.isCrashCollectOpen() && !Logging.isDebugLogging()) {
                	CrashHelper.throwCatchException(new IllegalChannelContentException(record));
                }                
                return null;
            }            
            
            //解密之后判断字符串是否符合非法渠道定义
            if (channelRet.second == null || channelRet.second.length() != CHANNEL_LEN) {
            	if (Logging.isDebugLogging()) {
            		Logging.d(TAG, "CrashHelper record: " + errorInfo);
            	}
            	String record = getErrorInfo(context, contentLen, getLast20Byte(raf));
                if (CrashHelper.isCrashCollectOpen() && !Logging.isDebugLogging()) {
                	CrashHelper.throwCatchException(new IllegalChannelContentException(record));
                }                
                return null;
            }
            if (!StringUtils.isNumeric(channelRet.second)) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "CrashHelper record: " + errorInfo);
                }
                String record = getErrorInfo(context, contentLen, getLast20Byte(raf));
                if (CrashHelper.isCrashCollectOpen() && !Logging.isDebugLogging()) {
                    CrashHelper.throwCatchException(new IllegalChannelContentException(record));
                }
                return null;
            }
            
            return channelRet;
            
        }catch (Throwable e) {
        	if (CrashHelper.isCrashCollectOpen() && !Logging.isDebugLogging()) {
        		CrashHelper.throwCatchException(e);
        	}
        } finally {
        	// The file is closed on every path, including the early returns above.
        	if (raf != null) {
        		try {
        			raf.close();
                } catch (Exception e) {
	                if (CrashHelper.isCrashCollectOpen() && !Logging.isDebugLogging()) {
	                	CrashHelper.throwCatchException(e);
	                }
                }
        	}
        }
        return null;
    }

    /**
     * 先读zip的entry，在获取channel
     * 
     * @param context
     * @return
     */
    public static Pair<Integer, String> readApkSecond(Context context) {
    	if (Logging.isDebugLogging()) {
    		Logging.d(TAG, "readApkSecond");
    	}
    	// Reads the path straight from the context; unlike getPackagePath, this has no null check.
    	String apkPath = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        String entryName = "";
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> zipList = zipFile.entries();
            // Only the first entry matching the prefix is kept; later matches are ignored.
            while (zipList.hasMoreElements()) {
                ZipEntry e = zipList.nextElement();
                String name = e.getName();
                if (name.startsWith("META-INF/" + CHANNEL_KEY)) {
                    entryName = name;
                    break;
                }
            }
        } catch (Throwable e) {
        	if (CrashHelper.isCrashCollectOpen() && !Logging.isDebugLogging()) {
        		CrashHelper.throwCatchException(e);  
        	}        	
            // Failing to open or list the APK as a zip gives ERROR_CODE_READ_APK with the default
            // channel, not the illegal one.
            return new Pair<Integer, String>(ERROR_CODE_READ_APK, ERROR_CHANNEL_COMMON);
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                	if (CrashHelper.isCrashCollectOpen() && !Logging.isDebugLogging()) {
                		CrashHelper.throwCatchException(e);
                	}                    
                }
            }
        }

        // Example: "META-INF/cl_abc.MF" loses ".MF" and is split on "_" into ["META-INF/cl",
        // "abc"], so "abc" is decoded. Only the second part is used, even if the name has more
        // underscores.
        if (!TextUtils.isEmpty(entryName) && entryName.contains(".MF")) {
            entryName = entryName.replace(".MF", "");
            String[] sz = entryName.split("_");
            if (sz != null && sz.length >= 2) {
                String content = sz[1];
                try {
	                // encrypt Base64-decodes the part and XORs it with KEY_XOR, giving null if
	                // that fails.
	                content = ChannelUtils.encrypt(content);
                } catch (Exception e) {
                	return new Pair<Integer, String>(ERROR_CODE_DECRYPT, ERROR_CHANNEL_ILLEGAL);
                }
                //解密之后判断字符串是否符合非法渠道定义
                if (content == null || content.length() != CHANNEL_LEN) {
                	if (Logging.isDebugLogging()) {
                		Logging.d(TAG, "CrashHelper record: " + errorInfo);
                	}
                	String record = getErrorInfo(context, content == null ? 0 : content.length(), null);
                    if (CrashHelper.isCrashCollectOpen() && !Logging.isDebugLogging()) {
                    	CrashHelper.throwCatchException(new IllegalChannelContentException(record));
                    }
                    return new Pair<Integer, String>(ERROR_CHANNEL_LEN_ERROR, ERROR_CHANNEL_ILLEGAL);
                }
                
                if (!StringUtils.isNumeric(content)) {
	                if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "CrashHelper record: " + errorInfo);
                    }
                    String record = getErrorInfo(context, content.length(), null);
                    if (CrashHelper.isCrashCollectOpen() && !Logging.isDebugLogging()) {
                        CrashHelper.throwCatchException(new IllegalChannelContentException(record));
                    }
                    return new Pair<Integer, String>(ERROR_CHANNEL_NOT_DIGIT, ERROR_CHANNEL_ILLEGAL);
                }

                // Only this path yields SUCCUESS_CODE; every other result carries a channel
                // constant.
                return new Pair<Integer, String>(SUCCUESS_CODE, content);
            } else {
            	// The name had ".MF" but no second "_" part; the stripped name's length is
            	// recorded as the content length.
            	String record = getErrorInfo(context, entryName.length(), null);
            	if (Logging.isDebugLogging()) {
            		Logging.d(TAG, "CrashHelper record: " + record);
            	}
            	
                if (CrashHelper.isCrashCollectOpen() && !Logging.isDebugLogging()) {
                	CrashHelper.throwCatchException(new IllegalChannelContentException(record));
                }                
                return new Pair<Integer, String>(ERROR_CODE_READ_CHANNEL_NULL, ERROR_CHANNEL_ILLEGAL);
            }
        } else {
        	// No matching entry, or a match without ".MF", is recorded with length 0.
        	String record = getErrorInfo(context, 0, null);
        	if (Logging.isDebugLogging()) {
        		Logging.d(TAG, "CrashHelper record: " + record);
        	}
            if (CrashHelper.isCrashCollectOpen() && !Logging.isDebugLogging()) {
            	CrashHelper.throwCatchException(new IllegalChannelContentException(record));
            }
        }

        return new Pair<Integer, String>(ERROR_CODE_READ_CHANNEL_NULL, ERROR_CHANNEL_ILLEGAL);
    }
    
	/**
	 * 获取channel最后20个byte
	 * @param raf
	 * @return
	 */
	private static String getLast20Byte(RandomAccessFile raf) {
    	String objBase64 = null;
    	try {
    		if (raf != null) {
    			byte[] buffer = new byte[20];
    			long fileLength = raf.length();
    			int maxCLength = buffer.length;
    			// Reads the 20 bytes at the very end of the file, which include the two length
    			// bytes.
    			long readStart = fileLength - maxCLength;
    			raf.seek(readStart);
    			raf.readFully(buffer);
    			if (Logging.isDebugLogging()) {
    				Logging.d(TAG, "origin 20byte:" + buffer);
    			}
    			// Twenty bytes encode to 28 Base64 characters. Any failure, or a null raf, leaves
    			// the result null so the caller can still build its record.
    			objBase64 = Base64.encodeToString(buffer, 0);
    		}
    	} catch (Throwable ignore) {
    	}

    	return objBase64;
    }
	
	/**
	 * 把异常信息记录收集起来
	 * @param context
	 * @param contentLen
	 * @param sc
	 * @return
	 */
	private static String getErrorInfo(Context context, int contentLen, String sc) {
		synchronized (sLock) {
			// The map is filled only while it has fewer than INFO_NUM entries. Each of the five
			// possible keys is written at most once, so the first call's values stay; a later call
			// can still add d_sc if the first had none.
			if (errorInfo.size() < INFO_NUM) {
				try {
					if (!errorInfo.containsKey(APK_SIGN)) {
						String signature = PackageUtils.getSignature(context);
						if (Logging.isDebugLogging()) {
							Logging.d(TAG, "full signature: " + signature);
						}
						
						// Only the last five characters of the signature are kept; "ABCDEFG"
						// becomes "CDEFG".
						if (signature != null && signature.length() > 5) {
							signature = signature.substring(signature.length() - 5, signature.length());
						} 
						errorInfo.put(APK_SIGN, signature);
					}
					if (!errorInfo.containsKey(CHANNEL_CONTENT_LEN)) {
						errorInfo.put(CHANNEL_CONTENT_LEN, String.valueOf(contentLen));
					}
					if (!TextUtils.isEmpty(sc) && !errorInfo.containsKey(APK_SUB_CONTENT)) {
						errorInfo.put(APK_SUB_CONTENT, sc);
					}
					if (!errorInfo.containsKey("logIdentity")) {
						errorInfo.put("logIdentity", "FT95001");
					}
					if (!errorInfo.containsKey("opcode")) {
						errorInfo.put("opcode", "FT95001");
					}
				} catch (Exception e) {

				}
			}
		}

		// The JSON is built outside the lock from the shared map, so it shows whatever keys have
		// been collected so far.
		JSONObject jObj = new JSONObject(errorInfo);

		return jObj.toString();
	} 
	
	/**
	 * 流转换成short
	 * @param stream
	 * @param index 开始下标
	 * @return
	 */
	private static short stream2Short(byte[] stream, int index){
		ByteBuffer bb = ByteBuffer.allocate(2);
		// The first byte is the low byte: {0x10, 0x01} gives 0x0110, which is 272.
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.put(stream[index]);
		bb.put(stream[index+1]);
		return bb.getShort(0);
	}
	
	/**
	 * 读取channel后需要进行key解密转换成字符串
	 * @param contentB
	 * @param key
	 * @return
	 */
	private static Pair<Integer, String> decryptString(byte[] contentB, String key) {
		byte[] channelB;
		try {
	        // XOR is its own inverse, so the call named encrypt recovers the plain bytes from the
	        // block using the key bytes.
	        channelB = XorUtils.encrypt(contentB, key.getBytes());
	        if (channelB == null || channelB.length <= 0) {
	        	return new Pair<Integer, String>(ERROR_CODE_DECRYPT, ERROR_CHANNEL_ILLEGAL);
	        } else {
                try {
	                String channel = new String(channelB, "utf-8");
	                
	                // An empty decoded string counts as a failure, reported as ERROR_CODE_UTF_8
	                // with the illegal channel.
	                if(TextUtils.isEmpty(channel)){
	                	return new Pair<Integer, String>(ERROR_CODE_UTF_8, ERROR_CHANNEL_ILLEGAL);
	                }else{
	                	return new Pair<Integer, String>(SUCCUESS_CODE, channel);
	                }
                } catch (Exception e) {
                	if (CrashHelper.isCrashCollectOpen() && !Logging.isDebugLogging()) {
                    	CrashHelper.throwCatchException(e);
                	}
                	return new Pair<Integer, String>(ERROR_CODE_UTF_8, ERROR_CHANNEL_ILLEGAL);
                }
	        }
		} catch (Exception e) {
			if (CrashHelper.isCrashCollectOpen() && !Logging.isDebugLogging()) {
            	CrashHelper.throwCatchException(e);
        	}
			return new Pair<Integer, String>(ERROR_CODE_DECRYPT, ERROR_CHANNEL_ILLEGAL);
		}
	}

    /**
     * 错误日志收集
     * @param errorInfo
     * @param wubiVersion
     */
    public static void collectErrorLog(Pair<Integer, String> errorInfo, String wubiVersion) {
        // An illegal channel sends the whole shared diagnostic map as "newuserlog"; any other
        // channel goes through getErrorLog, which skips success.
        if (ChannelUtils.ERROR_CHANNEL_ILLEGAL.equals(errorInfo.second)) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "error code: " + String.valueOf(errorInfo.first) + " errorInfo: " + ChannelUtils.errorInfo);
            }
            // Locks the map so that getErrorInfo cannot change it while LogAgent reads it.
            synchronized (sLock) {
                LogAgent.collectLog("newuserlog", ChannelUtils.errorInfo);
            }
        } else {
            ErrorLog log = getErrorLog(errorInfo, wubiVersion);
            if (log != null) {
                LogAgent.collectLog("errorlog", log);
            }
        }
    }
    

    /**
     * 封装错误日志
     * 
     * @param code
     * @param wubiVersion
     */
    public static void collectErrorLog(int code, String wubiVersion) {
    	//这里传递渠道号默认值
    	Pair<Integer, String> errorInfo = new Pair<Integer, String>(code, ChannelUtils.ERROR_CHANNEL_COMMON);
    	// The pair is built with ERROR_CHANNEL_COMMON, so this overload always goes through
    	// getErrorLog.
    	if (ChannelUtils.ERROR_CHANNEL_ILLEGAL.equals(errorInfo.second)) {
    		if (Logging.isDebugLogging()) {
                Logging.d(TAG, "error code: " + errorInfo.first + " errorInfo: " + ChannelUtils.errorInfo);
            }
            synchronized (sLock) {
                LogAgent.collectLog("newuserlog", ChannelUtils.errorInfo);
            }
        } else {
        	ErrorLog log = getErrorLog(errorInfo, wubiVersion);
            if (log != null) {
            	LogAgent.collectLog("errorlog", log);
            }
        }
	}
    
	/**
	 * 获取错误日志
	 * @param errorInfo
	 * @param wubiVersion
	 * @return
	 */
	private static ErrorLog getErrorLog(Pair<Integer, String> errorInfo, String wubiVersion) {
		int code = errorInfo.first;

		// A success code produces no record, and callers check for null before sending.
		if (code == ChannelUtils.SUCCUESS_CODE) {
			return null;
		}
		ErrorLog errorLog = new ErrorLog();
		errorLog.setAction(ChannelUtils.ACTION_CHANNEL);
		errorLog.setErrorCode(code);
		// Stamps the time when the record is built, which may be later than when the failure
		// happened.
		errorLog.setErrorTime();
		if (!TextUtils.isEmpty(wubiVersion)) {
			errorLog.setVersion(wubiVersion);
		}

		return errorLog;
	}

    public static final String ACTION_CHANNEL = "channel";

	private static void log(int code, String channel) {
		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "CODE: " + code + ", CHANNEL: " + channel);
		}
	}

	/**
	 * Base64-decodes the input, XORs it with the UTF-8 bytes of KEY_XOR, and reads the result as
	 * UTF-8.
	 */
	private static String encrypt(String _key) {
        String res = null;
        try {
            final byte[] xorContent = XorUtils.encrypt(Base64Utils.decode(_key.getBytes()), KEY_XOR.getBytes("UTF-8"));
            res = new String(xorContent, "UTF-8");
        } catch (Exception e) {
        	// Unlike elsewhere in the class, this reports the crash without checking whether
        	// collection is on; it then returns null.
        	CrashHelper.throwCatchException(e);
        }
        return res;
    }
}
