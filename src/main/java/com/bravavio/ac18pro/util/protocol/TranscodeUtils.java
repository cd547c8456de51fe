/*
 * Converts text to and from hex forms and legacy charsets with static, stateless helpers.
 * encodeTitle and decodeTitle pair up over UTF-8 bytes written as two hex digits each. getUnicode
 * and parseUnicodeToStr pair up over four-digit groups whose bytes are swapped.
 */
package com.bravavio.ac18pro.util.protocol;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

public class TranscodeUtils {

	/**
	 * Parses two hex digits per byte and decodes the bytes as UTF-8, so "4142" gives "AB"; an odd
	 * final digit is dropped by the length/2 sizing. A bad digit falls back to re-reading the
	 * input's default-charset bytes as UTF-8, then to an empty string.
	 */
	public static String decodeTitle(String title) {
		if (title == null) {
			return null;
		}
		try {
			byte[] bytes = new byte[title.length() / 2];
			for (int i = 0;; i++) {
				if (i >= bytes.length) {
					return  new String(bytes, "utf-8");
				}
				bytes[i] = (byte) Integer.parseInt(title.substring(i * 2, i * 2 + 2), 16);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				title = new String(title.getBytes(), "utf-8");
				return title;
			} catch (Exception e1) {
				e1.printStackTrace();
				return "";
			}
		}
	}

	/**
	 * 中文转换16进制utf-8编码
	 * */
	public static String encodeTitle(String title) {
		// Writes each UTF-8 byte as two lowercase hex digits, masked with 0xFF so negative bytes
		// stay two digits: "AB" gives "4142".
		byte[] bytes = new byte[0];
		try {
			bytes = title.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringBuilder str = new StringBuilder();
		for (byte aByte : bytes) {
			String s = String.format("%02x", aByte & 0xFF);
			str.append(s);
		}
		return str.toString();
	}

	public static String gb2312ToUtf8(String src) {
		String out = "";
		try {
			byte[] preBytes = src.getBytes("GB2312");
			out = new String(preBytes, "GB2312");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return out;
	}

	/**
	 * Writes each byte pair of the "unicode" charset as four hex digits, then swaps the halves of
	 * each group, so "4e2d" becomes "2d4e"; fewer than four digits yields an empty string.
	 */
	public static String getUnicode(String text) {
		try {
			StringBuffer sb = new StringBuffer("");
			byte[] bytes = text.getBytes("unicode");
			for (int i = 0; i < bytes.length - 1; i += 2) {
				String lowHex = Integer.toHexString(bytes[i + 1] & 0xFF);
				if (lowHex.length() == 1) {
					lowHex = "0" + lowHex;
				}
				String highHex = Integer.toHexString(bytes[i] & 0xFF);
				if (highHex.length() == 1) {
					highHex = "0" + highHex;
				}
				sb.append(highHex).append(lowHex);
			}

			StringBuffer sb1 = new StringBuffer("");
			if (sb.length() > 3 && sb.length() % 4 == 0) {
				for (int j = 0; j < sb.length() - 1; j += 4) {
					sb1.append(sb.charAt(j + 2)).append(sb.charAt(j + 3)).append(sb.charAt(j)).append(sb.charAt(j + 1));
				}
			}
			return sb1.toString();
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public static void main(String[] args) {
		String[] strs = { "意", "警戒区域,请迅速离开", "区域危险,请勿靠近", "您好,欢迎光临", "私人场所,禁止入内", "水深危险,注意安全", "高处危险,请勿攀爬",
				"贵重物品,请勿触碰" };
		for (String s : strs) {
			parseUnicodeToStr(getUnicode(s));
		}
	}

	/**
	 * Swaps each four-digit group back and parses it as one char, so "2d4e" gives U+4E2D. A length
	 * that isn't a positive multiple of four gives an empty string, and a non-hex group throws.
	 */
	public static String parseUnicodeToStr(String u) {
		StringBuffer sb = new StringBuffer("");
		if (u.length() > 3 && u.length() % 4 == 0) {
			for (int i = 0; i < u.length() - 1; i += 4) {
				sb.append("\\u").append(u.charAt(i + 2)).append(u.charAt(i + 3)).append(u.charAt(i)).append(u.charAt(i + 1));
			}
		}
		StringBuilder builder = new StringBuilder();
		for (String element : sb.toString().split(new String("\\\\u"))) {
			if (Objects.equals(element, "")){
				continue;
			}
			builder.append((char)Integer.parseInt(element, 16));
		}

		return builder.toString();
	}

	/**
	 * 转GB2312
	 *
	 * @param text string
	 * @return new bytes
	 */
	public static byte[] utf8ToGb2312(String text) {
		try {
			return text.getBytes("gb2312");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
