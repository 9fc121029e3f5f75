package norveRel;

import java.io.IOException;

public class test {

	public static void main(String[] args)throws IOException 
	{
		//Questo file ha il solo scopo di diagnosticare la correttezza formale dell'interfaccia;
		//un risultato "corretto" ottenuto da questo test non implica il corretto funzionamento della libreria!!!!
		//per verificare che la libreria funzioni correttamente è necessario un opportuno programma di test
		String dds="22042004";
        // Arbitrary inputs: the test only checks that each native call links and returns an array.
        long tcid=1;
        char[] ccc= new char[3];
        long lll=5;
        ccc[0]='a';
        ccc[1]='b';
        ccc[2]='c';
        int iii=7;
        
        String path="c:/pippo/pluto/paperino";

        System.out.println("GetSessionKey:");
        // Each key is fetched twice, once for its length and once to print it, so the native code
        // runs twice per key.
        System.out.println("len: "+NorveRelInterface.getSessionKey(dds,tcid,path).length);
        // stampa a schermo i byte grezzi della chiave
        System.out.write(NorveRelInterface.getSessionKey(dds,tcid,path));
        
        System.out.println("\nGetSecondaryKey:");
        System.out.println("len: "+NorveRelInterface.getSecondaryKey(ccc, lll).length);
        System.out.write(NorveRelInterface.getSecondaryKey(ccc, lll));
        
        System.out.println("\nGetSystemKey:");
        System.out.println("len: "+NorveRelInterface.getSystemKey(iii, ccc).length);
        System.out.write(NorveRelInterface.getSystemKey(iii, ccc));
        
        System.out.println("\nGetValidationKeySystem:");
        // The same value is passed for both numbers.
        System.out.println("len: "+NorveRelInterface.getValidationKeySystem(iii,iii).length);
        System.out.write(NorveRelInterface.getValidationKeySystem(iii,iii));
        
	}
	
}
