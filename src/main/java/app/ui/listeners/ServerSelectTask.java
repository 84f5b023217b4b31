/*
 * Shows the chosen server's name on the device status screen, run on the UI thread by
 * DeviceStatusEventHandler.
 */
package app.ui.listeners;

import app.event.ChangeAnswerEvent;
import com.calrolix.ffb.libhttpserverapi.entity.Server;

public class ServerSelectTask implements Runnable{
	/**
	 * handler The parent handler;
	 */
	public final DeviceStatusEventHandler handler;
	/**
	 * data The answer event;
	 */
	public final ChangeAnswerEvent data;

	public ServerSelectTask(DeviceStatusEventHandler handler, ChangeAnswerEvent data){
		this.handler = handler;
		this.data = data;
	}

	@Override
	public void run(){
		Server server = (Server)data.object;
		// A null event object leaves the display unchanged.
		if(server != null){
			handler.activity.showServer(server.getName());
		}
	}
}
