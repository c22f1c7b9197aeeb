/*
 * Plain holder for one server reply: its result code, message, service id and the body as a map.
 */
package common.info;

import java.util.HashMap;

/**
 * description: 服务器返回的数据
 */
public class ResponseInfo
{
    public String Code;
    public String Message;
    public String ServiceId;
    public HashMap<String, Object> Body;
}
