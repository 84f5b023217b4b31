/*
 * Record stored in the "Cmds" table, holding a command string and its parameters string. Both
 * default to empty rather than null.
 */
package com.calrolix.ffb.cmd.entity;

import com.calrolix.ffb.libcomentity.BaseItemData;

import app.db.annotation.Table;

@Table("Cmds")
public class Cmd extends BaseItemData {
    public String cmd = "";
    /**
     * SendTwoWayVoiceAct parses this as a whole number of seconds, so it must be empty (meaning
     * 30) or an integer string.
     */
    public String parameters = "";
    public String getCmd() {
        return cmd;
    }

    public String getParameters() {
        return parameters;
    }


    @Override
    public String toString() {
        return "Cmd{" +
                "cmd='" + cmd + '\'' +
                ", parameters='" + parameters + '\'' +
                '}';
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }
}
