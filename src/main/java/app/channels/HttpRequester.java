/*
 * Performs one blocking HTTP GET or POST and returns the outcome as a JSONObject with the keys
 * res, cookies, responseHeaders and error, instead of throwing. request opens the connection,
 * applies the caller's headers, writes form-encoded params for POST through encodeParams, reads
 * the body, and then collects the Set-Cookie values and all response headers. Any exception leaves
 * res empty and stores the exception message under error, which is how callers detect failure.
 * Each call overwrites the connection field, and the finally block disconnects it.
 */
package app.channels;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import app.net.NameValuePair;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequester {
    /**
     * Holds the connection of the most recent request; every call on this instance shares it.
     */
    public HttpURLConnection connection = null;
    public  Boolean followRedirects = true;
    public HttpRequester(final  Boolean followRedirects){
        this.followRedirects = followRedirects;
    }

    /**
     * Joins the pairs as name=value with & between them, each side URL-encoded as UTF-8. For
     * example, ("u","a b") and ("p","x&y") give "u=a+b&p=x%26y", and an empty list gives an empty
     * string.
     */
    public final String encodeParams(final List<NameValuePair> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (NameValuePair pair : params) {
            if (first) {
                first = false;
            }   else {
                result.append("&");
            }
            result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        return result.toString();
    }


    /**
     *
     * @return JSON object
     */
    public JSONObject request (
            final String addr,
            final String method,
            final  List<NameValuePair> params,
            final List<NameValuePair> requestHeaders
    )
    {
        String cookies="";
        JSONObject ret = new JSONObject();
        try {
            try{
                // Defaults are set first so the returned object has every key even if a later step
                // throws.
                ret.put("res", "");
                ret.put("cookies", "");
                ret.put("responseHeaders", new JSONObject());
                ret.put("error", "yok");

            }  catch (JSONException e1) {
                throw new Exception("XX="+e1);
            }

            URL url = new URL(addr);
            connection = (HttpURLConnection) url.openConnection();
            // A timeout of 0 means wait indefinitely, so this call can block its thread until the
            // server answers or the connection drops.
            connection.setReadTimeout(0);
            connection.setConnectTimeout(0);
            connection.setUseCaches(false);

            if (method.equals("POST")) {
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
            }
            else {
                connection.setRequestMethod("GET");

            }
            // Output must be enabled before getOutputStream is called below. Any method other than
            // "POST" is sent as GET, and params are then ignored.
            if (method.equals("POST")) connection.setDoOutput(true);
            connection.setInstanceFollowRedirects( followRedirects );

            for (int i = 0; i < requestHeaders.size(); i++) {
                NameValuePair pair = requestHeaders.get(i);
                connection.setRequestProperty( pair.getName(), pair.getValue() );
                if(pair.getName().toLowerCase().contains("encoding")) if(pair.getValue().toLowerCase().contains("gzip"))
                {
                }
            }

            if (method.equals("POST")) {
                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(encodeParams(params));
                writer.flush();
                writer.close();
                os.close();
            }


            // Lines are rejoined with a carriage return in place of each original line break.
            InputStream is = connection.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            StringBuilder res = new StringBuilder();
            String line;
            while ((line = rd.readLine()) != null) {
                res.append(line);
                res.append('\r');
            }
            rd.close();
            is.close();


            // check combine cookie to one
            List<String> cookieHeaders =  connection.getHeaderFields().get("Set-Cookie");
            if (cookieHeaders != null)
            {
                for (String entry:cookieHeaders)
                {
                    // Only the first cookie parsed from each Set-Cookie header is kept, each
                    // followed by a semicolon, so two headers give "a=1;b=2;".
                    cookies += String.valueOf(HttpCookie.parse(entry).get(0))+ ";";
                }

            }

            JSONObject headers= new JSONObject();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                for (String value:entry.getValue()) {
                    try{
                        // A key seen with several values keeps only its last one. Any failing put
                        // is skipped, so one entry cannot abort the copy.
                        headers.put(entry.getKey(), value);
                    }  catch (Exception e) {

                    }
                }
            }

            try{
                // Results are written only after the body and headers have been read, so on
                // failure res stays empty.
                ret.remove("res");
                ret.remove("cookies");
                ret.remove("responseHeaders");

                ret.put("res", res.toString());
                ret.put("cookies", cookies);
                ret.put("responseHeaders", headers);

            }  catch (Exception ee) {
                throw new Exception("Hata:"+ee.toString());
            }


        } catch (Exception e)
        {
            try{
                ret.remove("error");
                // The initial error value is replaced with the exception message; the other keys
                // keep their defaults.
                ret.put("error", e.getMessage());

            }  catch (Exception ee) {

            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return  ret;

    }

}
