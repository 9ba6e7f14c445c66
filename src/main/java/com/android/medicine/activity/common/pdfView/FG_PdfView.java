/*
 * Downloads a PDF from the address passed in the "pdfUrl" argument into a folder under external
 * storage, then shows it in a PDFView with a page counter. onCreate derives fileName and appDir
 * first, because both the download thread and updateView build the same File from them. afterViews
 * opens a progress dialog and starts the download thread. That thread reports through handler with
 * codes: 0 at start, 1 per chunk, 2 when done and -1 on failure. Only -1 and 2 are acted on, by
 * closing the dialog and then toasting or showing the document.
 */
package com.android.medicine.activity.common.pdfView;

import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.toast.ToastUtil;
import com.lidong.pdf.PDFView;
import com.lidong.pdf.exception.FileNotFoundException;
import com.lidong.pdf.listener.OnDrawListener;
import com.lidong.pdf.listener.OnLoadCompleteListener;
import com.lidong.pdf.listener.OnPageChangeListener;
import com.qw.qzforsaler.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_pdfview)
public class FG_PdfView extends FG_MedicineBase implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {


    @ViewById(R.id.pdfview)
    PDFView pdfView;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById(R.id.current_page_tv)
    TextView current_page_tv;

    @ViewById(R.id.rl_content)
    RelativeLayout rl_content;

    private Bundle bundle;
    /**
     * 网络路径
     */
    private String fileUrl = "";
    /**
     * 文件名
     */
    private String fileName;
    /**
     * 文件标题
     */
    private String title;
    /**
     * 保存路径
     */
    private String base_filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * 文件存放路径
     */
    private File appDir;
    /**
     * Set from the response's content length, which URLConnection reports as -1 when the server
     * does not send it; written on the download thread.
     */
    private int fileSize;
    /**
     * Running byte total, reset to 0 before reading and increased by each chunk's length.
     */
    private int downLoadFileSize;
    /**
     * Becomes true only when the handler receives code 2.
     */
    private Boolean isDownload = false;// 默认视图是关闭的

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys "pdfUrl" and "title" are read only when arguments exist; otherwise fileUrl
        // keeps its empty default and title stays null.
        bundle = getArguments();
        if (bundle != null) {
            fileUrl = bundle.getString("pdfUrl");
            title = bundle.getString("title");
        }

        // Computed once here so the download target and the file later opened by updateView are
        // the same path.
        fileName = getFileName(fileUrl);
        appDir = new File(base_filePath, "com.qw.qzforsaler");


    }


    @AfterViews
    void afterViews() {
        headViewLayout.setTitle(title);
        headViewLayout.setHeadViewEvent(this);
        // 显示下载弹出
        Utils_Dialog.showProgressDialog(getActivity());
        downloadFile();
    }

    /**
     * When true, reveals the content area and loads the local copy from page 1 with vertical
     * swiping, using this fragment as page-change and draw listener; when false, hides the content
     * area.
     */
    private void updateView(boolean isDownload) {
        if (isDownload) {
            rl_content.setVisibility(View.VISIBLE);
            try {
                File file = new File(appDir, fileName);
                pdfView.fromFile(file).defaultPage(1).onPageChange(this).swipeVertical(true).onDraw(this).load();
            } catch (com.lidong.pdf.exception.FileNotFoundException e) {
                // Shown when PDFView cannot find the downloaded file.
                ToastUtil.toast(getContext(), getString(R.string.file_notfound));
            }
        } else {
            rl_content.setVisibility(View.GONE);
        }

    }

    /**
     * 获取文件名称
     */
    private String getFileName(String url) {
        String[] array = url.split("/");
        return array[array.length - 1];
    }


    private void downloadFile() {
        // The network read runs off the thread that owns handler, and all results go back through
        // sendMsg.
        new Thread() {
            @Override
            public void run() {
                // mkdir creates only the last directory, directly under the external storage root.
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                File file = new File(appDir, fileName);
                // 如果目标文件已经存在，则删除
                if (file.exists()) {
                    file.delete();
                }
                try {
                    URL url = new URL(fileUrl);
                    // 打开网络连接
                    URLConnection urlConn = url.openConnection();
                    // 得到文件大小
                    fileSize = urlConn.getContentLength();
                    InputStream inputStream = urlConn.getInputStream();
                    // Copies in 1 KB chunks and posts code 1 after each one.
                    byte[] buffer = new byte[1024];
                    int length;
                    OutputStream os = new FileOutputStream(file);
                    sendMsg(0);
                    // 读取大小
                    downLoadFileSize = 0;
                    // 开始读取
                    while ((length = inputStream.read(buffer)) != -1) {
                        os.write(buffer, 0, length);
                        downLoadFileSize += length;
                        sendMsg(1);
                    }
                    os.close();
                    inputStream.close();
                    // Code 2 is sent only after both streams are closed, so the viewer opens a
                    // fully written file.
                    sendMsg(2);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    sendMsg(-1);
                } catch (IOException e) {
                    e.printStackTrace();
                    sendMsg(-1);
                }

            }

        }.start();

    }

    /**
     * 发送消息给主线程
     */
    private void sendMsg(int flag) {
        // A fresh Message per call, carrying only the code in what.
        Message msg = new Message();
        msg.what = flag;
        handler.sendMessage(msg);
    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so handleMessage
     * runs there and not on the download thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                // Codes 0 and 1 match no case and change nothing.
                switch (msg.what) {
                    case -1:
                        Utils_Dialog.dismissProgressDialog();
                        ToastUtil.toast(getContext(), "下载文件失败");
                        break;
                    case 2:
                        Utils_Dialog.dismissProgressDialog();
                        isDownload = true;
                        updateView(isDownload);
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Displays e.g. "3/10" for page 3 of 10.
        current_page_tv.setText(page + "/" + pageCount);
    }

}
