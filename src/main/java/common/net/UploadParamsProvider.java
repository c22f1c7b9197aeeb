package common.net;

import java.util.HashMap;
import java.util.Map;

/**
 * One image file under the field "file", with no text fields of its own.
 */
class UploadParamsProvider implements ParamsProvider
{
    private final String filePath;

    UploadParamsProvider(String filePath)
    {
        this.filePath = filePath;
    }

    @Override
    public HashMap<String, Object> getObjectParams()
    {
        return new HashMap<String, Object>();
    }

    @Override
    public Map<String, String> getStringParams()
    {
        Map<String, String> files = new HashMap<String, String>();
        files.put("file", filePath);
        return files;
    }
}
