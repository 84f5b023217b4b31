/*
 * Completion listener that, when the media player finishes a clip, calls the adapter's completion
 * hook to stop the animation and restore the bubble background.
 */
package chat.voice;

import android.media.MediaPlayer;

/**
 * 播放完成后的状态复位。
 */
public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VoiceChatAdapter adapter;

    public PlaybackCompletionListener(VoiceChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        VoiceChatAdapter.onPlaybackCompleted(adapter);
    }
}
