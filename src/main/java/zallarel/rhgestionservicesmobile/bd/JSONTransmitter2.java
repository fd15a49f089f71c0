/*
 * Sends the same json form request as JSONTransmitter, but through HttpURLConnection with a UTF-8
 * body. Each call first takes a permit from MyApplication.SemaphoreHttpConnection, which limits
 * how many of these requests run at once. The reply lines are joined and read as one JSON value.
 * The result is that value as a JSONObject, or as a JSONArray when return_array is set; any other
 * shape gives null. With externalConnexion, the connection is stored in the static
 * MyApplication.httpURLConnection instead of a local variable.
 */
package zallarel.rhgestionservicesmobile.bd;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import zallarel.rhgestionservicesmobile.MyApplication;
import zallarel.util.Logger;

public class JSONTransmitter2 extends AsyncTask<JSONObject, JSONObject, Object>{

	private static final int timeout = 60 * 1000;

	String url = "";
    Boolean return_array = false;
	Boolean externalConnexion = false;
    public JSONTransmitter2(String url,Boolean return_array) {
        this.url = url;
        this.return_array = return_array;
        this.externalConnexion = false;
    }

	public JSONTransmitter2(String url,Boolean return_array,Boolean externalConnexion) {
		this.url = url;
		this.return_array = return_array;
		this.externalConnexion = externalConnexion;
	}

    @Override
    protected Object doInBackground(JSONObject... params) {

		// Sans acquisition du sémaphore, on ne le relâche pas
		try {
			// The acquire sits outside the try whose finally releases the permit, so a failed
			// acquire returns without releasing a permit it never took.
			MyApplication.SemaphoreHttpConnection.acquire();
		} catch (Exception e) {
			return null;
		}

		// Its finally releases the permit on every path after the acquire, including the early
		// returns inside.
		try {

			Object json = null;

			// Si il n'y a aucun paramètre on ne fait rien
			if (params == null || params.length == 0)
				return json;

			// Si un seul paramètre, on ne le met pas dans un sous objet
			// Si plusieurs paramètres on les range dans un tableau JSON
			String JSONString = null;
			// The parameters are joined exactly as in JSONTransmitter: one object as is, several
			// as JSON array text.
			if (params.length == 1) {
				JSONString = params[0].toString();
			} else {
				JSONString = "[";
				int c = params.length;
				for (int i = 0; i < c; i++) {
					if (i != 0)
						JSONString += ",";
					JSONString += params[i].toString();
				}
				JSONString += "]";
			}

			HttpURLConnection urlConnection = null;
			InputStream inStream = null;
			JSONObject object = null;

			try {
				URL url = new URL(this.url);


				if (externalConnexion) {
					// The connection stays reachable through the static field, and the finally
					// below disconnects only the local urlConnection, so this connection is not
					// disconnected here.
					MyApplication.httpURLConnection = (HttpURLConnection) url.openConnection();
					MyApplication.httpURLConnection.setRequestMethod("POST");
					MyApplication.httpURLConnection.setDoOutput(true);
					MyApplication.httpURLConnection.setDoInput(true);
					MyApplication.httpURLConnection.connect();

				} else {
					urlConnection = (HttpURLConnection) url.openConnection();
					urlConnection.setRequestMethod("POST");
					urlConnection.setDoOutput(true);
					urlConnection.setDoInput(true);
					urlConnection.connect();
				}

				BufferedWriter bw;
				if (externalConnexion)
					bw = new BufferedWriter(new OutputStreamWriter(MyApplication.httpURLConnection.getOutputStream(), "UTF-8"));
				else
					bw = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8"));

				// The body must be written and the writer closed before getInputStream is called,
				// because reading the reply ends the request.
				bw.write("json=" + JSONString.toString());
				bw.flush();
				bw.close();

				if (externalConnexion)
					inStream = MyApplication.httpURLConnection.getInputStream();
				else
					inStream = urlConnection.getInputStream();

				BufferedReader bReader = new BufferedReader(new InputStreamReader(inStream));

				String temp, reponse = "";
				// readLine drops line breaks, so a reply spread over several lines is joined
				// without them. This is harmless for JSON, where whitespace between tokens is
				// optional.
				while ((temp = bReader.readLine()) != null) {
					reponse += temp;
				}

				JSONTokener jsonTokener = new JSONTokener(reponse);
				json = null;

				// An empty reply makes nextValue throw, which is caught and logged, and the call
				// then returns null. Unquoted text such as ok parses as a String, and the call
				// returns null.
				if ( (jsonTokener != null) && ((json = jsonTokener.nextValue()) != null)) {
					Class c  = json.getClass();

					if (c == String.class) {
						return null;
					}

					try {
						// A JSONArray reply fails this cast and leaves object null, while json
						// still holds the array for the return_array branch below.
						object = (JSONObject) json;
					} catch (Exception e) {
						object = null;
					}
				} else {
					return null;
				}

			} catch (Exception e) {
				Logger.e("JSONTransmitter.urlConnection", e.getMessage());
			} finally {
				if (inStream != null) {
					try {inStream.close();} catch (IOException ignored) {}
				}
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}

			// For example, the reply [1,2] gives a JSONArray when return_array is set and null
			// otherwise, and {"a":1} gives a JSONObject only when return_array is not set.
			Object response = null;
			try {
				if (!return_array)
					response = object;

				else {
					try {
						response = (JSONArray) json;
					} catch (Exception e) {
						response = null;
					}
				}

			} catch (Exception e) {
				Logger.e("JSONTransmitter.doInBackground", e.getMessage());
				return null;
			}

			return response;
		} catch (Exception e) {
			return null;
		} finally {
			try {
				MyApplication.SemaphoreHttpConnection.release();
			} catch (Exception ignored) {}
		}

    }
}
