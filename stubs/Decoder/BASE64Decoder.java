/*
 * Stand-in for Decoder.BASE64Decoder (a repackaged copy of the JDK's old sun.misc.BASE64Decoder,
 * not served): only decodeBuffer(String), which RSAUtils calls; the decoding is done by
 * android.util.Base64.
 */
package Decoder;

import android.util.Base64;

public class BASE64Decoder {

    /**
     * Decodes Base64 text; line breaks and other whitespace in it are skipped.
     */
    public byte[] decodeBuffer(String text) {
        // Declares no IOException, unlike sun.misc.BASE64Decoder.
        return Base64.decode(text, Base64.DEFAULT);
    }
}
