/*
 * Provides null-tolerant string checks and conversions between strings, integers, MD5 digests and
 * hex.
 */
package com.hzy.tvmao.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.regex.Pattern;

public class StringUtils {
	/**
	 * Returns 0 for null, blank or non-numeric input, because every exception is caught. For
	 * example, " 42 " gives 42 and "4x" gives 0.
	 */
	public static int parseIntOrZero(String s) {
		int i = 0;
		try {
			i = Integer.parseInt(s.trim());
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return i;
	}

	public static boolean isBlank(String s) {
		return s == null ? true : s.trim().length() == 0;
	}

	/**
	 * The literal text "null" also counts as empty.
	 */
	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0 || "null".equals(s);
	}

	public static final String md5(String s) {
		return md5Hex(s.getBytes());
	}

	/**
	 * Produces lowercase hex, two digits per digest byte. Bytes below 16 get a leading "0", so
	 * 0x05 becomes "05" and not "5". Returns null if MD5 is unavailable.
	 */
	public static final String md5Hex(byte bytes[]) {
		String s;
		try {
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			messagedigest.update(bytes);
			bytes = messagedigest.digest();
			StringBuffer stringbuffer = new StringBuffer();
			int i = 0;
			do {
				if (i >= bytes.length)
					break;
				int j = 0xff & bytes[i];
				if (j < 16)
					stringbuffer.append("0");
				stringbuffer.append(Integer.toHexString(j));
				i++;
			} while (true);
			s = stringbuffer.toString();
		} catch (Exception exception) {
			return null;
		}
		return s;
	}

	public static boolean equalsIgnoreCaseSafe(String s, String other) {
		boolean equal;
		if (s == null)
			equal = other == null;
		else
			equal = s.equalsIgnoreCase(other);
		return equal;
	}

	public static boolean equalsSafe(String s, String other) {
		boolean equal;
		if (s == null)
			equal = other == null;
		else
			equal = s.equals(other);
		return equal;
	}

	public static int[] splitToIntsByComma(String s) {
		return splitToInts(s, ",");
	}

	/**
	 * Null or empty input returns null, not an empty array. Unparsable parts become 0, and
	 * String.split drops trailing empty parts. For example, "1,,3" gives [1, 0, 3] and "1,2,"
	 * gives [1, 2].
	 */
	public static int[] splitToInts(String s, String regex) {
		int result[];
		if (TextUtils.isEmpty(s)) {
			result = null;
		} else {
			String parts[] = s.split(regex);
			result = new int[parts.length];
			for (int i = 0; i < parts.length; i++)
				result[i] = parseIntOrZero(parts[i]);
		}
		return result;
	}

	/**
	 * For example, padLeft("7", 3, '0') gives "007". Strings already at least i characters long
	 * come back unchanged.
	 */
	public static String padLeft(String s, int i, char c) {
		if (s.length() < i) {
			StringBuilder stringbuilder = new StringBuilder(i);
			int j = s.length();
			while (j < i) {
				stringbuilder.append(c);
				j++;
			}
			s = stringbuilder.append(s).toString();
		}
		return s;
	}

	public static String removeWhitespace(String s) {
		return s != null ? Pattern.compile("\\s*|\t|\r|\n").matcher(s)
				.replaceAll("") : "";
	}

	/**
	 * Every non-hex character is stripped first. An odd final digit is ignored because the length
	 * is halved. For example, "0A:ff" becomes {0x0A, (byte) 0xFF}.
	 */
	public static byte[] hexStringToBytes(String s) {
		s = s.replaceAll("[^0-9a-fA-F]", "");
		byte bytes[] = new byte[s.length() / 2];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) Integer.parseInt(
					s.substring(i * 2, i * 2 + 2), 16);

		return bytes;
	}

	public static String bytesToHex(byte bytes[], String separator) {
		StringBuilder stringbuilder = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			if (i > 0)
				stringbuilder.append(separator);
			// The shift binds tighter than the mask, so the high nibble is masked after shifting.
			// This makes a negative byte such as -1 give 15, printed as 'F'.
			stringbuilder.append(toHexChar(0xf & bytes[i] >> 4));
			stringbuilder.append(toHexChar(0xf & bytes[i]));
		}

		return stringbuilder.toString();
	}

	/**
	 * Maps 0–9 to '0'–'9' and 10–15 to 'A'–'F'. For example, 12 becomes 12 + 65 - 10 = 67, which
	 * is 'C'.
	 */
	private static char toHexChar(int i) {
		return (char) (i < 0 || i >= 10 ? i + 65 - 10 : i + 48);
	}
}
