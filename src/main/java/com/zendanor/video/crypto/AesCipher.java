/*
 * Encrypts and decrypts strings with AES in GCM mode. The key comes from a text string fitted to
 * 32 bytes, and the IV is decoded from URL-safe Base64. Each public call builds its own Cipher, so
 * the shared instance keeps no cipher state between calls. Ciphertext goes out and comes back in
 * as URL-safe Base64, and empty input returns an empty string before any key or IV is built.
 */
package com.zendanor.video.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.util.LogRedactor;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static volatile AesCipher instance;

    /**
     * Creates the single instance lazily with double-checked locking; the volatile field makes the
     * finished object visible to other threads.
     */
    public static AesCipher getInstance() {
        if (instance == null) {
            synchronized (AesCipher.class) {
                if (instance == null) {
                    instance = new AesCipher();
                }
            }
        }
        return instance;
    }

    /**
     * 完成加密后的base64
     *
     * @param src 待加密源字符串
     * @param ck  用来计算加密密钥的字串
     * @param ik  base64编码的iv
     * @return 完成加密后的base64
     */
    public String encrypt(String src, String ck, String ik) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Null or empty text returns "" without using ck or ik, and decrypt does the same, so ""
        // round-trips to "".
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, buildKey(ck), new IvParameterSpec(decodeBase64(ik)));
        // getBytes and decrypt's new String both use the platform default charset, so text
        // round-trips when both run on the same device.
        byte[] doFinalBytes = cipher.doFinal(src.getBytes());
        return Base64.encodeToString(doFinalBytes, Base64.URL_SAFE);
    }

    private byte[] decodeBase64(String key) {
        return Base64.decode(key, Base64.URL_SAFE);
    }

    private SecretKeySpec buildKey(String key) {
        byte[] bytes = key.getBytes();
        // The key is always 32 bytes: a 20-byte string fills bytes 0 to 19 and leaves 20 to 31
        // zero, while a 40-byte string keeps only its first 32 bytes.
        byte[] k = new byte[32];
        if (bytes.length < k.length) {
            System.arraycopy(bytes, 0, k, 0, bytes.length);
        } else {
            System.arraycopy(bytes, 0, k, 0, k.length);
        }
        Log.d("PreAuthStorageHelper", "aes key = " + LogRedactor.redact(new String(k)));
        return new SecretKeySpec(k, TRANSFORMATION);
    }

    /**
     * 完成解密后的明文字符串
     *
     * @param base64 加密后的base64编码字串
     * @param ck     用来计算解密密钥的字串
     * @param ik     base64编码的iv
     * @return 完成解密后的明文字符串
     */
    public String decrypt(String base64, String ck, String ik) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (TextUtils.isEmpty(base64)) {
            return "";
        }
        // Decodes with the same URL_SAFE flag that encrypt used to write the text.
        byte[] doFinalBytes = Base64.decode(base64.getBytes(), Base64.URL_SAFE);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, buildKey(ck), new IvParameterSpec(decodeBase64(ik)));
        // In GCM, doFinal checks the authentication tag, so a wrong ck or ik or altered ciphertext
        // throws instead of returning text.
        return new String(cipher.doFinal(doFinalBytes));
    }
}
