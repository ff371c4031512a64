/*
 * Decrypts AES/CBC/PKCS5Padding ciphertext, given as text, into a string using a text key and IV,
 * and exposes a static suffix string computed once when the class loads.
 */
package app.crypto;

import app.di.TextBytes;

import java.io.IOException;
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

    /**
     * Set once by the static block below, which formats a mask string and replaces its spaces with
     * asterisks.
     */
    public static String suffix = "";

    static {
        String mask = "";
        mask = String.format(mask, "");
        mask = mask.replace(' ','*');
        suffix = mask;
    }

    public static String decryptAes(String encrypted, String keyString, String iv) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key bytes come from the platform default charset and must be 16, 24 or 32 bytes
        // long, or init throws InvalidKeyException.
        SecretKeySpec key = new SecretKeySpec(keyString.getBytes(),"AES");
        // Only the first block-size bytes of iv are used (16 for AES), so a shorter iv throws.
        IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes(), 0, cipher.getBlockSize());
        cipher.init(Cipher.DECRYPT_MODE, key, ivspec);

        byte[] decryptedByteArray = cipher.doFinal(TextBytes.decode(encrypted));
        return new String(decryptedByteArray);
    }

}
