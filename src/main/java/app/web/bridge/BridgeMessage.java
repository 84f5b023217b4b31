/*
 * JSON form of one bridge message exchanged with the page. A request carries handlerName, data and
 * an optional callbackId, and a reply carries responseId and responseData. parseList turns a JSON
 * array into messages, and toJson writes one message back as an object.
 */
package app.web.bridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据类型 ,具备JSON序列化功能
 *
 */
public class BridgeMessage{
	public String callbackId, responseId, responseData, data, handlerName;

	/**
	 * 将JSON数组字符串解析为消息列表
	 * @param list
	 * @return 消息列表
	 */
	public static List<BridgeMessage> parseList(String list) {
		List<BridgeMessage> msgList = new ArrayList<BridgeMessage>();
		try {
			// Keys missing from an item become null. On malformed input the error is logged and
			// the messages parsed so far are returned; for example, an unparsable string gives an
			// empty list.
			JSONArray jsonArray = new JSONArray(list);
			BridgeMessage msg;
			for (int i = 0; i < jsonArray.length(); i++) {
				msg = new BridgeMessage();
				JSONObject item = jsonArray.getJSONObject(i);
				msg.handlerName = item.has("handlerName") ? item.getString("handlerName") : null;
				msg.callbackId = item.has("callbackId") ? item.getString("callbackId") : null;
				msg.responseData = item.has("responseData") ? item.getString("responseData") : null;
				msg.responseId = item.has("responseId") ? item.getString("responseId") : null;
				msg.data = item.has("data") ? item.getString("data") : null;
				msgList.add(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msgList;
	} 

	public void setCallbackId(String callbackId) {
		this.callbackId = callbackId;
	}
	
	public void setData(String data) {
		this.data = data;
	}
	
	public void setHandlerName(String handlerName) {
		this.handlerName = handlerName;
	}

	/**
	 * 封装数据格式
	 * @return
	 */
	public String toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			// Null fields are left out of the object, because JSONObject.put with a null value
			// removes the key.
			jsonObject.put("callbackId", callbackId);
			jsonObject.put("data", data);
			jsonObject.put("handlerName", handlerName);
			jsonObject.put("responseData", responseData);
			jsonObject.put("responseId", responseId);
			return jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
