/*
 * Wraps one SharedPreferences file behind a lazily created shared instance and stores each key,
 * and each string value, as AES-encrypted text. encrypt and decrypt build their key and IV strings
 * through TextBytes and ImageSizeProbe.mix. Both return their input unchanged on any exception.
 * Reads encrypt the requested key the same way, so it matches the stored entry, and then decrypt
 * the value. Int values are stored under an encrypted key but stay plain ints.
 */
package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import app.di.AesCipher;
import app.di.TextBytes;
import app.util.ImageSizeProbe;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Singleton access to the app's shared preferences, storing keys and
 * string values encrypted.
 */
public class AppContextHolder {
    public Context context = null;
    public static AppContextHolder instance = null;
    public android.content.SharedPreferences preferences;
    public android.content.SharedPreferences.Editor editor;

    public AppContextHolder(Context context)
    {
        this.context = context;
        String pkg = this.context.getApplicationContext().getPackageName();
        // The preferences file is named after the application package, and mode 0 keeps it private
        // to the app.
        this.preferences = this.context.getSharedPreferences(pkg + "", 0);
    }

    public static AppContextHolder getInstance(Context aContext)
    {
        // Not synchronized: the first caller's context is kept and later contexts are ignored.
        if (instance == null)
            instance = new AppContextHolder(aContext);
        return instance;
    }

    public final String decrypt(String plainText)
    {
        String cryptedString = null;

        try {
            String start = new String( TextBytes.decode("") );
            String compc = ImageSizeProbe.mix("",start);
            String compc2 = ImageSizeProbe.mix("",new String( TextBytes.decode("") ));
            String complete = compc + AesCipher.suffix + compc2;
            String compiv = ImageSizeProbe.mix("",new String( TextBytes.decode("") ));
            cryptedString = AesCipher.decryptString(plainText, complete, compiv);
        } catch (Exception e) {
            // Any failure while building the key or decrypting makes this return the given string
            // unchanged.
            cryptedString = plainText;
        }

        return cryptedString;
    }

    public final String encrypt(String plainText)
    {
        String cryptedString = null;
        try {
            String compc = ImageSizeProbe.mix("",new String( TextBytes.decode("") ));
            String compc2 = ImageSizeProbe.mix("",new String( TextBytes.decode("") ));
            String complete = compc + AesCipher.suffix + compc2;

            String compiv = ImageSizeProbe.mix("",new String( TextBytes.decode("") ));

            Cipher cipher = Cipher.getInstance("");
            SecretKeySpec key = new SecretKeySpec(complete.getBytes(),"AES");
            IvParameterSpec ivspec = new IvParameterSpec(compiv.getBytes(), 0, cipher.getBlockSize());
            cipher.init(Cipher.ENCRYPT_MODE, key, ivspec);

            // Lookups rely on this being repeatable: with a fixed key and IV, CBC gives the same
            // output for the same input, so an encrypted key finds its stored entry.
            byte[] enc = cipher.doFinal(plainText.getBytes());

            cryptedString = TextBytes.encode(enc);
        } catch (Exception e) {
            cryptedString = plainText;
        }
        return cryptedString;
    }

    /**
     * Set int value
     */
    public void putInt(String key, int value)
    {
        SharedPreferences.Editor e = this.preferences.edit();
        e.putInt(this.encrypt(key), value);
        e.commit();
    }

    /**
     * Set String value; falls back to a fresh editor if the shared one is unavailable
     */
    public void putString(String key, String value)
    {
        try {
            // If the shared editor is null or throws, the catch writes through a fresh editor and
            // commits; a write through the shared editor is not committed here.
            editor.putString(this.encrypt(key), this.encrypt(value));
        } catch (Exception e) {
            SharedPreferences.Editor e2 = this.preferences.edit();
            e2.putString(this.encrypt(key), this.encrypt(value));
            e2.commit();
        }
    }

    public String getString(String key)
    {
        String ret = this.preferences.getString(this.encrypt(key), "");
        // A missing or empty entry is returned as the empty string without decrypting.
        if ( ret.equalsIgnoreCase("") ) {
            return ret;
        }
        return this.decrypt(ret);
    }

    public String getString(String key, String defaultValue)
    {
        String ret = this.preferences.getString(this.encrypt(key), defaultValue);
        // A stored value equal to the default, ignoring case, is returned as is; for example,
        // default "none" with no entry returns "none".
        if ( ret.equalsIgnoreCase(defaultValue) ) {
            return ret;
        }
        return this.decrypt(ret);
    }

    public String prefKey(String key)
    {
        return this.encrypt(key);
    }

    public int getInt(String key, int defaultValue)
    {
        // prefKey gives the same encrypted name that putInt writes under, so reads and writes
        // match.
        return this.preferences.getInt(this.prefKey(key), defaultValue);
    }

}
