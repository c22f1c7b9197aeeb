/*
 * Builds a multipart/form-data POST by hand: one part per text field, then one part per file
 * streamed from disk, then the closing boundary. It returns the reply text through
 * HttpHelper.readText.
 */
package common.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * description: multipart/form-data 上传：文本字段与文件
 */
public class UploadUtil
{
    /**
     * Separates the parts, so it must not occur inside any field value or file content, or the
     * body would be split there.
     */
    private static final String BOUNDARY = "----WebloanFormBoundary7MA4YWxkTrZu0gW";
    private static final String CRLF = "\r\n";

    /**
     * files maps each field name to a local file path. Returns the reply text.
     */
    public static String postMultipart(String url, HashMap<String, Object> params, Map<String, String> files) throws Exception
    {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try
        {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            OutputStream out = conn.getOutputStream();
            for (Map.Entry<String, Object> entry : params.entrySet())
            {
                // Each value is joined in by string concatenation, so it is sent in its toString
                // form, and a null value becomes the text null.
                out.write(("--" + BOUNDARY + CRLF
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + CRLF + CRLF
                        + entry.getValue() + CRLF).getBytes("UTF-8"));
            }
            for (Map.Entry<String, String> entry : files.entrySet())
            {
                File file = new File(entry.getValue());
                // Only the file's last path segment goes out as the filename, and every file is
                // labelled image/jpeg whatever its content.
                out.write(("--" + BOUNDARY + CRLF
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.getName() + "\"" + CRLF
                        + "Content-Type: image/jpeg" + CRLF + CRLF).getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                byte[] bytes = new byte[4096];
                int n;
                while ((n = in.read(bytes)) != -1)
                    out.write(bytes, 0, n);
                in.close();
                // Ends the file's bytes before the next boundary line; for example, field a=1 and
                // file x.jpg give the boundary, a's header, a blank line, 1, the boundary, x.jpg's
                // headers, a blank line, the bytes, and then the closing boundary.
                out.write(CRLF.getBytes("UTF-8"));
            }
            out.write(("--" + BOUNDARY + "--" + CRLF).getBytes("UTF-8"));
            out.close();
            return HttpHelper.readText(conn.getInputStream());
        } finally
        {
            conn.disconnect();
        }
    }
}
