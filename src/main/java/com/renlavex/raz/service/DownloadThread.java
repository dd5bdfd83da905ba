/*
 * Downloads the file at a URL on its own thread into a raz_english folder on external storage and
 * reports back through the owning UpdateService's handler. It shares state with that service: it
 * sets apkFile and progress, and it reads the cancelled flag between reads. Progress goes out as
 * what 3 in steps of at least five points. The finished file goes out as what 2, unless the
 * download was cancelled, in which case the file is deleted. Any exception sends what 4 with a
 * failure text.
 */
package com.renlavex.raz.service;

import android.os.Environment;
import android.os.Looper;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadThread extends Thread {
	
	private final String url;
	/**
	 * The service owns the state this thread shares: apkFile, progress, cancelled and the handler
	 * that receives every message.
	 */
	final UpdateService service;

	DownloadThread(UpdateService service, String url) {
		this.service = service;
		this.url = url;
	}

	@Override
	public void run() {
		// Gives this worker thread a looper. The end of run quits that looper and then calls loop.
		Looper.prepare();
		try {
			HttpGet httpget = new HttpGet(url);
			HttpResponse response = null;
			HttpClient httpclient = new DefaultHttpClient();
			response = httpclient.execute(httpget);
			HttpEntity entity = response.getEntity();
			
			long length = entity.getContentLength();
			InputStream is = entity.getContent();
			FileOutputStream fos = null;
			BufferedOutputStream bos = null;
			if (is != null) {
				try {

				File file = new File(
						Environment.getExternalStorageDirectory(), "/raz_english");
				// The folder is created only when it is missing. The result of mkdir is not
				// checked, so a failure shows up later as an IOException from createNewFile.
				if (!file.exists() && !file.isDirectory()) {
					file.mkdir();
				}
				// The name is the URL text after its last slash, so ".../app-2.apk" becomes
				// raz_english/app-2.apk. An older file with that name is deleted so the download
				// starts from an empty file.
				service.apkFile = new File(Environment.getExternalStorageDirectory(),
						"/raz_english/" + url.substring(url.lastIndexOf("/") + 1));
				if (service.apkFile.exists()) {
					service.apkFile.delete();
				}
				service.apkFile.createNewFile();

				BufferedInputStream bis = new BufferedInputStream(is);
				fos = new FileOutputStream(service.apkFile);
				bos = new BufferedOutputStream(fos);

				byte[] buf = new byte[1024];
				int ch = -1;
				double count = 0;
				while ((ch = bis.read(buf)) != -1) {
					// Cancellation is checked after each read and before the write, so the chunk
					// in hand when the flag is seen is dropped.
					if(service.cancelled){
						break;
					}
					bos.write(buf, 0, ch);
					count += ch;
					// With 52,000 of 100,000 bytes read, p is 52. If service.progress is 50,
					// nothing is sent. It is sent once p reaches 55, which keeps notification
					// updates to about twenty.
					int p = (int)((count / length) * 100);
					if(p-service.progress >= 5){
						
						service.progress = p;
						Message msg = service.handler.obtainMessage(3, Integer.valueOf(p));
						service.handler.sendMessage(msg);
					}
				}
				bos.flush();
				bos.close();
				fos.flush();
				fos.close();
				is.close();
				bis.close();
				} finally {
					try {
						if (fos != null) {
							fos.close();
						}
					} finally {
						is.close();
					}
				}
			}
			// This runs after the streams close. Handler case 2 installs the file; otherwise the
			// partial file is removed.
			if(service.cancelled == false){
				Message msg = service.handler.obtainMessage(2, service.apkFile);
				service.handler.sendMessage(msg);
			}else{
				service.apkFile.delete();
			}
		} catch (ClientProtocolException e) {
			Message msg = service.handler.obtainMessage(4, "下载更新文件失败");
			service.handler.sendMessage(msg);
		} catch (IOException e) {
			Message msg = service.handler.obtainMessage(4, "下载更新文件失败");
			service.handler.sendMessage(msg);
		} catch (Exception e) {
			Message msg = service.handler.obtainMessage(4, "下载更新文件失败");
			service.handler.sendMessage(msg);
		}
		
		Looper.myLooper().quit();
		Looper.loop();
	}
	
}
