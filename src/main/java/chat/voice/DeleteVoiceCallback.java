/*
 * After a delete request succeeds, removes each selected id from the local store and deletes its
 * voice file from the rec folder. It then reloads the list and shows a success toast. On error it
 * only shows the server message. Both paths clear the adapter's selection map, so the map is
 * emptied whatever the outcome.
 */
package chat.voice;

import android.widget.Toast;

import com.calrolix.ffb.cmd.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

import network.callback.TypedCallback;

import java.io.File;
import java.util.List;
import java.util.TreeSet;

/**
 * 删除请求结束后刷新列表并提示用户。
 */
public class DeleteVoiceCallback extends TypedCallback.TypedCallbackAdapter {

    public final ChatVoiceAdapter adapter;
    public final TreeSet selectedIds;

    public DeleteVoiceCallback(ChatVoiceAdapter adapter, TreeSet selectedIds) {
        this.adapter = adapter;
        this.selectedIds = selectedIds;
    }

    @Override
    public void onSuccess(Object response) {
        // Each id has its own try block, so a failure on one record is logged and the loop goes on
        // with the next.
        for (String id : (TreeSet<String>) selectedIds) {
            try {
                adapter.dbManager.deleteByColumn("Id", id);

                // The voice file name is read from the record held in the selection map under the
                // same id, so the map must still hold that entry here.
                String voice = ((AllMultimediaRecord.MultimediaRecord) ChatVoiceAdapter.getSelectedRecords(adapter).get(id)).getContent();

                String fileName = adapter.getVoicePath(ChatVoiceAdapter.getContext(adapter).getApplicationContext(), "/rec/" + voice);
                String recDir = adapter.getVoicePath(ChatVoiceAdapter.getContext(adapter).getApplicationContext(), "/rec/");
                File file = new File(fileName);
                // Canonical paths resolve any '..' in the stored name, and the file is deleted
                // only if it lies inside the rec folder: 'a.amr' passes, while '../a.amr' resolves
                // outside and is kept.
                String basePath = new File(recDir).getCanonicalPath() + File.separator;
                if (file.getCanonicalPath().startsWith(basePath) && file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reloads as many rows as the adapter showed before the delete, newest first by Addtime;
        // with 5 rows shown the limit string is '0,5'.
        List<AllMultimediaRecord.MultimediaRecord> recordList = adapter.dbManager.queryByFields(
                new AllMultimediaRecord.MultimediaRecord(), null, null, null, "Addtime desc", "0," + adapter.getCount());
        if (recordList != null) {
            adapter.setRecords(recordList);
        }
        adapter.notifyDataSetChanged();
        // Cleared only after the loop, because each pass above reads its record from this map.
        ChatVoiceAdapter.getSelectedRecords(adapter).clear();
        Toast.makeText(ChatVoiceAdapter.getContext(adapter), ChatVoiceAdapter.getContext(adapter).getString(R.string.str_del_success), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        Toast.makeText(ChatVoiceAdapter.getContext(adapter), message, Toast.LENGTH_LONG).show();
        ChatVoiceAdapter.getSelectedRecords(adapter).clear();
    }
}
