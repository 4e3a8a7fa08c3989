package com.zenralix.meetyou.support.rxnet.protocol;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The body cipher of ProtoUtils: AES-128 in CBC mode with PKCS5 padding. The key is the MD5 of the
 * key text, and the IV is the key itself, so both ends derive everything from the shared text.
 */
public class AES {
    private byte[] key;

    public byte[] genKey(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    /**
     * Encrypts the Base64 text and returns the cipher bytes.
     */
    public byte[] LBEEncrypt(String text) throws IOException {
        return run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Decrypts the cipher bytes back to the Base64 text.
     */
    public String LBEDecrypt(byte[] data) throws IOException {
        return new String(run(Cipher.DECRYPT_MODE, data), StandardCharsets.US_ASCII);
    }

    private byte[] run(int mode, byte[] data) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
