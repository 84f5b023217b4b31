// The page side of the bridge, injected by BridgeWebViewClient when the page navigates to
// wvjbscheme://__BRIDGE_LOADED__. Its lines are joined without line breaks: every statement ends with ';'.
(function () {
    if (window.WebViewJavascriptBridge) { return; }
    var messageQueue = [];
    var messageHandlers = {};
    var responseCallbacks = {};
    var uniqueId = 1;
    var frame = document.createElement('iframe');
    frame.style.display = 'none';
    document.documentElement.appendChild(frame);
    function doSend(message, responseCallback) {
        if (responseCallback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        messageQueue.push(message);
        frame.src = 'wvjbscheme://__WVJB_QUEUE_MESSAGE__';
    }
    window.WebViewJavascriptBridge = {
        registerHandler: function (handlerName, handler) { messageHandlers[handlerName] = handler; },
        callHandler: function (handlerName, data, responseCallback) {
            doSend({ handlerName: handlerName, data: data }, responseCallback);
        },
        _fetchQueue: function () {
            var messageQueueString = JSON.stringify(messageQueue);
            messageQueue = [];
            frame.src = 'wvjbscheme://return/_fetchQueue/' + encodeURIComponent(messageQueueString);
        },
        _handleMessageFromObjC: function (messageJSON) {
            var message = JSON.parse(messageJSON);
            if (message.responseId) {
                var callback = responseCallbacks[message.responseId];
                if (callback) { callback(message.responseData); delete responseCallbacks[message.responseId]; }
                return;
            }
            var responseCallback = null;
            if (message.callbackId) {
                var callbackResponseId = message.callbackId;
                responseCallback = function (responseData) {
                    doSend({ responseId: callbackResponseId, responseData: responseData });
                };
            }
            var handler = messageHandlers[message.handlerName];
            if (handler) { handler(message.data, responseCallback); }
        }
    };
    var callbacks = window.WVJBCallbacks || [];
    delete window.WVJBCallbacks;
    for (var i = 0; i < callbacks.length; i++) { callbacks[i](window.WebViewJavascriptBridge); }
})();
