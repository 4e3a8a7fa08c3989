package com.taltevel.ads.internal.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES on single 16-byte blocks (ECB, no padding), with the text-to-bytes helpers its callers use.
 */
public final class AesCipher {
    private SecretKeySpec key;

    public static byte[] toKeyBytes(String key) {
        return key.getBytes(StandardCharsets.UTF_8);
    }

    /** The characters of a block of hex text, as bytes. */
    public static byte[] hexToBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public void setKey(byte[] key) {
        this.key = new SecretKeySpec(key, "AES");
    }

    public byte[] encrypt(byte[] block) {
        return run(Cipher.ENCRYPT_MODE, block);
    }

    public byte[] decrypt(byte[] block) {
        return run(Cipher.DECRYPT_MODE, block);
    }

    private byte[] run(int mode, byte[] block) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, key);
            return cipher.doFinal(block);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
