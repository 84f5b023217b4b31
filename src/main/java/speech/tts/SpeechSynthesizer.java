/*
 * Configures a speech synthesizer from a JSON string or from single numeric options, and drives
 * the engine's setup and teardown. applyParams maps each JSON key to its option number through
 * params.keyMap and passes every non-null value to setOption. Afterwards it rebuilds a background
 * handler thread if caching is enabled and, in mode 1, obtains the engine and then starts an init
 * task on the worker, returns early, or posts message 101. release with type 2401 tears down the
 * engine and posts 112. Several setOption cases check their input and only log when it fails.
 */
package speech.tts;

import speech.common.AddressLookup;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import cn.yunzhisheng.tts.offline.lib.YzsTts;

import speech.util.Logger;
import speech.engine.BaseSynthesizer;
import speech.engine.TtsHandler;
import speech.engine.TtsTask;
import speech.engine.TtsWorker;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechSynthesizer extends BaseSynthesizer{


    public SpeechSynthesizer(Context context, String appId, String appKey){
        super(context, appId, appKey);
    }


    /**
     * 解析JSON参数并逐项设置，然后按模式初始化离线引擎。
     */
    public int applyParams(String JsonStr) {
        // A null or empty string skips option parsing, but the cache-thread and engine steps below
        // still run with the current params.
        if(JsonStr != null && !JsonStr.equals("")) {
            Map<Integer, Object> convertInt = new HashMap<>();
            // keyMap maps JSON key names to option numbers; only those keys are read, so any other
            // key in the JSON is ignored.
            Map<String, Integer> ttsParams = params.keyMap();

            // Malformed JSON throws in the constructor before any value is collected. convertInt
            // then stays empty, no option is set, and the error is only printed.
            try {
                JSONObject jsonObject = new JSONObject(JsonStr);
                for (String para : ttsParams.keySet()) {
                    // opt returns null for a key that is absent from the JSON; such entries are
                    // skipped below, so an absent key leaves that option as it was.
                    convertInt.put(ttsParams.get(para),jsonObject.opt(para));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // HashMap iteration order is unspecified, so options from one JSON string are applied
            // in no fixed order. An option that depends on state set by another, such as 2032
            // calling stop and using engine, cannot rely on its position in the JSON.
            for(int para :convertInt.keySet()){
                if(convertInt.get(para) != null) {
                    setOption(para, convertInt.get(para));
                }
            }
            if(Logger.enabled){
            }
        }
        // enableCache may just have been set by option 2025 above. Any earlier thread is quit
        // safely first so only one ht_outer is kept, and mouterHandler is rebuilt on the new
        // looper.
        if(params.enableCache){
            if (ht_outer != null) {
                ht_outer.quitSafely();
            }
            ht_outer = new HandlerThread("ht_outer");
            ht_outer.start();
            mouterHandler = new TtsHandler(this,ht_outer.getLooper());
        }
        // mode is read only after all JSON options are applied, so a 2020 entry in the same JSON
        // decides this branch.
        if(mode == 1) {
            if(Logger.enabled){

            }
            engine = YzsTts.b();
            new StringBuilder("getDicModelPath= ").append(params.getDicModelPath()).append(" getSpeakerModelPath= ").append(params.speakerModelPath).append(" getAnnotationFilePath = ").append(params.getAnnotationPath()).toString();
            if(Logger.enabled){

            }
            // There are three outcomes. If the worker is not running and engine.d() is false, a
            // fresh init task starts. If the worker is running and d() is false, the method
            // returns 0 at once. If d() is true, message 101 is posted.
            if (!speaker.running && !engine.d()) {
                // The three paths from params, in the order the init task receives them.
                Object[] tempParams = new Object[3];
                tempParams[0] = params.getDicModelPath();
                tempParams[1] = params.speakerModelPath;
                tempParams[2] = params.getAnnotationPath();
                TtsWorker worker = speaker;
                worker.initParams = tempParams;
                TtsTask previousTask = worker.task;
                if (previousTask != null) {
                    // 丢弃之前的初始化任务
                    previousTask.worker = null;
                    worker.task = null;
                }
                // The new task is built on the same worker and its context. initParams was
                // assigned just above, so the task is executed every time this branch runs.
                worker.task = new TtsTask(worker, worker.context);
                if (worker.initParams != null) {
                    worker.task.execute(worker.initParams);
                }
            } else if (!engine.d()) {
                return 0;
            } else {
                sendMessage(mouterHandler, 101);
            }
        }
        if(Logger.enabled){

        }
        return 0;
    }


    @Override
    public int stop() {
        // Runs the base stop and then returns -1, whatever the base call did.
        super.stop();
        return -1;
    }

    @Override
    public void checkMode(){
        if(Logger.enabled){

        }
        // Unboxing throws NullPointerException if mode is null, and that exception also leaves
        // release for type 2401.
        mode.intValue();
        if(Logger.enabled){

        }
    }

    /**
     * 用于释放相关资源
     */
    public int release(int type, String context) {
        if(Logger.enabled){
        }
        // Only type 2401 releases anything; any other type is logged, and the method still returns
        // 0.
        if (type != 2401) {
            Logger.log("SpeechSynthesizerInterface release : release type error");
        } else {
            checkMode();
            // engine is cleared after teardown, so a second release skips engine.c() and message
            // 112, and option 2032 then reports error -91103 because engine is null.
            if (engine != null){
                engine.c();
                engine = null;
                sendMessage(mouterHandler, 112);
            }

        }
        if(Logger.enabled){
        }
        return 0;
    }

    /**
     * 按参数种类设置单项参数。
     */
    @Override
    public void setOption(int key, Object value) {
        switch (key) {
            // Keys 2001, 2002 and 2003 all lead to the same setIntParam call.
            case 2001:
                params.setIntParam(params.getInt(value));
                break;
            case 2002:
                params.setIntParam(params.getInt(value));
                break;
            case 2003:
                params.setIntParam(params.getInt(value));
                break;
            case 2004:
                String mSampleRate = params.getString(value);
                if(mSampleRate == null){
                    Logger.log("TTSParams setSampleRate: mSampleRate is null" );
                }else {
                    boolean numberUseable = true;
                    // A sample rate passes only if it is non-empty and all digits: "16000" passes,
                    // while "16k" and "" are logged as unusable.
                    if (TextUtils.isEmpty(mSampleRate) || !TextUtils.isDigitsOnly(mSampleRate)) {
                        Logger.log("TTSParams isNumberUseable: value is empty or unusable");
                        numberUseable = false;
                    }
                    if (numberUseable) {
                        Integer.valueOf(mSampleRate);
                    }else {
                        Logger.log("TTSParams setSampleRate: mSampleRate unusable" );
                    }
                }
                break;
            case 2005:
                String mVoiceName = params.getString(value);
                if(mVoiceName == null){
                    Logger.log("TTSParams setVoiceName: voiceName is null" );
                }else {
                    boolean stringUseable = true;
                    // Only the empty string is rejected; a blank value such as " " passes this
                    // check.
                    if (TextUtils.isEmpty(mVoiceName)) {
                        Logger.log("TTSParams isStringUseable: value is empty");
                        stringUseable = false;
                    }
                    if (!stringUseable) {
                        Logger.log("TTSParams setVoiceName: voiceName unusable" );
                    }
                }
                break;
            case 2013:
                Integer mStreamType = params.getInt(value);
                // Stream types 0 through 8 inclusive are accepted; anything else is logged.
                if(mStreamType >= 0 && mStreamType <= 8){
                    mStreamType.intValue();
                }else {
                    Logger.log("TTSParams setStreamType: mStreamType unusable");
                }
                break;

            case 2011:
                String addresss = params.getString(value);
                boolean addressUseable = true;
                // 地址格式为 ip:port
                String[] addressParts = addresss.split(":");
                if (addressParts.length == 2) {
                    if (!Pattern.compile("(2[5][0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})")
                            .matcher(addressParts[0]).matches()) {
                        Logger.log("TTSParams checkAddress: ip unusable");
                        addressUseable = false;
                    } else {
                        boolean portUseable;
                        try {
                            // Non-numeric text such as "80a" makes valueOf throw
                            // NumberFormatException, which is caught below and counts as an
                            // unusable port.
                            int port = Integer.valueOf(addressParts[1]);
                            // Accepts ports 1 through 65535, so 0 is rejected.
                            if (port > 0 && port <= 65535) {
                                portUseable = true;
                            } else {
                                Logger.log("TTSParams checkPort: port Illegal");
                                portUseable = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.log("TTSParams checkPort: port changeTo integer exception");
                            portUseable = false;
                        }
                        if (!portUseable) {
                            Logger.log("TTSParams checkAddress: port unusable");
                            addressUseable = false;
                        }
                    }
                } else {
                    addressUseable = false;
                }
                if(addressUseable){
                    // Only an address that passed both the ip and port checks reaches the lookup;
                    // a rejected one is logged, and setServer is not called.
                    params.addressLookup.setServer(addresss);
                }else {
                    Logger.log("TTSParams setServerAddress: address unusable" );
                }
                break;

            case 2012:
                Integer mPlayStartBufferTime = params.getInt(value);
                // Clamped into 1..15000: 20000 becomes 15000, 0 or -5 becomes 1, and 500 stays
                // 500.
                if (mPlayStartBufferTime > 15000) {
                    mPlayStartBufferTime = 15000;
                    new StringBuilder("TTSParams setPlayStartBufferTime: playStartBufferTime > 15000 ").append(mPlayStartBufferTime).toString();
                    if(Logger.enabled){
                    }
                }
                if (mPlayStartBufferTime <= 0) {
                    mPlayStartBufferTime = 1;
                    new StringBuilder("TTSParams setPlayStartBufferTime: playStartBufferTime < 0 ").append(mPlayStartBufferTime).toString();
                    if(Logger.enabled){
                    }
                }
                mPlayStartBufferTime.intValue();
                break;
            case 2014:
                // The same boolean also sets the global Logger.enabled flag that the
                // Logger.enabled checks in this class read.
                params.debug = params.getBoolean(value);
                Logger.enabled = params.debug;
                break;
            case 2015:
                if( params.getString(value)== null){
                    Logger.log("TTSParams setDebugDir: mDebugDir is null" );
                }
                break;

            case 2021:
                Boolean.valueOf(params.getBoolean(value));
                break;

            case 2032:
                // Synthesis is stopped before the backend model param changes. With no engine, 225
                // is posted with the text for -91103. Otherwise engine.a runs on the speaker model
                // path after params.setParam(value) has run: a result of 114 is posted as 114, the
                // three listed codes are posted as 225 with their text, and any other result posts
                // nothing.
                stop();
                String update = "SpeechSynthesizerInterface setOption switch backend_model: "+value;
                if(Logger.enabled){
                }
                params.setParam(value);
                if(Logger.enabled){
                }
                if(engine == null){
                    sendMessage(mouterHandler, 225,AddressLookup.errorMessage(-91103));
                }else {
                    int result = engine.a( params.speakerModelPath);
                    switch (result){
                        case  114:
                            sendMessage(mouterHandler,114);
                            break;

                        case  -91103:
                        case  -91104:
                        case  -91105:
                            sendMessage(mouterHandler, 225,AddressLookup.errorMessage(result));
                            break;

                    }
                }

                if(Logger.enabled){
                }
                break;
            case 2020:
                // Converted like the other integer options, so the string "1" is accepted.
                mode = params.getInt(value);
                break;
            case 2022:
                params.lookup(params.getInt(value).intValue()).intValue();
                break;
            case 2023:
                params.lookup(params.getInt(value).intValue()).intValue();
                break;
            case 2016:
                params.getInt(value).intValue();
                break;


            case 2024:
                params.getBoolean(value);
                break;
            case 2025:
                // applyParams reads this only after applying every option, so setting it through
                // JSON affects that same call.
                params.enableCache = params.getBoolean(value);

                break;
            case 2030:
                params.extra = params.getString(value);
                break;
            case 2031:
                params.setParam(value);
                break;
            case 2034:
                params.dataPath = params.getString(value);
                break;
            default:
                break;
        }
    }
}
