/*
 * Decrypts AES-CBC data from a key and IV given as strings, either a whole encoded string at once
 * or a stream that is decrypted as it is read. Each call builds its own Cipher, so no cipher state
 * is shared between callers.
 */
package app.di;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static String suffix = "";

    static {
        suffix = String.format("", "").replace(' ', '*');
    }

    public AesCipher() {
    }

    public static String decryptString(String cipherText, String key, String iv) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Key bytes come from the platform default charset, and their length must be a valid AES
        // key size or init throws InvalidKeyException. The IV takes the first block-size bytes of
        // iv, which is 16 for AES.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv.getBytes(), 0, cipher.getBlockSize()));
        // TextBytes.decode turns the text into raw bytes first; a wrong key or corrupted input
        // usually surfaces here as BadPaddingException.
        byte[] decoded = cipher.doFinal(TextBytes.decode(cipherText));
        return new String(decoded);
    }

    public static InputStream decryptStream(InputStream cipherTextStream, String key, String iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // With NoPadding, CipherInputStream hands back every decrypted block as data, including
        // any padding bytes the plaintext carries.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv.getBytes(), 0, cipher.getBlockSize()));
        return new CipherInputStream(cipherTextStream, cipher);
    }
}
