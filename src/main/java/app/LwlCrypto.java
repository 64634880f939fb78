/*
 * Static wrappers over LwlCore: initCore turns an empty key into null, and the encrypt and decrypt
 * calls return null while the native library is not loaded.
 */
package app;

import com.iflytek.lwl.LwlCore;

public class LwlCrypto {

	public static void initCore(byte algorithm, String key) { 
		LwlCore.init(algorithm, (key != null && key.length() == 0) ? null : key, null, null);
	}
	
	public static byte[] weakEncrypt(byte[] in) {
		return LwlCore.isSoLoaded() ? LwlCore.weakEncrypt(in) : null;
	}

    public static byte[] strongEncrypt(byte[] in) {
        return LwlCore.isSoLoaded() ? LwlCore.strongEncrypt(in) : null;
    }
	
	public static byte[] decrypt(byte[] in) {
		return LwlCore.isSoLoaded() ? LwlCore.decrypt(in) : null;
	}

    /**
     * Calls straight through, without the loaded check the other calls make.
     */
    public static byte[] getEncryptInfo(byte[] in) {
        return LwlCore.getEncryptInfo(in);
    }
}
