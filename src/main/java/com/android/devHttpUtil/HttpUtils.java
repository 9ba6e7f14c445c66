/*
 * Sends HTTP requests through HttpURLConnection and turns the replies into text or files. request
 * encodes the parameters with encodeParams and puts them in the query for GET or in a form body
 * otherwise; readReply then checks the status and reads the reply as UTF-8 text. upload writes a
 * multipart body, and exeDownloadFile runs download on the shared pool of four threads. Both
 * transfers check an HttpControl before each block of up to 8192 bytes and report progress through
 * HttpProgressCallBack. One instance, from getInstance, holds the pool.
 */
package com.android.devHttpUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The program's HTTP client on HttpURLConnection: requests with form parameters, multipart file
 * uploads and file downloads, run on a pool of background threads.
 */
public class HttpUtils {

	public static final String METHOD_GET = "GET";
	public static final String METHOD_POST = "POST";
	public static final String METHOD_PUT = "PUT";

	/**
	 * Timeouts in milliseconds (15 s to connect, 30 s to read), set on every connection this class
	 * opens.
	 */
	public static final int CONNECT_TIMEOUT = 15000;
	public static final int READ_TIMEOUT = 30000;

	private static HttpUtils instance;

	/**
	 * Every background task shares these four threads; a fifth task waits in the queue until a
	 * thread is free.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(4);

	/**
	 * Made lazily; synchronized so that threads calling at first use all get the same instance and
	 * so the same pool.
	 */
	public static synchronized HttpUtils getInstance() {
		if (instance == null) {
			instance = new HttpUtils();
		}
		return instance;
	}

	/** Runs the task on a background thread. */
	public void exeBackgroundTask(Runnable task) {
		executor.execute(task);
	}

