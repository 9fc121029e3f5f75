/*
 * Checks that the session key KeyManagerInterface returns for session 3 equals the one
 * NorveRelInterface computes for date "2004-12-13", TCID 1 and path "c:/sessionxyz/3", printing
 * "getsessionkey match" when they agree.
 */
package norveRel;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

import keyManager.KeyManagerInterface;

public class Test3 {
	
	/**
	 * Both arrays are dumped raw before comparing, so they appear even on a mismatch.
	 */
	private static boolean arraycompare(byte[]aaa,byte[]bbb) throws IOException
	{
			System.out.println("Inizio arraycompare");
		    
			System.out.println("aaa è lunga:"+aaa.length);
		    System.out.write(aaa);
		    System.out.println();
		    System.out.println("bbb è lunga:"+bbb.length);
		    System.out.write(bbb);
		    System.out.println();
		    
		    if (aaa.length!=bbb.length)
		    	return false;
		    
			for (int iii=0;iii<aaa.length;iii++)
			{
				if (aaa[iii]!=bbb[iii])
				{
					return false;
				}
			    
			}	
			return true;
			
		}
	
	    static byte[] carica(String fileName) throws IOException
	    {
	        // A one-byte buffer lets out.write(buff) copy exactly the byte just read.
	        byte[] buff = new byte[1];
	        FileInputStream in = new FileInputStream(fileName);
	        ByteArrayOutputStream out = new ByteArrayOutputStream();
	        int length = -1;
	        while ((length  =  in.read(buff)) != -1)
	        {
	            out.write(buff);
	        }
	        in.close();
	        return out.toByteArray();
	    }
	    
	    
    
	    

	public static void main(String[] args) throws IOException 
	{
		// On a mismatch only the dumps are printed.
		if (arraycompare(KeyManagerInterface.getSessionKey(3L),NorveRelInterface.getSessionKey("2004-12-13", 1, "c:/sessionxyz/3")))
			System.out.println("getsessionkey match");
	}
	
}
