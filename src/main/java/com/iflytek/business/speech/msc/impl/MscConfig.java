/*
 * Builds the comma-separated key=value parameter strings for remote speech sessions: init, login,
 * session begin, grammar and upload. Device and network identity come from the AppConfig, while
 * language, end-of-speech timeout and multi-candidate settings are held on the instance and read
 * each time a string is built. Most strings are closed with a NUL character, and strings that
 * already end in one get no second terminator. SMS-style session parameters can be replaced by
 * values read from a config file on external storage, which are then cached in fields for later
 * calls.
 */
package com.iflytek.business.speech.msc.impl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.business.operation.entity.AppConfig;
import com.iflytek.util.log.Logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;

public class MscConfig {

    public static final String ContactParams16K = "aue=speex-wb,ssm=1,auf=audio/L16;rate=16000\0";

	/**
	 * Keys carry their trailing "=" so a value appended directly forms a pair; pairs are joined
	 * with KEY_SEP.
	 */
	public static final String KEY_SSM = "ssm=";
	public static final String KEY_SUB = "sub=";

	public static final String KEY_RST = "rst=";
	public static final String KEY_RSE = "rse=";
	public static final String RST_JSON = "json";
	
	public static final String SUB_UUP = "uup";
	public static final String SUB_IAT = "iat";
	
	/**
	 * KEY_DEVICE_ID and KEY_DVC are the same text.
	 */
	public static final String KEY_DEVICE_ID = "dvc=";
	public static final String KEY_DVC = "dvc=";
	public static final String KEY_IMEI = "imei=";
	public static final String KEY_DF = "downfrom=";
	public static final String KEY_AUTH = "auth=";
	public static final String KEY_APPID = "appid=";
	public static final String KEY_VER = "ver=";
	public static final String KEY_IMSI = "imsi=";
	/**
	 * Despite its name, this key writes "sid=", so the user id is sent under sid.
	 */
	public static final String KEY_UID = "sid=";
	public static final String KEY_MTYPE = "m_type=";
	public static final String KEY_EOS = "eos=";
	public static final String KEY_PRS = "prs=";
	public static final String KEY_NET_TYPE = "net_type=";
	public static final String KEY_NET_SUBTYPE = "net_subtype=";
	public static final String KEY_TIMEOUT = "timeout=";
	
	
	public static final String WBEST = "wbest=4";
	public static final String KEY_DIV = "|";
	public static final String KEY_SEP = ",";
	public static final String KEY_EXTID = "extid=";
	public static final String KEY_PPT = "ppt=";

	public static final String KEY_OVER = "\0";	
	
	public static final String VALUE_FALSE = "0";
	public static final String VALUE_TRUE = "1";
	
	/**
	 * Format strings whose %d placeholders take int arguments: nine for the start form and one for
	 * the append form. Both already end in NUL.
	 */
	public static final String START_DATA_PARAMS_FORMAT = "opt=sta,rl=%d,rmn=%d,rmd=%d,cmcn=%d,hal=%d,hat=%d,har=%d,hab=%d,pc=%d\0";
	public static final String APPEND_DATA_PARAMS_FORMAT = "opt=apd,pc=%d\0";

	//ssm=0 config
	public static final String BEGIN_RECOG_PARAMS = "ssm=0,cmd=ssb,sub=hcr\0";
	public static final String END_RECOG_PARAMS = "normal end\0";
	public static final String GRAMMAR_NONE = "\0";
	public static final String INIT_PARAMS_FORMAT = "timeout=%d\0";
	public static final int DEF_TIMEOUT = 5000;
	
	
	/**
	 * Language codes pick an engine string in getLanguageEntParam; the Chinese default maps to
	 * none, which keeps the rate-based defaults.
	 */
	public static final int LANGUAGE_CHINESE = 0;     // 中文
	public static final int LANGUAGE_CANTONESE = 1;  // 粤语
	public static final int LANGUAGE_ENGLISH = 2;    // 英语
	public static final int LANGUAGE_SICUAN = 3;  // 四川话
	public static final int LANGUAGE_HENAN = 4;  // 河南话
	public static final int LANGUAGE_DONGBEI = 5;  // 东北话
	public static final int LANGUAGE_CN_EN = 6;  // 中英混合
	
	/**
	 * Written as the eos= value in session-begin parameters.
	 */
	private int vadEos = 3000;

	private int language = LANGUAGE_CHINESE;
	/**
	 * Both stay null until getSmsParams finds them in the config file; once smsParams is set it
	 * replaces the SMS defaults on every later call.
	 */
	private String smsGrammar = null;
	private String smsParams = null;
	private boolean featureAue = false;
	private boolean speechMultiCand = false;

