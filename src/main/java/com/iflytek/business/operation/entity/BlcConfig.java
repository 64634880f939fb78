/*
 * Keeps operation switches as a static map from six-digit string keys to integers shared by the
 * whole process. initBlcConfig fills built-in defaults and then overlays values read from a
 * key:value text file. setBlcConfig merges values received from a sync and rewrites that file. The
 * getters turn keys or log type codes into on/off answers or collection levels. Keys starting with
 * "0" (the P_ set) act as switches, and keys starting with "1" (the C_ set) as values that
 * getCUpLog clamps to -1..2.
 */
package com.iflytek.business.operation.entity;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Operation Configure
 *
 */
public class BlcConfig {

    /**
     * Read by isBlcBackground; it starts true and changes only through setBlcBackground.
     */
    protected static boolean mBlcBackground = true;
   
    public static final String BLC_BACKGROUND = "BlcBackground";
    
    public static final String CONFIG_FILE_NAME = "ExampleIME.cfg";
    
	/*
	 * 前缀 0:配置拉取字段，用于控制是否是可拉取字段（可拉取字段，联网能拉下来就使用，拉不下来就使用默认值） 1:非可拉取字段
	 */
    private static final String C_PRF_PULL = "0" ;
    /**
     * Every P_ key begins with "0" and every C_ key with "1", so these prefixes split the two
     * groups in getConfigValue and hasPermission.
     */
    private static final String C_PRF_LOCAL = "1" ;
    
    
    // 更新结果类型
    /**
     * 同步收集
     */
    public final static int C_CHANGE = 2;
    /**
     * 不收集
     */
    public final static int C_CLOSE = 0;
    
    /**
     * C_NOT_COLLECT (-1) through C_CHANGE (2) is the range getCUpLog returns; values outside it
     * are folded to C_NOT_COLLECT.
     */
    public static final int C_OPEN = 1;
    
    public static final int C_WIFI = 1;
    
    public static final int C_ALLNET = 2;
    
    public static final int C_DEFAULT_TIME = 7;
    
    public static final int UNDEFINED = -2;
    
    /**
     * 不收集，那么没有上传动作
     */
    public static final int C_NOT_COLLECT = -1;
    /**
     * 特征数据
     */
    public static final int SPEECH_ALL_FEATURE = 0;
    /**
     * 语音数据，只在wifi下收集
     */
    public static final int SPEECH_WIFI_AUDIO = 1;

    /**
     * 语音数据，只在wifi和3g下收集
     */
    public static final int SPEECH_WIFI3G_AUDIO = 2;

