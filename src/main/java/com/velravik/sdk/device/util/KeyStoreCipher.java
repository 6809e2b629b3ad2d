/*
 * Keeps an RSA key pair in the Android Keystore and uses it to protect one stored value in
 * SharedPreferences. That value is the text of System.currentTimeMillis(), encrypted with the
 * public key using OAEP (SHA-256 digest, MGF1 over SHA-1), Base64-encoded, and saved under
 * "cookies" in the "cookieEuc" preferences. getCookies decrypts and returns it, and creates a new
 * key pair and a new value whenever the key entry is missing or the stored text is empty.
 * clearCookies removes only the stored text, so the next getCookies replaces both key and value.
 * One shared instance holds the loaded key store and the context from the first getInstance call.
 */
package com.velravik.sdk.device.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.security.auth.x500.X500Principal;

public class KeyStoreCipher {

  /**
   * Names both the key store loaded in the constructor and the provider the key pair generators
   * use, so generated keys are placed in that same store.
   */
  private static final String PROVIDER = "AndroidKeyStore";
  /**
   * Used in both directions; encrypt and decrypt pass the same OAEPParameterSpec, and mismatched
   * parameters make decryption fail with BadPaddingException.
   */
  private static final String TRANSFORMATION = "RSA/ECB/OAEPPadding";
  /**
   * The only alias used. Generating again under it replaces the existing entry, and ciphertext
   * made with the old key can no longer be decrypted.
   */
  private static final String KEY_ALIAS = "KEYSTORE_GARVIZA_DZ";

  /**
   * Published through double-checked locking in getInstance; volatile makes the fully constructed
   * object visible to other threads.
   */
  private static volatile KeyStoreCipher instance;
  private KeyStore keyStore;
  private Context context;

  private KeyStoreCipher(Context context) throws IOException, KeyStoreException,
      NoSuchAlgorithmException, CertificateException {
    keyStore = KeyStore.getInstance(PROVIDER);
    // A KeyStore must be loaded before any other call on it; the Android Keystore takes no stream
    // or password, hence null.
    keyStore.load(null);

    this.context = context;
  }