	/** The parameters as "a=1&b=2", each name and value URL-encoded in UTF-8. */
	public static String encodeParams(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		// Null parameters give an empty string, so request adds no query for GET and sends an
		// empty body otherwise.
		if (params == null) {
			return "";
		}
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// The separator goes before every pair but the first: {a=1, b="x y"} gives
				// "a=1&b=x+y", in the map's iteration order.
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// The Java platform requires UTF-8, so this only turns the checked exception into an
			// unchecked one.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/**
	 * Sends a request and returns the reply's text. GET sends the parameters in the query, POST and
	 * PUT as a form body. A reply with an HTTP status other than 2xx throws {@link HttpStatusException}.
	 */
	public String request(String method, String url, Map<String, String> params) throws IOException {
		String query = encodeParams(params);
		boolean inQuery = METHOD_GET.equals(method);
		if (inQuery && query.length() > 0) {
			url = url + (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod(method);
			conn.setUseCaches(false);
			conn.setRequestProperty("Accept-Charset", "UTF-8");
			// Any method other than GET, PUT included, sends the encoded parameters as the body.
			if (!inQuery) {
				byte[] body = query.getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
				// With the length known, the body streams with a Content-Length header instead of
				// being buffered by the connection.
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			return readReply(conn);
		} finally {
			// Runs even when readReply throws, so the connection is always released.
			conn.disconnect();
		}
	}

	/**
	 * Uploads as multipart/form-data: File values as files, the others as text fields. Progress goes
	 * to the callback as the files are sent; returns the reply's text.
	 */
	public String upload(String url, Map<String, Object> params, HttpControl control, HttpProgressCallBack callBack)
			throws IOException {
		// "----" followed by the 32 hex digits of a random UUID, so the boundary is unlikely to
		// occur inside file data.
		String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod(METHOD_POST);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// The body's length is not computed in advance, so it goes out in chunks of 8192 bytes
			// rather than being held whole in memory.
			conn.setChunkedStreamingMode(8192);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			// Only file bytes count toward total, so the percentage follows the files; text fields
			// add nothing.
			long total = 0;
			for (Object value : params.values()) {
				if (value instanceof File) {
					total += ((File) value).length();
				}
			}
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			long sent = 0;
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				Object value = entry.getValue();
				// A null value gets no part at all, not even its boundary line.
				if (value == null) {
					continue;
				}
				out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
				if (value instanceof File) {
					File file = (File) value;
					out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
							+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
					InputStream in = new FileInputStream(file);
					try {
						byte[] buf = new byte[8192];
						// For 20000 bytes of files the callback hears 40 after 8192 bytes, 81
						// after 16384 and 100 after 20000.
						for (int n; (n = in.read(buf)) > 0;) {
							checkCancel(control);
							out.write(buf, 0, n);
							sent += n;
							// With total 0 (no files, or empty ones) no progress is reported,
							// which also avoids dividing by zero.
							if (callBack != null && total > 0) {
								callBack.onLoading((int) (sent * 100 / total));
							}
						}
					} finally {
						in.close();
					}
					// CRLF ends each part's data before the next boundary line.
					out.write("\r\n".getBytes("UTF-8"));
				} else {
					out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n").getBytes("UTF-8"));
					out.write(String.valueOf(value).getBytes("UTF-8"));
					out.write("\r\n".getBytes("UTF-8"));
				}
			}
			// The boundary followed by "--" closes the multipart body.
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			return readReply(conn);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Downloads the address into the file on a background thread; the callback hears the progress
	 * and then the end (the file's path as the reply).
	 */
	public void exeDownloadFile(final String url, final File saveFile, final HttpControl control,
			final HttpProgressCallBack callBack) {
		// The callback is called on this pool thread, not on the main thread.
		exeBackgroundTask(new Runnable() {
			@Override
			public void run() {
				try {
					download(url, saveFile, control, callBack);
					if (callBack != null) {
						callBack.onComplete(null, saveFile.getAbsolutePath());
					}
				} catch (Exception e) {
					// On any failure (cancel, non-2xx status, network error) the partly written
					// file is deleted before the callback hears of it.
					saveFile.delete();
					if (callBack != null) {
						callBack.onComplete(e, null);
					}
				}
			}
		});
	}

	private void download(String url, File saveFile, HttpControl control, HttpProgressCallBack callBack)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			// Reading the code sends the request, with the connection's default method.
			int code = conn.getResponseCode();
			if (code / 100 != 2) {
				throw new HttpStatusException(code, conn.getResponseMessage());
			}
			// This is -1 when the server gives no length; progress is then never reported, only
			// the end.
			long total = conn.getContentLength();
			// The parent folders are made so that FileOutputStream can open the file.
			if (saveFile.getParentFile() != null) {
				saveFile.getParentFile().mkdirs();
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(saveFile);
			try {
				byte[] buf = new byte[8192];
				long done = 0;
				for (int n; (n = in.read(buf)) > 0;) {
					checkCancel(control);
					out.write(buf, 0, n);
					done += n;
					if (callBack != null && total > 0) {
						callBack.onLoading((int) (done * 100 / total));
					}
				}
			} finally {
				// Both streams close even when a cancel throws in the middle of the loop.
				out.close();
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Cancelling throws an IOException, so a cancel ends a transfer the same way a network error
	 * does; a null control never cancels. The check runs before each block is written, so no block
	 * is written after the cancel.
	 */
	private static void checkCancel(HttpControl control) throws IOException {
		if (control != null && control.isCancel()) {
			throw new IOException("cancelled");
		}
	}

	private static String readReply(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		// Accepts 200 to 299: 204 passes, while 304 and 404 throw.
		if (code / 100 != 2) {
			throw new HttpStatusException(code, conn.getResponseMessage());
		}
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			// The whole body is gathered in memory and decoded as UTF-8, whatever charset the
			// reply names.
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}

	/** The server answered with an HTTP status other than 2xx. */
	public static class HttpStatusException extends IOException {
		/**
		 * Kept so that callers can act on the code without parsing the message.
		 */
		public final int statusCode;

		public HttpStatusException(int statusCode, String message) {
			// For example "HTTP 404 Not Found", or just "HTTP 404" when the message is null.
			super("HTTP " + statusCode + (message == null ? "" : " " + message));
			this.statusCode = statusCode;
		}
	}
}
