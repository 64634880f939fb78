/*
 * Checks that a native library file is one of a known set of builds by hashing it with Md5Utils
 * and comparing the hex digest against a list of accepted digests. checkSoFileMd5 hashes the file
 * and passes the digest to checkSoMD5 for the comparison. Both methods return false for an empty
 * input or a null or empty list, and they log mismatches only when debug logging is on.
 */
package com.iflytek.inputmethod.speech.api.util;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Md5Utils;

import java.io.File;

public class EngineUtils {
	private static final String TAG = EngineUtils.class.getSimpleName();
	/**
	 * These are the accepted digests for the engine library. The entries mix upper and lower case,
	 * which the case-insensitive comparison in checkSoMD5 tolerates.
	 */
	public static final String[] AITALK_ENGINE_MD5 = {
		"5E4CF455DF32479AA1A8B142349D4241",
		"6D34BC4581795824F2E1822729057B13",
		"97B966BB1E967569AE3C55E85D84964C",
		"6C9E0217ADC48959AE9551AAE99A9D0A",
		"78AB95E052A4E09718B344A070D84F25",
		"AB92123F05C599A192F3D10DFEC5BCB5",
		"56FBB23D968E8FBA5D2D81EB61E80FF1",
		"21f99f3e14612d750bcfb5b477365889"
		};
	
	public static boolean checkSoFileMd5(String soFile, String[] engineMD5){
		boolean valid = false;
		if(TextUtils.isEmpty(soFile) || engineMD5 == null || engineMD5.length == 0){
			return valid;
		}
		String md5String = Md5Utils.md5EncodeFile(new File(soFile));
		if (!TextUtils.isEmpty(md5String)) {
			valid = checkSoMD5(md5String, engineMD5);
			if (!valid) {
				if(Logging.isDebugLogging()){
					Logging.d(TAG, soFile + " invalid md5: " + md5String);
				}
			}
		} else {
			// an md5 that cannot be computed is treated as a mismatch
			valid = false;
			if(Logging.isDebugLogging()){
				Logging.d(TAG, soFile + " generate md5 fail!!");
			}
		}
		return valid;
	}
	
	/**
	 * Scans the list and stops at the first entry that equals md5 ignoring case, so a lowercase
	 * digest of the first entry matches it. A null entry never matches, because equalsIgnoreCase
	 * returns false for null.
	 */
	public static boolean checkSoMD5(String md5, String[] engineMD5) {
		boolean valid = false;
		if (TextUtils.isEmpty(md5) || engineMD5 == null || engineMD5.length == 0) {
			return valid;
		}
		for (String tmp : engineMD5) {
			if (md5.equalsIgnoreCase(tmp)) {
				if(Logging.isDebugLogging()){
					Logging.d(TAG, " valid md5: " + md5);
				}
				valid = true;
				break;
			}
		}
		if (!valid) {
			if(Logging.isDebugLogging()){
				Logging.d(TAG, " invalid md5: " + md5);
			}
		}
		return valid;
	}

}
