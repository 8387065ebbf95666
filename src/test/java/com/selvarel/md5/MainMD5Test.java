/*
 * Checks MainMD5.compute against known RFC 1321 digests by comparing lowercase hex strings.
 */
package com.selvarel.md5;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.junit.Test;

public class MainMD5Test
{
	@Test
	public void computeGivesRfc1321Digests()
	{
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", hex(""));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", hex("abc"));
		assertEquals("f96b697d7cb7938d525a2f31aaf161d0", hex("message digest"));
	}

	private static String hex(String message)
	{
		// Signum 1 reads the digest as unsigned, and %032x pads leading zeros back to 32 digits.
		return String.format("%032x", new BigInteger(1, MainMD5.compute(message.getBytes())));
	}
}
