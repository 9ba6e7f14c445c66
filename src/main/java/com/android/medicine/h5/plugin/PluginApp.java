/*
 * Dispatches commands sent from page script to the hosting fragment. execute reads the first
 * argument object, picks an action by its integer "type" (the codes in PluginAppEnum) and calls
 * the matching UI method on ctx: title, dialing, sharing, toasts, progress dialogs, closing the
 * page, exam submission or full-screen images. Every call answers NO_RESULT and keeps the callback
 * open, so script gets no value back from this call.
 */
package com.android.medicine.h5.plugin;

import com.android.medicine.activity.home.exam.FG_H5Exam;
import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.ui.activity.home.FG_ProductRichTextDetail;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** APP基本功能调用 */
public class PluginApp extends Plugin {
	/**
	 * Id of the latest call; each execute overwrites it.
	 */
	private String callbackId;

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		this.callbackId = callbackId;
			try {
				JSONObject jsonObject = args.getJSONObject(0);
				
				int type = jsonObject.optInt("type");
				String message = jsonObject.optString("message");
				String url = jsonObject.optString("url");
				// Type 1 is a separate if, so after the title is set the else-if chain below still
				// runs and matches nothing for that value.
				if (type == PluginAppEnum.Title.value()) {
					((FG_WebviewPage) ctx).setTitle(message);
				} 
				// Every branch except image viewing casts ctx without a check. The host must be
				// FG_WebviewPage (FG_H5Exam for exam submission), or the cast throws
				// ClassCastException.
				if (type == PluginAppEnum.CallPhone.value()) {
					((FG_WebviewPage) ctx).callPhone(message);
				} else if (type == PluginAppEnum.Share.value()) {
					JSONObject params = jsonObject.optJSONObject("params");
					String title = params.optString("title");
					int shareType = params.optInt("shareType");
					String content = params.optString("content");
					String imageUrl = params.optString("img_url");
					String appendId = params.optString("objId");
					((FG_WebviewPage) ctx).showShare(url, shareType, title, content, imageUrl, appendId);
				} else if (type == PluginAppEnum.Toast.value()) {
					((FG_WebviewPage) ctx).showToast(message);
				} else if (type == PluginAppEnum.HideProgressDialog.value()) {
					((FG_WebviewPage) ctx).hideProgressDialog();
				} else if (type == PluginAppEnum.ShowShareItem.value()) {
					((FG_WebviewPage) ctx).showShare();
				} else if (type == PluginAppEnum.HideShare.value()) {
					((FG_WebviewPage) ctx).hideShareBtn();
				} else if (type == PluginAppEnum.HideProgressDialog.value()) {
					((FG_WebviewPage) ctx).hideProgressDialog();
				} else if (type == PluginAppEnum.FinshActivity.value()) {
					ctx.getActivity().finish();
				} else if (type == PluginAppEnum.ShowProgressDialog.value()) {
					((FG_WebviewPage) ctx).showProgressDialog();
				} else if (type == PluginAppEnum.SetTitle.value()) {
					((FG_WebviewPage) ctx).setTitleWithNull(message);
				} else if(type == PluginAppEnum.SubmitExam.value()){
					((FG_H5Exam) ctx).submitExamJson(message);
				} else if (type == PluginAppEnum.ShowLargePic.value()) {
					// Example: {"type":16,"params":{"index":1,"imgArray":["a","b"]}} builds the
					// list [a, b] and opens the viewer on "b". Without imgArray nothing is shown.
					JSONObject params = jsonObject.optJSONObject("params");
					int index = params.optInt("index");
					JSONArray imgArr = params.optJSONArray("imgArray");
					if(imgArr!=null){
						List<String> imgList = new ArrayList<>();
						for (int i = 0; i < imgArr.length(); i++) {
							String imgUrl = imgArr.getString(i);
							imgList.add(imgUrl);
						}
						// Only this branch checks the host type; any other fragment type is
						// ignored.
						if(ctx instanceof FG_WebviewPage){
							((FG_WebviewPage) ctx).showLargeImgs(index, imgList);
						}else if(ctx instanceof FG_ProductRichTextDetail){
							((FG_ProductRichTextDetail) ctx).showLargeImgs(index, imgList);
						}
					}
				}
			} catch (JSONException e) {
				// A missing or non-object first argument, or a non-string image entry, ends up
				// here and stops dispatching; the NO_RESULT reply below is still returned.
				e.printStackTrace();
			}
		PluginResult r = new PluginResult(PluginResult.Status.NO_RESULT);
		r.setKeepCallback(true);
		return r;
	}

}