    /**
     * 语音数据
     */
    public static final int SPEECH_ALL_AUDIO = 3;
    
   

    
	/**
	 * Pull keys: a value of exactly 1 enables the matching upload or fetch in isPUpLog and
	 * hasPermission, and any other value disables it.
	 */
	public static final String P_UP_ERROR_LOG = "010001";//IFlyLog#UP_ERROR_LOG
	public static final String P_UP_CRASH_LOG_MANUAL = "010002";//IFlyLog#UP_CRASH_LOG_MANUAL
	public static final String P_UP_CRASH_LOG = "010003";//IFlyLog#UP_CRASH_LOG
	public static final String P_UP_LAUNCH_LOG = "010004";//IFlyLog#UP_LAUNCH_LOG
	public static final String P_UP_OP_LOG = "010005";//IFlyLog#UP_OP_LOG
	public static final String P_UP_ASRUSE_LOG = "010006";//IFlyLog#UP_ASRUSE_LOG
	public static final String P_UP_STAT_LOG = "010007";//IFlyLog#UP_STAT_LOG
	public static final String P_UP_UE_LOG = "010008";//IFlyLog#UP_UE_LOG
	public static final String P_UP_UEA_LOG = "010029";//IFlyLog#UP_UEA_LOG
	public static final String P_UP_USERDICT = "010021";//IFlyLog#UP_USERDICT
	public static final String P_UP_SETTING = "010022";//IFlyLog#UP_SETTING
	public static final String P_GET_NOTICE = "010023";//IFlyLog#GET_NOTICE
	public static final String P_GET_VERSION = "010024";//IFlyLog#GET_VERSION
	public static final String P_GET_HOTWORD = "010025";//IFlyLog#GET_HOTWORD
	public static final String P_UP_CONTACTS = "010026";//IFlyLog#UP_CONTACTS
	public static final String P_PVOICE = "030001";//IFlyLog#P_VOICE
	public static final String P_CLOUDHW = "030003";//IFlyLog#P_CLOUDHW
	public static final String P_UP_SYMBOLS = "010011";//IFlyLog#UP_SYMBOLS
	public static final String P_UP_APPDOWNLOAD = "010027";//IFlyLog#UP_APPDOWNLOAD
	public static final String P_GET_SKIN = "010028";//IFlyLog#GET_SKIN
	public static final String P_CLOUD_PY = "030004";//IFlyLog#P_CLOUD_PY
	public static final String P_GET_LX_MSG = "010030";//IFlyLog#GET_LX_MSG
	public static final String P_UP_PY_LOG = "010031";//IFlyLog#UP_PY_LOG
	public static final String P_UP_NOTICE_LOG = "010032";//IFlyLog#UP_NOTICE_LOG
	public static final String P_UP_IPT_LOG = "010033";//IFlyLog#UP_IPT_LOG
	
	
	/**
	 * Count keys are read as numeric levels, mostly through getCUpLog; hasPermission answers false
	 * for all of them because of their "1" prefix.
	 */
	public static final String C_PVOICE = "110001";//IFlyLog#P_VOICE
	public static final String C_CLOUDHW = "110002";//IFlyLog#GET_CLOUDHW
	public static final String C_SPEECHUP = "110003";//IFlyLog#UP_SPEECHIN
	public static final String C_UP_STAT_LOG = "110004";//IFlyLog#UP_STAT_LOG
	public static final String C_UP_OP_LOG = "110005";//IFlyLog#UP_OP_LOG
	public static final String C_UP_UE_LOG = "110006";//IFlyLog#UP_UE_LOG
	public static final String C_UP_UEA_LOG = "110017";//IFlyLog#UP_UEA_LOG
	public static final String C_UEXPER = "110007";//IFlyLog#CFG_UEXPER
	public static final String C_UP_SYMBOLS = "110008";//IFlyLog#CFG_SYMBOLS
	public static final String C_SHOW_AD = "110009";//IFlyLog#SHOW_AD
	public static final String C_SPEECH_CORRECT = "110010";//IFlyLog#SPEECH_CORRECT
	public static final String C_UP_APPDOWNLOAD_LOG = "110011";//IFlyLog#UP_UP_APPDOWNLOAD_LOG 
	public static final String C_UP_NOTICE_LOG = "110028";//IFlyLog#UP_NOTICE_LOG
	
	public static final String C_CLOUD_PY = "110018";//IFlyLog#CFG_PY
	public static final String C_UP_PY_LOG = "110021";//UP_PY_LOG ,不要名字与pull log重复
	public static final String C_UP_INPUT_LOG = "110029";//UP_INPUT_LOG ,不要名字与pull log重复
	public static final String C_SANZHOUNIAN_SHOW = "110019";//在线参数，三周年开启悬浮框
	public static final String C_SANZHOUNIAN_SPLASH_CHANGE = "110020";
	//临时参数使用
	public static final String C_SMS_RECOMMEND_SHOW = "110022" ; //短信推荐新增在线参数
	public static final String C_CHRISMAS_SCRAWL_SHOW = "110023" ; //圣诞手绘ICON在线参数
	public static final String C_SMS_NEWYEAR_SHOW = "110024" ; //短信2014跨年在线参数
	public static final String C_MASHANGSONGFU_SHOW = "110025" ;
	public static final String C_APP_RECOMMEND_SHOW = "110026" ; //APP软件推荐频率在线参数
	public static final String C_YUNYING_PAGE = "110027" ; //运营页面在线更新标志位

