/*
 * Compresses, Base64-encodes and then encrypts outgoing bytes, and undoes those steps in reverse
 * order for incoming data. Each call makes a new AES keyed from the hex text of the key double's
 * raw bits.
 */
package com.zenralix.meetyou.support.rxnet.protocol;

import java.io.IOException;

public class ProtoUtils {
	public static final double SERVER_KEY = 2544755.0137D;
	public static final double CC_Key = 5648132.5225D;

	public static byte[] zipAndEncrypt(byte[] buffer, double key) throws IOException {
		final AES aes = new AES();
		aes.setKey(aes.genKey(Long.toHexString(Double.doubleToLongBits(key))));
		return aes.LBEEncrypt(LBEBase64.encode(Zip.zipBytes(buffer)));
	}

	public static byte[] decryptAndUnzip(byte[] data, double key) throws IOException {
		final AES aes = new AES();
		aes.setKey(aes.genKey(Long.toHexString(Double.doubleToLongBits(key))));
		return Zip.unzipBytes(LBEBase64.decode(aes.LBEDecrypt(data)));
	}
}
