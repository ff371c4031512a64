/*
 * Decrypts a string with AES using a key and IV built from decoded, mixed parts, and returns an
 * empty string on any failure.
 */
package app.viewmodel;

import app.callback.StringTransform;
import app.di.AesCipher;
import app.di.TextBytes;

import app.util.ImageSizeProbe;

import kotlin.jvm.internal.Intrinsics;

public final class StringDecryptor implements StringTransform<String, String> {

   // Assembles key and IV from their parts and decrypts the text; returns "" on any failure.
   public String transform(String text) {
      String out;
      try {
         // The key is built from part one, a fixed middle text and part three. Each outer part is
         // decoded by TextBytes and then passed through ImageSizeProbe.mix, and the IV is built
         // the same way.
         byte[] keyPart1Bytes = TextBytes.decode("");
         Intrinsics.checkNotNullExpressionValue(keyPart1Bytes, "Base64.decode(EConstants\u2026DATA_ENCRYPTION_KEY_P1_1)");
         String keyPart1 = ImageSizeProbe.mix("", new String(keyPart1Bytes, kotlin.text.Charsets.UTF_8));
         byte[] keyPart3Bytes = TextBytes.decode("");
         Intrinsics.checkNotNullExpressionValue(keyPart3Bytes, "Base64.decode(EConstants\u2026DATA_ENCRYPTION_KEY_P3_1)");
         String key = keyPart1 + "KEY_PART_PLACEHOLDER" + ImageSizeProbe.mix("", new String(keyPart3Bytes, kotlin.text.Charsets.UTF_8));
         byte[] ivBytes = TextBytes.decode("");
         Intrinsics.checkNotNullExpressionValue(ivBytes, "Base64.decode(EConstants\u2026P_DATA_ENCRYPTION_IV_1_1)");
         // AesCipher.decryptString uses CBC with PKCS5 padding, so a wrong key length or bad
         // padding throws and is caught below.
         out = AesCipher.decryptString(text, key, ImageSizeProbe.mix("", new String(ivBytes, kotlin.text.Charsets.UTF_8)));
         Intrinsics.checkNotNullExpressionValue(out, "EConstants.java_aes_decr\u2026tion_key, mEncryption_iv)");
      }
      catch (Throwable te){
         out = "";
      }
      return out;

   }
}
