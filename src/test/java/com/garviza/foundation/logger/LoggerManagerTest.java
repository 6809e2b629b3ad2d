/*
 * Builds LoggerManager three ways and inspects the log file written through the static Log calls.
 * Every build goes through the builder helper: logcat off, INFO level, folder "Log" and a prefix
 * chosen per test. The first test checks level filtering, and that save writes the file at once,
 * taking earlier buffered lines with it, while later lines appear only after flush. The second
 * decrypts an encrypted file, first with RSA and then with AES. The third checks that
 * deleteOldLogs removes only stale files that carry its own prefix.
 */
package com.garviza.foundation.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggerManagerTest {

    private LoggerManager.Builder builder(String prefix) {
        return new LoggerManager.Builder(RuntimeEnvironment.getApplication())
                .enableLogcat(false)
                .level(LoggerManager.Level.INFO)
                .folder("Log")
                .logFilePrefix(prefix);
    }

    @Test
    public void writesLinesAtOrAboveLevelAndSavedLinesAtOnce() throws Exception {
        builder("plain_").build();
        Log.d("T", "below level");
        Log.i("T", "buffered line");
        // save writes itself and the INFO line buffered before it, which is why both are in the
        // file with no flush.
        Log.save("T", "saved line");
        File file = Log.getCurrentLogFile();
        // The log file lies directly in the root directory, not in a subfolder.
        assertEquals(Log.getRootDir(), file.getParentFile());
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("I/T: buffered line"));
        assertTrue(text.contains("saved line"));
        assertFalse(text.contains("below level"));

        // The throwable's class and message are written along with the line, as the check after
        // the flush shows.
        Log.w("T", "after flush", new IllegalStateException("boom"));
        Log.flush();
        text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("W/T: after flush"));
        assertTrue(text.contains("IllegalStateException: boom"));
    }

    @Test
    public void encryptsFileWithThePublicKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // The public key is given to the builder as lowercase hex of its X.509 encoding, two
        // characters per byte.
        StringBuilder hex = new StringBuilder();
        for (byte b : pair.getPublic().getEncoded()) {
            hex.append(String.format("%02x", b));
        }
        builder("enc_").encryptWithPublicKey(hex.toString()).build();
        Log.save("T", "secret line");

        List<String> lines = Files.readAllLines(Log.getCurrentLogFile().toPath(), StandardCharsets.UTF_8);
        assertFalse(String.join("\n", lines).contains("secret line"));
        // The format the test relies on: the first line is "KEY:" followed by the RSA-encrypted
        // AES key in Base64, and the second is the IV and the ciphertext in Base64 with no
        // wrapping, split by a colon.
        assertTrue(lines.get(0).startsWith("KEY:"));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        // substring(4) drops the four characters of "KEY:".
        byte[] key = rsa.doFinal(Base64.decode(lines.get(0).substring(4), Base64.NO_WRAP));
        String[] parts = lines.get(1).split(":");
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(Base64.decode(parts[0], Base64.NO_WRAP)));
        // doFinal strips the PKCS5 padding; the result is read as UTF-8.
        String plain = new String(aes.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
        assertTrue(plain.contains("secret line"));
    }

    @Test
    public void deletesOnlyOldLogsOfItsPrefix() throws Exception {
        LoggerManager manager = builder("old_").build();
        Log.save("T", "today");
        File dir = Log.getRootDir();
        // Both stale files are backdated ten days and differ only in prefix, so the check shows
        // that the prefix decides which one goes.
        File old = new File(dir, "old_20000101.log");
        File foreign = new File(dir, "other_20000101.log");
        assertTrue(old.createNewFile());
        assertTrue(foreign.createNewFile());
        // Ten days in milliseconds is 10 × 86,400,000 = 864,000,000, past the 7-day limit passed
        // below.
        long tenDaysAgo = System.currentTimeMillis() - 10L * 24 * 3600 * 1000;
        old.setLastModified(tenDaysAgo);
        foreign.setLastModified(tenDaysAgo);

        manager.deleteOldLogs(7);

        assertFalse(old.exists());
        assertTrue(foreign.exists());
        // Today's file is newer than the limit and survives the cleanup.
        assertTrue(Log.getCurrentLogFile().exists());
    }
}