	private AppConfig appConfig;
	
    /**
     * The context is not kept; only the AppConfig is stored and read by the builders.
     */
    public MscConfig(Context context, AppConfig appConfig) {
    	this.appConfig = appConfig;
    }
    
    public void setAppconfig(AppConfig appConfig) {
    	this.appConfig = appConfig;
    }
    
	/**
	 * Emits version, download source, network type and subtype, fixed flags, a device tag, app id
	 * and timeout, in that order. For example, aid "a1" and timeout 5000 end the string with
	 * "appid=a1,timeout=5000" and a NUL.
	 */
	public String getInitParam(String aid, int timeout) {	    
    	StringBuilder initParams = new StringBuilder();

		//login param split, split by ','
    	//add version
		initParams.append(KEY_VER);
		initParams.append(appConfig.getVersion());
		initParams.append(KEY_SEP);
		
		//add down from
		initParams.append(KEY_DF);
		initParams.append(appConfig.getDownloadFromId());
		initParams.append(KEY_SEP);
		
		//net type
		initParams.append(KEY_NET_TYPE);
		initParams.append(appConfig.getApnType().toString());
		initParams.append(KEY_SEP);
		
		//net subtype
		initParams.append(KEY_NET_SUBTYPE);
		initParams.append(appConfig.getNetSubName());
		initParams.append(KEY_SEP);
		
		initParams.append("vad_enable=false,auth=1,");
		
		//user tag
		initParams.append("vad_enable=false,auth=1,dvc=");
		// The dvc value is the IMEI and the user id joined by "|".
		initParams.append(appConfig.getIMEI());
		initParams.append(KEY_DIV);
		initParams.append(appConfig.getUid());
		initParams.append(KEY_SEP);

		initParams.append(KEY_APPID);
		initParams.append(aid);
    	initParams.append(KEY_SEP);

    	initParams.append(KEY_TIMEOUT);
    	initParams.append(timeout);
    	
    	initParams.append(KEY_OVER);
    	if (Logging.isDebugLogging()) {
    		Logging.d("MscConfig", "init param = "+ initParams.toString());
    	}
    	return initParams.toString();
	}
	
	/**
	 * The timeout is the literal 5000 whatever the caller wants. BEGIN_RECOG_PARAMS comes last
	 * because it already carries the terminating NUL.
	 */
	public String getHcrSessionParam() {
    	StringBuilder params = new StringBuilder();
    	
   	 	params.append(KEY_TIMEOUT);
   	 	params.append("5000");
		params.append(KEY_SEP);
		
		//net type
		params.append(KEY_NET_TYPE);
		params.append(appConfig.getApnType().toString());
		params.append(KEY_SEP);
   	 	params.append(BEGIN_RECOG_PARAMS);
	    
    	if (Logging.isDebugLogging()) {
    		Logging.d("MscConfig", "getHcrSessionParam = "+ params.toString());
    	}
    	return params.toString();
	}
		
