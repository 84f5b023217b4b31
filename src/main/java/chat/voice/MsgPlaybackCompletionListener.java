/*
 * Completion listener for the media player that passes the adapter it was built with to the chat
 * adapter's static completion handler.
 */
package chat.voice;

import android.media.MediaPlayer;

public class MsgPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final ChatVoiceAdapter adapter;

    public MsgPlaybackCompletionListener(ChatVoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        ChatVoiceAdapter.onPlaybackCompleted(adapter);
    }
}
