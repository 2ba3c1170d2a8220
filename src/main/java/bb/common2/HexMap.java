/*
 * Package-private helper that converts byte arrays to upper-case hex and back, two characters per
 * byte.
 */
package bb.common2;

/**
 * Turns bytes into a hex string (two upper-case digits a byte) and back.
 */
final class HexMap {

	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	static String getHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking after the shift removes sign extension, so byte -1 gives "FF".
			sb.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
		}
		return sb.toString();
	}

	static byte[] getBytesForHexString(String hex) {
		// An odd-length string loses its last character, and text that is not hex throws
		// NumberFormatException from parseInt.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