	/**
	 * Builds a common prefix (network, timeout, eos, imei, imsi, sid, prs and optional wbest) and
	 * then a tail chosen by mscType. An unrecognized mscType is returned verbatim with no prefix
	 * at all.
	 */
	public String getSessionParam(String mscType, int sampleRate, int timeoutMs) {
    	StringBuilder params = new StringBuilder();
		
		//net type
		params.append(KEY_NET_TYPE);
		params.append(appConfig.getApnType().toString());
		params.append(KEY_SEP);

		//net subtype
		params.append(KEY_NET_SUBTYPE);
		params.append(appConfig.getNetSubName());
		params.append(KEY_SEP);
		
		//timeout
    	params.append(KEY_TIMEOUT);
    	params.append(timeoutMs);
    	params.append(KEY_SEP);

    	params.append(KEY_EOS);
    	params.append(vadEos);
		params.append(KEY_SEP);
		
		// An empty IMEI becomes null, and StringBuilder writes null as the text "null", so the
		// pair still appears as "imei=null"; imsi and sid below behave the same way.
		String imei = appConfig.getIMEI();
    	if(TextUtils.isEmpty(imei))
			imei = null;
		params.append(KEY_IMEI);
		params.append(imei);
    	params.append(KEY_SEP);

		String imsi = appConfig.getIMSI();
		if (TextUtils.isEmpty(imsi))
	   		imsi = null;
		params.append(KEY_IMSI);
		params.append(imsi);
    	params.append(KEY_SEP);

		String uid = appConfig.getUid();
    	if(TextUtils.isEmpty(uid))
    		uid = null;
		params.append(KEY_UID);
		params.append(uid);
		params.append(KEY_SEP);

    	params.append(KEY_PRS);
    	params.append(appConfig.isPersonal() ? 1 : 0);
		params.append(KEY_SEP);
		
		// Requests four candidates only when multi-candidate output is enabled.
		if(this.speechMultiCand){
			params.append(WBEST);
			params.append(KEY_SEP);
		} 
		
		// Any rate other than 16000 takes the 8k vsearch form and ignores the language. For
		// example, 8000 Hz with English selected still sends ent=vsearch8k. At 16000 Hz a
		// non-default language replaces the whole tail.
		if (MscType.keyword.toString().equals(mscType)) {
			String asr_params = null;
			String langParam = getLanguageEntParam();
	    	if (sampleRate != 16000) {
	        	asr_params = KEY_SSM + "1,"+ KEY_SUB+ SUB_IAT + "," + "auf=audio/L16;rate=8000,ent=vsearch8k";
	        	params.append(asr_params);
	        	params.append(KEY_OVER);
	    	} else {
	    		if (langParam == null) {
	    			asr_params = KEY_SSM + "1,"+ KEY_SUB+ SUB_IAT + "," + "auf=audio/L16;rate=16000,ent=vsearch16k";
	    			params.append(asr_params);
		        	params.append(KEY_OVER);
	    		} else {
	    			// The language string already ends in NUL, so KEY_OVER is not appended here.
	    			params.append(langParam);	    			
	    		}
	    	}
	    	
	    	
		} else if(MscType.contact.toString().equals(mscType) || MscType.other.toString().equals(mscType)
				|| MscType.sms.toString().equals(mscType)) {   			 
    		String asr_params = null;
				String langParam = getLanguageEntParam();
	    		if (sampleRate != 16000) {
		        	asr_params = "ssm=1,sub=iat,auf=audio/L16;rate=8000,ent=sms8k\0";
	    			params.append(getSmsParams(asr_params));
		    	} else {
		    		if (langParam == null) {
		    			asr_params = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms16k\0";
		    			params.append(getSmsParams(asr_params));
		    		} else {
		    			params.append(getSmsParams(langParam));	    			
		    		}
		    	}
    		
		} else if (MscType.url.toString().equals(mscType)) {
    		String asr_params = null;
	    	if (sampleRate == 16000) {
	        	asr_params = "ssm=1,sub=asr,rst=plain,auf=audio/L16;rate=16000";
		    	params.append(asr_params);
		    	params.append(KEY_OVER);
		    	
	    	} else {
	    		asr_params = "ssm=1,sub=asr,rst=plain,auf=audio/L16;rate=8000";
		    	params.append(asr_params);
		    	params.append(KEY_OVER);
	    	}
		} else {
			return mscType;
		}
    	
    	if (Logging.isDebugLogging()) {
    		Logging.d("MscConfig", "sessBegin param = "+ params.toString());
    	}
    	

    	return params.toString();
	}

	/**
	 * Returns null for Chinese and for any code not listed. Mixed Chinese-English gets no ent
	 * value because getSessionGrammar names both models instead.
	 */
	private String getLanguageEntParam() {
		String langParam = null;
		switch (language) {
			case MscConfig.LANGUAGE_CANTONESE:
				langParam = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=cantonese16k\0";
				break;
			case MscConfig.LANGUAGE_ENGLISH:
				langParam = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=sms-en16k\0";
				break;
			case MscConfig.LANGUAGE_SICUAN:
				langParam = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=lmz16k\0";
				break;
			case MscConfig.LANGUAGE_HENAN:
				langParam = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=henanese16k\0";
				break;
			case MscConfig.LANGUAGE_DONGBEI:
				langParam = "ssm=1,sub=iat,auf=audio/L16;rate=16000,ent=dongbeiese16k\0";
				break;
			case MscConfig.LANGUAGE_CN_EN:
				langParam = "ssm=1,sub=iat,auf=audio/L16;rate=16000\0";
				break;
		}
		
		return langParam;
	}
	
