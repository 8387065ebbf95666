/*
 * Builds random test messages, hashes each with MainMD5.compute as the expected value, then loads
 * a class by name from a directory and calls its static compute(byte[]) on every message. Results
 * are compared byte for byte, and the match count, difference count and elapsed time are printed.
 */
package com.selvarel.md5;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;

public class MD5Tester
{
	private static final int MIN_INPUT_LENGTH = 16; //bytes
	private static final int MAX_INPUT_LENGTH = 32768; //bytes

	public static void main(String[] args)
	{
		// The argument count is checked first, and the flag names are checked further down.
		if(args.length != 4 && args.length != 2)
		{
			System.err.println("Usage: -sp <scheme implementation path> -sn <class name>  |\n" +
	                    	   "       -sn <class name>");
			return;
		}

		long startTime = System.currentTimeMillis();
		String directoryName;
		String className;

		try
		{
			if(args.length == 2 && args[0].equals("-sn"))
			{
				directoryName = ".";
				className = args[1];
			}
			else if(args.length == 4 && args[0].equals("-sp") && args[2].equals("-sn"))
			{
				directoryName = args[1];
				className = args[3];
			}
			else
			{
				System.err.println("Usage: -sp <scheme implementation path> -sn <class name>  |\n" +
	                    	       "       -sn <class name>");
				return;
			}

			ArrayList<MD5TestRecord> records = generateRecords();
			// The directory becomes a file URL to load the class from. With only -sn given, that
			// directory is ".".
			URLClassLoader urlClassLoader = URLClassLoader.newInstance(new URL[]{ new File(directoryName).toURI().toURL() });
			Class md5Class = urlClassLoader.loadClass(className);

			System.out.println("Comparing results...");

			int matchingHashes = 0;
			int differentHashes = 0;

			for(MD5TestRecord record : records)
			{
				// The loaded class needs a public compute(byte[]), and the null receiver means it
				// must be static. Any failure is caught below, so the counts are never printed.
				Method hashMethod = md5Class.getMethod("compute", byte[].class);
				byte[] hash = (byte[]) hashMethod.invoke(null, new Object[]{ record.getMessage() });
				
				// Arrays.equals compares contents and length, so a hash of the wrong length counts
				// as a difference.
				if(Arrays.equals(record.getHash(), hash))
				{
					matchingHashes++;
				}
				else
				{
					differentHashes++;
				}
			}
			System.out.println("Hash Matches: " + matchingHashes);
			System.out.println("Hash Differences: " + differentHashes);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// The duration is printed even after an exception, and it includes record generation.
		System.out.println("Duration: " + (System.currentTimeMillis() - startTime) + "ms");
	}

	public static ArrayList<MD5TestRecord> generateRecords()
	{
		ArrayList<MD5TestRecord> records = new ArrayList<MD5TestRecord>();
		SecureRandom sr = new SecureRandom();

		System.out.println("Generating test records...");
		//generate hash records for a range of input lengths
		for(int inputLength = MIN_INPUT_LENGTH; inputLength < MAX_INPUT_LENGTH; inputLength += MIN_INPUT_LENGTH)
		{
			//generate 20 records per parameter set
			for(int inputInstance = 0; inputInstance < 20; inputInstance++)
			{
				//generate the random input
				byte[] input = new byte[inputLength];
				sr.nextBytes(input);

				//generate the record
				MD5TestRecord record = new MD5TestRecord(input, MainMD5.compute(input));
				// Length-16 records are hashed but not kept, so 2046 × 20 = 40920 records are
				// returned.
				if(inputLength != MIN_INPUT_LENGTH)
				{
					records.add(record);
				}
			}
		}

		System.out.println("Done");
		
		return records;
	}

	public static void printByteArray(byte[] array)
	{
		StringBuilder sb = new StringBuilder();
		for(byte b : array)
		{
			// %02X prints a negative byte as its unsigned value, so -1 becomes "FF ".
			sb.append(String.format("%02X ", b));
		}
		System.out.println(sb.toString());
	}
}
