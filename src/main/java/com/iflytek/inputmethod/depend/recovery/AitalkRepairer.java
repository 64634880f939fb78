/*
 * Recognises crashes caused by the aitalk native speech libraries and recovers from them. accept()
 * checks that the crash map has type "1" and a crash stack naming one of five library files.
 * repair() kills the process whose ps line contains the aitalk process name, then deletes the
 * library path taken from the stack and the two speech resource folders on external storage, and
 * records an op log. Deletion is attempted only after the kill step succeeds, and the result is 1
 * for success or -1 otherwise.
 */
package com.iflytek.inputmethod.depend.recovery;

import android.content.Context;
import android.os.Environment;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 检测到aitalk库闪退，杀掉aitalk进程并删除aitalk库
 */

public class AitalkRepairer implements CrashRepairer
{
    
    private static final String TAG = "AitalkRepairer";
    
    /**
     * sd卡上的语音资源目录
     */
    private static final String IFLY_IME_PATH1 = "iflyime/speech";
    
    /**
     * Both the plain folder and the dot-prefixed folder are deleted, each relative to the external
     * storage root.
     */
    private static final String IFLY_IME_PATH2 = ".iflyime/speech";
    
    /**
     * aitalk库名称
     */
    private static final String LIBAITALK5_V5_RNN          = "libAitalk5_v5_rnn.so";
    
    private static final String LIBAITALK5_RES_CNSMS_V5_RNN = "libAitalk5_res_cnsms_v5_rnn.so";
    
    private static final String LIBAITALK5_V4_SO           = "libAitalk5_v4.so";
    
    private static final String LIBAITALK5_RES_CNSMS_V4  ="libAitalk5_res_cnsms_v4.so";
    
    private static final String LIBAITALK5_V3_SO           = "libAitalk5_v3.so";
    
    private Context mContext;
    
    public AitalkRepairer(Context context)
    {
        mContext = context;
    }
    
    /**
     * 判断崩溃信息中是否有aitalk库的信息，有则尝试修复
     */
    private boolean isAitalkCrash(String type, String stack)
    {
        // Only a type of exactly "1" qualifies, and null or empty fail the same check.
        if(type == null || type.length() == 0 || !"1".equals(type))
        {
            return false;
        }
        if(stack == null || stack.length() == 0)
        {
            return false;
        }
        return containsStack(stack);
    }
    
    /**
     * 判断堆栈中是否包含aitalk库
     */
    private boolean containsStack(String stack)
    {
        // This is a plain substring match, so any text that mentions one of the five file names
        // matches, whatever directory the file sits in.
        return stack.contains(LIBAITALK5_V5_RNN)
                || stack.contains(LIBAITALK5_RES_CNSMS_V5_RNN)
                || stack.contains(LIBAITALK5_RES_CNSMS_V4)
                || stack.contains(LIBAITALK5_V4_SO)
                || stack.contains(LIBAITALK5_V3_SO);
    }
    
    /**
     * 如果是aitalk库闪退，则返回true
     */
    @Override
    public boolean accept(int processId, Map<String, String> crashMsgExMap)
    {   
        // A null map, a missing type or a missing crash stack all give false.
        if(crashMsgExMap == null)
        {
            return false;
        }
        String type = crashMsgExMap.get("type");
        String crashStack = crashMsgExMap.get("crashstack");
        return isAitalkCrash(type, crashStack);
    }

    /**
     * 修复方法：1、杀掉aitalk进程 2、删除aitalk库 3、记录修复
     */
    @Override
    public int repair(int processId, Map<String, String> crashMsgExMap)
    {
        int repairResult = 0;
        if(crashMsgExMap != null)
        {
            boolean killResult =  false;
            boolean deleteResult = false;
            String crashStack = crashMsgExMap.get("crashstack");
            // Killing runs first. Because of the &&, deletion happens only when
            // killAitalkProcess() returned true, and it also returns true when no aitalk process
            // was found.
            killResult = killAitalkProcess(mContext);
            deleteResult = killResult && deleteResourse(mContext, crashStack);
            // deleteResourse() always returns true, so the result depends on the kill alone. For
            // example, a PID that fails to parse makes killResult false, nothing is deleted and -1
            // is returned.
            if(killResult && deleteResult)
            {
                repairResult = 1;
            }
            Map<String, String> logInfo = new HashMap<String, String>();
            // The recovery op log is written whether or not the repair succeeded.
            logInfo.put("opcode", "FT97001");
            LogAgent.collectLog("oplog", "oplog_recovery", logInfo);
        }
        // A null map also yields -1.
        return repairResult == 0 ? -1 : repairResult;
    }
    
    /**
     * 从崩溃堆栈中找到aitalk库路径
     */
    private String findAitalkPath(String crashStack)
    {
        String crashAitalkPath = null;
        if(crashStack == null || crashStack.length() == 0)
        {
            return null;
        }
        // Each stack line is checked in turn. The first matching line that splits into exactly
        // five space-separated parts supplies the path.
        String[] crashStackElement = crashStack.split("\n");
        if(crashStackElement == null || crashStackElement.length == 0)
        {
            return null;
        }
        for(String stackElement : crashStackElement)
        {
            if(stackElement != null && containsStack(stackElement))
            {
                String[] stackPart = stackElement.split(" ");
                // Example: "a b /x/libAitalk5_v4.so d e" splits into five parts and gives
                // "/x/libAitalk5_v4.so". Runs of spaces create empty parts and change the count,
                // so such lines are skipped and the method may return null.
                if(stackPart != null && stackPart.length == 5)
                {
                    crashAitalkPath = stackPart[2];
                    break;
                }
            }
        }
        return crashAitalkPath;
    }
    