  /**
   * Once an instance exists, later calls return it and ignore their context argument.
   */
  public static KeyStoreCipher getInstance(Context context)
      throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
    if (instance == null) {
      synchronized (KeyStoreCipher.class) {
        if (instance == null) {
          instance = new KeyStoreCipher(context);
        }
      }
    }
    return instance;
  }

  //获取使用
  public String getCookies()
      throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
      NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException,
      BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

    // Regeneration happens in two cases: the alias is absent, or the key exists but nothing is
    // stored. Either way the key and the value are replaced together.
    boolean isNeedFreshKeyPair = !hasKeyEntry(keyStore) || TextUtils.isEmpty(readCookies());

    if (isNeedFreshKeyPair) {
      generateKeyPair(context);
      String uin = "" + System.currentTimeMillis();
      String uinTemp = encrypt(uin.getBytes());

      // The value is stored first and then read back and decrypted, so the caller gets the
      // decrypted stored text rather than uin directly; any encryption or decryption exception
      // reaches the caller.
      saveCookies(uinTemp);
      return new String(decrypt(readCookies()));

    } else {
      // If the stored text was made with a different key, decryption throws; the exception
      // propagates and nothing is regenerated here.
      return new String(decrypt(readCookies()));
    }
  }

  public void clearCookies() {
    SharedPreferences preferences = context.getSharedPreferences("cookieEuc", Context.MODE_PRIVATE);
    // commit writes before returning, so a following getCookies sees an empty value and creates a
    // new key and value.
    preferences.edit().remove("cookies").commit();
  }

  /**
   * Returns false instead of throwing on any caught exception, and getCookies treats that as a
   * reason to generate a new key.
   */
  private boolean hasKeyEntry(KeyStore keyStore) {
    boolean isHasKeyEntry = false;
    try {
      isHasKeyEntry = keyStore.getEntry(KEY_ALIAS, null) != null;
    } catch (KeyStoreException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (UnrecoverableEntryException e) {
      e.printStackTrace();
    } catch (NullPointerException e) {
      //视为没有该密钥条目
    }
    return isHasKeyEntry;
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  private void generateKeyPair(Context context)
      throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {

    // API 23 and above use KeyGenParameterSpec with explicit purposes and paddings; older releases
    // use KeyPairGeneratorSpec.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      generateKeyApi23();
    } else {
      generateKeyBelowApi23(context);
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  private void generateKeyApi23()
      throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
    KeyPairGenerator keyPairGenerator =
        KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, PROVIDER);

    KeyGenParameterSpec purposeBuilder;
    // The key may only be used with the listed digests and padding; SHA-256 and OAEP must be
    // allowed here for the cipher spec in encrypt and decrypt.
    purposeBuilder = new KeyGenParameterSpec.Builder(KEY_ALIAS,
        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
        .build();

    keyPairGenerator.initialize(purposeBuilder);
    keyPairGenerator.generateKeyPair();
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  private void generateKeyBelowApi23(Context context)
      throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
    //22及以下系统适用
    Calendar start = Calendar.getInstance();
    Calendar end = Calendar.getInstance();
    // The generated self-signed certificate is valid from now until 30 years ahead.
    end.add(Calendar.YEAR, 30);
    AlgorithmParameterSpec spec;

    spec = new KeyPairGeneratorSpec.Builder(context).setAlias(KEY_ALIAS)
        .setSubject(new X500Principal("CN=KEYSTORE_GARVIZA_DZ"))
        .setSerialNumber(BigInteger.TEN)
        .setStartDate(start.getTime())
        .setEndDate(end.getTime())
        .build();

    KeyPairGenerator keyPairGenerator =
        KeyPairGenerator.getInstance("RSA", PROVIDER);

    keyPairGenerator.initialize(spec);

    keyPairGenerator.generateKeyPair();
  }

  private String encrypt(byte[] bytes)
      throws
      InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
      NoSuchAlgorithmException,
      BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    // The public key comes from the certificate stored with the alias, so a key pair must already
    // exist under KEY_ALIAS.
    PublicKey publicKey =
        keyStore.getCertificate(KEY_ALIAS).getPublicKey();

    Cipher inputCipher = Cipher.getInstance(TRANSFORMATION);
    inputCipher.init(Cipher.ENCRYPT_MODE, publicKey,
        new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1,
            PSource.PSpecified.DEFAULT));

    byte[] bytesCipher = inputCipher.doFinal(bytes);
    // Base64.DEFAULT inserts line breaks; decrypt decodes with the same flag, which accepts them.
    return Base64.encodeToString(bytesCipher, Base64.DEFAULT);
  }

  private byte[] decrypt(String input)
      throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
      NoSuchAlgorithmException, UnrecoverableKeyException, BadPaddingException,
      IllegalBlockSizeException, NoSuchPaddingException {
    // Keystore private keys are fetched without a password, hence null.
    PrivateKey privateKey = (PrivateKey) keyStore.getKey(KEY_ALIAS, null);
    Cipher outputCipher = Cipher.getInstance(TRANSFORMATION);
    outputCipher.init(Cipher.DECRYPT_MODE, privateKey, new OAEPParameterSpec("SHA-256", "MGF1",
        MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));

    // Returns raw bytes; getCookies turns them into text with the platform charset, the same
    // charset getBytes used before encryption.
    return outputCipher.doFinal(Base64.decode(input, Base64.DEFAULT));
  }

  private String readCookies() {
    SharedPreferences preferences = context.getSharedPreferences("cookieEuc", Context.MODE_PRIVATE);
    // Gives an empty string, not null, when nothing is stored, which getCookies checks with
    // TextUtils.isEmpty.
    return preferences.getString("cookies", "");
  }

  private void saveCookies(String temp) {
    SharedPreferences preferences = context.getSharedPreferences("cookieEuc", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString("cookies", temp);
    editor.commit();
  }
}
