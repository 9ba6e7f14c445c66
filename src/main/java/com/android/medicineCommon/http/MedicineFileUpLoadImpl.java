package com.android.medicineCommon.http;

import com.android.devHttpUtil.HttpControl;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devHttpUtil.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Uploads files to the server as multipart/form-data on a background thread; the callback hears
 * the progress and then, on that thread, the end: the exception, or null and the server's reply.
 */
public class MedicineFileUpLoadImpl {

	/** Files (java.io.File values) and text fields from the map. */
	public void uploadFile(String url, Map<String, Object> params, HttpProgressCallBack callBack) {
		uploadFile(url, params, new HttpControl(false), callBack);
	}

	/**
	 * Files and text fields from a map, or from the fields of a model (File fields as files, the
	 * others as text); the control may cancel the upload.
	 */
	@SuppressWarnings("unchecked")
	public void uploadFile(final String url, final Object params, final HttpControl control,
			final HttpProgressCallBack callBack) {
		final Map<String, Object> map;
		if (params instanceof Map) {
			map = (Map<String, Object>) params;
		} else {
			map = new HashMap<String, Object>(MedicineHttpImpl.params(params));
			for (java.lang.reflect.Field f : fieldsOf(params)) {
				try {
					f.setAccessible(true);
					Object value = f.get(params);
					if (value instanceof java.io.File) {
						map.put(f.getName(), value);
					}
				} catch (IllegalAccessException e) {
					// not sent
				}
			}
		}
		HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
			@Override
			public void run() {
				try {
					String reply = HttpUtils.getInstance().upload(url, map, control, callBack);
					if (callBack != null) {
						callBack.onComplete(null, reply);
					}
				} catch (Exception e) {
					if (callBack != null) {
						callBack.onComplete(e, null);
					}
				}
			}
		});
	}

	private static java.util.List<java.lang.reflect.Field> fieldsOf(Object model) {
		java.util.List<java.lang.reflect.Field> fields = new java.util.ArrayList<java.lang.reflect.Field>();
		if (model == null) {
			return fields;
		}
		for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			java.util.Collections.addAll(fields, c.getDeclaredFields());
		}
		return fields;
	}
}
