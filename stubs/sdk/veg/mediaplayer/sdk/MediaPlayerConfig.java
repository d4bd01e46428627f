// Stand-in for the video player SDK's configuration. Only the connection address and timeouts
// are kept: the decoding and rendering settings have no renderer to go to.
package veg.mediaplayer.sdk;

public class MediaPlayerConfig {
	private String connectionUrl;
	private int connectionDetectionTime;
	private int dataReceiveTimeout;

	public String getConnectionUrl() {
		return connectionUrl;
	}

	public void setConnectionUrl(String connectionUrl) {
		this.connectionUrl = connectionUrl;
	}

	int getConnectionDetectionTime() {
		return connectionDetectionTime;
	}

	public void setConnectionDetectionTime(int milliseconds) {
		this.connectionDetectionTime = milliseconds;
	}

	int getDataReceiveTimeout() {
		return dataReceiveTimeout;
	}

	public void setDataReceiveTimeout(int milliseconds) {
		this.dataReceiveTimeout = milliseconds;
	}

	public void setConnectionNetworkProtocol(int protocol) {
	}

	public void setConnectionBufferingTime(int milliseconds) {
	}

	public void setDecodingType(int type) {
	}

	public void setRendererType(int type) {
	}

	public void setSynchroEnable(int enable) {
	}

	public void setSynchroNeedDropVideoFrames(int drop) {
	}

	public void setEnableColorVideo(int enable) {
	}

	public void setNumberOfCPUCores(int cores) {
	}
}
