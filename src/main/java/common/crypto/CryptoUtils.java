/*
 * Encrypts and decrypts UTF-8 text with Triple DES and carries the ciphertext as single-line
 * Base64. Both directions build a fresh Cipher through cipher(), so a string from encrypt decrypts
 * only with the same key.
 */
package common.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * description: 3DES加解密（DESede/ECB/PKCS5Padding，UTF-8，Base64文本）
 */
public class CryptoUtils
{
    private static Cipher cipher(int mode, String key) throws Exception
    {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        // DESedeKeySpec takes the first 24 bytes of the UTF-8 key and throws InvalidKeyException
        // if there are fewer.
        cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key.getBytes("UTF-8"))));
        return cipher;
    }

    public static String encrypt(String plain, String key) throws Exception
    {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decrypt(String text, String key) throws Exception
    {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
    }
}
