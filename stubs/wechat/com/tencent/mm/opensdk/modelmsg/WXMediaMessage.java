// Stand-in for the WeChat OpenSDK's WXMediaMessage: the shared message (title, description, thumbnail, media).
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

	/** What a message carries: an image or a web page. */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
