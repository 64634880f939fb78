/*
 * Keeps one process-wide aitalk type and resolves the engine version, library path and resource
 * path for that type through SpeechHelper. checkAitalkRes refreshes the type first. It then
 * optionally checks the library's hash with EngineUtils and copies the library into the app's
 * files directory unless an identical copy is already there. Only after that does it ask the
 * AsrInput to check the resources. Every getter reads the shared static type, so each one reflects
 * whatever the last setAitalkType or checkAitalkRes stored.
 */
package com.iflytek.inputmethod.speech.api.util;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.depend.input.speechdecode.SpeechHelper;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInput;

import java.io.File;

public class SpeechAitalkEntity {

	/**
	 * This is static, so all getters and callers share one value. It stays 0 until setAitalkType
	 * or checkAitalkRes stores another.
	 */
	private static int aitalkType = 0;
	
	public static int getAitalkType() {
		return aitalkType;
	}

	public static void setAitalkType(int aitalkType) {
		SpeechAitalkEntity.aitalkType = aitalkType;
	}
	
	public static int getAitalkVer(){
		return SpeechHelper.getAitalkVer(aitalkType);
	}
	
	public static String getDirAitalkSo(){
		return SpeechHelper.getDirAitalkSo(aitalkType);
	}

	public static String getDirAitalkRes(){
		return SpeechHelper.getDirAitalkRes(aitalkType);
	}
	
	public static String getDirLibAitalkSo(){
		return SpeechHelper.getDirLibAitalkSo(aitalkType);
	}

	/** The resource files of the current type, as a report lists them. */
	public static String[] getDirAitalkRes(Context context){
		return new String[] {getDirAitalkRes()};
	}

	/** The engine library of the current type and its copy in the app's files directory. */
	public static String[] getDirAitalkSo(Context context){
		return new String[] {getDirAitalkSo(), context.getFilesDir() + getDirLibAitalkSo()};
	}
	
	/**
	 * Returns the version from mInput.checkAitalkResource. It returns AIR_INIT_ERROR when mInput
	 * is null, when the resource or library file is missing, when the hash check fails, when the
	 * copy fails, when the check itself returns AIR_INIT_ERROR, or when the copied library no
	 * longer exists afterwards. The context is used only to locate the files directory.
	 */
	public static int checkAitalkRes(Context context, AsrInput mInput, boolean md5Check){
		int ver = SpeechAitalkEntity.AIR_INIT_ERROR;
		// The type has to be stored before anything else, because every path built below is
		// derived from it.
		setAitalkType(SpeechHelper.checkAitalkType());
		File resFile = new File(SpeechAitalkEntity.getDirAitalkRes());
		File soFile = new File(SpeechAitalkEntity.getDirAitalkSo());
		if(mInput != null && resFile.exists() && soFile.exists()){
			boolean copy = true;
			// false when the so file fails the md5 check or cannot be copied
			boolean ready = true;
			File libFile = new File(context.getFilesDir() + SpeechAitalkEntity.getDirLibAitalkSo());
			// When md5Check is false, the source library is never compared against the accepted
			// list.
			if(md5Check && (!EngineUtils.checkSoFileMd5(SpeechAitalkEntity.getDirAitalkSo(), EngineUtils.AITALK_ENGINE_MD5))){
				ready = false;
			}else if(soFile.length() == libFile.length()){
				String md5FromRawFile = Md5Utils.md5EncodeFile(soFile);
				String md5FromLibFile = Md5Utils.md5EncodeFile(libFile);
				if(TextUtils.equals(md5FromRawFile, md5FromLibFile)){
					copy = false;
				}else{
					copy = true;
				}
			}
			if(ready && copy){
				ready = FileUtils.copyFile(SpeechAitalkEntity.getDirAitalkSo(), context.getFilesDir() + SpeechAitalkEntity.getDirLibAitalkSo(), true);
			}
			if(ready){
				ver = mInput.checkAitalkResource(SpeechAitalkEntity.getDirAitalkRes(), SpeechAitalkEntity.getAitalkVer(), SpeechAitalkEntity.getAitalkType());
				if(ver != SpeechAitalkEntity.AIR_INIT_ERROR && libFile.exists()){
					return ver;
				}
			}
			// Every failure inside the branch reaches this line. After the delete, a missing copy
			// reports length 0, which differs from the source, so the next call copies the library
			// again.
			libFile.delete();
		}
		return SpeechAitalkEntity.AIR_INIT_ERROR;
	}
	
	private static final int AIR_INIT_ERROR = 800016;	
}
