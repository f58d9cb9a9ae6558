/*
 * Reads the stream to its end in 1 KB chunks and parses the bytes as one JSON object, using the
 * platform default charset. The stream is not closed here.
 */
package app.util2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonReader
{
	public static JSONObject readJsonObject(InputStream is) throws IOException, JSONException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		while (true)
		{
			int n = is.read(buffer);
			if (n == -1)
			{
				break;
			}
			baos.write(buffer, 0, n);
		}
		// Throws JSONException if the text is not a JSON object.
		return new JSONObject(baos.toString());
	}
}