	//提高识别率的优化
	public static final String C_IFLY_LIGHT = "110030" ;
	public static final String C_IFLY_LIGHT_BY_HOTWORD = "110031" ;
	
	/** 在线参数   **/
	public static final String C_MENU_SHARE_HIGHLIGHT = "110012" ; //点亮标识
	public static final String C_MENU_APP_RECOMMEND_HIGHLIGHT = "110013" ; //点亮标识
	public static final String C_RECOMMEND_APP_FLOAT_WINDOW = "110014" ;//应用推荐弹窗
	public static final String C_MORE_OFFLINE_SPEECH_SHOW = "110015" ;//更多识别本地化入口样式
	public static final String C_MORE_OFFLINE_SPEECH_SHOW_NEW = "110016" ;//本地化入口红点之小图标
	   
	/** 
	 * 配置键值存储集合
	 */
	private static HashMap<String, Integer> configValues;
	
	
	/**
	 * 配置文件路径，初始化时从配置文件读取配置，同步时写回
	 */
	private static String configFilePath;

    /**
     * 初始化数据
     */
    public static synchronized void initBlcConfig(String cfgFilePath) {
    	//出错、操作、启动、性能、能耗、评测实验室-主动上传（主动上传如登陆上传等不受此设置影响）
    	configValues = new HashMap<String, Integer>() ;
    	// Each call rebuilds the map from scratch, so values set earlier by setConfig or
    	// setBlcConfig are lost unless the file overlay restores them.
    	configValues.put(P_UP_ERROR_LOG, 1);
    	configValues.put(P_UP_CRASH_LOG_MANUAL, 1);
    	configValues.put(P_UP_CRASH_LOG, 1);
    	configValues.put(P_UP_LAUNCH_LOG, 1);
    	configValues.put(P_UP_OP_LOG, 1);
    	configValues.put(P_UP_ASRUSE_LOG, 1);
    	
    	configValues.put(P_UP_STAT_LOG, 1);
    	configValues.put(P_UP_UE_LOG, 0);
    	configValues.put(P_UP_UEA_LOG, 0);
    	
    	//自定义词条，开启
    	configValues.put(P_UP_USERDICT,  1);
    	configValues.put(P_UP_SETTING,  1);
    	configValues.put(P_GET_NOTICE,  1);
    	configValues.put(P_GET_VERSION,  1);
    	configValues.put(P_GET_HOTWORD,  1);
    	//联系人，上传
    	configValues.put(P_UP_CONTACTS,  1);
    	
    	//(PV)---语音源数据  --- 出错、操作、启动、性能、能耗、评测实验室—主动上传
    	configValues.put(P_PVOICE, 1);
    	configValues.put(P_CLOUDHW, 1);
    	
    	//出错、操作、启动、性能、能耗、评测实验室—显示屏-常驻
    	configValues.put(P_UP_SYMBOLS, 0);
    	configValues.put(P_UP_APPDOWNLOAD, 1);
    	configValues.put(P_GET_SKIN,  1);
    	configValues.put(P_CLOUD_PY, 1);
    	configValues.put(P_GET_LX_MSG, 0);
    	configValues.put(P_UP_PY_LOG, 0);
    	configValues.put(P_UP_NOTICE_LOG, 0);
    	configValues.put(P_UP_IPT_LOG, 0);
    
    	//c(Count)—发送控制
    	configValues.put(C_PVOICE, 1);
    	configValues.put(C_CLOUDHW, 0);
    	configValues.put(C_SPEECHUP, 3);
    	//-1：没有收集
    	configValues.put(C_UP_STAT_LOG, -1);
    	// With -1 these stats stay uncollected until a sync or the file supplies another value.
    	configValues.put(C_UP_OP_LOG, -1);
    	configValues.put(C_UP_UE_LOG, -1);
    	configValues.put(C_UP_UEA_LOG, -1);
    	configValues.put(C_UEXPER, 0);
    	configValues.put(C_UP_SYMBOLS, 0);
    	configValues.put(C_SHOW_AD, 2);
    	configValues.put(C_SPEECH_CORRECT, 0);
    	configValues.put(C_UP_APPDOWNLOAD_LOG, 0);
    	configValues.put(C_UP_NOTICE_LOG, 0);
    	
    	
    	configValues.put(C_MENU_APP_RECOMMEND_HIGHLIGHT, 0);
    	configValues.put(C_MENU_SHARE_HIGHLIGHT, 0);
    	configValues.put(C_SANZHOUNIAN_SHOW, 0);
    	configValues.put(C_SANZHOUNIAN_SPLASH_CHANGE, 0);
    	
    	//短信推荐新增发完关闭
    	configValues.put(C_SMS_RECOMMEND_SHOW, 0);
    	//圣诞手绘ICON在线参数
    	configValues.put(C_CHRISMAS_SCRAWL_SHOW, 0);
    	//短信推荐册2014跨年发送关闭
    	configValues.put(C_SMS_NEWYEAR_SHOW, 0);
    	configValues.put(C_MASHANGSONGFU_SHOW, 0);
    	configValues.put(C_APP_RECOMMEND_SHOW, 1);
    	
    	//运营页面在线更新标志位
    	configValues.put(C_YUNYING_PAGE, 2);
    

    	//默认开启提升准确率操作
    	configValues.put(C_IFLY_LIGHT, 7);
    	//默认开启提升准确率操作
    	configValues.put(C_IFLY_LIGHT_BY_HOTWORD, 7);
    	
    	configValues.put(C_RECOMMEND_APP_FLOAT_WINDOW, 0);
    	configValues.put(C_MORE_OFFLINE_SPEECH_SHOW, 0);
    	configValues.put(C_MORE_OFFLINE_SPEECH_SHOW_NEW, 0) ;
    	//默认关闭
    	configValues.put(C_CLOUD_PY, 0);
    	//数据上传开关，默认关闭
    	configValues.put(C_UP_PY_LOG, 0);
    	
    	//多渠道日志上传控制,默认为不开启
    	configValues.put(C_UP_INPUT_LOG, -1);
    	
    	//若已存在配置文件，则从配置文件读取配置
    	loadConfigFile(cfgFilePath);
    }
    
    
    /**
     * Changes only the in-memory value and writes nothing to the file. The call is ignored before
     * initBlcConfig or setBlcConfig has created the map.
     */
    public static void setConfig(String key,int value)
    {
    	if(configValues != null && key != null)
    		configValues.put(key, value);
    }
    
    
    /**
     * 根据配置文件路径 load配置文件内容
     * @param cfgFilePath	配置文件所在目录
     */
    private static void loadConfigFile(String cfgFilePath)
    {
    	// With a null directory configFilePath stays unset, so later saves from setBlcConfig are
    	// skipped.
    	if(cfgFilePath == null)
    		return ;
    	// Appends the separator so a directory "dir" yields "dir/ExampleIME.cfg".
    	if(!cfgFilePath.endsWith(File.separator))
    		cfgFilePath += File.separator ;
    	// Set before opening, so a missing file still leaves saveConfigFile a target to create.
    	configFilePath = cfgFilePath +CONFIG_FILE_NAME;
    	
    	FileInputStream fin = null;
    	InputStreamReader ir = null ;
		BufferedReader br = null ;
    	try {
    		fin = new FileInputStream(configFilePath);  
    		ir = new InputStreamReader(fin);
			br = new BufferedReader(ir);
			String line = "";
    		while((line = br.readLine()) != null)
    		{
    			// Expects lines in the key:value form that saveConfigFile writes. "010023:0"
    			// becomes key 010023 with value 0. Lines such as "a:b:c", a line without a colon,
    			// or "010023:" (split drops the empty tail) are skipped.
    			String tmp[] =  line.split(":") ;
				if(tmp == null || tmp.length !=2)
					continue;

				try{
					// No trimming is done, so "010023: 0" fails to parse and the default stays.
					int value = Integer.parseInt(tmp[1]);
					configValues.put(tmp[0] , value) ;
				}catch(NumberFormatException e){ 
					//ignore
				}
    		}
		} catch (FileNotFoundException e) {   
			//ignore
		} catch (IOException e) {
			//ignore
		} finally{
			// Each close has its own try, so a failure closing the reader does not skip closing
			// the wrapped streams.
			try {
				if(br != null)
					br.close() ;
			} catch (IOException e) {
				//ignore
			}
			
			try {
				if(ir != null)
					ir.close();
			} catch (IOException e) {
				//ignore
			}
			
			try {
				if(fin != null)
					fin.close() ;
			} catch (IOException e) {
				//ignore
			}
		}
    }
    
    
    /**
     * 同步数据
     * @param hashMap
     */
    public static synchronized void setBlcConfig(HashMap<String, Integer> hashMap) {
        // A null or empty map changes nothing and leaves the file untouched.
        if (hashMap != null && !hashMap.isEmpty()) {

        	// Lets a sync work before initBlcConfig, though without a recorded file path nothing
        	// gets saved.
        	if(configValues == null)
        		configValues = new HashMap<String, Integer>() ;
        	
            Set<Entry<String, Integer>> entrySet = hashMap.entrySet();
            Iterator<Entry<String, Integer>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Entry<String, Integer> next = iterator.next();
                String key = next.getKey();
                Integer value = next.getValue();
                // Existing keys are overwritten and new keys added. A null value is stored as is;
                // getConfigValue then returns 0 for it and saveConfigFile leaves it out.
                configValues.put(key, value) ;
            }
            // Writes the whole merged map, including defaults and setConfig values, not only the
            // entries just received.
            saveConfigFile() ;
        }
    }

    
    /**
     * 将当前配置值写入配置文件，覆盖+创建：存在则覆盖，不存在则创建
     * 配置文件中配置格式为配置key+”：“+配置value
     */
    private static void saveConfigFile()
    {
    	// Skipped when no file path was recorded or the map is empty.
    	if(configFilePath == null || configValues == null || configValues.isEmpty())
    		return ;
    	FileWriter fw = null ;
    	
    	try {
			// append=false truncates any existing file, so afterwards it holds exactly the current
			// non-null entries.
			fw  = new FileWriter(configFilePath ,false);
			
			Set<Entry<String, Integer>> entrySet = configValues.entrySet();
            Iterator<Entry<String, Integer>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Entry<String, Integer> next = iterator.next();
                String key = next.getKey();
                Integer value = next.getValue();
                if(value != null)
                {
                	fw.write(key) ;
                	fw.write(":") ;
                	fw.write(String.valueOf(value)) ;
                	// One entry per line, in HashMap iteration order; loadConfigFile reads the
                	// lines back with readLine and split(":").
                	fw.write('\n');
                }
            }
            fw.flush() ;
		} catch (IOException e) {
			//ignore
		}finally{
			try {
				if(fw != null)
					fw.close() ;
			} catch (IOException e) {
				// ignore
			}
		}
    }
    
    
    
    public static void setBlcBackground(boolean isBackground){
        mBlcBackground = isBackground;
    }
    
    
    
    public static boolean isBlcBackground(){
        return mBlcBackground;
    }
    
    
    /**
	 * 
	 * 获取配置项
	 * @param confKey	配置项
	 * @return	配置值；键为空或不存在该配置时返回0；配置未初始化时，前缀为0返回0，前缀为1返回-1，其他返回1
	 */
	public static int getConfigValue(String confKey)
	{
		// Worked cases: after init, "010024" gives its stored 1 and an unknown key gives 0. Before
		// any map exists, "010024" gives 0, "110004" gives -1 and "BlcBackground" gives 1.
		int value = C_CLOSE ;
		
		if(TextUtils.isEmpty(confKey))
			return value ; //ignore
		else
		{
			if(configValues != null)
			{
				Integer tmpValue = configValues.get(confKey) ;
				if(tmpValue != null)
					value = tmpValue ;
			}else{
				if(confKey.startsWith(C_PRF_PULL))
					value = C_CLOSE ;
				else if(confKey.startsWith(C_PRF_LOCAL))
					value = C_NOT_COLLECT ;
				else
					value = C_OPEN ;
			}
		}
		return value ;
	}
	
	public static boolean hasPermission(String key) {
		// True only for a "0"-prefixed key whose value is exactly 1. For example, P_UP_UE_LOG with
		// its default 0 gives false.
		return !TextUtils.isEmpty(key) && key.startsWith(C_PRF_PULL) && getConfigValue(key) == C_OPEN;
	}

	/**
	 * 运营日志上传
	 * @param type
	 * @return
	 */
	public static boolean isPUpLog(int type) {
		String key = null;
		// Types 2 and 5 share the error-log switch. Type 7 and any unlisted type leave key null,
		// so the answer is false.
		switch (type) {
		case 0:
			key = P_UP_ASRUSE_LOG;
			break;
		case 1:
			key = P_UP_OP_LOG;
			break;
		case 2:
		case 5:
			key = P_UP_ERROR_LOG;
			break;
		case 3:
			key = P_UP_STAT_LOG;
			break;
		case 4:
			key = P_UP_CRASH_LOG_MANUAL;
			break;
		case 6:
			key = P_UP_UE_LOG;
			break;
		case 8:
			key = P_UP_APPDOWNLOAD;
			break;
		case 9:
			key = P_UP_UEA_LOG;
			break;
		case 10:
			key = P_UP_PY_LOG;
			break;
		case 11:
			key = P_UP_NOTICE_LOG;
			break;
		case 12:
			key = P_UP_IPT_LOG;
			break;
		}
		
		boolean upload = false;
		if(key != null)
		{
			int value = getConfigValue(key) ;
			// Only C_OPEN counts; a value such as 2 from a sync still means no upload.
			if(value == C_OPEN)
				upload = true;
		}
		return upload;
	}
	
	/**
	 * 获取c上传日志配置
	 * @param type
	 * @return
	 */
	public static int getCUpLog(int type) {
		String key = null;
		switch (type) {
		// Maps log type codes to count keys; 255 selects C_UEXPER.
		case 255:
			key = C_UEXPER;
			break;
		case 1:
			key = C_UP_OP_LOG;
			break;
		case 6:
			key = C_UP_UE_LOG;
			break;
		case 9:
			key = C_UP_UEA_LOG;
			break;
		case 3:
			key = C_UP_STAT_LOG;
			break;
		case 8:
			key = C_UP_APPDOWNLOAD_LOG;
			break;
		case 10:
			key = C_UP_PY_LOG;
			break;
		case 11:
			key = C_UP_NOTICE_LOG;
			break;
		case 12:
			key = C_UP_INPUT_LOG;
			break;
		}
		
		int value= C_CLOSE;
		if(key != null)
		{
			value = getConfigValue(key) ;
			// Example: a synced value of 5 for type 3 returns -1, while its default -1 passes
			// unchanged.
			if(value > C_CHANGE || value < C_NOT_COLLECT)
			{
				value = C_NOT_COLLECT ;
			}
		}else{
			// Unlisted types, such as 0 or 7, get C_CHANGE (2) without consulting the map.
			value = C_CHANGE ;
		}
		
		return value ;
	}

}
