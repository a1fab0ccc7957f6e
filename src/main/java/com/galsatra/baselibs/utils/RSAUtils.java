/*
 * Decrypts RSA data with a public key taken from the system property jiaoyu.rsaPublicKey.
 * parsePublicKey Base64-decodes that string into an X.509 public key, and getPublicKeyBytes
 * returns the key's encoded bytes. decrypt rebuilds a PublicKey from those bytes, initialises an
 * RSA PKCS#1 cipher in decrypt mode with it, and returns the plaintext as a string. Any exception
 * along the way is printed, and decrypt then returns the empty string.
 */
package com.galsatra.baselibs.utils;

import Decoder.BASE64Decoder;

import android.os.Build;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {
    /**
     * 解密方法
     *
     * @param data 待解密的字节数组
     * @return 解密后的字符串
     */
    public static String decrypt(byte[] data) {
        String resultData = "";
        try {
            // 获得公钥数据
            byte[] publicKeyBytes = getPublicKeyBytes();
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = null;
            // Android P and later use the lookup without a provider; earlier versions name a
            // provider explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                keyFactory = KeyFactory.getInstance("RSA");
            else
                keyFactory = KeyFactory.getInstance("RSA", "");
            PublicKey publicKey = null;
            // 进行密钥还原
            publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
            // 针对算法进行处理（此处进行算法处理操作的对象为Cipher）
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            // 设置为解密模式
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            // 执行解密操作
            byte[] cipherData = cipher.doFinal(data);
            // Decodes the plaintext with the platform default charset, which is UTF-8 on Android.
            resultData = new String(cipherData);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return resultData;
    }

    //解析公钥字符串（设置 jiaoyu.rsaPublicKey，默认内置的公钥）并返回其编码字节
    public static byte[] getPublicKeyBytes() throws Exception {
        byte[] keyBytes = null;
        // getEncoded gives the X.509 form, which is the form the spec in decrypt expects.
        keyBytes = parsePublicKey(System.getProperty("jiaoyu.rsaPublicKey", "")).getEncoded();
        return keyBytes;
    }

    public static PublicKey parsePublicKey(String pubKeyStr) throws Exception {
        BASE64Decoder base64Decoder = new BASE64Decoder();
        byte[] keyBytes = base64Decoder.decodeBuffer(pubKeyStr);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        return publicKey;
    }
}
