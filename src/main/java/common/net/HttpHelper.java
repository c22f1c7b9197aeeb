/*
 * Posts a UTF-8 JSON body to a URL and returns the whole reply as text; UploadUtil also uses
 * readText to read its multipart replies.
 */
package common.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * description: 以POST提交请求文本并返回应答文本
 */
public class HttpHelper
{
    private static HttpHelper instance;

    /**
     * Lazily creates the one shared instance; the method is synchronized so that two threads
     * cannot each create one.
     */
    public static synchronized HttpHelper getInstance()
    {
        if (instance == null)
            instance = new HttpHelper();
        return instance;
    }

    public String postString(String url, String body) throws Exception
    {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try
        {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // For an HTTP error status, HttpURLConnection throws IOException here instead of
            // returning the error body.
            return readText(conn.getInputStream());
        } finally
        {
            conn.disconnect();
        }
    }

    static String readText(InputStream in) throws Exception
    {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] bytes = new byte[4096];
        int n;
        while ((n = in.read(bytes)) != -1)
            buffer.write(bytes, 0, n);
        in.close();
        // Decoding only after all bytes are collected keeps a multi-byte character whole when it
        // straddles a 4096-byte read.
        return buffer.toString("UTF-8");
    }
}
