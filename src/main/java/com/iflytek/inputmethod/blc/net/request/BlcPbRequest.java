/*
 * Sends a protobuf nano message as the body and parses the reply into a new instance of the type
 * the listener declares. The response type is found by reflection on the listener's class, so the
 * listener must still be set when the response arrives and must name its message type as a type
 * argument.
 */
package com.iflytek.inputmethod.blc.net.request;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.util.log.Logging;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BlcPbRequest<T extends MessageNano> extends BaseBlcRequest {

	private static final String TAG = "FlyIME_BlcPbRequest";

	public BlcPbRequest() {
	}

	public BlcPbRequest(BlcPbRequest$Builder builder) {
		super(builder);
		mPbBodyData = builder.pbBody;
	}

	@Override
	protected T parseResult(byte[] body) throws IllegalAccessException, InstantiationException, InvalidProtocolBufferNanoException {
		MessageNano object = MessageNano.mergeFrom(getResponseInstance(), body);
		if(Logging.isDebugLogging()){
	        Logging.d("OperationResultFactory", "请求url: " + mUrl + "\n请求cmd：" + mCmd + "\noperationType：" + mOperionType + "\n请求版本：" + mRequestVersion);
	        Logging.d("OperationResultFactory", "返回: \n" + (object == null ? "对象转换失败，返回为空！" : object.toString()));
		}
		return (T) object;
	}

	@Override
	protected String getBodyString() {
		// Any failure, such as a null message, gives null instead of throwing, since the result
		// only feeds the debug log in enqueue.
		String info = null;
		try {
			info = this.mPbBodyData.toString();
		} catch (Exception e) {
		}
		return info;
	}

	MessageNano mPbBodyData;

	@Override
	public byte[] buildRequestBody() {
		if (mPbBodyData == null) {
			throw new IllegalStateException("buildRequestBody fail,request body is empty");
		}
		byte[] body = MessageNano.toByteArray(mPbBodyData);
		// Needs the monitor log created by beforeCreateRequest, else this throws.
		mInterfaceMonitorLog.setRequestSize(String.valueOf(body.length));
		return body;
	}

	/**
	 * Takes the first interface the listener class directly implements: for a listener declared as
	 * implementing SomeListener<Foo>, a new Foo is made through its no-argument constructor. A raw
	 * interface throws "Missing type parameter", and a class that directly implements no interface
	 * fails at index 0.
	 */
	private T getResponseInstance() throws IllegalAccessException, InstantiationException {
		if (this.mRequestListener == null) {
			throw new RuntimeException("requestListener is null.");
		}
		Type genericInterface = this.mRequestListener.getClass().getGenericInterfaces()[0];
		if (genericInterface instanceof Class) {
			throw new RuntimeException("Missing type parameter.");
		} else {
			ParameterizedType type = (ParameterizedType) genericInterface;
			Class<T> clazz = (Class<T>) (type.getActualTypeArguments()[0]);
			return clazz.newInstance();
		}
	}

	@Override
	protected void release() {
		super.release();
		mPbBodyData = null;
	}

	@Override
	public BlcPbRequest$Builder newBuilder() {
		return new BlcPbRequest$Builder(this);
	}

}
