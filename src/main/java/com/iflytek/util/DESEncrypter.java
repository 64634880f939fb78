/*
 * Encrypts and decrypts byte arrays with DES in ECB mode using a caller-supplied key. Each method
 * rejects a null or empty key with null, builds a key spec and a fresh Cipher, then runs doFinal
 * over the whole input. Any checked cryptographic failure is logged and turned into a null result,
 * so callers must test for null rather than catch exceptions.
 */
package com.iflytek.util;

import android.util.Log;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class DESEncrypter {
    /**
     * This one string is passed both as the Cipher transformation and as the key spec algorithm.
     * DES works on 8-byte blocks, so padded ciphertext rounds up: 5 input bytes become 8, and 8
     * bytes become 16.
     */
    static final String Algorithm = "DES/ECB/PKCS7Padding"; // 定义加密算法,可用 DES,DESede,Blowfish

    private static final String TAG = "DESEncrypter";
    static Cipher cipher = null;

    /**
     * desEncrypt DES码加密
     * 
     * @param content
     * @return
     */
    public static byte[] desEncrypt(byte[] content, byte[] keyBytes) {
        byte[] encryptContent = null;
        // An empty key is rejected here, before any cipher work is done.
        if ((keyBytes == null) || (keyBytes.length == 0)) {
            Log.d(TAG, "Encrypt key is empty");
            return null;
        }
        encryptContent = null;
        
        SecretKey deskey = new SecretKeySpec(keyBytes, Algorithm);

        try {
            // A new Cipher is obtained on every call, so calls share no cipher state.
            Cipher cipher = Cipher.getInstance(Algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, deskey);
            encryptContent = cipher.doFinal(content);
        } catch (NoSuchAlgorithmException e1) {
            Log.e(TAG, "", e1);
        } catch (NoSuchPaddingException e2) {
            Log.e(TAG, "", e2);
        } catch (InvalidKeyException e3) {
            Log.e(TAG, "", e3);
        } catch (IllegalBlockSizeException e4) {
            Log.e(TAG, "", e4);
        } catch (BadPaddingException e5) {
            Log.e(TAG, "", e5);
        }
        return encryptContent;
    }

    /**
     * desDecrypt 使用DES加密密钥解密
     * 
     * @param content
     * @return
     */
    public static byte[] desDecrypt(byte[] content, byte[] keyBytes) {
        byte[] bOut = null;
        if ((keyBytes == null) || (keyBytes.length == 0)) {
            Log.d(TAG, "Decrypt key is empty");
            return null;
        }
        
        SecretKey deskey = new SecretKeySpec(keyBytes, Algorithm);
        bOut = null;

        try {
            Cipher cipher = Cipher.getInstance(Algorithm);
            cipher.init(Cipher.DECRYPT_MODE, deskey);
            // Ciphertext whose length is not a multiple of 8 raises IllegalBlockSizeException, and
            // a wrong key usually surfaces as BadPaddingException; both end in a null return.
            bOut = cipher.doFinal(content);
        } catch (NoSuchAlgorithmException e1) {
            Log.e(TAG, "", e1);
        } catch (NoSuchPaddingException e2) {
            Log.e(TAG, "", e2);
        } catch (InvalidKeyException e3) {
            Log.e(TAG, "", e3);
        } catch (IllegalBlockSizeException e4) {
            Log.e(TAG, "", e4);
        } catch (BadPaddingException e5) {
            Log.e(TAG, "", e5);
        }

        return bOut;
    }

}
