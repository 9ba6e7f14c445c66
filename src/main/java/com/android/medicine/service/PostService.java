/*
 * Runs as a started Android service that takes post commands through onStartCommand: an action
 * string plus an int "type" extra picks editing (opens the editor screen), deleting, reporting,
 * publishing, or a silence/appeal check. Publishing is handed to a background HandlerThread.
 * There, each image item that still has a local file is uploaded up to three times, and the worker
 * waits on the shared PostInfoSynObj monitor until the upload callback wakes it. The post is then
 * saved locally and sent to the server as JSON. Server results come back through event-bus
 * handlers on the main thread, which clear the local copy, show toasts or cache silence/appeal
 * flags.
 */
package com.android.medicine.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.medicine.activity.quanzi.FG_AlertDialog;
import com.android.medicine.activity.quanzi.FG_AppealDialog;
import com.android.medicine.activity.quanzi.FG_Post;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.my.marketing.BN_ImgUpload;
import com.android.medicine.bean.quanzi.BN_EditPostInfoResult;
import com.android.medicine.bean.quanzi.BN_QueryAppealStatus;
import com.android.medicine.bean.quanzi.ET_EditPostInfo;
import com.android.medicine.bean.quanzi.ET_PostAppeal;
import com.android.medicine.bean.quanzi.HM_DelPostInfo;
import com.android.medicine.bean.quanzi.HM_EditPostInfo;
import com.android.medicine.bean.quanzi.HM_MbrComplaintComplaint;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.richeditor.PostContentData;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.richeditor.Post_Util;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.AC_Translucent;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class PostService extends Service {
	public final static int PUBLISH_POST = 0x0100;
	
	/**
	 * Bound to the background looper made in onCreate, so queued publish requests run one after
	 * another off the main thread.
	 */
	private ServiceHandler mServiceHandler;


	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound; it is only driven through startService
		// intents.
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Needed so the onEventMainThread handlers below receive API results; it is undone in
		// onDestroy.
		EventType.registerEventBus(this);
				
		HandlerThread thread = new HandlerThread("PostHandlerThread", 0);
		// The thread must be started before getLooper, or there is no looper to hand to the
		// handler.
		thread.start();
		mServiceHandler = new ServiceHandler(thread.getLooper());
	}
	
	
	private final class ServiceHandler extends Handler {
		public ServiceHandler(Looper looper) {
			super(looper);
		}

		// 在 HandlerThread 线程中运行
		@Override
		public void handleMessage(Message msg) {
			// Only 4098 (publish) is handled here; any other what value is ignored.
			switch(msg.what){
				case 4098:
					PostInfo mPostInfo = (PostInfo)msg.obj;
					addNewPost(mPostInfo);
					break;
			}
		}
	};
	
	private void editPost(PostInfo mPostInfo){
		String teamId = TextUtils.isEmpty(mPostInfo.getTeamId()) ? "" : mPostInfo.getTeamId();
		// Null team id and team name become "" before they go into the editor bundle.
		Bundle b = FG_Post.createBundle("编辑帖子" , teamId , 
				TextUtils.isEmpty(mPostInfo.getTeamName()) ? "" :mPostInfo.getTeamName() , false , mPostInfo); 
		Intent in = AC_NoActionBar.createAnotationIntent(getApplication(),FG_Post.class.getName(), b);
		// A Service is not an Activity context, so NEW_TASK is required to start an activity from
		// it.
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(in);
	}
	
	private void delPost(PostInfo mPostInfo){
		String poster = TextUtils.isEmpty(mPostInfo.getPoster()) ? "" : mPostInfo.getPoster() ;
		HM_DelPostInfo hm = new HM_DelPostInfo(getToken(), poster, mPostInfo.getPostId() ,mPostInfo.getTeamId(),mPostInfo.getPostTitle());
		API_Circle.delPostInfo(getApplication(), hm);
	}
	
	private void reportPost(PostInfo mPostInfo,String reason,String reasonRemark){
		String reasonText = TextUtils.isEmpty(reason) ? "" : reason ;
		// Null or empty extras are turned into "" so the request never carries null reason text.
		String remarkText = TextUtils.isEmpty(reasonRemark) ? "" : reasonRemark ;
		HM_MbrComplaintComplaint hm = new HM_MbrComplaintComplaint(4, mPostInfo.getPostId(), getToken(), reasonText ,remarkText,mPostInfo.getPostTitle());
		API_Circle.reportInfo(getApplication(), hm);
	}
	
	
	/**
	 * Runs on the handler thread and blocks while images upload, so later publish messages wait
	 * their turn.
	 */
	private void addNewPost(PostInfo mPostInfo){
		List<PostContentData> mPostContentList = mPostInfo.getPostContentList();
		int size = mPostContentList.size();
		for (int i = 0; i < size; i++) {
			PostContentData postContent = mPostContentList.get(i);
			// An item of content type 2 that still has a local path is an image not yet turned
			// into a server URL.
			if(postContent.getContentType() == 2 && !TextUtils.isEmpty(postContent.getImgLocalPath())){
				// wait() needs the monitor held, and the lock is kept from here until wait()
				// releases it.
				synchronized(PostInfoSynObj.getInstance()){
					// 1个图片最多传3次
					int time = 0;
					// Stops once the callback has stored a URL or after three tries. Example: the
					// first upload fails, time is 1, and content is still empty; the second
					// succeeds with time 2, and the loop exits. After three failures the content
					// stays empty and the post is still sent.
					while(TextUtils.isEmpty(postContent.getPostContent()) && time < 3){
						time ++;
						uploadPic(postContent);
						// Releases the monitor and sleeps until notifyPostInfoSynObj's thread
						// calls notifyAll.
						suspendPostInfoSynObj();
					}
				}
			}
		}
		
		// The old local copy for this post id is removed before saving. Status is 1 for the local
		// save and then 2 for the JSON sent to the server.
		Post_Util.clearPost(getApplication(), getPwdId(), mPostInfo.getPostId());
		mPostInfo.setStatus(1);
		Post_Util.storePost(getApplication(), getPwdId(), mPostInfo);
		mPostInfo.setStatus(2);
		HM_EditPostInfo hm = new HM_EditPostInfo(getToken(), new Gson().toJson(mPostInfo), 0, mPostInfo.getExpertIds(), mPostInfo.getSyncTeamId());
		API_Circle.editPostInfo(getApplication(), hm);
	}
	
	// 上传一张图片，完成后唤醒等待上传结果的线程。
	private void uploadPic(final PostContentData postContent) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Multipart fields for the upload: fixed type "4", app version, user token and the image
		// file.
		params.put("type", "4");
		params.put("version", Utils_App.getVersionName(getApplicationContext()));

		params.put("token",getToken());
		params.put("file", new File(postContent.getImgLocalPath()));

		HttpFactory.getInstance().getUploadFileInfc()
				.uploadFile(FinalData.baseUrl_new_upload_file, params, new HttpProgressCallBack() {

					@Override
					public void onComplete(Exception e, String strResponse) {
						if (null != e) {
							// On a transport error no URL is set, so the waiting loop goes on to
							// the next try.
							notifyPostInfoSynObj();
						} else {
							DebugLog.v(strResponse);

							try {
								// A parse failure is caught here, leaving the content empty, so it
								// also counts as a failed try.
								BN_ImgUpload uploadBean = new Gson().fromJson(strResponse, BN_ImgUpload.class);
								String picUrl = uploadBean.getBody().getUrl();
								postContent.setPostContent(picUrl);
								File file = new File(postContent.getImgLocalPath());
								// The local path is cleared only if the file is really deleted;
								// otherwise it keeps pointing at the file.
								if(file.delete()){
									postContent.setImgLocalPath("");
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
							// Both branches notify, so the worker resumes after every completed
							// callback.
							notifyPostInfoSynObj();
						}
					}

					@Override
					public void onLoading(int counter) {
					}
				});
	}
	
	/**
	 * 发送帖子时如果还有图片没有发送成功，使用该方式同步等待图片上传结果返回。
	 */
	private void suspendPostInfoSynObj() {
		try {
			// The in-use flag is raised before waiting and lowered by the notifying thread.
			PostInfoSynObj.getInstance().setUsing(true);
			PostInfoSynObj.getInstance().wait();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void notifyPostInfoSynObj() {
		// The callback thread does not take the monitor itself. This new thread blocks on it until
		// the worker has entered wait(), so a fast callback cannot notify before anyone waits.
		new Thread() {
			public void run() {
				synchronized (PostInfoSynObj.getInstance()) {
					PostInfoSynObj.getInstance().notifyAll();
					PostInfoSynObj.getInstance().setUsing(false);
				}
			};
		}.start();
	}

	
	private String getToken(){
		// Returns "" when no token is stored.
		return new Utils_SharedPreferences(getApplicationContext(), "qzspInfo").getString("S_USER_TOKEN", "");
	}
	
	private String getPwdId(){
		return new Utils_SharedPreferences(getApplicationContext(), "qzspInfo").getString("S_USER_PASSPORTID", "");
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Any other action is ignored. START_NOT_STICKY means the service is not recreated after
		// being killed.
		if(intent != null && intent.getAction().equals("com.qw.android.services.IPostService")){
			DebugLog.i("onStartCommand() --> ");
			int type = intent.getIntExtra("type", -1);
			// post_info may be absent, giving null; most branches check for that before acting.
			PostInfo mPostInfo = (PostInfo)intent.getSerializableExtra("post_info");
			switch(type){
				case 4099://编辑帖子
					if(mPostInfo != null){
						editPost(mPostInfo);
					}else{
						ToastUtil.toast(getApplicationContext(), "PostInfo is Null!!");
					}
					break;
				case 4097://删除帖子
					if(mPostInfo != null){
						delPost(mPostInfo);
					}else{
						ToastUtil.toast(getApplicationContext(), "PostInfo is Null!!");
					}
					break;
				case 4100:
					String reason = intent.getStringExtra("report_reason");
					String reasonRemark = intent.getStringExtra("report_reason_remark");
					reportPost(mPostInfo,reason,reasonRemark);
					break;
				case 4098://发表帖子
					if(mPostInfo != null){
						// Publishing is queued to the background handler instead of running here
						// on the main thread.
						Message msg = mServiceHandler.obtainMessage();
						msg.arg1 = startId;
						msg.obj = mPostInfo;
						msg.what = 4098;
						mServiceHandler.sendMessage(msg);
					}else{
						ToastUtil.toast(getApplicationContext(), "PostInfo is Null!!");
					}
					break;
				case 4101:
					// 4101 shows a dialog from the cached flags and then refreshes them; 4102
					// (below) only refreshes.
					checkSilentStatus();
					break;
				case 4102:
					checkSilentAppeal();
					break;
				default:break;
			}
		}
		return START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventType.unRegisterEventBus(this);
		// Quitting the looper ends the background thread, and publish messages still queued are
		// dropped.
		mServiceHandler.getLooper().quit();
	}
	
	public void onEventMainThread(ET_EditPostInfo result) {
		// After a successful save the stored local copy is removed, using the post id the server
		// returned.
		if (result.taskId == ET_EditPostInfo.TASKID_EDITPOSTINFO) {
			BN_EditPostInfoResult editPostInfo = (BN_EditPostInfoResult) result.httpResponse;
			Post_Util.clearPost(getApplication(), getPwdId(), editPostInfo.getPostId());
			ToastUtil.toast(getApplication(), getString(R.string.msg_post_success));
		}
	}
	
	public void onEventMainThread(ET_HttpError result) {
		// Only errors from the edit/publish request are shown; other failed tasks are ignored
		// here.
		if (result.taskId == ET_EditPostInfo.TASKID_EDITPOSTINFO) {
			ToastUtil.toast(getApplication(), result.errorDescription);
		}
	}
	
	public void onEventMainThread(ET_PostAppeal result) {
		if (result.taskId == ET_PostAppeal.TASKID_QUERY_APPEAL_STATUS) {
			BN_QueryAppealStatus statusResult = (BN_QueryAppealStatus) result.httpResponse;
			Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getApplicationContext(), "qzspInfo");
			// Caches the server's silenced and appealed flags in the "qzspInfo" preferences.
			sharedPreferences.put("circle_silenced", statusResult.isSilencedFlag());
			sharedPreferences.put("circle_appealed", statusResult.isAppealFlag());
		}
	}

	private void checkSilentAppeal() {
		HM_Token token = new HM_Token(getToken());
		API_Circle.querySilenceStatus(getApplication(), token);
	}
	
	/**
	 * 查询是否被禁言
	 * 
	 */
	private void checkSilentStatus() {
		// Silenced and appealed shows the appeal-in-progress dialog; silenced only shows the
		// appeal dialog; not silenced shows nothing. In every case a fresh status query follows,
		// whose result updates the cache for next time.
		if ((Utils_Constant.isSilenced(getApplication())) && (Utils_Constant.isAppealed(getApplication()))) {
			showAppealOnGoing();
		} else if ((Utils_Constant.isSilenced(getApplication())) && (!Utils_Constant.isAppealed(getApplication()))) {
			showAppealDialog();
		}
		HM_Token token = new HM_Token(getToken());
		API_Circle.querySilenceStatus(getApplication(), token);
	}
	
	private void showAppealDialog() {
		// 申诉
		Intent intent = AC_Translucent.createAnotationIntent(getApplicationContext(), FG_AppealDialog.class.getName());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	// 显示申诉状态
	private void showAppealOnGoing() {
		// 申诉
		Intent intent = AC_Translucent.createAnotationIntent(getApplicationContext(), FG_AlertDialog.class.getName());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

}
