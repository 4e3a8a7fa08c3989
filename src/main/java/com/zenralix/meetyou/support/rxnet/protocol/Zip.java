/*
 * Compresses and decompresses whole byte arrays in the zlib deflate format, using in-memory
 * streams.
 */
package com.zenralix.meetyou.support.rxnet.protocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class Zip {

	public static byte[] zipBytes(byte[] originBytes) throws IOException {
		byte[] zipOutBytes = originBytes;
		// Null or empty input is returned unchanged, with no deflate header added.
		if (originBytes != null && originBytes.length != 0) {
			ByteArrayOutputStream byteOs = new ByteArrayOutputStream();
			DeflaterOutputStream deflateOs = new DeflaterOutputStream(byteOs);
			deflateOs.write(originBytes);
			byteOs.close();
			deflateOs.close();
			zipOutBytes = byteOs.toByteArray();
		}
		return zipOutBytes;
	}

	public static byte[] unzipBytes(byte[] zipInBytes) throws IOException {
		// Unlike zipBytes, which returns null or empty input unchanged, this method returns null
		// for both.
		if (zipInBytes != null && zipInBytes.length != 0) {
			InflaterInputStream deflateIs = new InflaterInputStream(new ByteArrayInputStream(zipInBytes));
			ByteArrayOutputStream unzipBuf = new ByteArrayOutputStream();
			int len;
			byte[] readBuf = new byte[1024];
			// Reads up to 1024 bytes at a time until the inflater reports the end of the stream.
			while ((len = deflateIs.read(readBuf)) > 0) {
				unzipBuf.write(readBuf, 0, len);
			}

			deflateIs.close();
			unzipBuf.close();
			return unzipBuf.toByteArray();
		} else {
			return null;
		}
	}
}
