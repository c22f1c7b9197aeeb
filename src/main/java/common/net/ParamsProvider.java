package common.net;

import java.util.HashMap;
import java.util.Map;

/**
 * The parts of one multipart upload: text fields, and file fields mapped to local file paths.
 */
public interface ParamsProvider
{
    HashMap<String, Object> getObjectParams();

    Map<String, String> getStringParams();
}
