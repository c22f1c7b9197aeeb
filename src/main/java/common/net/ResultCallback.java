package common.net;

import java.util.HashMap;

/**
 * Receives the Body of a request answered with Code 0001.
 */
public interface ResultCallback
{
    void onSuccess(HashMap<String, Object> body);
}
