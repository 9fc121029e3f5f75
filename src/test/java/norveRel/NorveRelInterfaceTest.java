package norveRel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.security.MessageDigest;
import java.util.Arrays;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;
import keyManager.KeyManagerInterface;

/**
 * Test di {@link NorveRelInterface}
 */
public class NorveRelInterfaceTest extends TestCase 
{
	   /**
     * Verifica che la Session Key restituita sia lunga 20 byte.
     */
    public void testGetSessionKey() throws IOException {
    	
    	String dds="abc";
    	int tcid=0;
        byte [] tt;
        String path="abc";
        
        
        tt=NorveRelInterface.getSessionKey(dds,tcid,path);
        assertTrue( tt.length==20 );
        
    }

	/**
	 * Le altre tre chiavi: 20 byte, e un argomento cambiato (anche vuoto) cambia la chiave.
	 */
	public void testGetSystemKey()
	{
		byte[] tt = NorveRelInterface.getSystemKey(7, "abc".toCharArray());
		assertEquals(20, tt.length);
		assertTrue(Arrays.equals(tt, NorveRelInterface.getSystemKey(7, "abc".toCharArray())));
		assertFalse(Arrays.equals(tt, NorveRelInterface.getSystemKey(7, new char[0])));
	}

	public void testGetValidationKeySystem()
	{
		byte[] tt = NorveRelInterface.getValidationKeySystem(7, 8);
		assertEquals(20, tt.length);
		// Swapping the arguments must change the key, so their order is part of the derivation.
		assertFalse(Arrays.equals(tt, NorveRelInterface.getValidationKeySystem(8, 7)));
	}

	public void testGetSecondaryKey()
	{
		byte[] tt = NorveRelInterface.getSecondaryKey("abc".toCharArray(), 5);
		assertEquals(20, tt.length);
		assertFalse(Arrays.equals(tt, NorveRelInterface.getSecondaryKey("abc".toCharArray(), 6)));
	}

	/**
	 * Esegue il main del programma indicato e ne restituisce l'output.
	 */
	private static String output(Class<?> programma) throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buff = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buff));
		try
		{
			// The cast passes the empty array as main's single argument instead of spreading it as
			// zero varargs.
			programma.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		}
		finally
		{
			// Restored in finally so a failing main does not leave later tests writing into the
			// buffer.
			System.setOut(out);
		}
		// ISO-8859-1 maps every byte to one character, so decoding never fails.
		return buff.toString("ISO-8859-1");
	}

	public void testMainTest() throws Exception
	{
		// A limit of -1 keeps trailing empty pieces, so 5 pieces means exactly four occurrences.
		assertEquals(5, output(test.class).split("len: 20\n", -1).length);
	}

	/**
	 * Test3 confronta la Session Key della libreria con quella del key manager;
	 * la chiave non è lo SHA-1 dei soli dati della sessione, che chiunque può calcolare.
	 */
	public void testMainTest3() throws Exception
	{
		assertTrue(output(Test3.class).endsWith("getsessionkey match\n"));
		// This is the text the key manager builds for session 3. A match would mean the key
		// ignores NORVEREL_CHIAVE_MASTER, which must be set for this test.
		byte[] sha1 = MessageDigest.getInstance("SHA-1").digest("SessionKey|2004-12-13|1|c:/sessionxyz/3".getBytes("UTF-8"));
		assertFalse(Arrays.equals(sha1, KeyManagerInterface.getSessionKey(3L)));
	}

	public void testSessioneSconosciuta()
	{
		try
		{
			// This holds only while sessions.properties has no entry 99.
			KeyManagerInterface.getSessionKey(99L);
			fail();
		}
		catch (IOException e)
		{
			assertTrue(e.getMessage().contains("99"));
		}
	}
    

    public static Test suite() {
        return new TestSuite(NorveRelInterfaceTest.class);
    }

	/**
     * Simple test runner.
     */
    public static void main(String[] args) {
        TestRunner.run(suite());
    }

}
