package com.android.medicineCommon.http;

import android.content.Context;

import com.android.application.MApplication;
import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.DBModelDaoInfc;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_DataBase;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Sends the program's requests with HttpUtils on a background thread, parses each reply with Gson
 * into the body class that the caller gave, and posts the result on the event bus:
 * <ul>
 * <li>a task (HM_HttpTask): its event with the parsed body (and the request's parameters) when
 * apiStatus is 0, else ET_HttpError
 * with the server's apiStatus and apiMessage; ET_HttpError 9001 when the network is down or the
 * server can't be reached, 9002 when the server can't answer in time or its reply can't be read;</li>
 * <li>a model (doHttpTask): the model with its body and a resultCode (see MedicineBaseModel).</li>
 * </ul>
 */
public class MedicineHttpImpl implements HttpTaskInfc, MedicineLogicInfc {

	public static final String MSG_NETWORK = "网络异常，请检查网络后重试";
	public static final String MSG_TIMEOUT = "网络连接超时，请稍后重试";
	public static final String MSG_SERVER = "服务器异常，请稍后重试";

	private final Gson gson = new Gson();

	// ---------------------------------------------------------------- tasks

	@Override
	public void doTask(final HM_HttpTask task) {
		HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
			@Override
			public void run() {
				runTask(task);
			}
		});
	}

	@SuppressWarnings("unchecked")
	void runTask(HM_HttpTask task) {
		ET_Base et = task.etHttpResponse;
		int taskId = et == null ? 0 : et.taskId;
		Class<? extends MedicineBaseModelBody> bodyClass = et == null || et.httpResponse == null
				? MedicineBaseModelBody.class : et.httpResponse.getClass();
		Context context = task.context != null ? task.context : MApplication.getContext();

		DBModelDaoInfc cache = null;
		String cacheKey = null;
		boolean postedFromDb = false;
		if (task.needSaveDB && context != null) {
			cache = DBModelDaoInfc.getInstance();
			cacheKey = gson.toJson(task.dbParams != null ? task.dbParams : task.httpParams);
			String kept = null;
			try {
				kept = cache.getReply(context, task.url, cacheKey);
			} catch (RuntimeException e) {
				DebugLog.w("HttpTask", "stored reply unreadable: " + e);
			}
			ET_DataBase etDb = task.etDataBase;
			if (kept != null && etDb != null) {
				try {
					etDb.taskId = taskId;
					etDb.httpResponse = gson.fromJson(kept, bodyClass);
					etDb.isUIGetDbData = true;
					EventBus.getDefault().post(etDb);
					postedFromDb = true;
				} catch (JsonParseException e) {
					DebugLog.w("HttpTask", "stored reply unreadable: " + e);
				}
			}
		}

		ET_HttpError error;
		if (context != null && !NetworkUtils.isNetworkAvaiable(context)) {
			error = new ET_HttpError(taskId, ET_HttpError.ERROR_NETWORK, MSG_NETWORK);
		} else {
			try {
				String reply = HttpUtils.getInstance().request(method(task.httpType), task.url, params(task.httpParams));
				DebugLog.d("HttpTask", task.url + " -> " + reply);
				MedicineBaseModelBody body = gson.fromJson(reply, bodyClass);
				if (body == null) {
					throw new JsonParseException("empty reply");
				}
				if (body.apiStatus == 0) {
					if (cache != null) {
						saveReply(context, task.url, cacheKey, reply);
					}
					if (et != null) {
						et.httpResponse = body;
						et.httpParams = task.httpParams;
						EventBus.getDefault().post(et);
					}
					return;
				}
				error = new ET_HttpError(taskId, body.apiStatus, body.apiMessage, body);
			} catch (Exception e) {
				DebugLog.w("HttpTask", task.url + " failed: " + e);
				error = errorOf(taskId, e);
			}
		}
		error.isUIGetDbData = postedFromDb;
		EventBus.getDefault().post(error);
	}

	private static ET_HttpError errorOf(int taskId, Exception e) {
		if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof NoRouteToHostException) {
			return new ET_HttpError(taskId, ET_HttpError.ERROR_NETWORK, MSG_NETWORK);
		}
		if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
			return new ET_HttpError(taskId, ET_HttpError.ERROR_SERVER, MSG_TIMEOUT);
		}
		return new ET_HttpError(taskId, ET_HttpError.ERROR_SERVER, MSG_SERVER);
	}

	// ---------------------------------------------------------------- models

	@Override
	public void doHttpTask(Context context, String url, HttpParamsModel params, MedicineBaseModel model,
			boolean isShowDialog, com.android.medicineCommon.http.HttpType httpType) {
		exeModelTask(context, url, params, model, httpType);
	}

	@Override
	public void doHttpTask(Context context, String url, HttpParamsModel params, MedicineBaseModel model,
			boolean isShowDialog, MedicineLogicInfc.HttpType httpType) {
		exeModelTask(context, url, params, model, com.android.medicineCommon.http.HttpType.valueOf(httpType.name()));
	}

	@Override
	public void doHttpTask(String url, HttpParamsModel params, MedicineBaseModel model) {
		exeModelTask(null, url, params, model, com.android.medicineCommon.http.HttpType.POST_KEY_VALUE);
	}

	private void exeModelTask(final Context context, final String url, final HttpParamsModel params,
			final MedicineBaseModel model, final com.android.medicineCommon.http.HttpType httpType) {
		HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
			@Override
			public void run() {
				EventBus.getDefault().post(runModelTask(context, url, params, model, httpType));
			}
		});
	}

	MedicineBaseModel runModelTask(Context context, String url, HttpParamsModel params, MedicineBaseModel model,
			com.android.medicineCommon.http.HttpType httpType) {
		if (context == null) {
			context = MApplication.getContext();
		}
		Field bodyField = bodyField(model.getClass());
		if (context != null && !NetworkUtils.isNetworkAvaiable(context)) {
			return failed(model, bodyField, MedicineBaseModel.RESULT_NETWORK_ERROR, MSG_NETWORK);
		}
		String reply;
		try {
			reply = HttpUtils.getInstance().request(method(httpType), url, params(params));
			DebugLog.d("HttpTask", url + " -> " + reply);
		} catch (HttpUtils.HttpStatusException e) {
			return failed(model, bodyField, MedicineBaseModel.RESULT_SERVER_ERROR, MSG_SERVER);
		} catch (IOException e) {
			DebugLog.w("HttpTask", url + " failed: " + e);
			return failed(model, bodyField, MedicineBaseModel.RESULT_NETWORK_ERROR, MSG_NETWORK);
		}
		try {
			MedicineBaseModel result = model;
			if (bodyField != null) {
				bodyField.set(model, gson.fromJson(reply, bodyField.getType()));
			} else {
				result = gson.fromJson(reply, model.getClass());
				result.setEventType(model.getEventType());
			}
			result.setResultCode(MedicineBaseModel.RESULT_OK);
			if (httpType == com.android.medicineCommon.http.HttpType.GET && context != null && isSuccess(result, bodyField)) {
				saveReply(context, url, gson.toJson(params), gson.toJson(result));
			}
			return result;
		} catch (Exception e) {
			DebugLog.w("HttpTask", url + " unreadable: " + e);
			return failed(model, bodyField, MedicineBaseModel.RESULT_EXCEPTION, MSG_SERVER);
		}
	}

	private static boolean isSuccess(MedicineBaseModel result, Field bodyField) throws IllegalAccessException {
		Object body = bodyField == null ? null : bodyField.get(result);
		return !(body instanceof MedicineBaseModelBody) || ((MedicineBaseModelBody) body).apiStatus == 0;
	}

	/** Keeps a reply on the device under its address and parameters' JSON (see DBModel). */
	private static void saveReply(Context context, String url, String extraKey, String json) {
		try {
			DBModelDaoInfc.getInstance().saveReply(context, url, extraKey, json);
		} catch (RuntimeException e) {
			DebugLog.w("HttpTask", "reply not kept: " + e);
		}
	}

	/** Sets the result code and message, and an empty body carrying the message as its apiMessage. */
	private static MedicineBaseModel failed(MedicineBaseModel model, Field bodyField, int resultCode, String msg) {
		model.setResultCode(resultCode);
		model.setMsg(msg);
		if (bodyField != null && MedicineBaseModelBody.class.isAssignableFrom(bodyField.getType())) {
			try {
				MedicineBaseModelBody body = (MedicineBaseModelBody) bodyField.getType().newInstance();
				body.apiStatus = -1;
				body.apiMessage = msg;
				bodyField.set(model, body);
			} catch (Exception e) {
				DebugLog.w("HttpTask", "no empty body for " + bodyField.getType() + ": " + e);
			}
		}
		return model;
	}

	private static Field bodyField(Class<?> cls) {
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField("body");
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- parameters

	private static String method(com.android.medicineCommon.http.HttpType type) {
		if (type == com.android.medicineCommon.http.HttpType.POST_KEY_VALUE) {
			return HttpUtils.METHOD_POST;
		}
		if (type == com.android.medicineCommon.http.HttpType.PUT) {
			return HttpUtils.METHOD_PUT;
		}
		return HttpUtils.METHOD_GET;
	}

	/**
	 * The parameters of a model: each field that is not static, transient or null, under its name;
	 * plain values as text, others (lists, objects) as JSON.
	 */
	public static Map<String, String> params(Object model) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (model == null) {
			return map;
		}
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			classes.add(0, c);
		}
		Gson gson = new Gson();
		for (Class<?> c : classes) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
					continue;
				}
				try {
					f.setAccessible(true);
					Object value = f.get(model);
					if (value == null || value instanceof java.io.File) { // files: sent as files by MedicineFileUpLoadImpl
						continue;
					}
					if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
							|| value instanceof Character || value instanceof Enum) {
						map.put(f.getName(), String.valueOf(value));
					} else {
						map.put(f.getName(), gson.toJson(value));
					}
				} catch (IllegalAccessException e) {
					DebugLog.w("HttpTask", "parameter " + f.getName() + " unreadable");
				}
			}
		}
		return map;
	}
}
