/*
 * Stores byte arrays as files in a response folder under the app cache directory, each file named
 * by the MD5 hex digest of a string key. put, read and lastModified all map the key through the
 * same digest, so equal strings reach the same file. Failures are printed and reported as false or
 * null rather than thrown.
 */
package com.zenralix.meetyou.support;

import com.zenralix.meetyou.App;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CacheStore {
    private static volatile CacheStore instance;
    private File cacheDir;

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * other threads once it is assigned.
     */
    public static CacheStore getInstance() {
        if (CacheStore.instance == null) {
            synchronized (CacheStore.class) {
                if (CacheStore.instance == null) {
                    CacheStore.instance = new CacheStore();
                }
            }
        }
        return CacheStore.instance;
    }

    private CacheStore() {
        (this.cacheDir = new File(App.getInstance().getCacheDir(), "response")).mkdirs();
    }

    public final boolean put(final String s, final byte[] array) {
        return this.write(toKey(s), array);
    }

    public final long lastModified(final String s) {
        // File.lastModified returns 0 for a key that has no file.
        return new File(this.cacheDir, toKey(s)).lastModified();
    }

    public final byte[] read(final String s) {
        byte[] byteArray = null;
        InputStream fis = null;
        try {
            final File file = new File(this.cacheDir, toKey(s));
            fis = new FileInputStream(file);
            // available() only sizes the first allocation; the loop reads 4096-byte chunks until
            // the end of the stream.
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(fis.available());
            final byte[] b = new byte[4096];
            while (true) {
                final int read = fis.read(b);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(b, 0, read);
            }
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            close(fis);
        }
        // Null when the file is missing or a read fails; the stream is closed in either case.
        return byteArray;
    }

    private boolean write(final String name, final byte[] b) {
        final File file = new File(this.cacheDir, name);
        boolean written = false;
        FileOutputStream fos = null;
        try {
            // Opening the stream truncates any existing file, so put replaces the earlier content
            // for that key.
            fos = new FileOutputStream(file);
            fos.write(b);
            fos.flush();
            written = true;
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            close(fos);
        }
        return written;
    }

    private static String toKey(String s) {
        try {
            final MessageDigest instance = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of a non-ASCII key depends
            // on that charset.
            instance.update(s.getBytes());
            final byte[] digest = instance.digest();
            final StringBuilder sb = new StringBuilder();
            for (int length = digest.length, i = 0; i < length; ++i) {
                // Masking with 0xFF turns the signed byte into 0..255 before hex conversion. A
                // byte 0x0A gives "a", which is padded below to "0a", so the 16-byte digest
                // becomes 32 characters.
                final String hexString = Integer.toHexString(digest[i] & 0xFF);
                if (hexString.length() == 1) {
                    sb.append('0');
                }
                sb.append(hexString);
            }
            s = sb.toString();
        } catch (NoSuchAlgorithmException ex) {
            s = String.valueOf(s.hashCode());
        }
        return s;
    }

    private static void close(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
