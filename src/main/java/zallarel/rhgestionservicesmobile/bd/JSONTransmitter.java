/*
 * Runs in the background to POST one or more JSON objects as a form field named json and parse the
 * server's reply. A single parameter is sent as is, and several are joined into JSON array text.
 * With return_array the reply is read as any JSON value; otherwise it must be a JSONObject. A
 * parse failure gives null. With throw_and_forget the reply is read and then discarded, giving
 * null. Network errors are logged and also give null.
 */
package zallarel.rhgestionservicesmobile.bd;

import android.os.AsyncTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

import zallarel.util.Logger;

public class JSONTransmitter extends AsyncTask<JSONObject, JSONObject, Object>{

    /**
     * 60,000 ms, applied only as the connection timeout below and not to reading the reply.
     */
    private static final int timeout = 60 * 1000;
    String url = "";
    Boolean return_array = false;
    Boolean throw_and_forget = false;
    
    public JSONTransmitter(String url, Boolean return_array){
        this.url = url;
        this.return_array = return_array;
    }

    public JSONTransmitter(String url, Boolean return_array, Boolean throw_and_forget){
        this.url = url;
        this.return_array = return_array;
        this.throw_and_forget = throw_and_forget;
    }

    @Override
    protected Object doInBackground(JSONObject... param1) {
    	Object json = null;

        // Si il n'y a aucun paramètre on ne fait rien
        if (param1 == null || param1.length == 0)
            return json;
        
        // Si un seul paramètre, on ne le met pas dans un sous objet
        // Si plusieurs paramètres on les range dans un tableau JSON
        String JSONString;
        // For example, the two objects {"a":1} and {"b":2} are sent as [{"a":1},{"b":2}].
        if (param1.length == 1) {
            JSONString = param1[0].toString();
        } else {
            JSONString = "[";
            int c = param1.length;
            for(int i = 0;i<c;i++) {
                if (i != 0)
                    JSONString += ",";
                JSONString += param1[i].toString();
            }
            JSONString += "]";
        }
        // Connection sur le serveur
        HttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), timeout);

        HttpPost post = new HttpPost(url);

        try {
            // The body is form-style, holding the single field json followed by the JSON text.
            StringEntity se = new StringEntity(  "json=" + JSONString.toString());

            post.addHeader("Content-Type", "application/x-www-form-urlencoded");
            post.addHeader("Cache-Control", "no-store, must-revalidate");
            
            post.setEntity(se);
      
            HttpResponse response; 
            //Envoi de la requête
            response = client.execute(post);
            String resFromServer = EntityUtils.toString(response.getEntity());
            
            // The reply body has already been read in full by this point, so the request still
            // completes before its result is dropped.
            if(this.throw_and_forget) {
                return null;
            }
            if (return_array) {
	            try {
	                // nextValue returns whatever value the text starts with, such as a JSONArray,
	                // a JSONObject or a plain value, so the caller must check the type it gets.
	                JSONTokener tokener = new JSONTokener(resFromServer);
	                json = tokener.nextValue();
	            } catch (Exception e) {
	                json = null;
	            }
            } else { 
                try {
                    json = new JSONObject (resFromServer);
                } catch (Exception e) {
                    json = null;
                }
            }
        } catch (Exception e) {
            Logger.e("JSONTransmitter.doInBackground" , e.getMessage());
        } finally {
            // Runs on both success and failure, releasing the connections of this client, which is
            // created for each call.
            client.getConnectionManager().shutdown();
        }

        // Null here means there were no parameters, the result was discarded, parsing failed, or
        // the request threw.
        return json;
    }

}
