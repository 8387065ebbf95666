/*
 * Pairs an input message with its expected hash, keeping both caller-supplied arrays by reference
 * without copying.
 */
package com.selvarel.md5;

import java.io.Serializable;

public class MD5TestRecord implements Serializable
{
	private byte[] message;
	private byte[] hash;

	public MD5TestRecord(byte[] message, byte[] hash)
	{
		this.message = message;
		this.hash = hash;
	}

	public byte[] getMessage()
	{
		return this.message;
	}

	public byte[] getHash()
	{
		return this.hash;
	}
}