    /**
     * 删除文件
     * @param delpath--文件路径
     */
    public static void deleteFile(String delpath)
    {
        if(Logging.isDebugLogging())
        {
            Logging.d(TAG, "deleteFile:"+delpath);
        }
        try
        {
            File file = new File(delpath);
            // A path that is neither a file nor a directory, such as one that does not exist, is
            // left alone.
            if(file.isFile())
            {
                file.delete();
            }
            else if(file.isDirectory())
            {
                File[] filelist = file.listFiles();
                if(filelist == null || filelist.length == 0)
                {
                    file.delete();
                }
                else
                {
                    // Children are removed depth-first so the directory is empty by the time it is
                    // deleted. The results of delete() are not checked.
                    for(int i=0; i<filelist.length; i++ )
                    {
                        deleteFile(filelist[i].getAbsolutePath());
                    }
                    file.delete();
                }
            }
        }
        catch (Exception e)
        {
            // Failures are only logged, so the caller cannot tell whether anything was deleted.
            if(Logging.isDebugLogging())
            {
                Logging.e(TAG, "deleteFile " + delpath + " error", e);
            }
        }
    }
    
    
    
    /**
     * 杀掉aitalk进程
     */
    private boolean killAitalkProcess(Context context)
    {
        boolean killResult = true;
        String mPID = null;
        mPID = findAitalkProcess(context);
        // An empty PID means no aitalk line was listed, and killResult stays true in that case.
        if((mPID != null) && (mPID.length() > 0))
        {
            try
            {
                // Non-numeric text taken from ps throws here and is caught below as a failed kill.
                int obj = Integer.valueOf(mPID);
                killProcess(obj);
            }
            catch (Throwable e)
            {
                killResult = false;
                if (Logging.isDebugLogging())
                {
                    Logging.e(TAG, "kill | " + mPID + " error", e);
                }
            }
        }
        else
        {
            if (Logging.isDebugLogging())
            {
                Logging.d(TAG, "it doesnot find aitalk process ");
            }
        }
        return killResult;
    }
    
    /**
     * 查找aitalk进程id，进程名称是：com.iflytek.inputmethod.aitalk
     */
    private String findAitalkProcess(Context mContext)
    {
        String pId = "";
        InputStream mInputStream = null;
        BufferedReader reader = null;
        try
        {
            // Runs ps and scans its output line by line. The first line containing the aitalk
            // process name wins.
            Process mProcess = Runtime.getRuntime().exec("ps");
            mInputStream = mProcess.getInputStream();
            if (mInputStream == null) {
                return pId;
            }
            String processsName = mContext.getPackageName();
            reader = new BufferedReader(new InputStreamReader(mInputStream));
            String psInfo = null;
            while ((psInfo = reader.readLine()) != null) {
                // Each line is split on whitespace, and the second column (index 1) is taken as
                // the PID.
                String[] pLine = psInfo.split("\\s+");
                if (pLine != null && pLine.length != 0) {
                    if (psInfo.indexOf("com.iflytek.inputmethod.aitalk") != -1) {
                        pId = pLine[1];
                        break;
                    }
                }
            }
        }
        catch(Exception e)
        {
            if (Logging.isDebugLogging())
            {
                Logging.e(TAG, "sendCheckMainPushService | error", e);
            }
        }
        finally
        {
            // The reader and the stream are closed separately and close errors are ignored, so a
            // failure closing one does not skip the other.
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (Exception e)
                { }
            }
            if (mInputStream != null)
            {
                try
                {
                    mInputStream.close();
                }
                catch (Exception e1)
                { }
            }
        }
        // Returns an empty string when ps fails, gives no stream or lists no match.
        return pId;
    }
    
    private void killProcess(int obj)
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(TAG, "killDaemonProcess | kill: " + obj);
        }
        // Android allows this only for processes that the caller's UID may kill.
        android.os.Process.killProcess(obj);
    }
    
    /**
     * 删除aitalk库文件
     */
    private boolean deleteResourse(Context context, String stack)
    {
        // The library file is deleted first, when the stack yields a path.
        String filePath = findAitalkPath(stack);
        if((filePath != null) && (filePath.length() > 0))
        {
            deleteFile(filePath);
        }
        // The speech resource folders are deleted only while external storage is mounted.
        if (Environment.getExternalStorageState() != null
                && Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED))
        {
            filePath = SdCardUtils.getExternalStorageDirectory() + File.separator
                    + IFLY_IME_PATH1;
            String filePath2 = SdCardUtils.getExternalStorageDirectory() + File.separator
                    + IFLY_IME_PATH2;
            deleteFile(filePath);
            deleteFile(filePath2);
        }
        // Always returns true, even when no path was found or a delete failed.
        return true;
    }

}
