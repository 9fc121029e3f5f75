package keyManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

public class KeyManagerInterface
{

	/** 
	 * Ritorna la Session Key della sessione indicata, cercata nell'elenco sessions.properties.
	 */
	public static byte[] getSessionKey(long session) throws IOException
	{
		Properties sessioni = new Properties();
		InputStream is = KeyManagerInterface.class.getResourceAsStream("sessions.properties");
		sessioni.load(is);
		is.close();
		String sessione = sessioni.getProperty(Long.toString(session));
		if (sessione == null)
			throw new IOException("Sessione sconosciuta: " + session);
		// data DDS, TCID e percorso, separati da virgole
		String[] campi = sessione.split(",", 3);
		String testo = "SessionKey|" + campi[0].trim() + "|" + Long.parseLong(campi[1].trim()) + "|" + campi[2].trim();
		try
		{
			return MessageDigest.getInstance("SHA-1").digest(testo.getBytes("UTF-8"));
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IOException(e);
		}
	}
}
