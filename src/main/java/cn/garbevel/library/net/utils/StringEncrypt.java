/*
 * Collects the hashing and encoding helpers used for request signing: SHA-256, MD5, HMAC-SHA1,
 * HMAC-SHA256 and HmacMD5 digests, rendered either as hex or as Base64 without line breaks. The
 * methods are stateless and independent of each other. Most catch failures, log them and return
 * "", but EncryptApp returns null instead, so callers must treat an empty or null result as a
 * failed hash.
 */
package cn.garbevel.library.net.utils;

import android.text.TextUtils;
import android.util.Base64;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.Config;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StringEncrypt {
    private static final String TAG = "StringEncrypt";

    /**
     * sha256加密.
     */
    public static String Encrypt(String srcString) {
        // Hashes the bytes in the platform default charset with SHA-256 and Base64-encodes the
        // 32-byte digest into 44 characters; a null argument throws, because getBytes runs outside
        // the try.
        String Result = "";
        byte[] text = null;
        text = srcString.getBytes();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(text);
            Result = getBase64(messageDigest.digest());
        } catch (Exception e) {
            Result = "";
        }
        return Result;
    }

    /**
     * sha256加密.
     */
    public static String EncryptApp(String inStr) {
        // Null or empty input gives null, not "".
        if (inStr == null || inStr.length() <= 0) {
            return null;
        }
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
            byte[] byteArray = inStr.getBytes();
            byte[] digest = md.digest(byteArray);
            StringBuffer hexStr = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF drops sign extension and single digits are zero-padded, so
                // byte 0x0A becomes "0a" and a successful result is always 64 lowercase hex
                // characters.
                String tmpStr = Integer.toHexString(digest[i] & 0xFF);
                if (tmpStr.length() == 1) {
                    hexStr.append('0');
                }
                hexStr.append(tmpStr);
            }
            return hexStr.toString();
        } catch (Exception ex) {
            xLog.e(TAG, "EncryptApp error:" + ex.toString());
        }
        return null;
    }

    /**
     * 简单加密.
     */
    public static final String byteMd5(byte[] bytes) {
        // Computes the MD5 of the raw bytes and Base64-encodes it: the 16 digest bytes give a
        // 24-character string, or "" on failure.
        String s = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            byte[] tmp = md.digest();
            s = Base64.encodeToString(tmp, Base64.NO_WRAP);
        } catch (Exception e) {
            xLog.e(TAG, "simpleLowEncrypt error:" + e.toString());
        }
        return s;
    }

    private static String bytes2Hex(byte[] resultBytes) {
        // Produces the same zero-padded lowercase hex as EncryptApp, two characters per byte,
        // built by string concatenation.
        String hs = "";
        String stmp = "";
        for (int n = 0; n < resultBytes.length; n++) {
            stmp = Integer.toHexString(resultBytes[n] & 0xFF);
            if (stmp.length() == 1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;
        }
        return hs;
    }

    public static String decodeBase64(String base64) {
        String decodeS = "";
        if (!TextUtils.isEmpty(base64)) {
            // Decoded bytes are turned into text with the platform default charset; null or empty
            // input gives "".
            byte[] byteDecode = Base64.decode(base64.getBytes(), Base64.NO_WRAP);
            decodeS = new String(byteDecode);
        }
        return decodeS;
    }

    public static String getBase64(byte[] data) {
        String base64sign = "";
        // Null or empty arrays give "" without encoding.
        if (data != null && data.length > 0) {
            try {
                byte[] key = Base64.encode(data, Base64.NO_WRAP);
                base64sign = new String(key, "utf-8");
            } catch (UnsupportedEncodingException e) {
                xLog.e(TAG, "getBase64 error:" + e.toString());
            }
        }
        return base64sign;
    }

    public static String getBase64(String result) {
        String base64sign = "";
        if (result != null) {
            try {
                // Encodes the UTF-8 bytes of the string, so getBase64("ab") gives "YWI="; null
                // gives "".
                byte[] inputBytes = result.getBytes("utf-8");
                base64sign = getBase64(inputBytes);
            } catch (UnsupportedEncodingException e) {
                xLog.e(TAG, "getBase64 error:" + e.toString());
            }
        }
        return base64sign;
    }

    // 加密[hmac_sha1]
    public static String hmac_sha1(boolean isSsdk, String value) {
        String Result = "";
        // The flag picks the key: true uses the literal key string, false uses
        // Config.ACESSKEY_SYY.
        String key = isSsdk ? "YOUR_HMAC_KEY" : Config.ACESSKEY_SYY;
        try {
            // 新建一个SecretKeySpec对象来构建一个MAC
            byte[] data = key.getBytes("UTF-8");
            SecretKeySpec secretKey = new SecretKeySpec(data, "HmacSHA1");

            // 生成一个指定 Mac 算法 的 Mac 对象
            Mac mac = Mac.getInstance("HmacSHA1");

            // 用给定密钥初始化 Mac 对象
            mac.init(secretKey);
            byte[] text = value.getBytes("UTF-8");

            byte[] text2 = mac.doFinal(text);
            // The 20-byte HMAC-SHA1 output becomes a 28-character Base64 string; on any failure,
            // "" is returned.
            Result = Base64.encodeToString(text2, Base64.NO_WRAP);

        } catch (Exception e) {
            xLog.e(TAG, "hmac_sha1 error:" + e.toString());
        }
        return Result;
    }

    // 加密[HmacSHA256]
    public static String sign_sha256(String text) {
        String Result = "";
        String key = "YOUR_SIGN_KEY";
        try {
            // 新建一个SecretKeySpec对象来构建一个MAC
            byte[] data = key.getBytes("UTF-8");
            SecretKeySpec secretKey = new SecretKeySpec(data, "HmacSHA256");

            // 生成一个指定 Mac 算法 的 Mac 对象
            Mac mac = Mac.getInstance("HmacSHA256");

            // 用给定密钥初始化 Mac 对象
            mac.init(secretKey);
            byte[] text_b = text.getBytes("UTF-8");

            byte[] text2 = mac.doFinal(text_b);
            // The 32-byte HMAC-SHA256 output becomes 44 Base64 characters; exceptions are
            // swallowed without logging, which leaves "".
            Result = Base64.encodeToString(text2, Base64.NO_WRAP);

        } catch (Exception e) {
        }
        return Result;
    }

    //简单加密
    public static final String simpleEncrypt(String param) {
        // The uppercase digits give a 32-character uppercase hex MD5, the form that
        // buildAppParamSign feeds to EncryptApp.
        char hexChars[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        String re = "";
        try {
            byte[] strTemp = param.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // byte0 >>> 4 first promotes the byte to int with sign extension, so the & 0xF is
                // what isolates the high nibble: byte -1 (0xFF) gives 0x0FFFFFFF & 0xF = 15, which
                // is 'F'.
                str[k++] = hexChars[byte0 >>> 4 & 0xF];
                str[k++] = hexChars[byte0 & 0xF];
            }

            re = new String(str);

        } catch (Exception e) {
            xLog.e(TAG, "simpleEncrypt error:" + e.toString());
        }
        return re;
    }

    //简单小写加密
    public static final String simpleLowEncrypt(String param) {
        // Identical to simpleEncrypt except for the lowercase digits, so for the same input its
        // output is simpleEncrypt's result in lowercase.
        char hexChars[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String re = "";
        try {
            byte[] strTemp = param.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                str[k++] = hexChars[byte0 >>> 4 & 0xF];
                str[k++] = hexChars[byte0 & 0xF];
            }

            re = new String(str);

        } catch (Exception e) {
            xLog.e(TAG, "simpleLowEncrypt error:" + e.toString());
        }
        return re;
    }

    // 加密[HmacMD5]
    public static String hmac_sha1(byte[] text) {
        String Result = "";
        // Despite its name, this overload computes HmacMD5, taking the algorithm from the key
        // spec; the 16-byte result gives 24 Base64 characters, or "" on failure.
        String key = "YOUR_HMAC_KEY";
        try {
            // 新建一个SecretKeySpec对象来构建一个MAC
            byte[] data = key.getBytes("UTF-8");
            SecretKeySpec secretKey = new SecretKeySpec(data, "HmacMD5");

            // 生成一个指定 Mac 算法 的 Mac 对象
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());

            // 用给定密钥初始化 Mac 对象
            mac.init(secretKey);
            byte[] text2 = mac.doFinal(text);
            Result = Base64.encodeToString(text2, Base64.NO_WRAP);
        } catch (Exception ex) {
            xLog.e(TAG, "hmac_sha1 error:" + ex.toString());
        }
        return Result;
    }

}
