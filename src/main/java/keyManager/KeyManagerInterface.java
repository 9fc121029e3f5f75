package keyManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.Properties;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class KeyManagerInterface
{

	/** 
	 * Ritorna la Session Key della sessione indicata, cercata nell'elenco sessions.properties:
	 * l'HMAC-SHA-1 dei suoi dati con la chiave master segreta NORVEREL_CHIAVE_MASTER.
	 */
	public static byte[] getSessionKey(long session) throws IOException
	{
		Properties sessioni = new Properties();
		// A relative name resolves inside the keyManager package; a missing file gives null and
		// load then fails.
		InputStream is = KeyManagerInterface.class.getResourceAsStream("sessions.properties");
		sessioni.load(is);
		is.close();
		String sessione = sessioni.getProperty(Long.toString(session));
		if (sessione == null)
			throw new IOException("Sessione sconosciuta: " + session);
		// data DDS, TCID e percorso, separati da virgole
		String[] campi = sessione.split(",", 3);
		// Parsing the TCID writes it without leading zeros, so "01" and "1" give the same key.
		String testo = "SessionKey|" + campi[0].trim() + "|" + Long.parseLong(campi[1].trim()) + "|" + campi[2].trim();
		String segreto = System.getenv("NORVEREL_CHIAVE_MASTER");
		if (segreto == null)
			throw new IOException("NORVEREL_CHIAVE_MASTER non impostata");
		try
		{
			Mac mac = Mac.getInstance("HmacSHA1");
			// The key is the UTF-8 bytes of the variable, and HMAC-SHA-1 output is always 20
			// bytes.
			mac.init(new SecretKeySpec(segreto.getBytes("UTF-8"), "HmacSHA1"));
			return mac.doFinal(testo.getBytes("UTF-8"));
		}
		catch (GeneralSecurityException e)
		{
			throw new IOException(e);
		}
	}
}
