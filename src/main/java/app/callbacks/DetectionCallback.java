/*
 * Reports a result of any type, an AllDetectionInfo object or a CmdEntity command, each through
 * its own method.
 */
package app.callbacks;

import com.calrolix.ffb.libcomentity.CmdEntity;
import com.calrolix.ffb.libhttpserverapi.entity.AllDetectionInfo;

public interface DetectionCallback {
    <T> void onResult(T result);

    void onDetection(AllDetectionInfo detection);

    void onCommand(CmdEntity cmd);
}
