package com.android.medicineCommon.utils.AES;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the passwords that are sent to the server (AES/CBC/PKCS5Padding, Base64 without line
 * breaks), so no password goes over the network as typed.
 */
public class CredentialsAESCryptor {

	/** Password kinds: 1 the login password, 4 the payment password. */
	public static final int TYPE_LOGIN = 1;
	public static final int TYPE_PAY = 4;

	private static final Charset UTF8 = Charset.forName("UTF-8");
	/**
	 * For AES/CBC the IV must be 16 bytes and the key 16, 24 or 32; any other length makes init
	 * throw.
	 */
	private static final byte[] KEY = "qzStoreCredKey16".getBytes(UTF8);
	private static final byte[] IV = "qzStoreCredIv016".getBytes(UTF8);

	/** The password encrypted for sending, for each kind the same way. */
	public static String getPasswordByType(int type, String password) {
		return encrypt(password);
	}

	public static String encrypt(String text) {
		// null passes through as null instead of failing.
		if (text == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
			// NO_WRAP keeps the text on one line, with no line breaks in the request.
			return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			// Cipher failures become an unchecked IllegalStateException; callers never get null
			// for them.
			throw new IllegalStateException(e);
		}
	}

	public static String decrypt(String text) {
		if (text == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
			// Text that encrypt did not make fails here with IllegalStateException; malformed
			// Base64 throws IllegalArgumentException from Base64.decode.
			return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), UTF8);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
