package norveRel;

import java.io.IOException;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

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
