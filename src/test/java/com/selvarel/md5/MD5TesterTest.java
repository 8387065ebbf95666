/*
 * Drives MD5Tester.main end to end with swapped console streams. It checks the printed counts for
 * the bundled reference, for a compiled candidate that always returns zeros, for bad arguments and
 * for an unknown class, and also checks printByteArray's hex format.
 */
package com.selvarel.md5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MD5TesterTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * JUnit makes a new instance for each test, so these buffers start empty; within one test they
	 * collect the output of every run.
	 */
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ByteArrayOutputStream err = new ByteArrayOutputStream();

	private void run(String... args)
	{
		capture(() -> MD5Tester.main(args));
	}

	private void capture(Runnable job)
	{
		PrintStream oldOut = System.out;
		PrintStream oldErr = System.err;
		System.setOut(new PrintStream(out));
		System.setErr(new PrintStream(err));
		try
		{
			job.run();
		}
		finally
		{
			// The streams are restored in finally so that a job which throws cannot leave later
			// tests writing into these buffers.
			System.setOut(oldOut);
			System.setErr(oldErr);
		}
	}

	@Test
	public void referenceMatchesEveryRecord()
	{
		run("-sn", "com.selvarel.md5.MainMD5");
		assertTrue(out.toString().contains("Hash Matches: 40920"));
		assertTrue(out.toString().contains("Hash Differences: 0"));
	}

	@Test
	public void candidateFromPathWithoutTrailingSlashIsLoaded() throws Exception
	{
		File dir = folder.newFolder("cand");
		File source = new File(dir, "Cand.java");
		Files.write(source.toPath(), Arrays.asList("public class Cand", "{",
				"	public static byte[] compute(byte[] message)", "	{", "		return new byte[16];", "	}", "}"));
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, source.getPath()));
		// The directory is passed as getAbsolutePath gives it, with no trailing separator. The
		// candidate returns sixteen zero bytes, so all 40920 records differ.
		run("-sp", dir.getAbsolutePath(), "-sn", "Cand");
		assertTrue(out.toString().contains("Hash Matches: 0"));
		assertTrue(out.toString().contains("Hash Differences: 40920"));
	}

	@Test
	public void badArgumentsPrintUsage()
	{
		run();
		run("-sp", "x", "-xx", "y");
		assertEquals("", out.toString());
		// Both runs write into the same err buffer, so splitting on the marker and subtracting one
		// counts its occurrences, one per run.
		assertEquals(2, err.toString().split("Usage: ").length - 1);
	}

	@Test
	public void missingClassSkipsCountsButPrintsDuration()
	{
		run("-sn", "NoSuchCandidate");
		assertFalse(out.toString().contains("Hash Matches"));
		assertTrue(out.toString().contains("Duration: "));
	}

	@Test
	public void printByteArrayPrintsTwoHexDigitsPerByte()
	{
		capture(() -> MD5Tester.printByteArray(new byte[]{ 0, -1, 127 }));
		// Bytes 0, -1 and 127 become 00, FF and 7F, each followed by a space, the last one
		// included.
		assertEquals("00 FF 7F " + System.lineSeparator(), out.toString());
	}
}