	/**
	 * Mirrors the type dispatch of getSessionParam. Mixed-language sessions get an inline grammar
	 * naming the English and Chinese models, other keyword or SMS-style sessions get a lone NUL,
	 * URL sessions reference an ABNF file, and unknown types are returned unchanged.
	 */
	public String getSessionGrammar(String mscType) {
		String grammar = null;
		
		if (MscType.keyword.toString().equals(mscType)) {
			if (language == MscConfig.LANGUAGE_CN_EN) {
				grammar = "<english>sms-en16k</english><chinese>sms16k</chinese>";
			} else {
				grammar = GRAMMAR_NONE;		
			}
		}else if(MscType.contact.toString().equals(mscType) || MscType.other.toString().equals(mscType)
				|| MscType.sms.toString().equals(mscType)) {
			if (language == MscConfig.LANGUAGE_CN_EN) {
				grammar = "<english>sms-en16k</english><chinese>sms16k</chinese>";
			} else {
				grammar = GRAMMAR_NONE;		
			}
		} else if (MscType.url.toString().equals(mscType)) {
			grammar = "file:///c:/url.abnf\0";
		} else {
			grammar = mscType;
		}
		
		if (Logging.isDebugLogging()) {
			Logging.d("MscConfig", "sessBegin grammar = "+ grammar);
		}
		return grammar;
	}

	/**
	 * Extends the caller's IAT parameter string with the upload subservice, identity fields,
	 * ssm=0, JSON results and UTF-8 encoding.
	 */
	public String getUploadSessionParam(String iatParams) {
    	StringBuilder params = new StringBuilder();
    	
    	params.append(iatParams);
    	params.append(KEY_SEP);
    	
    	params.append(KEY_SUB);
    	params.append(SUB_UUP);
    	params.append(KEY_SEP);
    	
		//net type
		params.append(KEY_NET_TYPE);
		params.append(appConfig.getApnType().toString());
		params.append(KEY_SEP);
		
		//net subtype
		params.append(KEY_NET_SUBTYPE);
		params.append(appConfig.getNetSubName());
		params.append(KEY_SEP);
		
		String imsi = appConfig.getIMSI();
		if (TextUtils.isEmpty(imsi))
	   		imsi = null;
		params.append(KEY_IMSI);
		params.append(imsi);
    	params.append(KEY_SEP);

		String uid = appConfig.getUid();
    	if(TextUtils.isEmpty(uid))
    		uid = null;
		
		params.append(KEY_UID);
		params.append(uid);
		params.append(KEY_SEP);
		
    	params.append(KEY_SSM);
    	params.append(VALUE_FALSE);
		params.append(KEY_SEP);		
		
		params.append(KEY_RST);
		params.append(RST_JSON);
		params.append(KEY_SEP);
		
		params.append(KEY_RSE);
		params.append("utf-8");
		
    	if (Logging.isDebugLogging()) {
    		Logging.d("MscConfig", "upload param = "+ params.toString());
    	}
    	return params.toString();
	}
    
	/**
	 * Like getInitParam, but with auth=1, the app id taken from AppConfig, imsi and sid pairs,
	 * device details read from Build, and a closing rse=utf-8.
	 */
	public String getLoginParam(int timeout) {
    	StringBuilder initParams = new StringBuilder();

		//login param split, split by ','
    	//add version
		initParams.append(KEY_VER);
		initParams.append(appConfig.getVersion());
		initParams.append(KEY_SEP);
		
		//add down from
		initParams.append(KEY_DF);
		initParams.append(appConfig.getDownloadFromId());
		initParams.append(KEY_SEP);
		
		//net type
		initParams.append(KEY_NET_TYPE);
		initParams.append(appConfig.getApnType().toString());
		initParams.append(KEY_SEP);
		
		//net subtype
		initParams.append(KEY_NET_SUBTYPE);
		initParams.append(appConfig.getNetSubName());
		initParams.append(KEY_SEP);

	
    	initParams.append(KEY_AUTH);
    	initParams.append(VALUE_TRUE);
    	initParams.append(KEY_SEP);
    	
		initParams.append(KEY_APPID);
		initParams.append(appConfig.getAid());
		initParams.append(KEY_SEP);

		String imsi = appConfig.getIMSI();
		if (TextUtils.isEmpty(imsi))
	   		imsi = null;
		initParams.append(KEY_IMSI);
		initParams.append(imsi);
    	initParams.append(KEY_SEP);

		String uid = appConfig.getUid();
    	if(TextUtils.isEmpty(uid))
    		uid = null;
		
		initParams.append(KEY_UID);
		initParams.append(uid);
		initParams.append(KEY_SEP);
    	
    	initParams.append(KEY_TIMEOUT);
    	initParams.append(timeout);
    	
    	// Each optional device field starts with its own separator, so a missing one leaves no
    	// empty pair. For example, with no manufacturer the fragment begins ",osmodel=…" and is
    	// attached directly after the timeout value.
    	StringBuilder sbUserSys = new StringBuilder();
    	String manufact = getBuildProperty("MANUFACTURER");
    	if(manufact != null) {
    		sbUserSys.append(KEY_SEP);
    		sbUserSys.append("osmanufact=");
    		sbUserSys.append(manufact);
    	}
	    	
    	String model = getBuildProperty("MODEL");
    	if(model != null) {
    		sbUserSys.append(KEY_SEP);
    		sbUserSys.append("osmodel=");
    		sbUserSys.append(model);
    	}
    	String product = getBuildProperty("PRODUCT");
    	if(product != null) {
    		sbUserSys.append(KEY_SEP);
    		sbUserSys.append("osproduct=");
    		sbUserSys.append(product);
    	}
    	sbUserSys.append(KEY_SEP);
    	sbUserSys.append("osversion=");
    	sbUserSys.append(Build.VERSION.RELEASE);
    	sbUserSys.append(KEY_SEP);
    	sbUserSys.append("ossystem=");
    	sbUserSys.append("Android");
    	
    	initParams.append(sbUserSys.toString());
    	initParams.append(KEY_SEP);

		initParams.append(KEY_RSE);
		initParams.append("utf-8");
    	
    	if (Logging.isDebugLogging()) {
    		Logging.d("MscConfig", "login param = "+ initParams.toString());
    	}
    	return initParams.toString();
	}

