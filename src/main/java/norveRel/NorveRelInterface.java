package norveRel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NorveRelInterface
{

	// Copia la libreria nativa dalle risorse nella cartella temporanea e la carica
	static 
	{
		String lib;
		String path;
		String prefix;
		String suffix;
		byte[] buff = new byte[8192];
		FileOutputStream fout = null;
		
		// Only an os.name of "linux" (any case) takes the .so name; every other system takes the
		// .dll name.
		if(System.getProperty("os.name").equalsIgnoreCase("linux"))
		{
			prefix = "libNorveRelInterface";
			suffix = ".so";
		}
		else
		{
			prefix = "NorveRelInterface";
			suffix = ".dll";
		}
		lib = prefix + suffix;
		int length = -1;
		path = null;
		// A relative name, so the library is looked up in the norveRel package beside this class.
		InputStream is = NorveRelInterface.class.getResourceAsStream(lib);
		try {
			// The temp file keeps the platform suffix and is removed when the JVM exits.
			File libFile = File.createTempFile(prefix, suffix);
			libFile.deleteOnExit();
			path = libFile.getAbsolutePath();
			fout = new FileOutputStream(libFile);
			while ((length = is.read(buff)) != -1) {
				fout.write(buff, 0, length);
			}
			fout.flush();
			fout.close();
		} catch (IOException e) 
			{
			e.printStackTrace();
		} 
		// Path is null only if the temp file could not be created; then nothing is loaded.
		if (path != null)
			System.load(path);
	}

	/** 
	 * Chiede la Session Key per la data DDS e il TCID indicati.
	 */
	public static native byte[] getSessionKey(String dds,long tcid,String path);
	
	/** 
	 * Ritorna la System Key.
	 */
	public static native byte[] getSystemKey(int num, char[] ccc);
	
	/** 
	 * Ritorna la Validation Key di sistema.
	 */
	public static native byte[] getValidationKeySystem(int num1, int num2);
	
	/** 
	 * Ritorna la Secondary Key.
	 */
	public static native byte[] getSecondaryKey(char[] ccc,long lll);
}
