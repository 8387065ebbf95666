package com.selvarel.md5;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The reference MD5 that candidates are compared against; hands on to the JDK's MessageDigest.
 */
public class MainMD5
{
	public static byte[] compute(byte[] message)
	{
		try
		{
			return MessageDigest.getInstance("MD5").digest(message);
		}
		catch(NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