	/**
	 * Reads a public static field of Build by name through reflection. Any exception, including a
	 * missing field or a null value whose toString fails, yields null, and the caller then skips
	 * that pair.
	 */
	private static String getBuildProperty(String strKey) {
		String strRes = null;
		try {
			Field field = Build.class.getField(strKey);
			Build bd = new Build();
			if (null != field) {
				strRes = field.get(bd).toString();
			}
		} catch (Exception e) {
			return null;
		}

		return strRes;
	}
    
    public String getUserName() {
    	return appConfig.getUserName();
    }

	/**
	 * Precedence is a cached smsParams value, then the config file, then defaultParams. The file
	 * is read again on each call until a SmsParams line has been cached.
	 */
	public String getSmsParams(String defaultParams) {
    	String devAsrParams = defaultParams;
    	if (this.smsParams != null) {
    		devAsrParams = this.smsParams;
    	} else {
        	File devCfg = new File("/sdcard/iFlytekIME.cfg");
        	if (devCfg.exists()) {
        		// Only the first 1024 bytes are read, and the rest of the buffer stays zero. If
        		// the read fails, the zero buffer matches no key and the default is kept.
        		byte[] buffer = new byte[1024];
        		 try {
					FileInputStream fis = new FileInputStream(devCfg);
					fis.read(buffer);
					fis.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
        		 String cfg = new String(buffer);
        		 // Only CRLF separates lines, so a file that uses bare LF parses as one line. A
        		 // line containing both key names counts only as SmsGrammar.
        		 String[] cfgItems = cfg.split("\r\n");
        		 for (int i=0; i<cfgItems.length; i++) {
        			 if (-1 != cfgItems[i].indexOf("SmsGrammar")) {
        				 // The split is at the first "=", so the value may itself contain "=".
        				 // trim also drops any trailing zero padding before the NUL is added; for
        				 // example, "SmsParams= ssm=1,sub=iat" becomes "ssm=1,sub=iat" followed by
        				 // NUL.
        				 int pos = cfgItems[i].indexOf("=");
        				 if (-1 != pos) {
        					 this.smsGrammar = cfgItems[i].substring(pos + 1);
        					 this.smsGrammar = this.smsGrammar.trim() + "\0";
        				 }
        			 } else if (-1 != cfgItems[i].indexOf("SmsParams")) {
        				 int pos = cfgItems[i].indexOf("=");
        				 if (-1 != pos) {
        					 this.smsParams = cfgItems[i].substring(pos + 1);
        					 this.smsParams = this.smsParams.trim() + "\0";
        				 }        				 
        			 }
        		 }
        	}
    		if (this.smsParams != null) {
    			devAsrParams = this.smsParams;
    		}
    	}
    	
    	return devAsrParams;
    }

	/**
	 * These setters change only stored fields, which take effect the next time a parameter string
	 * is built.
	 */
	public void setVadEos(int vadEos) {
		this.vadEos = vadEos;
	}

	public void setLanguage(int language) {
		this.language = language;
	}

	public int getLanguage() {
		return this.language;
	}
	
	public void setFeatureAue(boolean featureAue) {
		this.featureAue = featureAue;
	}

    public boolean isFeatureAue() {
		return this.featureAue;
	}    
    
    public boolean isSpeechMultiCand() {
		return this.speechMultiCand;
	}

	public void setSpeechMultiCand(boolean speechMultiCand) {
		this.speechMultiCand = speechMultiCand;
	}
}
