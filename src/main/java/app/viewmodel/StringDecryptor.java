package app.viewmodel;

import app.core.StringTransform;
import app.di.AesCipher;
import app.di.TextBytes;

import c.e.b.c.d.q.e_2;

import g.i.b.d_2;

public final class StringDecryptor implements StringTransform<String, String> {

   // Assembles key and IV from their parts and decrypts the text; returns "" on any failure.
   public String transform(String text) {
      String out;
      try {
         byte[] keyPart1Bytes = TextBytes.decode("");
         d_2.a(keyPart1Bytes, "Base64.decode(EConstants\u2026DATA_ENCRYPTION_KEY_P1_1)");
         String keyPart1 = e_2.b("", new String(keyPart1Bytes, g.j.a_2.a));
         byte[] keyPart3Bytes = TextBytes.decode("");
         d_2.a(keyPart3Bytes, "Base64.decode(EConstants\u2026DATA_ENCRYPTION_KEY_P3_1)");
         String key = keyPart1 + "KEY_PART_PLACEHOLDER" + e_2.b("", new String(keyPart3Bytes, g.j.a_2.a));
         byte[] ivBytes = TextBytes.decode("");
         d_2.a(ivBytes, "Base64.decode(EConstants\u2026P_DATA_ENCRYPTION_IV_1_1)");
         out = AesCipher.decryptString(text, key, e_2.b("", new String(ivBytes, g.j.a_2.a)));
         d_2.a(out, "EConstants.java_aes_decr\u2026tion_key, mEncryption_iv)");
      }
      catch (Throwable te){
         out = "";
      }
      return out;

   }
}
