// Stand-in for the video player SDK's player view. It renders nothing: Open connects to the
// configured address, reports on the main thread whether stream data arrives, and goes on
// receiving the stream until it ends or Close is called.
package veg.mediaplayer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;

public class MediaPlayer extends FrameLayout {

	public interface MediaPlayerCallback {
		int Status(int playerNotifyCode);

		int OnReceiveData(ByteBuffer buffer, int size, long timestamp);
	}

	public enum PlayerNotifyCodes {
		PLP_PLAY_SUCCESSFUL,
		PLP_PLAY_FAILED
	}

	private final SurfaceView surfaceView;
	private final MediaPlayerConfig config = new MediaPlayerConfig();
	private volatile boolean closed;

	public MediaPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		surfaceView = new SurfaceView(context);
		addView(surfaceView);
	}

	public SurfaceView getSurfaceView() {
		return surfaceView;
	}

	public MediaPlayerConfig getConfig() {
		return config;
	}

	public void Open(final MediaPlayerConfig playerConfig, final MediaPlayerCallback callback) {
		closed = false;
		final Handler mainThread = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				receive(playerConfig, callback, mainThread);
			}
		}).start();
	}

	public void Close() {
		closed = true;
	}

	private void receive(MediaPlayerConfig playerConfig, MediaPlayerCallback callback, Handler mainThread) {
		try {
			URLConnection connection = new URL(playerConfig.getConnectionUrl()).openConnection();
			connection.setConnectTimeout(playerConfig.getConnectionDetectionTime());
			connection.setReadTimeout(playerConfig.getDataReceiveTimeout());
			try (InputStream in = connection.getInputStream()) {
				report(in.read() != -1, callback, mainThread);
				byte[] data = new byte[8192];
				while (!closed && in.read(data) != -1) {
					// No decoder to hand the data to.
				}
			}
		} catch (IOException e) {
			report(false, callback, mainThread);
		}
	}

	private static void report(boolean receivesData, final MediaPlayerCallback callback, Handler mainThread) {
		final PlayerNotifyCodes code = receivesData
				? PlayerNotifyCodes.PLP_PLAY_SUCCESSFUL : PlayerNotifyCodes.PLP_PLAY_FAILED;
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.Status(code.ordinal());
			}
		});
	}
}
